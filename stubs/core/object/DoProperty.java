// Stand-in for the app runtime's DoProperty: a module property's name and default value.
package core.object;

public class DoProperty {

	public enum PropertyDataType { String, Number }

	final String name;
	final String defaultValue;

	public DoProperty(String _name, PropertyDataType _type, String _defaultValue, boolean _flag) {
		name = _name;
		defaultValue = _defaultValue;
	}
}
