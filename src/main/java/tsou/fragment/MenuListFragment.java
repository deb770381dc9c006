/*
 * Shows a channel's children in a list built by MenuAdapter, with a search box in the header. The
 * children come from the "body" argument's son list. When that list is null, or there are no
 * arguments, they are fetched with GetChannelsByIdTask and arrive in onFinish. Without arguments
 * the static id and title are used.
 */
package tsou.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jincheng.tsou.activity.R;

import tsou.adapter.MenuAdapter;
import tsou.bean.Channel;
import tsou.task.Callback;
import tsou.task.GetChannelsByIdTask;
import tsou.util.StringHelper;

public class MenuListFragment extends MyFragment implements Callback<ArrayList<Channel>> {

	public static String id = "11201";
	public static String title = "财经";
	
	public MenuListFragment() {
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	Channel body;
	View v;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept in a field so that onFinish can reach the list after the task completes.
		v = inflater.inflate(R.layout.fragment_menu_list, container, false);
		initView(v);
		return v;
	}

	
	@Override
	protected void initView(final View v) {
		super.initView(v);
		// The search box opens the news search with its key.
		v.findViewById(R.id.search_tb).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Read at click time, so the search uses the text currently in the box.
				String key = ((EditText) v.findViewById(R.id.search_ex)).getText().toString();
				// An empty key only shows the hint toast, and no search starts.
				if (StringHelper.isEmpty(key)) {
					Toast.makeText(getActivity(), R.string.main_search_hint, Toast.LENGTH_SHORT).show();
				} else {
					// MySearchFragment is opened through MyFragmentActivity, with the key passed
					// as an intent extra.
					startActivity(MyFragmentActivity.getIntent(getActivity(), MySearchFragment.class, null).putExtra("key", key));
				}
			}
		});
		if(getArguments() != null){
			body = (Channel) getArguments().getSerializable("body");
			TextView tv = (TextView) v.findViewById(R.id.header_title);
			tv.setText(body.getTitle());
			// Only a null son list triggers a fetch; an empty list goes to MenuAdapter as it is.
			if(body.son == null){
				new GetChannelsByIdTask(this).execute(body.chid);
			}else{
				MenuAdapter adapter = new MenuAdapter(getActivity(), body.son);
				adapter.setListView(v.findViewById(android.R.id.list));
			}
		}else{
			new GetChannelsByIdTask(this).execute(id);
			TextView tv = (TextView) v.findViewById(R.id.header_title);
			tv.setText(title);
		}
	}

	@Override
	public void onFinish(ArrayList<Channel> t) {
		// A result is dropped when it is null or empty, or when no view exists yet.
		if(t == null || t.isEmpty() || v == null)
			return;
		MenuAdapter adapter = new MenuAdapter(getActivity(), t);
		adapter.setListView(v.findViewById(android.R.id.list));
	}
}
