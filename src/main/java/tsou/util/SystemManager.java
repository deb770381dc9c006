/*
 * An eager singleton for state shared across screens; LoginView sets logined, and GetChannelTask
 * stores the channels.
 */
package tsou.util;

import java.util.ArrayList;

import tsou.bean.Channel;

/**
 * App-wide state: the top channels and whether a member is logged in.
 */
public class SystemManager {
	private static final SystemManager instance = new SystemManager();
	/**
	 * Starts empty, not null; the setter keeps the list it is given, not a copy.
	 */
	private ArrayList<Channel> channelBeans = new ArrayList<Channel>(0);
	private boolean logined;

	public static SystemManager getInstance() {
		return instance;
	}

	public void setChannelBeans(ArrayList<Channel> channelBeans) {
		this.channelBeans = channelBeans;
	}

	public void setLogined(boolean logined) {
		this.logined = logined;
	}

	public boolean isLogined() {
		return logined;
	}
}
