/*
 * Shows a channel's children as a row of radio-button tabs above a ViewPager, one page per child,
 * plus a header button for posting into the current page. The children come from the "body"
 * argument or from GetChannelsByIdTask, whose result reaches onFinish. Both paths end in loadData,
 * which builds the tabs, the pager adapter and the view cache. Tab button ids equal page indexes,
 * so onCheckedChanged and onPageSelected keep tabs and pager in step. Pages are built lazily by
 * Skip.createView, and the closeables they return are kept and closed in onDestroy. A successful
 * post result refreshes the current page's list.
 */
package tsou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import jincheng.tsou.activity.R;

import tsou.activity.Skip;
import tsou.activity.common.NeedsActivity;
import tsou.activity.common.ReportBlogActivity;
import tsou.adapter.XListViewAdapter;
import tsou.bean.Channel;
import tsou.task.Callback;
import tsou.task.GetChannelsByIdTask;
import tsou.task.MyCloseable;
import tsou.widget.listview.XListView;

public class MenuDefaultTopFragment extends MyFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, Callback<ArrayList<Channel>> {
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	ArrayList<MyCloseable> closeables = new ArrayList<MyCloseable>();
	/**
	 * Page whose channel receives posts. Only pages of type blog or needs update it, so it keeps
	 * the last such page that was selected.
	 */
	int index = 0;
	/**
	 * Channel id and title used when the fragment has no arguments.
	 */
	public static String id = "7982";
	public static String title = "分类";
	
	public MenuDefaultTopFragment() {
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	Channel body;
	View v;
	
	/**
	 * Runs only after Skip.checkLogined passes. Blog channels open ReportBlogActivity; any other
	 * type opens NeedsActivity and also passes the channel's typeid. Request code 1 ties the
	 * result back to onActivityResult.
	 */
	public void on_click_send(View v) {
		if(Skip.checkLogined(getActivity())){
			Channel channel = mList.get(index);
			Intent intent = new Intent();
			intent.putExtra("title", channel.title);
			intent.putExtra("id", channel.chid);
			if(channel.getType().equals("blog")){
				intent.setClass(getActivity(), ReportBlogActivity.class);
			}else{
				intent.putExtra("typeid", channel.typeid);
				intent.setClass(getActivity(), NeedsActivity.class);
			}
			startActivityForResult(intent, 1);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored in the field because loadData, which may run later from onFinish, looks up its
		// views through it rather than through initView's parameter.
		v = inflater.inflate(R.layout.fragment_menu_default_top, container,
				false);
		v.findViewById(R.id.header_btn_extra).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				on_click_send(v);
			}
		});
		initView(v);
		return v;
	}

	
	@Override
	protected void initView(View v) {
		super.initView(v);
		// Children already present in the "body" argument are shown directly. Otherwise, or when
		// its list is empty, they are fetched by id and arrive in onFinish.
		if(getArguments() != null){
			body = (Channel) getArguments().getSerializable("body");
			TextView tv = (TextView) v.findViewById(R.id.header_title);
			tv.setText(body.getTitle());
			if(body.son == null || body.son.isEmpty()){
				new GetChannelsByIdTask(this).execute(body.chid);
			}else{
				loadData(body.son);
			}
		}else{
			new GetChannelsByIdTask(this).execute(id);
			TextView tv = (TextView) v.findViewById(R.id.header_title);
			tv.setText(title);
		}
	}

	ArrayList<Channel> mList;
	Channel channelBean;
	/**
	 * Replaces mList and starts a fresh view cache of the list's size. The list must not be empty:
	 * it is indexed at 0, and its size divides the screen width.
	 */
	private void loadData(ArrayList<Channel> t){
		mList = t;
		views = new View[t.size()];
		radioGroup = (RadioGroup) v.findViewById(R.id.radioGroupTab);
		radioGroup.setOnCheckedChangeListener(this);
		viewPager = (ViewPager) v.findViewById(R.id.viewPager);
		viewPager.setOnPageChangeListener(this);
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		// At most three tabs share the screen width; with more tabs each one still gets a third.
		// For example, a 1080 px screen gives 540 px per tab for two channels and 360 px per tab
		// for five.
		int size = Math.min(3, mList.size());
		int fixedWidth = screenWidth / size;
		for(int i = 0;i<mList.size();i++){
			Channel data = mList.get(i);
			RadioButton button = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.radio_btn_tab, radioGroup, false);
			RadioGroup.LayoutParams l = (RadioGroup.LayoutParams) button.getLayoutParams();
			l.width = fixedWidth;
			button.setLayoutParams(l);
			button.setText(data.getTitle());
			// The button id is the channel's index, so onCheckedChanged can pass checkedId
			// straight to the pager.
			button.setId(i);
			radioGroup.addView(button);
		}
		// The first tab is checked one second later, through a handler bound to the calling
		// thread's looper.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				radioGroup.check(0);
			}
		}, 1000);
		
		{
			// The header button starts in the state that matches the first channel's type.
			Channel channel = mList.get(0);
			if(channel.getType().equals("blog") || channel.getType().equals("needs")){
				v.findViewById(R.id.header_btn_extra).setVisibility(View.VISIBLE);
			}else{
				v.findViewById(R.id.header_btn_extra).setVisibility(View.GONE);
			}
		}
		
		viewPager.setAdapter(new PagerAdapter() {
			
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView(views[position]);
			}
			
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				
				// Each page view is built once and cached in views. destroyItem only detaches it,
				// so a page that scrolls back into range reuses its earlier view.
				if(views[position] == null){
					Pair<MyCloseable, View> pair = Skip.createView(getActivity(), mList.get(position), container);
					views[position] = pair.second;
					if(pair.first != null){
						closeables.add(pair.first);
					}
				}
				container.addView(views[position]);
				return views[position];
			}
			
			@Override
			public int getCount() {
				return mList.size();
			}
		});
	}

	@Override
	public void onFinish(ArrayList<Channel> t) {
		// Ignore a null or empty result, or one that arrives before the view exists or after the
		// fragment has left its activity.
		if(t == null || t.isEmpty() || v == null || getActivity() == null)
			return;
		loadData(t);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		Channel channel = mList.get(position);
		// Other channel types hide the header button and leave index at the previous postable
		// page.
		if(channel.getType().equals("blog") || channel.getType().equals("needs")){
			index = position;
			v.findViewById(R.id.header_btn_extra).setVisibility(View.VISIBLE);
		}else{
			v.findViewById(R.id.header_btn_extra).setVisibility(View.GONE);
		}
		// Keeps the tab row in step with a swipe.
		radioGroup.check(position);
	}

	View[] views;
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is a page index because loadData set each button id to its position.
		viewPager.setCurrentItem(checkedId);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes them in reverse of the order in which pages added them.
		for(int i= closeables.size()-1;i>=0;i--){
			closeables.get(i).close();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			// Only a successful result of the request started by on_click_send refreshes the list
			// on page index. A ListView with header or footer views wraps its adapter in
			// HeaderViewListAdapter, so both forms are unwrapped before onRefresh is called.
			if(resultCode == Activity.RESULT_OK && requestCode == 1){
				View v = views[index];
				if(v instanceof XListView){
					ListAdapter adapter = ((XListView) v).getAdapter();
					if(adapter instanceof HeaderViewListAdapter){
						HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
						((XListViewAdapter<?>)(headerViewListAdapter.getWrappedAdapter())).onRefresh();
					}else if(adapter instanceof XListViewAdapter){
						((XListViewAdapter<?>)adapter).onRefresh();
					}
				}
			}
		}catch(Exception e){}
	}
}
