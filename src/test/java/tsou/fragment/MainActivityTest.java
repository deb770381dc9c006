package tsou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import jincheng.tsou.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import tsou.view.MyFragmentTabHost;

public class MainActivityTest extends StubServerBase {
	static MyFragmentTabHost host(MainActivity activity) {
		return (MyFragmentTabHost) activity.findViewById(android.R.id.tabhost);
	}

	static AdapterView<?> list(MainActivity activity) {
		return (AdapterView<?>) activity.findViewById(android.R.id.list);
	}

	@Test
	public void startShowsSplashThenStartTabWithItsChannels() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.qd).getVisibility());
		settle();
		assertEquals(View.GONE, activity.findViewById(R.id.qd).getVisibility());
		assertEquals("j", host(activity).getCurrentTabTag());
		assertEquals(3, list(activity).getCount());
	}

	@Test
	public void startWithServerDownShowsNoChannels() {
		server.stop();
		assertEquals(null, list(start()).getAdapter());
	}

	@Test
	public void barButtonShowsItsTab() {
		MainActivity activity = start(R.id.rb1);
		assertEquals("b", host(activity).getCurrentTabTag());
		assertEquals(2, list(activity).getCount());
	}

	@Test
	public void backAsksAndYesCloses() {
		MainActivity activity = start();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		settle();
		assertTrue(!activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void memberTabLoggedOutShowsLogin() {
		MainActivity activity = start(R.id.rb3);
		assertEquals("c", host(activity).getCurrentTabTag());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.sub_login).getVisibility());
	}
}
