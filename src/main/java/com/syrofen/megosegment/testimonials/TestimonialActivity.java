/*
 * Activity that can read the bundled testimonial.json asset into a string; onCreate only calls the
 * superclass, so starting it shows and loads nothing.
 */
package com.syrofen.megosegment.testimonials;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.syrofen.megosegment.testimonials.incoming.TestmonialMain;

import java.io.IOException;
import java.io.InputStream;

public class TestimonialActivity extends Activity{
	
	Gson gson;
	TestmonialMain testimonial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	public String loadJSONFromAsset() {
	    String json = null;
	    try {

	        InputStream is = getAssets().open("testimonial.json");

	        // The buffer is sized by available() and decoded as UTF-8; an IOException returns
	        // null.
	        int size = is.available();

	        byte[] buffer = new byte[size];

	        is.read(buffer);

	        is.close();

	        json = new String(buffer, "UTF-8");


	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return null;
	    }

	    return json;

	}
	
	public void load(){
	}

}
