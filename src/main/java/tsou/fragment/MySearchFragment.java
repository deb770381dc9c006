/*
 * Lists news search results for the "key" argument, page by page. The adapter's getData starts a
 * SearchNewsTask with the key and page number and keeps it in closeable. The task fetches the
 * results and parses them with Gson, and a tapped row opens its news details through Skip.
 */
package tsou.fragment;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import jincheng.tsou.activity.R;

import tsou.activity.Skip;
import tsou.adapter.XListViewAdapter;
import tsou.bean.NewsBean;
import tsou.task.BaseTask;
import tsou.task.Callback;
import tsou.task.MyCloseable;

public class MySearchFragment extends MyListFragment {

	@Override
	protected String getHeaderTitle() {
		return "搜索";
	}
	
	@Override
	protected XListViewAdapter<?> getAdapter() {
		// getArguments must be non-null here, since the key is read from it directly.
		return new SearchNewsAdapter(getActivity(), getArguments().getString("key"));
	}
	
	class SearchNewsAdapter extends XListViewAdapter<NewsBean>{

		String key;
		public SearchNewsAdapter(Context context, String key) {
			super(context);
			this.key = key;
		}

		@Override
		protected void getData(int page) {
			closeable = (MyCloseable) new SearchNewsTask(this).execute(key, String.valueOf(page));
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = bindView(convertView, parent);
			// The tag holds the title and description views that createViewHolder pairs.
			Pair<TextView, TextView> holder = (Pair<TextView, TextView>) view.getTag();
			holder.first.setText(get(position).getTitle());
			holder.second.setText(get(position).getDes());
			return view;
		}
		
		@Override
		protected int getResource() {
			return R.layout.no_image_item;
		}

		@Override
		protected Object createViewHolder(View convertView) {
			TextView first = (TextView) convertView.findViewById(R.id.first);
			TextView second = (TextView) convertView.findViewById(R.id.second);
			return Pair.create(first, second);
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The row id, not the position, is used as the index into the data.
			Skip.toDetails(mContext, get((int) id), "news");
		}
		
		class SearchNewsTask extends BaseTask<ArrayList<NewsBean>>{

			public SearchNewsTask(Callback<ArrayList<NewsBean>> callback) {
				super(callback);
			}

			@Override
			protected ArrayList<NewsBean> analysis(String text) {
				// Parses the response text as a JSON array of NewsBean through a Gson TypeToken.
				return stringToGson(text,new TypeToken<ArrayList<NewsBean>>(){}.getType());
			}

			@Override
			protected ArrayList<NewsBean> doInBackground(String... params) {
				// Page size is fixed at 12. params[0] is the key and params[1] the page, in the
				// order getData passes them.
				return getResult("News_SchAll?id=","439","&str=",params[0],"&size=12","&page=",params[1]);
			}
			
		}
	}

}
