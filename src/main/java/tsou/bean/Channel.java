/*
 * A channel as the server sends it, filled by Gson. It is Serializable so it can travel in an
 * intent as MyFragmentActivity's "body" extra, and son nests child channels.
 */
package tsou.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A channel of the app. type tells how it opens; son, when set, holds its child channels.
 */
public class Channel implements Serializable {
	public String chid;
	public String title;
	public String type;
	public String typeid;
	public String content;
	public ArrayList<Channel> son;

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}
}
