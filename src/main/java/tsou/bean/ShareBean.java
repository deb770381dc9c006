/*
 * A member-list row filled by Gson. Unlike BaseBean it is not Serializable, so it cannot travel as
 * an intent extra itself.
 */
package tsou.bean;

/**
 * A row of the member's shares, favourites or comments: the item it points to and when.
 */
public class ShareBean {
	private String type;
	private String infoid;
	private String title;
	private String regtime;

	public String getType() {
		return type;
	}

	public String getInfoid() {
		return infoid;
	}

	public String getTitle() {
		return title;
	}

	public String getRegtime() {
		return regtime;
	}
}
