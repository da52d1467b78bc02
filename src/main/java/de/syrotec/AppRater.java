/*
 * Called on each app start, it records the launch count and first-launch time in the "apprater"
 * preferences and shows a rate prompt once both limits are reached. Choosing rate or no thanks
 * sets a flag that stops all later counting and prompts. Remind later only closes the dialog, so
 * the prompt comes back on the next launch.
 */
package de.syrotec;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/** Asks the user to rate the app once it has been started often enough over enough days. */
public class AppRater {
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("dontshowagain", false)) return;

		SharedPreferences.Editor editor = prefs.edit();
		// The count includes this launch and is stored before the check, so the seventh call is
		// the first one that can prompt.
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		editor.commit();

		// Both limits must hold: eight launches after two days shows nothing. The 24L keeps the
		// millisecond product in long arithmetic.
		if (launch_count >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= date_firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			final DialogInterface.OnClickListener never = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putBoolean("dontshowagain", true).commit();
				}
			};
			new AlertDialog.Builder(context)
				.setMessage(R.string.word_apprate)
				.setPositiveButton(R.string.word_rate, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
						never.onClick(dialog, which);
					}
				})
				.setNeutralButton(R.string.word_remindlater, null)
				.setNegativeButton(R.string.word_nothanks, never)
				.show();
		}
	}
}
