/*
 * Base for server items: Gson fills id and title by field name, and there are no setters.
 */
package tsou.bean;

import java.io.Serializable;

/**
 * An item with a details page: Skip.toDetails reads its id and title.
 */
public class BaseBean implements Serializable {
	protected String id;
	protected String title;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
