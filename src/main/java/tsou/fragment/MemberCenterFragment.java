/*
 * Shows a fixed five-row member menu and turns each row tap into an action: opening the profile or
 * password screen, switching the host's tab bar to another page, or logging out. The inner adapter
 * builds rows from two parallel arrays indexed by list position, and onItemClick switches on that
 * same position. Row order, both arrays and the switch cases must therefore stay in step. When the
 * host activity has no usable tab bar, the code falls back to calling Helper.toActivity with a
 * page number.
 */
package tsou.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import jincheng.tsou.activity.R;

import tsou.activity.common.ChangePasswordActivity;
import tsou.activity.common.MyInfoActivity;
import tsou.adapter.MySimpleAdapter;
import tsou.util.SystemManager;
import tsou.view.MyFragmentTabHost;

public class MemberCenterFragment extends MyFragment implements AdapterView.OnItemClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_member_setting, container, false);
		initView(v);
		return v;
	}
	
	@Override
	protected void initView(View v) {
		super.initView(v);
		// The list is looked up by android.R.id.list, so the layout must declare that id.
		ListView listView = (ListView) v.findViewById(android.R.id.list);
		listView.setAdapter(new MemberCenterAdapter(getActivity()));
		listView.setOnItemClickListener(this);
		((TextView) v.findViewById(R.id.header_title)).setText("会员中心");
	}
	
	class MemberCenterAdapter extends MySimpleAdapter{

		/**
		 * getCount comes from this array, so titles needs at least as many entries or getView
		 * fails with an index error.
		 */
		int[] backgrounds = new int[]{
				R.drawable.bg_moresq_a1,
				R.drawable.bg_moresq_a2,
				R.drawable.bg_moresq_a2,
				R.drawable.bg_moresq_a2,
				R.drawable.bg_moresq_a3
		};
		
		String[] titles = new String[]{
				"我的资料",
				"我的评论",
				"我的收藏",
				"修改密码",
				"注销"
		};
		
		public MemberCenterAdapter(Context context) {
			super(context);
		}

		@Override
		public int getCount() {
			return backgrounds.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = bindView(convertView, parent);
			view.setBackgroundResource(backgrounds[position]);
			// Expects the view's tag to hold the TextView that createViewHolder looks up.
			TextView viewHolder = (TextView) view.getTag();
			viewHolder.setText(titles[position]);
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
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:{
			Intent intent = new Intent(getActivity(), MyInfoActivity.class);
			startActivity(intent);
		}
			break;
		case 1:{
			// A result of 0 means no radio button is known for the tag, and the code falls back to
			// Helper.toActivity with page number 0. It does the same when the host has no
			// RadioGroup with id rg.
			int rbid = FragmentHelper.getIdForTag("f");
			if(rbid == 0){
				Helper.toActivity(getActivity(), 0);
			}else{
				RadioGroup rg = (RadioGroup) getActivity().findViewById(R.id.rg);
				if(rg != null){
					rg.check(rbid);
				}else{
					Helper.toActivity(getActivity(), 0);
				}
			}
		}
			break;
		case 2:{
			// Same flow as the previous case, with another tag and page number 1.
			int rbid = FragmentHelper.getIdForTag("d");
			if(rbid == 0){
				Helper.toActivity(getActivity(), 1);
			}else{
				RadioGroup rg = (RadioGroup) getActivity().findViewById(R.id.rg);
				if(rg != null){
					rg.check(rbid);
				}else{
					Helper.toActivity(getActivity(), 1);
				}
			}
		}
			break;
		case 3:{
			Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
			startActivity(intent);
		}
			break;
		case 4:{
			// The login flag is cleared first, whichever branch runs below.
			SystemManager.getInstance().setLogined(false);
			MyFragmentTabHost mTabHost = (MyFragmentTabHost) getActivity().findViewById(android.R.id.tabhost);
			// Inside a tab host the fragment only switches tabs. Otherwise it calls
			// Helper.toActivity with page number 3 and finishes its own activity.
			if(mTabHost != null){
				FragmentHelper.toTag(mTabHost, "c");
			}else{
				Helper.toActivity(getActivity(), 3);
				getActivity().finish();
			}
		}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A request with code 0 that does not return RESULT_OK closes the host activity. The null
		// check covers a fragment that is no longer attached.
		if(requestCode == 0 && resultCode != Activity.RESULT_OK){
			if(getActivity() != null){
				getActivity().finish();
			}
		}
	}
}
