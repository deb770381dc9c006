/*
 * Changes the password through FormView. The form calls request with the two fields' texts and
 * sends Member_Pwd. It calls onSuccess only when the answer holds an id; any other answer shows
 * the failure text given to setForm.
 */
package tsou.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import jincheng.tsou.activity.R;

import tsou.activity.Manager;
import tsou.view.FormView;

/**
 * Changes the member's password: the old one, then the new one.
 */
public class ChangePasswordActivity extends Activity implements FormView.Form {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form);
		((TextView) findViewById(R.id.header_title)).setText("修改密码");
		EditText old = (EditText) findViewById(R.id.first);
		old.setHint("原密码");
		// Only the old-password field is masked here; the other keeps the layout's input type.
		old.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		((EditText) findViewById(R.id.second)).setHint("新密码");
		((FormView) findViewById(R.id.form)).setForm(this, "原密码错误");
	}

	@Override
	public String[] request(String old, String password) {
		// The member id is "" when logged out.
		return new String[] { "Member_Pwd?id=", Manager.getInstance().getLoginUserId(), "&old=", old, "&new=", password };
	}

	@Override
	public void onSuccess(HashMap<String, String> result) {
		Toast.makeText(this, "密码已修改", Toast.LENGTH_SHORT).show();
		finish();
	}
}
