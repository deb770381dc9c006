package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: the data of the location layer.
 */
public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
