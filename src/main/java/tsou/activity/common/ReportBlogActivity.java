/*
 * Posts a title and content through FormView. request builds a Blog_Add call from the "id" extra
 * and the member id, and onSuccess runs only once the answer holds an id. NeedsActivity overrides
 * request alone.
 */
package tsou.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import jincheng.tsou.activity.R;

import tsou.activity.Manager;
import tsou.view.FormView;

/**
 * Posts a title and content to the channel of the extras "id" and "title"; RESULT_OK when posted.
 */
public class ReportBlogActivity extends Activity implements FormView.Form {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form);
		((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
		((EditText) findViewById(R.id.first)).setHint("标题");
		EditText content = (EditText) findViewById(R.id.second);
		content.setHint("内容");
		content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		((FormView) findViewById(R.id.form)).setForm(this, "发布失败");
	}

	@Override
	public String[] request(String title, String content) {
		return new String[] { "Blog_Add?id=", getIntent().getStringExtra("id"), "&uid=",
				Manager.getInstance().getLoginUserId(), "&title=", title, "&content=", content };
	}

	@Override
	public void onSuccess(HashMap<String, String> result) {
		// A caller that started this screen for a result sees RESULT_OK only after a post
		// succeeds; leaving by back gives the default RESULT_CANCELED.
		setResult(RESULT_OK);
		finish();
	}
}
