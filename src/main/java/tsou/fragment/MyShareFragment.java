/*
 * Lists the logged-in user's shares page by page, showing each title with its regtime value, and
 * opens a share's details on tap. The adapter's getData runs GetSharesTask for one page. The task
 * builds its request from getAction, the login user id and the page, then parses the reply with
 * Gson. Subclasses can list a different action by overriding getAction.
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

import tsou.activity.Manager;
import tsou.activity.Skip;
import tsou.adapter.XListViewAdapter;
import tsou.bean.ShareBean;
import tsou.task.BaseTask;
import tsou.task.Callback;
import tsou.task.MyCloseable;
import tsou.util.StringHelper;

public class MyShareFragment extends MyListFragment {

	@Override
	protected String getHeaderTitle() {
		return "我的分享";
	}
	
	@Override
	protected XListViewAdapter<?> getAdapter() {
		return new ShareAdapter(getActivity());
	}

	/**
	 * The list's action on the server.
	 */
	protected String getAction() {
		// The login user id is appended right after this prefix, so an override must end where an
		// id value belongs.
		return "Share_List?id=";
	}
	
	class ShareAdapter extends XListViewAdapter<ShareBean>{

		public ShareAdapter(Context context) {
			super(context);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Details are opened from the item's type, info id and title, looked up by row id
			// rather than by position.
			Skip.toDetails(mContext, get((int)id).getType(), get((int)id).getInfoid(), get((int)id).getTitle());
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = bindView(convertView, parent);
			Pair<TextView, TextView> holder = (Pair<TextView, TextView>) view.getTag();
			holder.first.setText(get(position).getTitle());
			holder.second.setText(get(position).getRegtime());
			return view;
		}

		@Override
		protected void getData(int page) {
			closeable = (MyCloseable) new GetSharesTask(this).execute(String.valueOf(page));
		}

		@Override
		protected int getResource() {
			return R.layout.favorite_item;
		}

		@Override
		protected Object createViewHolder(View convertView) {
			// The title view id comes from the share library's R class, and the time view id from
			// the app's own.
			TextView mTitle = (TextView) convertView.findViewById(com.tsou.share.library.R.id.title);
			TextView mTime = (TextView) convertView.findViewById(R.id.time);
			return Pair.create(mTitle, mTime);
		}
		
		class GetSharesTask extends BaseTask<ArrayList<ShareBean>>{

			public GetSharesTask(Callback<ArrayList<ShareBean>> callback) {
				super(callback);
			}

			@Override
			protected ArrayList<ShareBean> doInBackground(String... params) {
				// Without a logged-in user id the task returns an empty list and sends no request.
				if(StringHelper.isEmpty(Manager.getInstance().getLoginUserId())){
					return new ArrayList<ShareBean>(0);
				}else{
					// Page size is fixed at 12. params[0] is the page string passed by getData.
					return getResult(getAction(),Manager.getInstance().getLoginUserId(),"&cid=","439","&size=12","&page=",params[0]);
				}
			}

			@Override
			protected ArrayList<ShareBean> analysis(String text) {
				return stringToGson(text,new TypeToken<ArrayList<ShareBean>>(){}.getType());
			}
			
		}
	}

}
