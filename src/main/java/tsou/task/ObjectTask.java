/*
 * Sends the parts given to execute unchanged and reads the answer as one JSON object of string
 * names and values. FormView uses it and treats a null result, or one without "id", as a failure.
 */
package tsou.task;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * A request whose answer is one JSON object, read as names and values; it is empty when the
 * server refuses.
 */
public class ObjectTask extends BaseTask<HashMap<String, String>> {
	public ObjectTask(Callback<HashMap<String, String>> callback) {
		super(callback);
	}

	@Override
	protected HashMap<String, String> doInBackground(String... parts) {
		return getResult(parts);
	}

	@Override
	protected HashMap<String, String> analysis(String text) {
		return stringToGson(text, new TypeToken<HashMap<String, String>>(){}.getType());
	}
}
