/*
 * Hosts a login view and a register view on one screen. The header's extra button switches which
 * of the two is visible, and updateStatus keeps the title and button text in step. Both views
 * report back through finish callbacks. A finished registration fills the login form and switches
 * back to it. A finished login either returns RESULT_OK to the host activity or moves the tab host
 * to the tab named by the "tag" argument.
 */
package tsou.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import jincheng.tsou.activity.R;

import tsou.view.LoginView;
import tsou.view.MyFragmentTabHost;
import tsou.view.RegisterView;

public class LoginFragment extends MyFragment implements View.OnClickListener,
		LoginView.FinishListener, RegisterView.FinishListener {
	/**
	 * Tab tag read from the arguments in onAttach; it stays null without a bundle or key, which
	 * makes finishLogin end the activity instead of switching tabs.
	 */
	String tag;

	private LoginView subLogin;
	private RegisterView subRegister;
	private TextView title;
	private Button extra;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Bundle bundle = getArguments();
		if (bundle != null) {
			this.tag = bundle.getString("tag");
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_login, container, false);
		initView(v);
		return v;
	}

	protected void initView(View v) {
		subLogin = (LoginView) v.findViewById(R.id.sub_login);
		subLogin.setFinishListener(this);
		subRegister=(RegisterView) v.findViewById(R.id.sub_register);
		subRegister.setFinishListener(this);
		title = (TextView) v.findViewById(R.id.header_title);
		extra = (Button) v.findViewById(R.id.header_btn_extra);
		extra.setOnClickListener(this);
		updateStatus();
		super.initView(v);
	}
	
	private void updateStatus(){
		// The login view's visibility is the only state kept; the title names the current form and
		// the button offers the other one.
		boolean isLogin = subLogin.getVisibility() == View.VISIBLE;
		title.setText(isLogin ? "登录" : "注册");
		extra.setText(isLogin ? "注册" : "登录");
	}

	@Override
	public void onClick(View v) {
		boolean isLogin = subLogin.getVisibility() == View.VISIBLE;
		//切换过程
		subLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
		subRegister.setVisibility(isLogin ? View.VISIBLE : View.GONE);
		updateStatus();
	}
	
	/**
	 * 登录完成
	 */
	public void finishLogin(){
		//取代Activity.setResult(RESULT_OK);
		Activity activity=getActivity();
		if(activity==null){
			//回调时　会自动重建activity  弹出登录界面的回调　会重新走到Activity的回调
		}else{
			MyFragmentTabHost mTabHost = (MyFragmentTabHost) getActivity().findViewById(
					android.R.id.tabhost);
			if(mTabHost==null||tag==null){
				System.out.println("-------------getActivity().setResult(Activity.RESULT_OK);-----------");
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}else{
				FragmentHelper.toTag(mTabHost, tag);
			}
		}
	}

	/**
	 * 注册完成
	 */
	public void finishRegister(String userName, String passWord) {
		// 填充账号
		subLogin.flush(userName, passWord);
		// Reuses the toggle handler, which ignores its view argument, to switch from the register
		// form back to login.
		onClick(null);
	}
}
