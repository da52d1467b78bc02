/*
 * Drives AppRater through full main-screen starts, each of which counts as one launch. The launch
 * count and first-launch date are seeded directly in the "apprater" preferences. The tests cover
 * the limits and what each prompt button does to later launches.
 */
package de.syrotec;

import static de.syrotec.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
	static final long DAY = 24L * 60 * 60 * 1000;

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
	}

	/**
	 * The seeded count is one below what the rater sees. promptAfter(6, 3) gives a seventh launch
	 * three days on, which prompts; promptAfter(20, 2) fails the day rule.
	 */
	static AlertDialog promptAfter(long launches, long days) {
		prefs().edit().putLong("launch_count", launches)
				.putLong("date_firstlaunch", System.currentTimeMillis() - days * DAY).commit();
		start();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		// Idling the main looper lets the dismissal and the activity start posted by the click
		// take effect before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void nothingShowsBeforeTheThresholds() {
		for (int i = 0; i < 6; i++) start();
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertEquals(6, prefs().getLong("launch_count", 0));
		assertNull(promptAfter(20, 2));
	}

	@Test
	public void promptButtonsRemindLaterRateAndNoThanks() {
		AlertDialog d = promptAfter(6, 3);
		assertTrue(d.isShowing());
		click(d, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(d.isShowing());

		TaupunktActivity a = start();
		d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(d.isShowing());
		click(d, AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=de.syrotec", store.getDataString());
		start();
		// Getting no new dialog after rating shows that the flag now stops the prompt.
		assertSame(d, ShadowAlertDialog.getLatestDialog());

		// Clearing resets the flag, so the negative button is tested from a fresh start.
		prefs().edit().clear().commit();
		d = promptAfter(7, 4);
		click(d, AlertDialog.BUTTON_NEGATIVE);
		start();
		assertSame(d, ShadowAlertDialog.getLatestDialog());
	}
}
