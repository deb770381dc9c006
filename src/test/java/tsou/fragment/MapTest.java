package tsou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import jincheng.tsou.activity.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MapTest extends StubServerBase {
	MyFragmentActivity activity;

	MapFragment openMap(String key) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.4905);
		fix.setLongitude(120.3115);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		MainActivity main = start();
		MainActivityTest.list(main).performItemClick(null, 0, 0);
		activity = open(shadowOf(main).getNextStartedActivity());
		((EditText) activity.findViewById(R.id.search_ex)).setText(key);
		activity.findViewById(R.id.search_tb).performClick();
		settle();
		return (MapFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	@Test
	public void keywordSearchMarksOnlyMatchingNearbyCompaniesAndPopUpOpensDetails() {
		MapFragment map = openMap("锦程");
		assertEquals(2, map.mItemOverlay.size());
		map.mItemOverlay.onTap(0);
		assertEquals("锦程酒店", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		activity.findViewById(R.id.details).performClick();
		assertEquals(server.url() + "Company_Page?id=41", ChannelsTest.body(shadowOf(activity).getNextStartedActivity()).content);
		((EditText) activity.findViewById(R.id.search_ex)).setText("无此店");
		activity.findViewById(R.id.search_tb).performClick();
		settle();
		assertEquals(0, map.mItemOverlay.size());
	}

	@Test
	public void emptyKeywordAndNoNetworkShowToasts() {
		openMap("");
		assertEquals(activity.getString(R.string.main_search_hint), ShadowToast.getTextOfLatestToast());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((EditText) activity.findViewById(R.id.search_ex)).setText("锦程");
		activity.findViewById(R.id.search_tb).performClick();
		assertEquals(activity.getString(R.string.waiting_no_net), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void routeWithoutGoogleMapsDownloadsAndOpensInstaller() {
		openMap("锦程").mItemOverlay.onTap(1);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.route).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "20120425170147_56585.apk").isFile());
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
}
