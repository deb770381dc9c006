package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: a layer of the map.
 */
public class Overlay {
}
