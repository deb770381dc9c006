/*
 * Base fragment that shows the header back button when hosted by a MyFragmentActivity, and stores
 * a back flag set through setBack.
 */
package tsou.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import jincheng.tsou.activity.R;

public class MyFragment extends Fragment {
	protected void initView(View v) {
		if(getActivity() instanceof MyFragmentActivity){
			v.findViewById(R.id.header_btn_back).setVisibility(View.VISIBLE);
		}
	}

	protected boolean isHasBack;
	public void setBack(boolean isHasBack){
		this.isHasBack = isHasBack;
	}
	
}
