/*
 * Registers the eight display properties of a countdown label model, each with its data type and a
 * default value as a string. The view reads "text" back through the model and gets the other
 * values from the changed-value map.
 */
package cyrenor.define;

import core.object.DoProperty;
import core.object.DoUIModule;

/**
 * 自定义扩展UIModule组件Model对象
 * 1.注册属性
 *
 */
public abstract class M0960_do_CountDownLabel_MAbstract extends DoUIModule {

	protected M0960_do_CountDownLabel_MAbstract() throws Exception {
		super();
	}

	/**
	 * 初始化
	 */
	@Override
	public void onInit() throws Exception {
		super.onInit();
		// "text" holds the countdown's end time as epoch milliseconds, which the view parses with
		// 0 as its fallback.
		this.registProperty(new DoProperty("text", DoProperty.PropertyDataType.String, "", false));
		this.registProperty(new DoProperty("tips", DoProperty.PropertyDataType.String, "", false));
		this.registProperty(new DoProperty("fontSize", DoProperty.PropertyDataType.Number, "17",false));
		// This default is in milliseconds, because the view uses the parsed value as the worker's
		// sleep between ticks.
		this.registProperty(new DoProperty("interval", DoProperty.PropertyDataType.Number, "1000",false));
		this.registProperty(new DoProperty("textAlign", DoProperty.PropertyDataType.String, "left", true));
		this.registProperty(new DoProperty("textFlag", DoProperty.PropertyDataType.String, "normal", true));
		this.registProperty(new DoProperty("fontStyle", DoProperty.PropertyDataType.String, "normal",false));
		this.registProperty(new DoProperty("fontColor", DoProperty.PropertyDataType.String, "000000",false));
	}

}
