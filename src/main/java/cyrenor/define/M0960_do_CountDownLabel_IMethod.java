package cyrenor.define;

/**
 * 声明自定义扩展组件方法
 *
 */
public interface M0960_do_CountDownLabel_IMethod{
}
