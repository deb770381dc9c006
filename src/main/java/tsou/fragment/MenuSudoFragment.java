/*
 * Shows a channel's children in a grid through MenuSudokuAdapter. It takes them from the "body"
 * argument, or fetches them with GetChannelsByIdTask, whose result arrives in onFinish. Without
 * arguments the id field and a fixed header title are used. The adapter is kept so that
 * onDestroyView can close it.
 */
package tsou.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import jincheng.tsou.activity.R;

import tsou.adapter.MenuSudokuAdapter;
import tsou.bean.Channel;
import tsou.task.Callback;
import tsou.task.GetChannelsByIdTask;

public class MenuSudoFragment extends MyFragment implements Callback<ArrayList<Channel>> {
	private View v;
	String id = "15855";
	private MenuSudokuAdapter adapter;
	public MenuSudoFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must be set before initView runs, because loadData reads the grid from this field and
		// not from initView's parameter.
		v = inflater.inflate(R.layout.fragment_menu_sudoku, container, false);
		initView(v);
		return v;
	}

	
	@Override
	protected void initView(View v) {
		super.initView(v);
		if(getArguments() != null){
			Channel body = (Channel) getArguments().getSerializable("body");
			TextView tv = (TextView) v.findViewById(R.id.header_title);
			tv.setText(body.getTitle());
			if(body.son == null){
				new GetChannelsByIdTask(this).execute(body.chid);
			}else{
				loadData(body.son);
			}
		}else{
			((TextView) v.findViewById(R.id.header_title)).setText("便民工具");
			new GetChannelsByIdTask(this).execute(id);
		}
	}

	private void loadData(ArrayList<Channel> son) {
		GridView gridView = (GridView) v.findViewById(android.R.id.list);
		adapter = new MenuSudokuAdapter(getActivity(), son);
		// Replaces any earlier adapter; only the latest one is closed in onDestroyView.
		adapter.setListView(gridView);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(adapter != null){
			adapter.close();
		}
	}

	@Override
	public void onFinish(ArrayList<Channel> t) {
		// A result is dropped when it is null or empty, or when no view exists yet.
		if(t == null || t.isEmpty() || v == null){
			return;
		}
		loadData(t);
	}
}
