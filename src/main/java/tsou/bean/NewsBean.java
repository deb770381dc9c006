/*
 * A list item with a short description shown under its title.
 */
package tsou.bean;

public class NewsBean extends BaseBean {
	private String des;

	public String getDes() {
		return des;
	}
}
