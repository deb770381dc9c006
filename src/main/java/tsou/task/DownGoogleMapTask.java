/*
 * Downloads the file named by FILE from the server into the root of external storage and reports
 * whether it was saved.
 */
package tsou.task;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads the Google Maps installer to external storage; true when it is saved.
 */
public class DownGoogleMapTask extends BaseTask<Boolean> {
	public static final String FILE = "20120425170147_56585.apk";

	public DownGoogleMapTask(Callback<Boolean> callback) {
		super(callback);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			// Skips getResult, so analysis is never used; open with one part is just the server
			// address plus FILE.
			copy(open(FILE), new FileOutputStream(new File(Environment.getExternalStorageDirectory(), FILE)));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected Boolean analysis(String text) {
		return null;
	}
}
