package tsou.fragment;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a member screen: 0 my comments, 1 my favourites, 3 login (for result, request code 0),
 * 5 member center.
 */
public class Helper {
	/**
	 * toActivity indexes FRAGMENTS and opens that fragment in MyFragmentActivity. Only the login
	 * screen returns a result to the calling activity, which Skip.checkLogined relies on.
	 */
	private static final Class<?>[] FRAGMENTS = { MyCommentFragment.class, MyFavoriteFragment.class, null,
			LoginFragment.class, null, MemberCenterFragment.class };

	public static void toActivity(Activity activity, int i) {
		Intent intent = MyFragmentActivity.getIntent(activity, FRAGMENTS[i], null);
		if (i == 3) {
			activity.startActivityForResult(intent, 0);
		} else {
			activity.startActivity(intent);
		}
	}
}
