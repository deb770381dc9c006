/*
 * Fetches the child channels of the id passed to execute and parses the JSON array into Channel
 * objects with Gson; the result is null on any failure.
 */
package tsou.task;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import tsou.bean.Channel;

/**
 * Fetches the child channels of the channel id it is given.
 */
public class GetChannelsByIdTask extends BaseTask<ArrayList<Channel>> {
	public GetChannelsByIdTask(Callback<ArrayList<Channel>> callback) {
		super(callback);
	}

	@Override
	protected ArrayList<Channel> doInBackground(String... params) {
		return getResult("Channel_Son?id=", params[0]);
	}

	@Override
	protected ArrayList<Channel> analysis(String text) {
		return stringToGson(text, new TypeToken<ArrayList<Channel>>(){}.getType());
	}
}
