/*
 * Text view that counts down to an end time taken from the "text" property, showing
 * minutes:seconds:fraction, and shows the "tips" string once that time has passed.
 * onPropertiesChanged parses the properties and starts a worker thread that sleeps for "interval"
 * and then posts message 1. The handler formats the remaining time on its own thread and sets the
 * text. The isDown and isStop flags link both sides: countDown sets isDown, which ends the worker,
 * and the worker then sets isStop, which onDispose checks. loadView must run first, because
 * property handling reads the model.
 */
package cyrenor.implement;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;

import core.DoServiceContainer;
import core.helper.DoTextHelper;
import core.helper.DoUIModuleHelper;
import core.interfaces.DoIScriptEngine;
import core.interfaces.DoIUIModuleView;
import core.object.DoInvokeResult;
import core.object.DoUIModule;

import cyrenor.define.M0960_do_CountDownLabel_IMethod;
import cyrenor.define.M0960_do_CountDownLabel_MAbstract;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义扩展UIView组件实现类，此类必须继承相应VIEW类，并实现DoIUIModuleView,M0960_do_CountDownLabel_IMethod接口；
 * #如何调用组件自定义事件？可以通过如下方法触发事件：
 * this.model.getEventCenter().fireEvent(_messageName, jsonResult);
 * 参数解释：@_messageName字符串事件名称，@jsonResult传递事件参数对象；
 * 获取DoInvokeResult对象方式new DoInvokeResult(this.model.getUniqueKey());
 */
public class M0960_do_CountDownLabel_View extends TextView implements DoIUIModuleView, M0960_do_CountDownLabel_IMethod {

	/**
	 * This is changed only by an "interval" entry, with 1000 passed as the parse fallback.
	 */
	private long interval = 0;

	/**
	 * End time in epoch milliseconds, compared with the current clock on every tick.
	 */
	private long countdown = 0;

	private Thread thread = null;

	private String tips = "";

	/**
	 * The worker sets this only when its loop ends normally, and it is reset whenever a fresh
	 * worker is built.
	 */
	private boolean isStop = false;

	/**
	 * Becomes true once countDown finds no whole second left, and is cleared on each "text"
	 * change.
	 */
	private boolean isDown = false;
	
	private M0960_do_CountDownLabel_MAbstract model;
	
	/**
	 * Self-reference so the anonymous handler can reach this view.
	 */
	private M0960_do_CountDownLabel_View view = null;
	
	final Handler handler = new Handler() {  
		  
        // 重写消息处理函数  
        @Override
        public void handleMessage(Message msg) {  
            // Only code 1, which the worker sends each tick, redraws the remaining time.
            switch (msg.what) {  
            // 判断标志位  
            case 1:  
                /**  
                 * 更新UI操作  
                 * TextView控件显示实时计算的时间  
                 */  
            	
            	view.setText(countDown(countdown));
                break;  
  
            default:  
                break;  
            }  
            super.handleMessage(msg);  
        }  
    };  
      
	public M0960_do_CountDownLabel_View(Context context) {
		super(context);
		view = this;
		// One worker per view, built here and started only from onPropertiesChanged, which builds
		// a fresh one once it has ended.
		thread = new Thread(new CountDownThread());
	}

