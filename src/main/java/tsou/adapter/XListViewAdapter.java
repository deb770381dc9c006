/*
 * Keeps a paged list in memory. setView wires the list and loads page 1, and onRefresh and
 * onLoadMore call the subclass's getData. The task's answer arrives in onFinish, which appends it
 * and records the page; requested remembers which page was asked for.
 */
package tsou.adapter;

import android.content.Context;
import android.widget.AdapterView;

import java.util.ArrayList;

import tsou.task.Callback;
import tsou.widget.listview.XListView;

/**
 * A paged list: page 1 on bind and on refresh, the next page on load more. An empty page stops
 * loading more until a refresh.
 */
public abstract class XListViewAdapter<T> extends MySimpleAdapter implements Callback<ArrayList<T>>,
		AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private final ArrayList<T> list = new ArrayList<T>();
	private int page;
	private int requested;
	private boolean end;

	public XListViewAdapter(Context context) {
		super(context);
	}

	public void setView(XListView listView) {
		listView.setAdapter(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		requested = 1;
		getData(1);
	}

	@Override
	public void onLoadMore() {
		if (!end) {
			// With page 2 loaded this asks for 3; page becomes 3 only when that answer arrives.
			requested = page + 1;
			getData(requested);
		}
	}

	@Override
	public void onFinish(ArrayList<T> t) {
		if (t == null) {
			// A failed fetch leaves page and end alone, so the next load more asks for the same
			// page again.
			return;
		}
		if (requested == 1) {
			// Page 1 replaces the list, so a refresh does not duplicate rows.
			list.clear();
		}
		list.addAll(t);
		page = requested;
		end = t.isEmpty();
		notifyDataSetChanged();
	}

	public T get(int i) {
		return list.get(i);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	protected abstract void getData(int page);
}
