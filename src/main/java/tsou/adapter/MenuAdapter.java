/*
 * Lists channels as rows of titles and opens a tapped channel in MyFragmentActivity, choosing the
 * fragment from the channel's type. setListView wires this object as both adapter and click
 * listener. Rows come from MySimpleAdapter's bindView, with the title TextView as the holder.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

import jincheng.tsou.activity.R;

import tsou.bean.Channel;
import tsou.fragment.LinkFragment;
import tsou.fragment.MapFragment;
import tsou.fragment.MenuDefaultTopFragment;
import tsou.fragment.MenuListFragment;
import tsou.fragment.MenuSudoFragment;
import tsou.fragment.MyFragmentActivity;
import tsou.fragment.MyShareFragment;

/**
 * Channel titles in rows; a tap opens the channel by its type.
 */
public class MenuAdapter extends MySimpleAdapter implements AdapterView.OnItemClickListener {
	/**
	 * Held by reference: getCount reads its live size, so changes show after notifyDataSetChanged.
	 */
	private final ArrayList<Channel> list;

	public MenuAdapter(Context context, ArrayList<Channel> list) {
		super(context);
		this.list = list;
	}

	public void setListView(AbsListView listView) {
		listView.setAdapter(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = bindView(convertView, parent);
		((TextView) view.getTag()).setText(list.get(position).getTitle());
		return view;
	}

	@Override
	protected int getResource() {
		return R.layout.member_center_item;
	}

	@Override
	protected Object createViewHolder(View convertView) {
		return convertView.findViewById(R.id.text);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Channel channel = list.get(position);
		// Used for "top" and for any type not named below.
		Class<?> fragment = MenuDefaultTopFragment.class;
		if ("menu".equals(channel.type)) {
			fragment = MenuListFragment.class;
		} else if ("sudoku".equals(channel.type)) {
			fragment = MenuSudoFragment.class;
		} else if ("link".equals(channel.type)) {
			fragment = LinkFragment.class;
		} else if ("map".equals(channel.type)) {
			fragment = MapFragment.class;
		} else if ("share".equals(channel.type)) {
			fragment = MyShareFragment.class;
		} else if (!"top".equals(channel.type)) {
			// A content channel: one list page of its own.
			Channel body = new Channel();
			body.title = channel.title;
			body.son = new ArrayList<Channel>();
			body.son.add(channel);
			channel = body;
		}
		mContext.startActivity(MyFragmentActivity.getIntent(mContext, fragment, channel));
	}
}