	/**
	 * 初始化加载view准备,_doUIModule是对应当前UIView的model实例
	 */
	@Override
	public void loadView(DoUIModule _doUIModule) throws Exception {
		// The model must be the countdown model, because later property reads cast nothing
		// further.
		this.model = (M0960_do_CountDownLabel_MAbstract) _doUIModule;
		this.setTextColor(Color.BLACK);
		this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL); 
	}
	
	@Override
	public boolean onPropertiesChanging(Map<String, String> _changedValues) {
		return true;
	}

	@Override
	public void onPropertiesChanged(Map<String, String> _changedValues) {
		DoUIModuleHelper.handleBasicViewProperChanged(this.model, _changedValues);
		DoUIModuleHelper.setFontProperty(model, _changedValues);
		if(_changedValues.containsKey("textAlign")){
			String _textAlign = _changedValues.get("textAlign");
			
			// Any value other than center or right, including unknown ones, falls back to left
			// alignment.
			if(_textAlign.equals("center")){
				this.setGravity(Gravity.CENTER);
			}else if(_textAlign.equals("right")){
				this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL); 
			}else{
				this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL); 
			}
		}
		
		if(_changedValues.containsKey("interval")){
			try {
				// A running worker picks up the new value at its next sleep.
				interval=DoTextHelper.strToLong(_changedValues.get("interval"), 1000);
			} catch (Exception e) {
				DoServiceContainer.getLogEngine().writeError("M0960_do_CountDownLabel_View", e);
			}
		}
		
		if(_changedValues.containsKey("tips")){
			try {
				tips=_changedValues.get("tips");
			} catch (Exception e) {
				DoServiceContainer.getLogEngine().writeError("M0960_do_CountDownLabel_View", e);
			}
		}
		
		if(_changedValues.containsKey("text")){
			try {
				
				// An unparsable value gives 0, an end time in the past, so the first tick shows
				// tips.
				countdown = DoTextHelper.strToLong(model.getPropertyValue("text"), 0);
				// Starts the worker on the first text change; later changes replace countdown,
				// which a running loop reads on its next tick, or start a fresh worker once it has ended.
				isDown = false;
				// A Thread object can be started only once, so a terminated worker has to be
				// replaced rather than restarted.
				if(thread.getState() == Thread.State.TERMINATED){
					isStop = false;
					thread = new Thread(new CountDownThread());
				}
				// A newly built thread is not alive, so the first change starts it, and a worker
				// that is already running is never started twice.
				if(!thread.isAlive()){
					thread.start();
				}
			} catch (Exception e) {
				DoServiceContainer.getLogEngine().writeError("M0960_do_CountDownLabel_View", e);
			}
		}
	}

	@Override
	public boolean invokeSyncMethod(String _methodName, JSONObject _dictParas,DoIScriptEngine _scriptEngine, DoInvokeResult _invokeResult) throws Exception {
		
		// Returns false for every method name, because the method interface declares none.
		return false;
	}

	@Override
	public boolean invokeAsyncMethod(String _methodName, JSONObject _dictParas,DoIScriptEngine _scriptEngine, String _callbackFuncName) {
		return false;
	}

	/**
	 * 释放资源处理
	 */
	@Override
	public void onDispose() {
		// Stops the worker unless its loop has already ended; the interrupt ends it even while it sleeps.
		if(!isStop){
			if(thread != null){
				thread.interrupt();
				thread = null;
			}
		}
	}

	/**
	 * 重绘组件，构造组件时由系统自动调用，或者由外部调用强制重绘
	 */
	@Override
	public void onRedraw(){
		// Layout parameters are recomputed from the model on every redraw.
		this.setLayoutParams(DoUIModuleHelper.getLayoutParams(this.model));
	}

	/**
	 * 获取当前model实例
	 */
	@Override
	public DoUIModule getModel() {
		return model;
	}
	
	/**
	 * Remaining time: if the end time is 125,340 ms ahead, diff is 125 and millis is 340, giving
	 * minutes 2, seconds 5 and 340 % 100 = 40, so the text is "02:05:40". Minutes wrap at 60, so
	 * 3,700 s shows as 01.
	 */
	private String countDown(long countDown) {
        long msSecond = 1000;// 秒

        //当前时间
        Date todayDate = new Date();

        //需要对比的时间
        Date endDate = new Date(countDown);

        // Integer division truncates, so with 999 ms left diff is 0 and tips is shown.
        long diff = (endDate.getTime() - todayDate.getTime()) / msSecond;
        long millis = (endDate.getTime() - todayDate.getTime()) % msSecond;
        long diffMinutes = 0;
        long diffSeconds = 0;

        String minutesTips="";
        String secondsTips="";
        String millisSeconds="";
        
        if (diff <= 0) {
        	// This ends the worker's loop once the current tick finishes.
        	isDown = true;
        	return this.tips;
        } else {            
            diffMinutes = diff / 60 % 60;
            
            if (diffMinutes < 10)
            	minutesTips = "0" + diffMinutes;
            else
            	minutesTips = String.valueOf(diffMinutes);
            
            diffSeconds = diff % 60;
            if (diffSeconds < 10)
            	secondsTips = "0" + diffSeconds;
            else
            	secondsTips = String.valueOf(diffSeconds);

            // Only the last two digits of the millisecond remainder are shown.
            millis = millis%100;
            if(millis < 10){
            	millisSeconds = "0"+millis;
            }else{
            	millisSeconds = String.valueOf(millis);
            }
        } 
        return minutesTips + ":" + secondsTips+":"+millisSeconds;
    }
	/**
	 * Body of the worker thread, which does no UI work itself and only posts ticks to the handler.
	 */
	class CountDownThread implements Runnable {

		@Override
		public void run() {
			// isDown ends the loop; any exception, such as an interrupt during sleep, ends the thread.
			while (true) {
				try {
					while (!isDown) {
						// The sleep comes before the post, so the first update appears one
						// interval after the start.
						Thread.sleep(interval);
						Message message = new Message();
		                message.what = 1;
		                handler.sendMessage(message);
					}
					// A normal end sets isStop, so onDispose skips the interrupt and the next
					// "text" change builds a new worker.
					isStop = true;
					break;
				} catch (Exception e) {
					// Leaving through the catch does not set isStop.
					break;
				}
			}
		}
	}
}
