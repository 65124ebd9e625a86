/*
 * Stores strings in a separate private file named ZONEPREFRENCE, with synchronous writes and "0"
 * as the default for missing keys.
 */
package com.syrofen.megoauth;

import android.content.Context;
import android.content.SharedPreferences;

public class ZonePrefrences {

    private   SharedPreferences sharedPreferences;

    public static String PREFRENCENAME ="ZONEPREFRENCE";



    private Context context;

    public ZonePrefrences(Context context) {
        this.context = context;

        sharedPreferences = context.getSharedPreferences(PREFRENCENAME, Context.MODE_PRIVATE);

    }
    public void setString(String key,String value) {


        System.out.println("got valus is here " +key);
        System.out.println("got valus is here " + value);
        System.out.println("got valus is here  ");
        // Re-opens the file from the stored context on each write; Android returns the same cached
        // instance for a given name.
        sharedPreferences=context.getSharedPreferences(PREFRENCENAME,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        // commit() writes to disk before returning, unlike apply() in AuthorisedPreference.
        editor.commit();
        System.out.println("78894 value putting is   " +key+" and "+value);

    }



    public String getString(String key) {
        // A missing key reads as "0", not the empty string AuthorisedPreference uses.
        return sharedPreferences.getString(key,"0");
    }


}
