/*
 * Starts the main screen with chosen stored settings and checks its shown results, touch input on
 * both scales, the expert-mode text fields and the handling of unreadable settings. The static
 * helpers are also used by the other test classes.
 */
package de.syrotec;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Settings come as key, value pairs: the value "true" is stored as a boolean and any other
	 * value as a string. setup runs the activity through its creation lifecycle.
	 */
	static TaupunktActivity start(String... settings) {
		android.content.SharedPreferences.Editor e =
				PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		for (int i = 0; i < settings.length; i += 2) {
			if (settings[i + 1].equals("true")) e.putBoolean(settings[i], true);
			else e.putString(settings[i], settings[i + 1]);
		}
		e.commit();
		return Robolectric.buildActivity(TaupunktActivity.class).setup().get();
	}

	static String text(TaupunktActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Setting the text is enough to trigger a new calculation, as the asserts after each call
	 * show.
	 */
	static void type(TaupunktActivity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static void touch(View v, float y) {
		long t = SystemClock.uptimeMillis();
		// Sends a single ACTION_DOWN at the horizontal centre; only its y matters for the value.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
	}

	@Test
	public void startShowsDewPointFor20Degrees50Percent() {
		TaupunktActivity a = start();
		assertEquals("TP: 9.3\u00B0C", text(a, R.id.taupunkt));
		assertEquals("H2O: 8.6 g/m\u00B3", text(a, R.id.wasser));
		assertEquals(View.GONE, a.findViewById(R.id.textfelder).getVisibility());
	}

	@Test
	public void touchSetsValueWithinScaleAndResultsFollow() {
		TaupunktActivity a = start();
		View thermo = a.findViewById(R.id.thermometer), hygro = a.findViewById(R.id.hygrometer);
		// The top gives the scale max, a point twice the height down is clamped to the min, and
		// 35/65 of the height gives 15 degrees.
		touch(thermo, 0);
		assertEquals("50.0", text(a, R.id.edittemp));
		touch(thermo, thermo.getHeight() * 2);
		assertEquals("-15.0", text(a, R.id.edittemp));
		touch(thermo, thermo.getHeight() * 35 / 65f);
		// A point a quarter of the way down the hygrometer gives 75 percent.
		touch(hygro, hygro.getHeight() / 4f);
		assertEquals("75.0", text(a, R.id.edithumidity));
		assertEquals("TP: 10.6\u00B0C", text(a, R.id.taupunkt));
	}

	@Test
	public void expertModeFieldsUpdateAllResultsAndKeepLastValueOnBadInput() {
		TaupunktActivity a = start("expert_mode", "true");
		assertEquals(View.VISIBLE, a.findViewById(R.id.textfelder).getVisibility());
		type(a, R.id.edittemp, "30");
		type(a, R.id.edithumidity, "60");
		type(a, R.id.editpressure, "900");
		assertEquals("TV: 33.3\u00B0C ; H2O: 2.8 Vol%", text(a, R.id.zeile1));
		assertEquals("WB: 23.8\u00B0C", text(a, R.id.zeile2));
		assertEquals("SDD: 42.4 hPa", text(a, R.id.zeile3));
		assertEquals("TP: 21.4\u00B0C", text(a, R.id.taupunkt));
		assertEquals("H2O: 18.2 g/m\u00B3 ; 18.1 g/kg", text(a, R.id.wasser));
		// Empty, non-numeric and lone-minus inputs all leave the last results in place.
		type(a, R.id.edittemp, "");
		type(a, R.id.edithumidity, "x");
		type(a, R.id.editpressure, "-");
		assertEquals("TP: 21.4\u00B0C", text(a, R.id.taupunkt));
		assertEquals("H2O: 18.2 g/m\u00B3 ; 18.1 g/kg", text(a, R.id.wasser));
		// Pressure at or below the vapour pressure leaves the values that divide by it out.
		type(a, R.id.editpressure, "20");
		assertEquals("TV: -- ; H2O: -- Vol%", text(a, R.id.zeile1));
		assertEquals("H2O: 18.2 g/m\u00B3", text(a, R.id.wasser));
		type(a, R.id.edithumidity, "0");
		assertEquals("TP: --", text(a, R.id.taupunkt));
	}

	@Test
	public void storedSettingsTakeEffectAndUnreadableOnesKeepDefaults() {
		// Setting the static pressure first shows that an unreadable stored pressure keeps the
		// current value.
		TaupunktActivity.pressure = 990f;
		// Unit 1 switches to Fahrenheit. The unreadable tmax leaves the max at 45, while the other
		// three limits apply.
		TaupunktActivity a = start("select_unit", "1", "select_pressure", "abc",
				"select_tmin", "0", "select_tmax", "x", "select_hmin", "10", "select_hmax", "90");
		assertEquals("TP: 48.7\u00B0F", text(a, R.id.taupunkt));
		assertEquals("990.0", text(a, R.id.editpressure));
		assertEquals(0f, TaupunktActivity.thermo.min, 0);
		assertEquals(45f, TaupunktActivity.thermo.max, 0);
		assertEquals(90f, TaupunktActivity.hygro.max, 0);
	}
}
