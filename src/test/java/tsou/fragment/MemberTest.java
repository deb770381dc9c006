package tsou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import jincheng.tsou.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tsou.activity.Manager;
import tsou.activity.common.ChangePasswordActivity;
import tsou.activity.common.MyInfoActivity;
import tsou.activity.common.ReportBlogActivity;
import tsou.adapter.XListViewAdapter;
import tsou.bean.NewsBean;
import tsou.util.SystemManager;

public class MemberTest extends StubServerBase {
	void fill(View form, String first, String second) {
		((EditText) form.findViewById(R.id.first)).setText(first);
		((EditText) form.findViewById(R.id.second)).setText(second);
		form.findViewById(R.id.submit).performClick();
		settle();
	}

	void logIn() {
		Manager.getInstance().userId = "1";
		Manager.getInstance().userName = "test";
		SystemManager.getInstance().setLogined(true);
	}

	@Test
	public void registerFillsLoginThenLoginReachesMemberCenter() {
		MainActivity activity = start(R.id.rb3);
		activity.findViewById(R.id.header_btn_extra).performClick();
		fill(activity.findViewById(R.id.sub_register), "新会员", "pw");
		View login = activity.findViewById(R.id.sub_login);
		assertEquals(View.VISIBLE, login.getVisibility());
		assertEquals("新会员", ((EditText) login.findViewById(R.id.first)).getText().toString());
		login.findViewById(R.id.submit).performClick();
		settle();
		assertEquals("e", MainActivityTest.host(activity).getCurrentTabTag());
		assertEquals("1001", Manager.getInstance().getLoginUserId());
	}

	@Test
	public void wrongPasswordTakenNameAndEmptyFieldsShowToasts() {
		MainActivity activity = start(R.id.rb3);
		fill(activity.findViewById(R.id.sub_login), "test", "wrong");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(SystemManager.getInstance().isLogined());
		fill(activity.findViewById(R.id.sub_register), "test", "pw");
		assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
		fill(activity.findViewById(R.id.sub_login), "test", "");
		assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void memberRowsReachTheirScreensAndLogOutShowsLogin() {
		logIn();
		MainActivity activity = start(R.id.rb3);
		ListView rows = (ListView) MainActivityTest.list(activity);
		rows.performItemClick(null, 0, 0);
		Intent info = shadowOf(activity).getNextStartedActivity();
		ViewGroup content = Robolectric.buildActivity(MyInfoActivity.class, info).setup().get().findViewById(android.R.id.content);
		assertEquals("用户名：test\n会员号：1", ((TextView) content.getChildAt(0)).getText().toString());
		String[] screens = { MyCommentFragment.class.getName(), MyFavoriteFragment.class.getName() };
		for (int i = 1; i <= 2; i++) {
			rows.performItemClick(null, i, i);
			assertEquals(screens[i - 1], shadowOf(activity).getNextStartedActivity().getStringExtra("fragment"));
		}
		rows.performItemClick(null, 3, 3);
		assertEquals(ChangePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		rows.performItemClick(null, 4, 4);
		settle();
		assertEquals("c", MainActivityTest.host(activity).getCurrentTabTag());
	}

	@Test
	public void changedPasswordLogsIn() {
		logIn();
		Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		fill(change.findViewById(R.id.form), "123456", "newpw");
		assertTrue(change.isFinishing());
		SystemManager.getInstance().setLogined(false);
		MainActivity activity = start(R.id.rb3);
		fill(activity.findViewById(R.id.sub_login), "test", "newpw");
		assertEquals("e", MainActivityTest.host(activity).getCurrentTabTag());
	}

	@Test
	public void postOnBlogChannelListsTheNewItem() {
		logIn();
		MainActivity activity = start(R.id.rb0);
		MenuDefaultTopFragment fragment = ChannelsTest.categoryTab(activity);
		((RadioGroup) activity.findViewById(R.id.radioGroupTab)).check(1);
		activity.findViewById(R.id.header_btn_extra).performClick();
		Intent post = shadowOf(activity).getNextStartedActivityForResult().intent;
		Activity blog = Robolectric.buildActivity(ReportBlogActivity.class, post).setup().get();
		fill(blog.findViewById(R.id.form), "新帖", "内容");
		assertEquals(Activity.RESULT_OK, shadowOf(blog).getResultCode());
		shadowOf(activity).receiveResult(post, Activity.RESULT_OK, null);
		settle();
		assertEquals(2, ChannelsTest.items(fragment, 1).getWrappedAdapter().getCount());
		assertEquals("新帖", ((XListViewAdapter<NewsBean>) ChannelsTest.items(fragment, 1).getWrappedAdapter()).get(0).getTitle());
	}
}
