/*
 * Supplies MyShareFragment's header title and list action for favourites.
 */
package tsou.fragment;

/**
 * The member's favourites.
 */
public class MyFavoriteFragment extends MyShareFragment {
	@Override
	protected String getHeaderTitle() {
		return "我的收藏";
	}

	@Override
	protected String getAction() {
		return "Favorite_List?id=";
	}
}
