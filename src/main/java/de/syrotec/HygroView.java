/*
 * Reuses ThermoView's scale, touch handling and drawing unchanged, and only fills the column blue
 * instead of red.
 */
package de.syrotec;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** The hygrometer: ThermoView's scale for the relative humidity in %, kept in temperature. */
public class HygroView extends ThermoView {
	public HygroView(Context context, AttributeSet attrs) {
		super(context, attrs);
		color = Color.BLUE;
	}
}
