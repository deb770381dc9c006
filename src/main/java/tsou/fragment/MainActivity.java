/*
 * Main screen: records the display size in Manager, shows a splash image for four seconds, starts
 * a channel fetch and sets up a tab host whose tabs are switched by a radio group. Checked radio
 * buttons map to tab indexes through FragmentHelper. A successful result for request code 0 is
 * forwarded to Helper.toActivity. The back key asks for confirmation before finishing, and
 * destruction empties the shared channel list held by SystemManager.
 */
package tsou.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.ArrayList;

import jincheng.tsou.activity.R;

import tsou.activity.Manager;
import tsou.bean.Channel;
import tsou.task.GetChannelTask;
import tsou.util.SystemManager;
import tsou.view.MyFragmentTabHost;

/**
 * 主页面
 */
public class MainActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup rg;
	private MyFragmentTabHost mTabHost;
	
	int id=R.id.rb2;

	/**
	 * 显示启动画面
	 */
	private void showFirstImage() {
		// 启动画面图片
		final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.loading);
		final ImageView iv = (ImageView) findViewById(R.id.qd);
		iv.setVisibility(View.VISIBLE);
		iv.setImageBitmap(bitmap);
		// 创建一个handler
		Handler handler = new Handler();
		// 延时隐藏启动画面
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				iv.setVisibility(View.GONE);
				// The bitmap is recycled only after the view has been hidden, four seconds later;
				// recycling it earlier would leave the view drawing a recycled bitmap.
				bitmap.recycle();
			}
		}, 4000);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screen size is stored before initView runs, because initView reads Manager.width to size
		// the button bar.
		Manager.width=getWindowManager().getDefaultDisplay().getWidth();
		Manager.heigth=getWindowManager().getDefaultDisplay().getHeight();
		setContentView(com.tsou.share.library.R.layout.activity_main);
		showFirstImage();
		// Started with a null callback; this activity neither waits for nor reads its result.
		new GetChannelTask(null).execute();
		initView();
	}

	private void initView() {
		mTabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.tabcontent);
		// Opens the tab tagged "j" before the radio group listener is attached, so this first
		// switch does not pass through onCheckedChanged.
		FragmentHelper.toTag(mTabHost, "j");
		rg = (RadioGroup) findViewById(R.id.rg);
		//设置按钮栏的高度
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) rg.getLayoutParams();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.main_home, opts);
		// Scales the bar height to the screen width by the aspect ratio of main_home, divided by
		// the number of FragmentHelper.DATAS entries; only the image bounds are decoded. Integer
		// division runs left to right: for a width of 1080, an image 200 wide and 100 high, and 4
		// entries, 1080*100/200/4 gives 135 pixels.
		lp.height=Manager.width*opts.outHeight/opts.outWidth/FragmentHelper.DATAS.length;
		rg.setOnCheckedChangeListener(this);
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb0:
			FragmentHelper.toTag(mTabHost, 0);
			break;
		case R.id.rb1:
			FragmentHelper.toTag(mTabHost, 1);
			break;
		case R.id.rb2:
			FragmentHelper.toTag(mTabHost, 2);
			break;
		case R.id.rb3:
			FragmentHelper.toTag(mTabHost, 3);
			break;
		}
	}

	/******************************************************************************************ActivityResult****************************************************************************************/

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//登录成功后
		if (requestCode == 0) {
			// Only request code 0 together with RESULT_OK is acted on; every other result is
			// ignored.
			if(resultCode == Activity.RESULT_OK){
				Helper.toActivity(this, 5);
			}
		}
	}

	/******************************************************************************************onKeyDown&onDestroy****************************************************************************************/

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.quit))
					.setMessage(getString(R.string.isQuit))
					.setPositiveButton(getString(R.string.yes),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									finish();
								}
							}).setNeutralButton(getString(R.string.no), null)
					.show();

			// Consuming the back key keeps the activity alive until Yes is chosen in the dialog.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		//清除回收频道信息
		SystemManager.getInstance().setChannelBeans(new ArrayList<Channel>(0));
		super.onDestroy();
	}
}
