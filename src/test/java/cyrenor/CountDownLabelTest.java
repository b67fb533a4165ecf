/*
 * Robolectric tests of the countdown label: its defaults, the countdown text, the tips shown at
 * the end, the worker stopping, and text alignment. Each test builds the label through
 * CountDownLabelExample.start with a map or lambda as the given values. waitFor then idles the
 * main looper until the expected text appears. The assertions pass only if the label's text
 * updates reach the main looper.
 */
package cyrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;

import cyrenor.implement.M0960_do_CountDownLabel_View;

import core.object.DoUIModule;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountDownLabelTest {

	/** Idles the main looper in steps until the label shows text that matches, or 5 s pass; returns what it shows. */
	private static String waitFor(M0960_do_CountDownLabel_View view, String regex) throws InterruptedException {
		// The match is checked before each sleep, so text that already matches returns at once; 50
		// steps of 100 ms give the 5 s limit.
		for (int step = 0; step < 50 && !view.getText().toString().matches(regex); step++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return view.getText().toString();
	}

	@Test
	public void creating() throws Exception {
		// Map.get gives null for every other name, so all properties except width and height take
		// their registered defaults.
		M0960_do_CountDownLabel_View view = CountDownLabelExample.start(Map.of("width", "200", "height", "50")::get);
		DoUIModule model = view.getModel();
		// Each pair is a property name and its expected default.
		String[] defaults = {"text", "", "tips", "", "fontSize", "17", "interval", "1000", "textAlign", "left", "textFlag", "normal", "fontStyle", "normal", "fontColor", "000000"};
		for (int i = 0; i < defaults.length; i += 2) {
			assertEquals(defaults[i + 1], model.getPropertyValue(defaults[i]));
		}
		// fontColor "000000" becomes 0xFF000000 once the alpha byte is set, which equals
		// Color.BLACK.
		assertEquals(Color.BLACK, view.getCurrentTextColor());
		assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, view.getGravity());
		// The test expects the label to handle no method named "start" either way, so both calls
		// return false.
		assertFalse(view.invokeSyncMethod("start", null, null, null));
		assertFalse(view.invokeAsyncMethod("start", null, null, "callback"));
		assertEquals(200, view.getLayoutParams().width);
		assertEquals(50, view.getLayoutParams().height);
		// The first tick, a second on, shows these tips; the interval then lets the worker end soon after.
		model.setPropertyValues(Map.of("tips", "Done", "interval", "100"));
		assertEquals("Done", waitFor(view, "Done"));
	}

	@Test
	public void countdown() throws Exception {
		// The end time is taken as the label gets its properties, once its classes have loaded.
		M0960_do_CountDownLabel_View view = CountDownLabelExample.start(name -> name.equals("text")
				? String.valueOf(System.currentTimeMillis() + 3_725_900) : name.equals("interval") ? "100" : null);
		// Any text at all means a tick has drawn.
		String shown = waitFor(view, ".+");
		assertTrue(shown, shown.matches("02:05:\\d\\d"));
		// 754_900 ms is 12 min 34.9 s, hence the expected 12:34.
		view.getModel().setPropertyValues(Map.of("text", String.valueOf(System.currentTimeMillis() + 754_900)));
		// This waits for 12: and not for any text, because the old countdown text is still shown.
		shown = waitFor(view, "12:.*");
		assertTrue(shown, shown.matches("12:34:\\d\\d"));
		// The test expects an end time that is not a number to bring the tips up.
		view.getModel().setPropertyValues(Map.of("text", "soon", "tips", "Done"));
		assertEquals("Done", waitFor(view, "Done"));
		// The tick that showed the tips ends the worker: no redraw is posted after its last sleep.
		Thread.sleep(300);
		// This idle runs anything already posted, so the check below sees only what is posted
		// during the last sleep.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		// The looper stays idle only if nothing was posted in those 300 ms, even though the
		// interval is 100 ms.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
		// A new end time after that starts a fresh worker, and disposing the label stops it.
		view.getModel().setPropertyValues(Map.of("text", String.valueOf(System.currentTimeMillis() + 754_900)));
		shown = waitFor(view, "12:.*");
		assertTrue(shown, shown.matches("12:34:\\d\\d"));
		view.onDispose();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void alignment() throws Exception {
		M0960_do_CountDownLabel_View view = CountDownLabelExample.start(Map.of("textAlign", "center", "tips", "Done", "interval", "100")::get);
		// Centre alignment is expected to centre both ways, while left and right are also centred
		// vertically.
		assertEquals(Gravity.CENTER, view.getGravity());
		view.getModel().setPropertyValues(Map.of("textAlign", "right"));
		assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, view.getGravity());
		view.getModel().setPropertyValues(Map.of("textAlign", "top"));
		// A value other than left, center or right is expected to fall back to left.
		assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, view.getGravity());
		// Waiting for the tips, as creating does, lets the countdown reach its end within this
		// test.
		assertEquals("Done", waitFor(view, "Done"));
	}
}
