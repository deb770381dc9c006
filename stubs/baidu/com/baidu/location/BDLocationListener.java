package com.baidu.location;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: receives location fixes.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
