/*
 * Reuses ReportBlogActivity's screen and success handling and changes only the request: it sends
 * Needs_Add and adds the "typeid" extra beside "id".
 */
package tsou.activity.common;

import tsou.activity.Manager;

/**
 * Posts to a needs channel: the blog form, sent with the channel's extra "typeid".
 */
public class NeedsActivity extends ReportBlogActivity {
	@Override
	public String[] request(String title, String content) {
		return new String[] { "Needs_Add?id=", getIntent().getStringExtra("id"), "&typeid=", getIntent().getStringExtra("typeid"),
				"&uid=", Manager.getInstance().getLoginUserId(), "&title=", title, "&content=", content };
	}
}
