/*
 * Builds the countdown label the way the app runtime does, under Robolectric, and prints what it
 * shows. start creates the model and runs onInit so it registers its properties, then loads the
 * view and joins it to the model. Last, it hands every property over in one setPropertyValues
 * call, taking a given value over the model's default; the tests reuse it. run reads the values
 * from system properties and prints the view's styling. It then idles the main looper every 100 ms
 * and prints each new text until the tips appear or 150 steps (about 15 s) pass.
 */
package cyrenor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cyrenor.implement.M0960_do_CountDownLabel_Model;
import cyrenor.implement.M0960_do_CountDownLabel_View;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the app runtime's part, with Robolectric as Android's host and stubs/ as the runtime.
 * Each property is given as -Dname=value, text as an end time in epoch milliseconds.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownLabelExample {

	/** Creates the label as the runtime does and hands it every property, from given where it has one. */
	static M0960_do_CountDownLabel_View start(Function<String, String> _given) throws Exception {
		M0960_do_CountDownLabel_Model model = new M0960_do_CountDownLabel_Model();
		model.onInit();
		M0960_do_CountDownLabel_View view = new M0960_do_CountDownLabel_View(RuntimeEnvironment.getApplication());
		view.loadView(model);
		// This must come before setPropertyValues, which in the DoUIModule shown calls
		// onPropertiesChanging on this view and would throw a NullPointerException while it is
		// unset.
		model.setCurrentUIModuleView(view);
		Map<String, String> values = new HashMap<>();
		for (String name : model.getPropertyNames()) {
			// A null from _given keeps the registered default: with only width "200" given,
			// fontSize still gets "17".
			values.put(name, Optional.ofNullable(_given.apply(name)).orElse(model.getPropertyValue(name)));
		}
		model.setPropertyValues(values);
		return view;
	}

	@Test
	public void run() throws Exception {
		// System.getProperty gives null for names not set with -D, so those properties keep their
		// defaults.
		M0960_do_CountDownLabel_View view = start(System::getProperty);
		// The mask drops the alpha byte so the colour prints as six hex digits: black, 0xFF000000,
		// prints as #000000.
		System.out.printf("gravity 0x%x, colour #%06X, size %.1f px, style %d, paint flags 0x%x, layout %d x %d%n",
				view.getGravity(), view.getCurrentTextColor() & 0xFFFFFF, view.getTextSize(), view.getTypeface().getStyle(),
				view.getPaintFlags(), view.getLayoutParams().width, view.getLayoutParams().height);
		String tips = view.getModel().getPropertyValue("tips");
		String shown = "";
		// With tips left at its empty default, shown already equals tips, so the loop body never
		// runs.
		for (int step = 0; step < 150 && !shown.equals(tips); step++) {
			Thread.sleep(100);
			// Robolectric runs what other threads posted to the main looper only when it is idled,
			// so text changes appear only here.
			shadowOf(Looper.getMainLooper()).idle();
			if (!view.getText().toString().equals(shown)) {
				shown = view.getText().toString();
				System.out.println(shown);
			}
		}
	}
}
