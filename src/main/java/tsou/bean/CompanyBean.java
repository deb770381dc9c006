/*
 * A company item with map coordinates, kept as the strings the server sends.
 */
package tsou.bean;

public class CompanyBean extends BaseBean {
	private String maplat;
	private String maplng;

	public String getMaplat() {
		return maplat;
	}

	public String getMaplng() {
		return maplng;
	}
}
