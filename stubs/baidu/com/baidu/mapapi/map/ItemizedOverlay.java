package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: a layer of markers; a tap on marker i calls onTap(i).
 */
public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
	private final ArrayList<T> items = new ArrayList<T>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(T item) {
		items.add(item);
	}

	public void removeAll() {
		items.clear();
	}

	public T getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	protected boolean onTap(int index) {
		return true;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
