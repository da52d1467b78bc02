/*
 * Computes the dew point and related humidity values from temperature, relative humidity and
 * pressure, and displays them. onCreate reads the settings, binds the views into static fields and
 * wires listeners: touch listeners on the thermometer and hygrometer views, and text watchers on
 * the edit fields. Every listener updates the shared static state and then calls redraw. The
 * static setters change that same state from outside and also redraw, so they need onCreate to
 * have bound the views first. Humidity is read back from the hygrometer's temperature field.
 */
package de.syrotec;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TaupunktActivity extends Activity {
	static TextView taupunkt;
	static HygroView hygro;
	static ThermoView thermo;
	static TextView wasser;
	static LinearLayout textfelder;
	static EditText editpressure;
    static EditText edittemp;
    static EditText edithumidity;
    static TextView zeile1;
    static TextView zeile2;
    static TextView zeile3;

    static String abk;
    /**
     * 0 makes t2fs print Celsius; any other value prints Fahrenheit.
     */
    public static int munit=0;
    /**
     * 0 hides the extra text fields and leaves only absolute humidity in the water line; any other
     * value shows them and adds the mixing ratio.
     */
    private static int mexpert=0;
    /**
     * Pressure in hPa, starting at the standard atmosphere; it feeds virtual temperature, volume
     * percent, wet-bulb temperature and mixing ratio.
     */
    static float pressure=1013.25f;
    
    
    /** Called when the activity is first created. Loads resources*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	
		boolean do_expert = settings.getBoolean("expert_mode", false);
		if(do_expert){
			mexpert = 1;
		}else{
			mexpert = 0;
		}
		
		// An unparsable stored value leaves the current value in place; the scale limits below
		// follow the same pattern.
		try {
			pressure = (float) Double.parseDouble(settings.getString("select_pressure", "1013.25"));
		} catch (NumberFormatException e) {
		}
		
		munit = Integer.valueOf(settings.getString("select_unit", "0"));
		
		// These values survive only if a stored limit fails to parse; otherwise the setting or its
		// default (-15, 50, 0, 100) replaces them.
		float tmin=-10;
		float tmax=45;
		float hmin=0;
		float hmax=100;
		
		try {
			tmin = (float) Double.parseDouble(settings.getString("select_tmin", "-15"));
		} catch (NumberFormatException e) {
		}	
		try {
			tmax = (float) Double.parseDouble(settings.getString("select_tmax", "50"));
		} catch (NumberFormatException e) {
		}	
		try {
			hmin = (float) Double.parseDouble(settings.getString("select_hmin", "0"));
		} catch (NumberFormatException e) {
		}	
		try {
			hmax = (float) Double.parseDouble(settings.getString("select_hmax", "100"));
		} catch (NumberFormatException e) {
		}	
        
    	setContentView(R.layout.main);
	
		taupunkt = findViewById(R.id.taupunkt);    
		wasser = findViewById(R.id.wasser);     
		textfelder = findViewById(R.id.textfelder);    
		editpressure = findViewById(R.id.editpressure);    
		edittemp = findViewById(R.id.edittemp);    
		edithumidity = findViewById(R.id.edithumidity);    
		
		zeile1 = findViewById(R.id.zeile1);
		zeile2 = findViewById(R.id.zeile2);
		zeile3 = findViewById(R.id.zeile3);
		thermo = findViewById(R.id.thermometer);
		thermo.setTemperature(18);
		thermo.setTemperature(22);
		thermo.setTemperature(20);
		thermo.setMinmax(tmin, tmax);
		hygro = findViewById(R.id.hygrometer);
		hygro.setTemperature(40);
		hygro.setTemperature(60);
		hygro.setTemperature(50);
		hygro.setMinmax(hmin, hmax);
		abk = getResources().getString(R.string.abk);

		// The initial texts are set before the watchers are attached, so they do not trigger a
		// redraw while views are still being bound.
		edittemp.setText(""+thermo.temperature);
		edithumidity.setText(""+hygro.temperature);
		
		// Delegates to the view's own touch handling, then writes the value rounded to one decimal
		// (47.26 becomes 47.3). That setText fires the humidity watcher, which sets the view to
		// the rounded value and redraws a second time.
		hygro.setOnTouchListener(new View.OnTouchListener()  {
		      public boolean onTouch(View v, MotionEvent event) {
		      boolean ret = hygro.onTouch(v, event);
		      edithumidity.setText(""+Math.round(hygro.temperature*10)/10.0);  
		      redraw();
		      return ret;
		  }});

		thermo.setOnTouchListener(new View.OnTouchListener()  {
			  public boolean onTouch(View v, MotionEvent event) {
				boolean ret = thermo.onTouch(v, event);
				edittemp.setText(""+Math.round(thermo.temperature*10)/10.0);
				redraw();
				return ret;
			}});
		editpressure.setText(""+pressure);
		editpressure.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			// The if covers only the parse, so redraw runs even for empty text; empty or invalid
			// input keeps the previous pressure.
			public void afterTextChanged(Editable s) { if(s.length()>0)
				try {
					pressure = (float) Double.parseDouble(s.toString());
				} catch (NumberFormatException e) {
				}
				redraw();
			}
		});
		edittemp.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			public void afterTextChanged(Editable s) { if(s.length()>0)
				try {
					thermo.setTemperature( (float) Double.parseDouble(s.toString()));
				} catch (NumberFormatException e) {
				}
				redraw();
			}
		});
		edithumidity.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			public void afterTextChanged(Editable s) { if(s.length()>0)
				try {
					hygro.setTemperature((float) Double.parseDouble(s.toString()));
				} catch (NumberFormatException e) {
				}
				redraw();
			}
		});
		// setmode applies visibility and performs the first redraw once every view is bound.
		setmode(mexpert);
		AppRater.app_launched(this);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.infotext:
    		Intent viewIntent = new Intent(this,AboutActivity.class);
    		startActivity(viewIntent);    	
            return true;
        case R.id.settings:
        	viewIntent = new Intent(this,PreferencesActivity.class);
    		startActivity(viewIntent);
            return true;
        case R.id.finish:
        	finish();
        	return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }    
    private static double c2f(double c)
    {
    	// For example, 20 becomes 68.
    	return (9d*c/5d)+32d;
    }

    
    public static void setunit(int m)
    {
    	munit = m;
    	redraw();
    }
    public static void setmode(int m)
    {
    	mexpert = m;
    	if(mexpert==0) textfelder.setVisibility(LinearLayout.GONE);
    	else textfelder.setVisibility(LinearLayout.VISIBLE);
    	redraw();
    }
    public static void setpressure(float m)
    {
    	pressure = m;
    	// Setting the text also fires the pressure watcher, which parses the value back and
    	// redraws again.
    	editpressure.setText(""+pressure);
    	redraw();
    }
    
    public static void setscaleminmax(float t1,float t2,float h1,float h2)
    {
    	thermo.setMinmax(t1,t2);
    	hygro.setMinmax(h1,h2);
    	redraw();
    }
    /**
     * Converts first and then rounds to one decimal: 21.56 gives 21.6°C, or 70.8°F because 70.808
     * is rounded.
     */
    private static String t2fs(double c)
    {
    	if(munit==0) { return ((Math.round(c*10)/10.0)+"\u00B0C");}
    	else { return ((Math.round(c2f(c)*10)/10.0)+"\u00B0F");}
    }

    /**
     * Uses the Magnus formula. Worked example for T=20 and r=50: sdd=6.1078·10^(150/257.3)≈23.38
     * hPa, dd≈11.69 hPa, v≈0.2819, and td≈237.3·0.2819/7.2181≈9.3°C.
     */
    private static void redraw()
    {
		float T = thermo.temperature;
		float r = hygro.temperature; // rel Luftfeuchte 0-100
		float a;
		float b;
		// A different coefficient pair applies below 0°C, so sdd and td both switch at that
		// threshold.
		if (T >= 0) {
		   a = 7.5f;
		   b = 237.3f;
		} else  {
		   a = 7.6f;
		   b = 240.7f;
		}

		float sdd = (float) (6.1078 * Math.pow(10, (a*T)/(b+T))); // Saettigungsdampfdruck hPa bei T
		float dd = (r/100) * sdd; // Dampfdruck hPa bei T
		// With r=0, dd is 0, log10 gives negative infinity and td is not a number, which is why
		// the dew point and wet-bulb steps check dd>0.
		float v = (float) Math.log10(dd/6.1078);
		// Inverts the same Magnus expression, solving dd = 6.1078·10^(a·td/(b+td)) for td.
		float td = (b * v) / (a - v); // Taupunkt
		
		float mw = 18.016f; // Molekulargewicht des Wasserdampfes (g/mol)
		float Rs = 8314.3f; // universelle Gaskonstante (J/(kmol*K))
		float TK = (float) (T + 273.15); // Temperatur in Kelvin (K)
		
		// With dd in hPa, the factor 100000 covers both hPa to Pa and kg to g. For the example:
		// 216.69·11.69/293.15 ≈ 8.6 g/m³.
		float af = (float) (100000d*mw/Rs * dd / TK); // g/m3
		
		// Requiring pressure above dd keeps the virtual-temperature denominator positive. The
		// example gives 11.69/1013.25·100 ≈ 1.2 Vol%.
		if(pressure>dd)
		{
			float tv = ((T+273.15f)/(1-(0.379f*dd/(pressure))))-273.15f; // virtuelle Temperatur
			float vpz = (dd/pressure)*100;
			zeile1.setText("TV: "+t2fs(tv)+" ; H2O: "+(Math.round(vpz*10)/10.0)+" Vol%");
		}else{
			zeile1.setText("TV: -- ; H2O: -- Vol%");
		}
		
		if(dd>0){
			// Feuchtkugeltemperatur
			double gamma = 0.00066*pressure*0.1d; // Psychrometerkonstante
			double delta = 4098d*dd*0.1d/(td+237.3d)/(td+237.3d); // Steigung der Saettigungsdampfdruckkurve
			double twb = (T*gamma+td*delta)/(gamma+delta); 			
			zeile2.setText("WB: "+t2fs(twb));
		}else{
			zeile2.setText("WB: --");
		}

		
		zeile3.setText("SDD: "+(Math.round(sdd*10)/10.0)+" hPa");
		
		taupunkt.setText(abk+": "+(dd>0 ? t2fs(td) : "--"));
		
		
		// The mixing ratio divides by pressure minus dd, so it is shown only in expert mode with
		// pressure above dd. For the example: 0.62197·11.69/1001.56·1000 ≈ 7.3 g/kg.
		if((mexpert==0) || ((pressure<=dd))){
			wasser.setText("H2O: "+(Math.round(af*10)/10.0)+" g/m\u00B3");		
		}else{
			// Mischungsverhaeltnis g/kg
			float w = 0.62197f * dd / (pressure - dd) * 1000f;
			
			wasser.setText("H2O: "+(Math.round(af*10)/10.0)+" g/m\u00B3 ; "+(Math.round(w*10)/10.0)+" g/kg");		
		}
    }
}
