package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: the map engine's manager. It needs no key here.
 */
public class BMapManager {
	public BMapManager(Context context) {
	}

	public void destroy() {
	}
}
