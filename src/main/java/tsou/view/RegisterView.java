/*
 * A FormView that is its own Form: it sends Member_Reg. On an answer with an id it passes the name
 * and password to its FinishListener, which must be set by then.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * The register form: tells its FinishListener the new name and password.
 */
public class RegisterView extends FormView implements FormView.Form {
	public interface FinishListener {
		void finishRegister(String userName, String passWord);
	}

	private FinishListener finishListener;

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setForm(this, "用户名已存在");
	}

	public void setFinishListener(FinishListener finishListener) {
		this.finishListener = finishListener;
	}

	@Override
	public String[] request(String name, String password) {
		return new String[] { "Member_Reg?name=", name, "&pwd=", password };
	}

	@Override
	public void onSuccess(HashMap<String, String> result) {
		// Reads the fields again when the answer arrives, rather than using the texts that were
		// sent.
		finishListener.finishRegister(first.getText().toString(), second.getText().toString());
	}
}
