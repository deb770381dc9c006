/*
 * Template for a screen with a header and a list. It inflates fragment_list, sets the header from
 * getHeaderTitle and binds the adapter from getAdapter to the XListView, so subclasses supply only
 * those two methods.
 */
package tsou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jincheng.tsou.activity.R;

import tsou.adapter.XListViewAdapter;
import tsou.widget.listview.XListView;

public abstract class MyListFragment extends MyFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_list, container, false);
		initView(v);
		return v;
	}

	
	@Override
	protected void initView(View v) {
		super.initView(v);
		TextView title = (TextView) v.findViewById(R.id.header_title);
		title.setText(getHeaderTitle());
		// A new adapter is requested each time the view is built.
		XListViewAdapter<?> xListViewAdapter = getAdapter();
		xListViewAdapter.setView((XListView) v.findViewById(android.R.id.list));
	}

	protected abstract XListViewAdapter<?> getAdapter();

	protected abstract String getHeaderTitle();
	
}
