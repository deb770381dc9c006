/*
 * Hosts a single fragment chosen at run time. getIntent packs the fragment's class name and a
 * Serializable body into extras. onCreate instantiates that class with the whole extras bundle as
 * its arguments, so the fragment reads "body" from its arguments.
 */
package tsou.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.Serializable;

/**
 * A screen showing one fragment, named by the extra "fragment", with the extras as its arguments.
 */
public class MyFragmentActivity extends FragmentActivity {
	public static Intent getIntent(Context context, Class<?> fragment, Serializable body) {
		return new Intent(context, MyFragmentActivity.class).putExtra("fragment", fragment.getName())
				.putExtra("body", body);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment itself; adding it again would
		// stack a second copy.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, Fragment.instantiate(this, extras.getString("fragment"), extras)).commit();
		}
	}

	/**
	 * The header's back button.
	 */
	public void on_click_back(View v) {
		// Public with a View argument, so a layout's onClick attribute can name it.
		finish();
	}
}
