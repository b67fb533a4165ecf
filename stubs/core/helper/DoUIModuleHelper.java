// Stand-in for the app runtime's DoUIModuleHelper: layout and font properties of a module's view.
package core.helper;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import core.object.DoUIModule;

import java.util.Arrays;
import java.util.Map;

public class DoUIModuleHelper {

	public static ViewGroup.LayoutParams getLayoutParams(DoUIModule _module) {
		return new ViewGroup.LayoutParams((int) DoTextHelper.strToLong(_module.getPropertyValue("width"), ViewGroup.LayoutParams.WRAP_CONTENT),
				(int) DoTextHelper.strToLong(_module.getPropertyValue("height"), ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public static void handleBasicViewProperChanged(DoUIModule _module, Map<String, String> _changedValues) {
		if (_changedValues.containsKey("width") || _changedValues.containsKey("height")) {
			_module.getCurrentUIModuleView().onRedraw();
		}
	}

	public static void setFontProperty(DoUIModule _module, Map<String, String> _changedValues) {
		TextView _view = (TextView) _module.getCurrentUIModuleView();
		if (_changedValues.containsKey("fontSize")) {
			_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(_changedValues.get("fontSize")));
		}
		if (_changedValues.containsKey("fontColor")) {
			_view.setTextColor(0xFF000000 | Integer.parseInt(_changedValues.get("fontColor"), 16));
		}
		if (_changedValues.containsKey("fontStyle")) {
			// Typeface's style numbers are these names' indexes.
			int _style = Arrays.asList("normal", "bold", "italic", "bold_italic").indexOf(_changedValues.get("fontStyle"));
			_view.setTypeface(Typeface.defaultFromStyle(Math.max(_style, Typeface.NORMAL)));
		}
		if (_changedValues.containsKey("textFlag")) {
			int _flags = _view.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
			String _textFlag = _changedValues.get("textFlag");
			if (_textFlag.equals("underline")) {
				_flags |= Paint.UNDERLINE_TEXT_FLAG;
			} else if (_textFlag.equals("strikethrough")) {
				_flags |= Paint.STRIKE_THRU_TEXT_FLAG;
			}
			_view.setPaintFlags(_flags);
		}
	}
}
