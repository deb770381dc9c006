/*
 * The support FragmentTabHost with the XML constructor, so a layout can declare it.
 */
package tsou.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

public class MyFragmentTabHost extends FragmentTabHost {
	public MyFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
