/*
 * Drives the bar's tabs. DATAS, IDS and FRAGMENTS are parallel arrays, so index i pairs a tag with
 * its button and its fragment. toTag adds a tab to the host the first time it is shown, and swaps
 * the member tab for the login tab while logged out.
 */
package tsou.fragment;

import android.os.Bundle;

import jincheng.tsou.activity.R;

import tsou.util.SystemManager;
import tsou.view.MyFragmentTabHost;

/**
 * The bar's tabs in button order, and the login tab "c" that stands in for "e" while logged out.
 */
public class FragmentHelper {
	public static final String[] DATAS = { "a", "b", "j", "e" };
	private static final int[] IDS = { R.id.rb0, R.id.rb1, R.id.rb2, R.id.rb3 };
	private static final Class<?>[] FRAGMENTS = { MenuDefaultTopFragment.class, MenuListFragment.class,
			MenuSudoFragment.class, MemberCenterFragment.class };

	public static void toTag(MyFragmentTabHost host, int i) {
		toTag(host, DATAS[i]);
	}

	/**
	 * Shows the tab, adding it to the host first when it has none yet.
	 */
	public static void toTag(MyFragmentTabHost host, String tag) {
		// For example, toTag(host, 3) asks for "e"; while logged out that becomes "c", a
		// LoginFragment given the argument "tag" = "e".
		if ("e".equals(tag) && !SystemManager.getInstance().isLogined()) {
			tag = "c";
		}
		host.setCurrentTabByTag(tag);
		// When no tab has this tag, the current tag stays unchanged, which is how a missing tab is
		// spotted. The tag must be "c" or one in DATAS.
		if (!tag.equals(host.getCurrentTabTag())) {
			Bundle args = null;
			Class<?> fragment = LoginFragment.class;
			if ("c".equals(tag)) {
				args = new Bundle();
				args.putString("tag", "e");
			} else {
				fragment = FRAGMENTS[indexOf(tag)];
			}
			host.addTab(host.newTabSpec(tag).setIndicator(tag), fragment, args);
			host.setCurrentTabByTag(tag);
		}
	}

	/**
	 * The button id of the tag's tab, 0 when no button has it.
	 */
	public static int getIdForTag(String tag) {
		int i = indexOf(tag);
		// So "c", having no button, gives 0.
		return i < 0 ? 0 : IDS[i];
	}

	private static int indexOf(String tag) {
		for (int i = 0; i < DATAS.length; i++) {
			if (DATAS[i].equals(tag)) {
				return i;
			}
		}
		return -1;
	}
}
