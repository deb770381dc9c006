/*
 * A ListView with a pull-to-refresh gesture and a load-more footer, both reported to one
 * IXListViewListener; XListViewAdapter is that listener. The header and footer are plain labels
 * that cannot be selected as items.
 */
package tsou.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when pulled down at its top, and whose footer loads the next page.
 */
public class XListView extends ListView {
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private float downY;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addHeaderView(label(context, "下拉刷新"), null, false);
		View footer = label(context, "加载更多");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onLoadMore();
				}
			}
		});
		// A footer added as not selectable gets no item clicks, so its own click listener is the
		// only way to load more.
		addFooterView(footer, null, false);
	}

	private static TextView label(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setPadding(0, 20, 0, 20);
		view.setGravity(android.view.Gravity.CENTER);
		return view;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null
				&& getFirstVisiblePosition() == 0 && ev.getY() - downY > 100) {
			// A release more than 100 px below the press, with the first row in view, refreshes: a
			// press at 50 and a release at 180 moves 130.
			listener.onRefresh();
		}
		// The event always goes on to ListView, so scrolling still works.
		return super.onTouchEvent(ev);
	}
}
