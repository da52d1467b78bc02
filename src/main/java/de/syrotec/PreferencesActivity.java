/*
 * Loads the settings screen and, while it exists, listens for preference changes and passes each
 * one straight into TaupunktActivity's static state. The mode, unit and pressure keys each go to
 * their own setter. Any other key starting with select_ re-reads all four scale limits, so both
 * scales update together.
 */
package de.syrotec;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings screen; a change shows at once on the open main screen. */
public class PreferencesActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate, so this activity stops getting changes once it
		// is destroyed.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/** A value that doesn't parse gives the one shown now, as onCreate keeps its default. */
	private static float parse(SharedPreferences p, String key, float old) {
		try {
			// Empty or non-numeric text throws and falls back to old: "x" for select_tmax while
			// the thermometer max is 50 keeps 50.
			return (float) Double.parseDouble(p.getString(key, ""));
		} catch (NumberFormatException e) {
			return old;
		}
	}

	public void onSharedPreferenceChanged(SharedPreferences p, String key) {
		if (key.equals("expert_mode")) {
			TaupunktActivity.setmode(p.getBoolean(key, false) ? 1 : 0);
		} else if (key.equals("select_unit")) {
			TaupunktActivity.setunit(Integer.valueOf(p.getString(key, "0")));
		} else if (key.equals("select_pressure")) {
			TaupunktActivity.setpressure(parse(p, key, TaupunktActivity.pressure));
		} else if (key.startsWith("select_")) {
			ThermoView t = TaupunktActivity.thermo, h = TaupunktActivity.hygro;
			TaupunktActivity.setscaleminmax(parse(p, "select_tmin", t.min), parse(p, "select_tmax", t.max),
					parse(p, "select_hmin", h.min), parse(p, "select_hmax", h.max));
		}
	}
}
