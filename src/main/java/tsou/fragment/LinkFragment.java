/*
 * Shows a header title and loads content into a LinkView. When the fragment has arguments, both
 * come from the serialized Channel stored under "body"; otherwise it uses the fixed title and a
 * help-page address built from the id constant.
 */
package tsou.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jincheng.tsou.activity.R;

import tsou.bean.Channel;
import tsou.view.LinkView;

/**
 * 联系我们 id=760;
 */
public class LinkFragment extends MyFragment {

	public final static String title = "联系我们";
	public final static String id = "760";

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_link, container,
				false);
		initView(v);
		return v;
	}

	protected void initView(View v) {
		super.initView(v);
		LinkView linkView = (LinkView) v.findViewById(R.id.web);
		// Any arguments bundle takes this branch, so it must carry a Channel under the "body" key.
		if (getArguments() != null) {
			Channel body = (Channel) getArguments().getSerializable("body");
			TextView tv = (TextView) v.findViewById(R.id.header_title);
			tv.setText(body.getTitle());
			linkView.load(body.content);
		} else {
			((TextView)v.findViewById(R.id.header_title)).setText(title);
			linkView.load("http://appserver.example/app/Help_Page?id=" + id);
		}
	}
}
