package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: the layer that marks the own location.
 */
public class MyLocationOverlay extends Overlay {
	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
	}
}
