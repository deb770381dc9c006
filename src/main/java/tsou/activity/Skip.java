/*
 * Turns taps into screens. toDetails builds a server page address and opens it in a LinkFragment
 * through MyFragmentActivity. createView builds a paged list that loads itself and whose rows lead
 * to toDetails, and checkLogined sends logged-out members to the login screen. createView's list
 * fetches pages through BaseTask with its adapter as the callback, and the returned closeable
 * cancels the running fetch.
 */
package tsou.activity;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import jincheng.tsou.activity.R;

import tsou.adapter.XListViewAdapter;
import tsou.bean.BaseBean;
import tsou.bean.Channel;
import tsou.bean.NewsBean;
import tsou.fragment.Helper;
import tsou.fragment.LinkFragment;
import tsou.fragment.MyFragmentActivity;
import tsou.task.BaseTask;
import tsou.task.MyCloseable;
import tsou.util.SystemManager;
import tsou.widget.listview.XListView;

/**
 * Where taps lead: details pages, channel pages and the login screen.
 */
public class Skip {
	public static void toDetails(Context context, Serializable data, String type) {
		// The data must be a BaseBean, such as a NewsBean from the list; its id and title feed the
		// page address and the header.
		BaseBean bean = (BaseBean) data;
		toDetails(context, type, bean.getId(), bean.getTitle());
	}

	/**
	 * Opens the item's page, <Type>_Page?id=infoid on the server, in a LinkFragment screen.
	 */
	public static void toDetails(Context context, String type, String infoid, String title) {
		Channel body = new Channel();
		body.title = title;
		// Capitalizes the type's first letter, so type "news" and id "7" give the server address
		// followed by "News_Page?id=7". The type must not be empty, and the address travels in the
		// channel's content.
		body.content = Manager.getServer() + type.substring(0, 1).toUpperCase() + type.substring(1) + "_Page?id=" + infoid;
		context.startActivity(MyFragmentActivity.getIntent(context, LinkFragment.class, body));
	}

	/**
	 * A paged list of the channel's items; a tap opens the item's details by the channel's type.
	 */
	public static Pair<MyCloseable, View> createView(Activity activity, final Channel channel, ViewGroup container) {
		XListView listView = new XListView(activity);
		XListViewAdapter<NewsBean> adapter = new XListViewAdapter<NewsBean>(activity) {
			@Override
			protected void getData(int page) {
				// Stored in the adapter's closeable, so closing the returned pair cancels this
				// fetch.
				closeable = (MyCloseable) new BaseTask<ArrayList<NewsBean>>(this) {
					@Override
					protected ArrayList<NewsBean> doInBackground(String... params) {
						// Twelve items per page; params[0] is the page number passed to execute.
						return getResult("News_List?id=", channel.chid, "&size=12", "&page=", params[0]);
					}

					@Override
					protected ArrayList<NewsBean> analysis(String text) {
						return stringToGson(text, new TypeToken<ArrayList<NewsBean>>(){}.getType());
					}
				}.execute(String.valueOf(page));
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = bindView(convertView, parent);
				// The TextView pair that createViewHolder makes once per row view.
				TextView[] holder = (TextView[]) view.getTag();
				holder[0].setText(get(position).getTitle());
				holder[1].setText(get(position).getDes());
				return view;
			}

			@Override
			protected int getResource() {
				return R.layout.no_image_item;
			}

			@Override
			protected Object createViewHolder(View view) {
				return new TextView[] { (TextView) view.findViewById(R.id.first), (TextView) view.findViewById(R.id.second) };
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// id comes from getItemId, which is the adapter position, so it indexes the loaded
				// list.
				toDetails(mContext, get((int) id), channel.getType());
			}
		};
		// setView also starts the first load at once.
		adapter.setView(listView);
		return Pair.create((MyCloseable) adapter, (View) listView);
	}

	/**
	 * True when a member is logged in; else opens the login screen and is false.
	 */
	public static boolean checkLogined(Activity activity) {
		if (SystemManager.getInstance().isLogined()) {
			return true;
		}
		// 3 opens the login screen for a result with request code 0.
		Helper.toActivity(activity, 3);
		return false;
	}
}
