package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: moves and zooms the map, which draws nothing.
 */
public class MapController {
	public void setZoom(int zoom) {
	}

	public void enableClick(boolean enable) {
	}

	public void setCenter(GeoPoint center) {
	}

	public void animateTo(GeoPoint point) {
	}
}
