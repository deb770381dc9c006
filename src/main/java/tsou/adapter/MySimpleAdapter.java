/*
 * Base for the list adapters. bindView inflates a row only when none is recycled and tags it with
 * the subclass's holder, so createViewHolder runs once per row view. close forwards to whatever
 * task a subclass stored in closeable.
 */
package tsou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import tsou.task.MyCloseable;

/**
 * An adapter whose rows are inflated from getResource() once and tagged with their view holder.
 * close() closes the running task, if any.
 */
public abstract class MySimpleAdapter extends BaseAdapter implements MyCloseable {
	protected Context mContext;
	protected MyCloseable closeable;

	public MySimpleAdapter(Context context) {
		mContext = context;
	}

	@Override
	public Object getItem(int position) {
		// Always null; subclasses hand out items through their own accessors, such as
		// XListViewAdapter.get.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected View bindView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with false gives the row its parent's layout params without
			// attaching it; the list attaches it.
			convertView = LayoutInflater.from(mContext).inflate(getResource(), parent, false);
			convertView.setTag(createViewHolder(convertView));
		}
		return convertView;
	}

	protected abstract int getResource();

	protected abstract Object createViewHolder(View convertView);

	@Override
	public void close() {
		if (closeable != null) {
			closeable.close();
		}
	}
}
