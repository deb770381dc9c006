/*
 * MenuAdapter with a grid cell layout; the inherited holder still looks up R.id.text, so that
 * layout must have it.
 */
package tsou.adapter;

import android.content.Context;

import java.util.ArrayList;

import jincheng.tsou.activity.R;

import tsou.bean.Channel;

/**
 * MenuAdapter in grid cells.
 */
public class MenuSudokuAdapter extends MenuAdapter {
	public MenuSudokuAdapter(Context context, ArrayList<Channel> list) {
		super(context, list);
	}

	@Override
	protected int getResource() {
		return R.layout.menu_sudoku_item;
	}
}
