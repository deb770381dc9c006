/*
 * Holds app-wide Android state in one Application object. onCreate stores it in a static, so
 * getInstance, getBMapManager and the tasks can reach it from anywhere. getServer gives the base
 * address that every request URL is built on, and isConnect reads the active network. userId and
 * getLoginUserId carry the member across screens.
 */
package tsou.activity;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.mapapi.BMapManager;

import tsou.util.SystemManager;

/**
 * The application: screen size, the server address, the network state and the logged-in member.
 */
public class Manager extends Application {
	public static int width;
	public static int heigth;
	private static Manager instance;
	private static BMapManager bMapManager;
	/**
	 * The logged-in member's id and name, kept by LoginView.
	 */
	public String userId = "";
	public String userName = "";

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any activity starts, so getInstance returns null until then; getBMapManager
		// passes this value to the map manager.
		instance = this;
	}

	public static Manager getInstance() {
		return instance;
	}

	/**
	 * The app server's base address, from the system property app.server.
	 */
	public static String getServer() {
		return System.getProperty("app.server", "http://appserver.example/app/");
	}

	public boolean isConnect() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public String getLoginUserId() {
		// Gives "" while logged out, so requests built from it carry an empty id.
		return SystemManager.getInstance().isLogined() ? userId : "";
	}

	public static BMapManager getBMapManager() {
		if (bMapManager == null) {
			bMapManager = new BMapManager(instance);
		}
		return bMapManager;
	}

	/**
	 * Nulling the field lets the next getBMapManager build a fresh manager instead of returning a
	 * destroyed one.
	 */
	public static void destory() {
		if (bMapManager != null) {
			bMapManager.destroy();
			bMapManager = null;
		}
	}
}
