/*
 * Map screen built on the Baidu map and location libraries: it tracks the device position, queries
 * nearby companies from the server and shows them as tappable markers with a popup. onCreate
 * starts periodic location updates, and each fix fills locData and the static mLatitude and
 * mLongitude. initView and the search button start a QueryCompanyListTask with those coordinates,
 * and its result comes back through onFinish into MyItemOverlay.flush. Tapping a marker shows
 * MapPopView for that company, and details and route act on a chosen company. A progress dialog
 * covers each query, and isClose keeps a new one from opening while paused.
 */
package tsou.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

import jincheng.tsou.activity.R;

import tsou.activity.Manager;
import tsou.activity.Skip;
import tsou.bean.CompanyBean;
import tsou.task.BaseTask;
import tsou.task.Callback;
import tsou.task.DownGoogleMapTask;
import tsou.util.StringHelper;
import tsou.view.MapPopView;

/**
 * 地图界面
 */
public class MapFragment extends MyFragment implements View.OnClickListener,
		Callback<ArrayList<CompanyBean>>,BDLocationListener {
	
	MapView mMapView;
	MyItemOverlay mItemOverlay;
	private MapPopView mapPopView;
	// 搜索关键字输入窗口
	private EditText mEtSearchWord;
	/**
	 * 进度条
	 */
	private ProgressDialog dialog;
	private ImageView mBtnSearch;
	
	//定位相关
	LocationClient mLocClient;
	MyLocationOverlay myLocationOverlay = null;
	LocationData locData = new LocationData();
	/**
	 * Static, so they keep the last fix across fragment instances and read 0.0 before any fix
	 * arrives; queries and route use them as the origin.
	 */
	public static double mLatitude;
	public static double mLongitude;

	MapController mMapController;
	/**
	 * Set while paused so that onCreateDialog shows no dialog then.
	 */
	boolean isClose=false;
	/**
	 * Stays true until the first connected fix centers the map; onCreateView resets it so that a
	 * rebuilt view is centered again.
	 */
	boolean isFirst=true;
	BMapManager mBMapManager;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_map, container, false);
		initView(v);
		isFirst=true;
		return v;
	}
	
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Taken in onAttach so it is set before initView registers the map view listener with it.
		mBMapManager=Manager.getBMapManager();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//定位初始化
		mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//打开gps
		option.setCoorType("bd09ll");     //设置坐标类型
		// Requests a fix every 5000 ms; each one arrives in onReceiveLocation.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	
	
	/**
	 * 地图初始化
	 */
	protected void initView(View v) {
		super.initView(v);
		//加载控件
		mMapView = (MapView) v.findViewById(R.id.mMapView);
		// The location layer is added before the marker layer; onClick adds them back in the same
		// order after clearing.
		myLocationOverlay = new MyLocationOverlay(mMapView);
        //设置定位数据
        myLocationOverlay.setData(locData);
        //添加定位图层
        mMapView.getOverlays().add(myLocationOverlay);
		// 地图事件监听
		mMapView.regMapViewListener(mBMapManager, null);
		
		// 初始化输入窗口
		mEtSearchWord = (EditText) v.findViewById(R.id.search_ex);
		// 软键盘搜索键或回车键触发搜索
		mEtSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						// 动作为搜索或者按回键事件
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								//事件为回车键
								|| (event != null
									&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER 
										//按键被释放
										&&event.getAction()==KeyEvent.ACTION_UP)){
							// 封装搜索请求
							mBtnSearch.performClick();
							// Routes the keyboard search through the button's handler so that both
							// paths run the same checks; mBtnSearch is read only when the key is
							// pressed, so assigning it below comes in time.
							handled = true;
						}
						return handled;
					}
				});

		// 搜索按钮
		mBtnSearch = (ImageView) v.findViewById(R.id.search_tb);
		mBtnSearch.setOnClickListener(this);
		
		//获得MapController类 允许用户管理缩放动作 和 移动MapView视图    以及用于改变地图状态。
		mMapController = mMapView.getController();
		
		//设置地图的缩放级别
		mMapView.getController().setZoom(14);
		
		// 启用地图点击
		mMapView.getController().enableClick(true);
		// 开启MapView的缩放控件
		mMapView.setBuiltInZoomControls(true);
		//实例化itemoverlay对象  并且给他设置一个icon
		mItemOverlay = new MyItemOverlay(getResources().
                //初始化itemOverlay,设置其背景图片
				getDrawable(R.drawable.mark3));
		// 加入layer
		mMapView.getOverlays().add(mItemOverlay);
		if(Manager.getInstance().isConnect()){
			// 封装搜索请求
			onCreateDialog();
			// Initial query with an empty keyword and whatever coordinates are held at this point,
			// which may come from an earlier fix or be 0.0.
			new QueryCompanyListTask(this).execute(Double
					.toString(mLatitude), Double
					.toString(mLongitude), "");
		}
	}
	
	public void onClick(View v) {
		// 移除当前所有Overlay，再重新加入定位层和marker层
		if (mMapView.getOverlays() != null) {
			// Clearing removes every overlay, so the location and marker layers are added back
			// before the new search.
			mMapView.getOverlays().clear();
            mMapView.getOverlays().add(myLocationOverlay);
			// 添加marker层
			mMapView.getOverlays().add(mItemOverlay);
		}
		// 获取搜索关键字
		String sSearchWord = mEtSearchWord.getText().toString();
		if (StringHelper.isEmpty(sSearchWord)) {
			Toast.makeText(getActivity(),
					R.string.main_search_hint,
					Toast.LENGTH_SHORT).show();
		} else if (Manager.getInstance().isConnect()) {
			// 封装搜索请求
			onCreateDialog();
			//有关键字的按关键字搜索
			new QueryCompanyListTask(this).execute(Double
							.toString(mLatitude), Double
							.toString(mLongitude), sSearchWord);
		} else {
			Toast.makeText(getActivity(),
					R.string.waiting_no_net,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onPause() {
		isClose=true;
		mMapView.onPause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		isClose=false;
		mMapView.onResume();
		super.onResume();
	}
	@Override
	public void onDestroy() {
		if (mLocClient != null)
		  mLocClient.stop();
		if (mMapView != null)
			mMapView.destroy();
		Manager.destory();
		super.onDestroy();
	}






	/**
	 * Query callback: the dialog is dismissed in every case, and the markers are replaced only
	 * when a list came back; a null result leaves the current markers in place.
	 */
	public void onFinish(ArrayList<CompanyBean> t) {
		onfinishDialog();

		if (t != null) {

			mItemOverlay.flush(t);

		}
	}
	
	
	
	
	/**
	 * 定制查询线程
	 */
	
	class QueryCompanyListTask extends
		BaseTask<ArrayList<CompanyBean>> {

	/**
	 * 默认查询距离
	 */
	private static final String SEARCH_DISTANCE_DEFAULT = "10000";

	public QueryCompanyListTask(
			Callback<ArrayList<CompanyBean>> callback) {
		super(callback);
	}

	@Override
	protected ArrayList<CompanyBean> doInBackground(
			String... params) {
		// Passes the request to getResult as pieces in order: path, id, distance, latitude,
		// longitude, keyword and a fixed size of 12.
		return getResult(
				// 查询公司列表请求URL
				"Company_MapCid?id=",
				"439", "&km=",
				SEARCH_DISTANCE_DEFAULT, "&lat=",
				params[0],
				"&lng=", params[1],
				// 检索关键字
				"&str=", params[2],
				// 获取数量
				"&size=12");
	}

	@Override
	protected ArrayList<CompanyBean> analysis(String text) {
		// Parses the response text as a JSON array of CompanyBean through the TypeToken's type.
		return this.stringToGson(
				text,
				//设置解析Json格式  解析成CompanyBean
				new TypeToken<ArrayList<CompanyBean>>() {
				}.getType());
	}
}

	class MyItemOverlay extends ItemizedOverlay<OverlayItem> {
		/**
		 * Kept in the order the items were added, so an item index in onTap is also an index into
		 * this list.
		 */
		private ArrayList<CompanyBean> mCompanyBeans;
		
		public MyItemOverlay(Drawable marker) {
			super(marker, MapFragment.this.mMapView);
		}

		public void flush(ArrayList<CompanyBean> dataList) {
			try {
				// Errors from clearing the old items are ignored so that the refill still runs.
				removeAll();
			} catch (Exception e) {
			}
			if (dataList != null) {
				mCompanyBeans = dataList;
				//初始化GeoPoint
				GeoPoint point = null;
				for (int i = 0; i < dataList.size(); i++) {
					// Degrees are scaled to integer microdegrees and truncated; for example,
					// 31.2345678 becomes 31234567.
					point = new GeoPoint((int) (Double.valueOf(dataList.get(i).getMaplat()) * 1E6),
							(int) (Double.valueOf(dataList.get(i).getMaplng()) * 1E6));
					//添加itemOverlay内容
					addItem(new OverlayItem(point, "", dataList.get(i).getTitle()));
				}
				// Centers on the last item added; a null point means the list was empty, and a
				// zero latitude skips the move.
				if(point != null&&point.getLatitudeE6()!=0){
				// 移动地图指定点
				mMapController.setCenter(point);
				}
			}
			// Runs even for a null list, so the cleared markers disappear from the map.
			mMapView.refresh();
		}

		@Override
		protected boolean onTap(int id) {
			GeoPoint point = getItem(id).getPoint();
			// The popup is inflated and attached to the map once, on the first tap, and reused
			// afterwards.
			if (mapPopView == null) {
				mapPopView = (MapPopView) LayoutInflater.from(getActivity()).inflate(
						R.layout.map_popview, mMapView, false);
				mapPopView.setMapFragment(MapFragment.this);
				mMapView.addView(mapPopView);
			}
			mapPopView.setCompanyBean(mCompanyBeans.get(id));
			// Anchors the popup by its bottom center at the tapped marker's point.
			mMapView.updateViewLayout(mapPopView, new MapView.LayoutParams(
					MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, point,
					MapView.LayoutParams.BOTTOM_CENTER));
			mapPopView.setVisibility(View.VISIBLE);
			// 移动地图指定点
			mMapController.animateTo(point);
			return super.onTap(id);
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			// A tap on the map hides the popup, and returning false leaves the tap unconsumed.
			if (mapPopView != null) {
				mapPopView.setVisibility(View.INVISIBLE);
			}
			super.onTap(pt, mapView);
			return false;
		}

	}
	
	
	
	
	/**进度条*/
	public void onCreateDialog() {
		// Skipped while paused; each call replaces the field with a new dialog, and onfinishDialog
		// dismisses only the latest one.
		if(!isClose){
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage(getString(R.string.loading));
			dialog.setIndeterminate(true);// 设置进度条是否为不明确
			dialog.setCancelable(true);// 设置进度条是否可以按退回键取消
			dialog.show();
		}

	}

	public void onfinishDialog() {
		// Does nothing when no dialog was ever created or the latest one is already closed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			// 如果不显示定位精度圈，将accuracy赋值为0即可
			locData.accuracy = location.getRadius();
			// 设置 locData的方向信息
			locData.direction = location.getDerect();
			mLatitude=location.getLatitude();
			mLongitude=location.getLongitude();
			// 首次定位时更新定位数据并居中
			if(Manager.getInstance().isConnect()&&isFirst){
				isFirst=false;
				myLocationOverlay.setData(locData);
				GeoPoint firstPoint = new GeoPoint(
						(int) (locData.latitude * 1E6),
						(int) (locData.longitude * 1E6));
				//设置当前视图中心在地图中的地理位置
				mMapController.setCenter(firstPoint);
			}
		}
	}

	
	@Override
	public void onReceivePoi(BDLocation location) {
		
	}
	
	
	public void details(CompanyBean data) {
		// Hands the company to Skip.toDetails along with the "company" type string.
		Skip.toDetails(getActivity(), data,"company");
	}

	public void route(CompanyBean data) {
		if (Manager.getInstance().isConnect()) {
			double lat=Double.valueOf(data.getMaplat());
			double lng=Double.valueOf(data.getMaplng());
					try {
						// The origin is the last received fix and the destination is the company's
						// coordinates; any failure to start the activity falls into the catch,
						// which offers a download.
						Intent intent = new Intent(
								//设置相应动作类型 呼出操作 系统应用选择器
								Intent.ACTION_VIEW,
								//Url的路径解析对像  打开URL
								Uri.parse("http://ditu.google.cn/maps?f=d&source=s_d&saddr="
										+mLatitude+","+mLongitude+"&daddr="+lat+","+lng+"&hl=zh"));
						//设置 Intent 明确接收的 Activity 类。
						//如果未检测到与该包名称匹配的 Activity 或者该 Activity 未被导出，则该方法会直接抛出 ActivityNotFoundException  
						intent.setClassName("com.google.android.apps.maps",
								"com.google.android.maps.MapsActivity");
						startActivity(intent);
					} catch (Exception e) {
						//没有安装Google地图的情况提示跳转
						AlertDialog.Builder b = new AlertDialog.Builder(getActivity())
								.setTitle("下载提示").setMessage("是否下载Google纵横");
						b.setPositiveButton(getString(R.string.yes),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										onCreateDialog();
										// The download runs under the progress dialog, and only a
										// true result opens the installer through GoogleNewApk.
										new DownGoogleMapTask(new Callback<Boolean>() {

											@Override
											public void onFinish(Boolean obj) {
												onfinishDialog();

												if (obj != null&&obj) {
													GoogleNewApk();
												}

											}
										}).execute(new String[0]);

									}
								}).setNeutralButton(getString(R.string.no), null)
								//显示对话框
								.show();
					}
		}else{
			Toast.makeText(getActivity(),
					R.string.waiting_no_net,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	public void GoogleNewApk(){
		// Opens the downloaded file, stored as DownGoogleMapTask.FILE in external storage, with
		// the package-archive type so that the system installer handles it; the activity is
		// started as a new task.
		Intent intent = new Intent();
		//设置 Intent 标志
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 设置 Intent 动作
		intent.setAction("android.intent.action.VIEW");
		//设置 Intent的 数据和类型
		intent.setDataAndType(
				//外部存储卡上下载的安装包
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), DownGoogleMapTask.FILE)),
        				//打开安卓安装包apk
				"application/vnd.android.package-archive");
		// 启动 Activity 与 Intent
		startActivity(intent);
	}
	
}
