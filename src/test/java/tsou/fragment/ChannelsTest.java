package tsou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.RadioGroup;

import java.util.ArrayList;

import jincheng.tsou.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tsou.bean.Channel;
import tsou.widget.listview.XListView;

public class ChannelsTest extends StubServerBase {
	static HeaderViewListAdapter items(MenuDefaultTopFragment fragment, int page) {
		return (HeaderViewListAdapter) ((XListView) fragment.views[page]).getAdapter();
	}

	static MenuDefaultTopFragment categoryTab(MainActivity activity) {
		return (MenuDefaultTopFragment) activity.getSupportFragmentManager().findFragmentByTag("a");
	}

	static Channel body(Intent intent) {
		return (Channel) intent.getSerializableExtra("body");
	}

	@Test
	public void categoryTabListsChannelItemsAndLoadsMore() {
		MainActivity activity = start(R.id.rb0);
		MenuDefaultTopFragment fragment = categoryTab(activity);
		assertEquals(3, ((RadioGroup) activity.findViewById(R.id.radioGroupTab)).getChildCount());
		HeaderViewListAdapter items = items(fragment, 0);
		assertEquals(12, items.getWrappedAdapter().getCount());
		items.getView(items.getCount() - 1, null, null).performClick();
		settle();
		assertEquals(14, items.getWrappedAdapter().getCount());

		((XListView) fragment.views[0]).performItemClick(null, 1, items.getItemId(1));
		Channel details = body(shadowOf(activity).getNextStartedActivity());
		assertEquals("新闻14", details.title);
		assertEquals(server.url() + "News_Page?id=14", details.content);
	}

	@Test
	public void channelListRowOpensItsChannel() {
		MainActivity activity = start(R.id.rb1);
		MainActivityTest.list(activity).performItemClick(null, 0, 0);
		MyFragmentActivity opened = open(shadowOf(activity).getNextStartedActivity());
		assertEquals("股市", body(opened.getIntent()).son.get(0).title);
		MenuDefaultTopFragment fragment = (MenuDefaultTopFragment) opened.getSupportFragmentManager().findFragmentById(android.R.id.content);
		assertEquals(2, items(fragment, 0).getWrappedAdapter().getCount());
	}

	@Test
	public void linkCellOpensChannelAddressAndBackCloses() {
		MainActivity activity = start();
		MainActivityTest.list(activity).performItemClick(null, 1, 1);
		MyFragmentActivity opened = open(shadowOf(activity).getNextStartedActivity());
		assertEquals("http://appserver.example/app/Help_Page?id=760",
				shadowOf((WebView) opened.findViewById(R.id.web)).getLastLoadedUrl());
		opened.findViewById(R.id.header_btn_back).performClick();
		assertTrue(opened.isFinishing());
	}

	@Test
	public void topChannelIgnoresChildrenAfterCloseAndFetchesAnEmptyChildList() {
		Channel top = new Channel();
		top.chid = "7982";
		Robolectric.buildActivity(MyFragmentActivity.class,
				MyFragmentActivity.getIntent(RuntimeEnvironment.getApplication(), MenuDefaultTopFragment.class, top)).setup().destroy();
		settle();
		top.son = new ArrayList<Channel>();
		MyFragmentActivity opened = open(MyFragmentActivity.getIntent(RuntimeEnvironment.getApplication(), MenuDefaultTopFragment.class, top));
		assertEquals(3, ((RadioGroup) opened.findViewById(R.id.radioGroupTab)).getChildCount());
	}
}
