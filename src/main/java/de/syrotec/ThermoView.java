/*
 * Holds a value and its scale limits, and redraws whenever either changes. A touch height is
 * turned into a new value. onDraw fills a grey track, then a coloured column up to the value, then
 * eleven labelled ticks; subclasses change only the column colour.
 */
package de.syrotec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A scale from min (bottom) to max (top) with the value drawn as a column. */
public class ThermoView extends View {
	float temperature;
	float min, max;
	int color = Color.RED;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ThermoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTemperature(float t) {
		temperature = t;
		invalidate();
	}

	public void setMinmax(float min, float max) {
		this.min = min;
		this.max = max;
		invalidate();
	}

	/** Sets the value from where the finger is on the scale, kept within the scale. */
	public boolean onTouch(View v, MotionEvent event) {
		// The top maps to max and the bottom to min. With a scale of -15 to 50 and a touch 35/65
		// of the height down, 50 - 65*35/65 gives 15.
		float t = max - (max - min) * event.getY() / getHeight();
		setTemperature(Math.max(min, Math.min(max, t)));
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), left = w / 3, right = 2 * w / 3;
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(left, 0, right, h, paint);
		float f = (temperature - min) / (max - min);
		paint.setColor(color);
		// f is clamped to 0..1, so a value outside the scale fills the track either completely or
		// not at all.
		canvas.drawRect(left, h - h * Math.max(0, Math.min(1, f)), right, h, paint);
		paint.setColor(Color.DKGRAY);
		float ts = h / 30;
		paint.setTextSize(ts);
		for (int i = 0; i <= 10; i++) {
			float y = h - h * i / 10f;
			canvas.drawLine(right, y, right + w / 12, y, paint);
			// The label's y is clamped so the top and bottom labels stay inside the view.
			canvas.drawText("" + Math.round(min + (max - min) * i / 10f), right + w / 10, Math.min(h, Math.max(ts, y + ts / 2)), paint);
		}
	}
}
