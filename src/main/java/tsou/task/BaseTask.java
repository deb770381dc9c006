/*
 * Runs one server request off the main thread. A subclass's doInBackground calls getResult, which
 * builds the URL in open, reads the whole answer through copy and hands the text to the subclass's
 * analysis. onPostExecute then passes the result to the callback on the main thread, and close
 * cancels the task.
 */
package tsou.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLEncoder;

import tsou.activity.Manager;

/**
 * A request to the app server. The result, null when the request failed, goes to the callback.
 */
public abstract class BaseTask<T> extends AsyncTask<String, Void, T> implements MyCloseable {
	private final Callback<T> callback;

	public BaseTask(Callback<T> callback) {
		this.callback = callback;
	}

	/**
	 * Joins the parts onto the server address, fetches it and returns analysis of the answer.
	 * A part that follows one ending in "=" is a value and is URL-encoded.
	 */
	protected T getResult(String... parts) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(open(parts), out);
			// Any failure, from connecting to parsing, ends as null.
			return analysis(out.toString("UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}

	protected InputStream open(String... parts) throws IOException {
		StringBuilder url = new StringBuilder(Manager.getServer());
		for (int i = 0; i < parts.length; i++) {
			// For example, "News_List?id=", "5", "&page=", "2" gives "News_List?id=5&page=2": "5"
			// and "2" are encoded, and the others are kept as written.
			boolean value = i > 0 && parts[i - 1].endsWith("=");
			url.append(value ? URLEncoder.encode(parts[i], "UTF-8") : parts[i]);
		}
		return new URL(url.toString()).openStream();
	}

	protected static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		try {
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			// Both streams are closed even when reading fails, so callers hand both over.
			out.close();
		}
	}

	protected abstract T analysis(String text);

	protected T stringToGson(String text, Type type) {
		return new Gson().fromJson(text, type);
	}

	@Override
	protected void onPostExecute(T result) {
		if (callback != null) {
			callback.onFinish(result);
		}
	}

	@Override
	public void close() {
		// A cancelled AsyncTask calls onCancelled instead of onPostExecute, so the callback hears
		// nothing.
		cancel(true);
	}
}
