// Stand-in for the app runtime's DoUIModule: a UI module's properties and its view.
package core.object;

import core.interfaces.DoIUIModuleView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class DoUIModule {

	private final Map<String, String> values = new LinkedHashMap<>();

	private DoIUIModuleView currentUIModuleView;

	public void onInit() throws Exception {
		// The runtime's own layout properties, in pixels; -2 is wrap content.
		registProperty(new DoProperty("width", DoProperty.PropertyDataType.Number, "-2", false));
		registProperty(new DoProperty("height", DoProperty.PropertyDataType.Number, "-2", false));
	}

	public void registProperty(DoProperty _property) {
		values.put(_property.name, _property.defaultValue);
	}

	public String getPropertyValue(String _name) {
		return values.get(_name);
	}

	public Set<String> getPropertyNames() {
		return values.keySet();
	}

	public DoIUIModuleView getCurrentUIModuleView() {
		return currentUIModuleView;
	}

	// Runtime side: joins the module to its view.
	public void setCurrentUIModuleView(DoIUIModuleView _view) {
		currentUIModuleView = _view;
	}

	// Runtime side: stores the values where the view agrees, then tells the view of them.
	public void setPropertyValues(Map<String, String> _changedValues) {
		if (!currentUIModuleView.onPropertiesChanging(_changedValues)) {
			return;
		}
		values.putAll(_changedValues);
		currentUIModuleView.onPropertiesChanged(_changedValues);
	}
}
