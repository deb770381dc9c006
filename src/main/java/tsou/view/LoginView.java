/*
 * A FormView that is its own Form: it sends Member_Login. On an answer with an id it stores the id
 * and name in Manager, marks SystemManager logged in and then calls the FinishListener, which must
 * be set before a login succeeds.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

import tsou.activity.Manager;
import tsou.util.SystemManager;

/**
 * The login form: keeps the member on success and tells its FinishListener.
 */
public class LoginView extends FormView implements FormView.Form {
	public interface FinishListener {
		void finishLogin();
	}

	private FinishListener finishListener;

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setForm(this, "用户名或密码错误");
	}

	public void setFinishListener(FinishListener finishListener) {
		this.finishListener = finishListener;
	}

	/**
	 * Works only after inflation, when the fields exist.
	 */
	public void flush(String name, String password) {
		first.setText(name);
		second.setText(password);
	}

	@Override
	public String[] request(String name, String password) {
		return new String[] { "Member_Login?name=", name, "&pwd=", password };
	}

	@Override
	public void onSuccess(HashMap<String, String> result) {
		Manager.getInstance().userId = result.get("id");
		Manager.getInstance().userName = result.get("name");
		SystemManager.getInstance().setLogined(true);
		finishListener.finishLogin();
	}
}
