package tsou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import jincheng.tsou.activity.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tsou.activity.Manager;
import tsou.util.SystemManager;

public class SearchShareTest extends StubServerBase {
	MainActivity search(String key) {
		MainActivity activity = start(R.id.rb1);
		((EditText) activity.findViewById(R.id.search_ex)).setText(key);
		activity.findViewById(R.id.search_tb).performClick();
		return activity;
	}

	/**
	 * The rows of the list screen that the activity opened last.
	 */
	ListView openedList(MainActivity activity) {
		return (ListView) open(shadowOf(activity).getNextStartedActivity()).findViewById(android.R.id.list);
	}

	@Test
	public void searchListsMatchingNewsAndOpensDetails() {
		MainActivity activity = search("股市");
		ListView list = openedList(activity);
		assertEquals(2 + 2, list.getCount());
		list.performItemClick(null, 1, list.getItemIdAtPosition(1));
		assertEquals(server.url() + "News_Page?id=21", ChannelsTest.body(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).content);
	}

	@Test
	public void emptySearchKeyShowsHint() {
		MainActivity activity = search(" ");
		assertEquals(activity.getString(R.string.main_search_hint), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void memberListsShowThatMembersRows() {
		MainActivity activity = start();
		Manager.getInstance().userId = "1";
		SystemManager.getInstance().setLogined(true);
		Helper.toActivity(activity, 0);
		assertEquals(1 + 2, openedList(activity).getCount());
		Helper.toActivity(activity, 1);
		assertEquals(2 + 2, openedList(activity).getCount());
		MainActivityTest.list(activity).performItemClick(null, 2, 2);
		assertEquals(1 + 2, openedList(activity).getCount());
	}

	@Test
	public void mySharesLoggedOutIsEmpty() {
		MainActivity activity = start();
		Manager.getInstance().userId = "1";
		MainActivityTest.list(activity).performItemClick(null, 2, 2);
		assertEquals(0 + 2, openedList(activity).getCount());
	}
}
