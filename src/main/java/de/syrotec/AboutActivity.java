/*
 * Displays the about screen by inflating the info layout, with no further logic.
 */
package de.syrotec;

import android.app.Activity;
import android.os.Bundle;

/** Shows the app's name, version and copyright. */
public class AboutActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	}
}
