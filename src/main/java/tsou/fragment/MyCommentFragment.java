/*
 * Supplies MyShareFragment's header title and list action for comments.
 */
package tsou.fragment;

/**
 * The member's comments.
 */
public class MyCommentFragment extends MyShareFragment {
	@Override
	protected String getHeaderTitle() {
		return "我的评论";
	}

	@Override
	protected String getAction() {
		return "Comment_List?id=";
	}
}
