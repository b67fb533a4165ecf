/*
 * Concrete, instantiable model that only inherits the property registration of the abstract
 * countdown model.
 */
package cyrenor.implement;

import cyrenor.define.M0960_do_CountDownLabel_MAbstract;

/**
 * 自定义扩展UIModule组件对象
 *
 */
public class M0960_do_CountDownLabel_Model extends M0960_do_CountDownLabel_MAbstract{
	
	public M0960_do_CountDownLabel_Model() throws Exception {
		super();
	}
}
