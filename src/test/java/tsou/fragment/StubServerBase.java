package tsou.fragment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import jincheng.tsou.activity.R;

import appserver.AppServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tsou.util.SystemManager;

/**
 * Runs each test against its own stub server, with the app's tasks on an executor that settle()
 * drains.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerBase {
	protected AppServer server;
	private final PausedExecutorService tasks = new PausedExecutorService();

	@Before
	public void startServer() throws Exception {
		server = new AppServer();
		System.setProperty("app.server", server.url());
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		SystemManager.getInstance().setLogined(false);
	}

	@After
	public void stopServer() {
		server.stop();
		tasks.shutdownNow();
	}

	/**
	 * Runs the tasks and the main looper, with its delayed posts, until all is done.
	 */
	protected void settle() {
		for (int i = 0; i < 6; i++) {
			tasks.runAll();
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
		}
	}

	protected MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return activity;
	}

	/**
	 * Starts the app and taps the bar button.
	 */
	protected MainActivity start(int button) {
		MainActivity activity = start();
		((RadioGroup) activity.findViewById(R.id.rg)).check(button);
		settle();
		return activity;
	}

	protected MyFragmentActivity open(Intent intent) {
		MyFragmentActivity activity = Robolectric.buildActivity(MyFragmentActivity.class, intent).setup().get();
		settle();
		return activity;
	}
}
