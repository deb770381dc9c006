package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: while started, reports Android's last known GPS
 * location to its listeners on the main thread, at once and then every scan span; nothing when
 * there is none or the app may not read it.
 */
public class LocationClient implements Runnable {
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		handler.removeCallbacks(this);
		handler.post(this);
	}

	public void stop() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		Location last = null;
		try {
			last = option.openGps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		} catch (SecurityException e) {
			// no location permission: nothing to report
		}
		if (last != null) {
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(new BDLocation(last));
			}
		}
		handler.postDelayed(this, option.scanSpan);
	}
}
