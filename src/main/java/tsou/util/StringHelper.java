/*
 * Text checks: isEmpty also counts text of only spaces, such as "  ", as empty.
 */
package tsou.util;

public class StringHelper {
	/**
	 * True for null or blank text.
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}
}
