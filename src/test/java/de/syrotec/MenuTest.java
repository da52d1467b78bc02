/*
 * Works the options menu from the main screen. The about screen is built from the started intent
 * and its first three text views are checked. Settings are changed through the preference widgets
 * of a live PreferencesActivity, and finish closes the activity.
 */
package de.syrotec;

import static de.syrotec.MainScreenTest.start;
import static de.syrotec.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void infotextOpensAboutScreenWithNameVersionAndCopyright() {
		TaupunktActivity a = start();
		shadowOf(a).clickMenuItem(R.id.infotext);
		Intent next = shadowOf(a).getNextStartedActivity();
		ViewGroup info = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(AboutActivity.class, next)
				.setup().get().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Taupunkt", ((TextView) info.getChildAt(0)).getText().toString());
		assertEquals("Version 1.0", ((TextView) info.getChildAt(1)).getText().toString());
		assertTrue(((TextView) info.getChildAt(2)).getText().toString().startsWith("Copyright"));
	}

	/**
	 * Setting the text on the preference stores it, which fires PreferencesActivity's change
	 * listener just as user input would.
	 */
	static void set(PreferencesActivity p, String key, String value) {
		((EditTextPreference) p.findPreference(key)).setText(value);
	}

	@Test
	public void settingsShowAtOnceAndAfterRestart() {
		TaupunktActivity a = start();
		shadowOf(a).clickMenuItem(R.id.settings);
		PreferencesActivity p = Robolectric.buildActivity(PreferencesActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		((CheckBoxPreference) p.findPreference("expert_mode")).setChecked(true);
		((ListPreference) p.findPreference("select_unit")).setValue("1");
		set(p, "select_pressure", "900");
		set(p, "select_tmin", "0");
		set(p, "select_hmax", "80");
		// The main screen a is still open and already shows every change without a restart.
		assertEquals(View.VISIBLE, a.findViewById(R.id.textfelder).getVisibility());
		assertEquals("TP: 48.7\u00B0F", text(a, R.id.taupunkt));
		assertEquals("900.0", text(a, R.id.editpressure));
		assertEquals(0f, TaupunktActivity.thermo.min, 0);
		assertEquals(80f, TaupunktActivity.hygro.max, 0);
		// An unreadable number changes nothing.
		set(p, "select_pressure", "abc");
		set(p, "select_tmax", "x");
		assertEquals("900.0", text(a, R.id.editpressure));
		// 50 is the max that was in place before the bad input; the parse fallback keeps it.
		assertEquals(50f, TaupunktActivity.thermo.max, 0);

		// A fresh start reads the same stored values, so the settings persist.
		a = start();
		assertEquals(View.VISIBLE, a.findViewById(R.id.textfelder).getVisibility());
		assertEquals("TP: 48.7\u00B0F", text(a, R.id.taupunkt));
		assertEquals(80f, TaupunktActivity.hygro.max, 0);
	}

	@Test
	public void finishClosesTheApp() {
		TaupunktActivity a = start();
		shadowOf(a).clickMenuItem(R.id.finish);
		assertTrue(a.isFinishing());
	}
}
