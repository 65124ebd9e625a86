package com.syrofen.megopush.slave.sdkpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Wraps the app's default preferences; one editor is created per instance and reused for every
 * write.
 */
public class SharedPreference { 
	
    /**
     * Key names are stored as they are; changing any of them loses values that were already saved.
     */
    private final String LAST_LATITUDE = "lati";
    private final String LAST_LONGITUDE = "longi"; 
    private final String CUSTOM_SOUND = "sound";
    private final String CUSTOM_SOUND_FILE = "file";
    private final String _id = "_id";
    private final String _id_trial = "_id_trial";
    private final String _id_location = "_id_location";
    private final String _id_automation = "_id_automation";
    private final String _id_event = "_id_event";
    private final String _id_custom = "_id_custom";
    private final String LOCATION_DISTANCE = "loc_distance";
    private final String IS_FIRST_TIME = "_is_first_time";
    private final String IS_TOKEN_NULL = "_is_token_null"; 
    private final String IS_CONSUME = "_is_consume";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Constructor for shared preference
     * @param context
     */
    public SharedPreference(Context context)
    {
       // The editor is taken from these preferences, so it must be created after they are set.
       setPreferences(PreferenceManager.getDefaultSharedPreferences(context));
       editor = getPreferences().edit();
    }

    /**
     * Get shared preference
     * @return
     */
    public SharedPreferences getPreferences()
    {
        return preferences;
    }

    /**
     * Set shared preference
     * @param preferences
     */
    public void setPreferences(SharedPreferences preferences)
    {
        this.preferences = preferences;
    }

    /**
     * Get  last longitude
     * @return
     */
    public String getLastLongitude()
    {
       // "0" is returned when no longitude has been stored yet.
       return  getPreferences().getString(LAST_LONGITUDE,"0");
    }

    /**
     * Set last Longitude
     * @param longitude
     */
    public void setLastLongitude(String longitude)
    {
        editor.putString(LAST_LONGITUDE,longitude);
        // commit writes to disk synchronously, unlike apply, so it blocks the calling thread.
        editor.commit();
    }
    /**
     * Set last latitude
     * @param latitude
     */
    public void setLastLatitude(String latitude)
    {
        editor.putString(LAST_LATITUDE, latitude);
        editor.commit();
    }
    /**
     * Get  last latitude
     * @return
     */
    public String getLastLatitude()
    {
        return  getPreferences().getString(LAST_LATITUDE,"0");
    }

    /**
     * Set  sound name
     * @param  soundName
     */
    public void setSoundName(String soundName)
    {
        editor.putString(CUSTOM_SOUND,soundName);
        editor.commit();
    }

    /**
     * Get  sound name
     * @return
     */
    public String getSoundName()
    {
        return  getPreferences().getString(CUSTOM_SOUND,"NA");
    }
    /**
     * Set  sound file path
     * @param  filePath
     */
    public void setSoundFilePath(String filePath)
    {
        editor.putString(CUSTOM_SOUND_FILE,filePath);
        editor.commit();
    }

    /**
     * Get sound file path
     * @return
     */
    public String getSoundFilePath()
    {
        return  getPreferences().getString(CUSTOM_SOUND_FILE,"NA");
    }
    /**
     * Set distance
     * @param distance
     */
    public void setLocationDistance(int distance)
    {
        editor.putInt(LOCATION_DISTANCE,distance);
        editor.commit();
    }
/**
     * Get distance
     * @return
     */
public int getLocationDistance()
    {
        // 10 is used until a distance has been saved.
        return  getPreferences().getInt(LOCATION_DISTANCE,10);// 10 is default value.
    }
    
    /**
     * set last trial id
     * @param trial
     */
    public void setTrial_id(int trial)
    {
        editor.putInt(_id_trial,trial);
        
        editor.commit();
    }

    /**
     * Get  trial id
     * @return
     */
    public int getTrial_id()
    {
        // 0 means no trial id has been saved.
        return  getPreferences().getInt(_id_trial,0);
    }

    /**
     * Set last location id
     * @param locationId
     */
    public void setLocation_id(int locationId)
    {
        editor.putInt(_id_location,locationId);
        
        editor.commit();
    }

    /**
     * Get  location  id
     * @return
     */
    public int getLocation_id()
    {
        // 0 means no location id has been saved.
        return  getPreferences().getInt(_id_location,0);
    }

    /**
     * set last automation id
     * @param automation
     */
    public void setAutomation_id(int automation)
    {
        editor.putInt(_id_automation,automation);
        
        editor.commit();
    }

    /**
     * Get  autmation  id
     * @return
     */
    public int getAutomation_id()
    {
        // 0 means no automation id has been saved.
        return  getPreferences().getInt(_id_automation,0);
    }

    /**
     * set last event id
     * @param event_id
     */
    public void setEvent_id(int event_id)
    {
        editor.putInt(_id_event,event_id);
        
        editor.commit();
    }

    /**
     * Get  event id
     * @return
     */
    public int getEvent_id()
    {
        // 0 means no event id has been saved.
        return  getPreferences().getInt(_id_event,0);
    }
    /**
     * set last custom id
     * @param custom_id
     */
    public void setCustom_id(int custom_id)
    {
        editor.putInt(_id_custom,custom_id);
        
        editor.commit();
    }

    /**
     * Get  custom  id
     * @return
     */
    public int getCustom_id()
    {
        // 0 means no custom id has been saved.
        return  getPreferences().getInt(_id_custom,0);
    }

    /**
     * set is first time consume app
     */
    public void setFirstTime()
    {

        System.out.println("152 SharedPreference.getFirstTime "+" is call setFirstTime ");
        // There is no setter to reset this flag to false.
        editor.putBoolean(IS_FIRST_TIME,true);
        editor.commit();
    }
public boolean getFirstTime()
    {
        System.out.println("152 SharedPreference.getFirstTime "+" is call getFirstTime ");
        return  getPreferences().getBoolean(IS_FIRST_TIME,false);
    }
    
    /**
     * set whether the token was obtained successfully
     */
    public void setTokenSuccess(boolean is_Token_success)
    {

        System.out.println("152 SharedPreference.getFirstTime "+" is call setTokenSuccess "+is_Token_success);
        // Stored under the "_is_token_null" key, although the value is true on success.
        editor.putBoolean(IS_TOKEN_NULL,is_Token_success);
        editor.commit();
    }
   public boolean getTokenSuccess()
    {
   	System.out.println("152 SharedPreference.getFirstTime "+" is call getTokenSuccess "+getPreferences().getBoolean(IS_TOKEN_NULL,false));
        // false until a result has been stored.
        return  getPreferences().getBoolean(IS_TOKEN_NULL,false);
    }

    public void setConsumeToken(boolean is_Consume)
    {
        System.out.println("152 SharedPreference.getFirstTime "+" is call setFirstTime "+is_Consume);
        editor.putBoolean(IS_CONSUME,is_Consume);
        editor.commit();
    }
    public boolean getConsumeToken()
    {
        System.out.println("152 SharedPreference.getFirstTime "+" is call getFirstTime ");
        // Unlike the other flags this defaults to true when nothing is stored.
        return  getPreferences().getBoolean(IS_CONSUME,true);
    }
}
