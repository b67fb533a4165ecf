// Stand-in for the app runtime's DoTextHelper.
package core.helper;

public class DoTextHelper {

	// The whole number in _value, or _default where it is missing or not one.
	public static long strToLong(String _value, long _default) {
		try {
			return Long.parseLong(_value.trim());
		} catch (RuntimeException e) {
			return _default;
		}
	}
}
