/*
 * A two-field form that hands submission to its Form. onClick checks both fields, asks the Form
 * for the request parts and runs an ObjectTask with this view as the callback. onFinish then calls
 * the Form's onSuccess or shows the failure text. setForm must run before the first click;
 * LoginView and RegisterView set themselves.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;

import jincheng.tsou.activity.R;

import tsou.task.Callback;
import tsou.task.ObjectTask;
import tsou.util.StringHelper;

/**
 * Two fields (first, second) and a button (submit) whose texts go to the server through its Form.
 * Empty fields, a failed request and an answer without an id each show a toast.
 */
public class FormView extends LinearLayout implements View.OnClickListener, Callback<HashMap<String, String>> {
	public interface Form {
		/**
		 * The request's parts for the two fields' texts.
		 */
		String[] request(String first, String second);

		/**
		 * Called with the server's answer when it holds an id.
		 */
		void onSuccess(HashMap<String, String> result);
	}

	protected EditText first;
	protected EditText second;
	private Form form;
	private String failure;

	public FormView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Found after inflation, so the form must come from a layout holding first, second and
		// submit; the fields are null before then.
		first = (EditText) findViewById(R.id.first);
		second = (EditText) findViewById(R.id.second);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	public void setForm(Form form, String failure) {
		this.form = form;
		this.failure = failure;
	}

	@Override
	public void onClick(View v) {
		String a = first.getText().toString();
		String b = second.getText().toString();
		// Blank means null or only spaces.
		if (StringHelper.isEmpty(a) || StringHelper.isEmpty(b)) {
			Toast.makeText(getContext(), "请填写完整", Toast.LENGTH_SHORT).show();
		} else {
			new ObjectTask(this).execute(form.request(a, b));
		}
	}

	@Override
	public void onFinish(HashMap<String, String> result) {
		// A null result covers any failed request; an answer without "id" counts as refused.
		if (result != null && result.containsKey("id")) {
			form.onSuccess(result);
		} else {
			Toast.makeText(getContext(), failure, Toast.LENGTH_SHORT).show();
		}
	}
}
