package com.baidu.location;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: the location client's options.
 */
public class LocationClientOption {
	boolean openGps;
	int scanSpan = 1000;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
