/*
 * Shows the member's name and id in a plain TextView built in code, with no layout. Both values
 * come from Manager, so the id is "" while logged out.
 */
package tsou.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import tsou.activity.Manager;

/**
 * Shows the logged-in member's name and id.
 */
public class MyInfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setTextSize(18);
		text.setText("用户名：" + Manager.getInstance().userName + "\n会员号：" + Manager.getInstance().getLoginUserId());
		setContentView(text);
	}
}
