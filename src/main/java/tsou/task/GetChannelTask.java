/*
 * Fetches the top channel list and saves it in SystemManager. It ignores its params and reuses the
 * parent's Gson analysis.
 */
package tsou.task;

import java.util.ArrayList;

import tsou.bean.Channel;
import tsou.util.SystemManager;

/**
 * Fetches the app's top channels into SystemManager.
 */
public class GetChannelTask extends GetChannelsByIdTask {
	public GetChannelTask(Callback<ArrayList<Channel>> callback) {
		super(callback);
	}

	@Override
	protected ArrayList<Channel> doInBackground(String... params) {
		ArrayList<Channel> channels = getResult("Channel_List?id=", "439");
		// A failed fetch keeps the channels saved before.
		if (channels != null) {
			SystemManager.getInstance().setChannelBeans(channels);
		}
		return channels;
	}
}
