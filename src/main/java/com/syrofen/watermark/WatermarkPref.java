package com.syrofen.watermark;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide store for watermark, analytics and launch settings, kept in one private
 * SharedPreferences file. Every setter writes one key and commits synchronously before returning.
 */
public final class WatermarkPref {

    private String PREF_NAME = "mego_watermark_pref";

    private static SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Created lazily on first getInstance; later calls reuse it and ignore the Context they pass.
     */
    private static WatermarkPref pref;

    /**
     * Keeps the given Context only long enough to open the preferences file; the single editor is
     * reused by every setter.
     */
    private WatermarkPref(Context c){
        preferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = getPreferences().edit();
    }

    /**
     * Not synchronized, so two threads racing on the first call can each build an instance; both
     * point at the same file.
     */
    public static WatermarkPref getInstance(Context context){
        if(pref == null){
            pref = new WatermarkPref(context);
        }
        return pref;
    }

    private SharedPreferences getPreferences(){
        return preferences;
    }

    private final String days_difference = "days_difference";
    /**
     * Day count written by WatermarkUtill.calculateDayDifference and compared against each start
     * day. Reads 0 before the first write.
     */
    public void setDifferenceInDays(long difference){
        editor.putLong(days_difference,difference);
        editor.commit();
    }
    public long getDifferenceInDays(){
        return getPreferences().getLong(days_difference,0);
    }

    private final String PLAN_TYPE = "plan_type";
    /**
     * A missing key reads back as "free", which is the only plan value for which
     * WatermarkUtill.isEnabled shows watermarks.
     */
    public void setPlanType(String type){
        editor.putString(PLAN_TYPE,type);
        editor.commit();
    }
    public String getPlanType(){
        return getPreferences().getString(PLAN_TYPE,"free");
    }

// SPLASH PREFERENCES START

    private final String SPLASH_RANGE_STATUS = "SPLASH_RANGE_STATUS";
    public void setSplashRangeStatus(boolean status){
        editor.putBoolean(SPLASH_RANGE_STATUS,status);
        editor.commit();
    }
    /**
     * Range and start-day flags default to true, so before any server response is stored every
     * watermark counts as enabled on a free plan.
     */
    public boolean getSplashRangeStatus(){
        return getPreferences().getBoolean(SPLASH_RANGE_STATUS,true);
    }

    private final String SPLASH_STARTDAY_STATUS = "SPLASH_STARTDAY_STATUS";
    public void setSplashStartdayStatus(boolean status){
        editor.putBoolean(SPLASH_STARTDAY_STATUS,status);
        editor.commit();
    }
    public boolean getSplashStartdayStatus(){
        return getPreferences().getBoolean(SPLASH_STARTDAY_STATUS,true);
    }

    private final String SPLASH_STARTDAY = "SPLASH_STARTDAY";
    public void setSplashStartday(int startday){
        editor.putInt(SPLASH_STARTDAY,startday);
        editor.commit();
    }
    /**
     * Defaults to 0, so with the start-day flag on, any non-negative day difference passes until a
     * value is stored.
     */
    public int getSplashStartday(){
        return getPreferences().getInt(SPLASH_STARTDAY,0);
    }

    private final String splash_url = "splash_url";
    /**
     * The parameter shadows the key field, so the key must be read as this.splash_url; the same
     * holds for the other URL setters.
     */
    public void setSplashUrl(String splash_url){
        editor.putString(this.splash_url,splash_url);
        editor.commit();
    }
    public String getSplashUrl(){
        // "NA" marks an unset URL and is treated as empty by WatermarkUtill.isNotNull.
        return getPreferences().getString(splash_url,"NA");
    }

// SPLASH PREFERENCES END

// POPUP PREFERENCES START
    private final String POPUP_RANGE_STATUS = "POPUP_RANGE_STATUS";
    public void setPopupRangeStatus(boolean status){
        editor.putBoolean(POPUP_RANGE_STATUS,status);
        editor.commit();
    }
    public boolean getPopupRangeStatus(){
        return getPreferences().getBoolean(POPUP_RANGE_STATUS,true);
    }

    private final String POPUP_STARTDAY_STATUS = "POPUP_STARTDAY_STATUS";
    public void setPopupStartdayStatus(boolean status){
        editor.putBoolean(POPUP_STARTDAY_STATUS,status);
        editor.commit();
    }
    public boolean getPopupStartdayStatus(){
        return getPreferences().getBoolean(POPUP_STARTDAY_STATUS,true);
    }

    private final String POPUP_STARTDAY = "POPUP_STARTDAY";
    public void setPopupStartday(int startday){
        editor.putInt(POPUP_STARTDAY,startday);
        editor.commit();
    }
    public int getPopupStartday(){
        return getPreferences().getInt(POPUP_STARTDAY,0);
    }

    private final String popup_url = "popup_url";
    public void setPopupUrl(String popup_url){
        editor.putString(this.popup_url,popup_url);
        editor.commit();
    }
    public String getPopupUrl(){
        return getPreferences().getString(popup_url,"NA");
    }
// POPUP PREFERENCES END

// FOOTER PREFERENCES START
    private final String FOOTER_RANGE_STATUS = "FOOTER_RANGE_STATUS";
    public void setFooterRangeStatus(boolean status){
        editor.putBoolean(FOOTER_RANGE_STATUS,status);
        editor.commit();
    }
    public boolean getFooterRangeStatus(){
        return getPreferences().getBoolean(FOOTER_RANGE_STATUS,true);
    }

    private final String FOOTER_STARTDAY_STATUS = "FOOTER_STARTDAY_STATUS";
    public void setFooterStartdayStatus(boolean status){
        editor.putBoolean(FOOTER_STARTDAY_STATUS,status);
        editor.commit();
    }
    public boolean getFooterStartdayStatus(){
        return getPreferences().getBoolean(FOOTER_STARTDAY_STATUS,true);
    }

    private final String FOOTER_STARTDAY = "FOOTER_STARTDAY";
    public void setFooterStartday(int startday){
        editor.putInt(FOOTER_STARTDAY,startday);
        editor.commit();
    }
    public int getFooterStartday(){
        return getPreferences().getInt(FOOTER_STARTDAY,0);
    }

    private final String footer_url = "footer_url";
    public void setFooterUrl(String footer_url){
        editor.putString(this.footer_url,footer_url);
        editor.commit();
    }
    public String getFooterUrl(){
        return getPreferences().getString(footer_url,"NA");
    }
// FOOTER PREFERENCES END

// MENU PREFERENCES START
    private final String MENU_RANGE_STATUS = "MENU_RANGE_STATUS";
    public void setMenuRangeStatus(boolean status){
        editor.putBoolean(MENU_RANGE_STATUS,status);
        editor.commit();
    }
    public boolean getMenuRangeStatus(){
        return getPreferences().getBoolean(MENU_RANGE_STATUS,true);
    }

    private final String MENU_STARTDAY_STATUS = "MENU_STARTDAY_STATUS";
    public void setMenuStartdayStatus(boolean status){
        editor.putBoolean(MENU_STARTDAY_STATUS,status);
        editor.commit();
    }
    public boolean getMenuStartdayStatus(){
        return getPreferences().getBoolean(MENU_STARTDAY_STATUS,true);
    }

    private final String MENU_STARTDAY = "MENU_STARTDAY";
    public void setMenuStartday(int startday){
        editor.putInt(MENU_STARTDAY,startday);
        editor.commit();
    }
    public int getMenuStartday(){
        return getPreferences().getInt(MENU_STARTDAY,0);
    }

    private final String menu_url = "menu_url";
    public void setMenuUrl(String menu_url){
        editor.putString(this.menu_url,menu_url);
        editor.commit();
    }
    public String getMenuUrl(){
        return getPreferences().getString(menu_url,"NA");
    }
// MENU PREFERENCES END

    private final String analytics_status="analytics_status";
    public void setAnalyticsStatus(boolean status){
        editor.putBoolean(analytics_status,status);
        editor.commit();
    }
    /**
     * Analytics switches default to off until the server turns them on.
     */
    public boolean isAnalyticsEnabled(){
        return getPreferences().getBoolean(analytics_status,false);
    }

    private final String analytics_dest = "analytics_dest";
    public void setAnalyticsDestination(int destination){
        editor.putInt(analytics_dest,destination);
        editor.commit();
    }
    public int getAnalyticsDestination(){
        // Reads 99 when no destination has been stored.
        return getPreferences().getInt(analytics_dest,99);
    }

    private final String page_status = "page_status";
    public void setPageStatus(boolean status){
        editor.putBoolean(page_status,status);
        editor.commit();
    }
    public boolean isPageEnabled(){
        return getPreferences().getBoolean(page_status,false);
    }

    private final String session_status = "session_status";
    public void setSessionStatus(boolean status){
        editor.putBoolean(session_status, status);
        editor.commit();
    }
    public boolean isSessionEnabled(){
        return getPreferences().getBoolean(session_status,false);
    }

    private final String mig_status = "mig_status";
    public void setMigAnalyticsStatus(boolean status){
        editor.putBoolean(mig_status, status);
        editor.commit();
    }
    public boolean isMigAnalyticsEnabled(){
        return getPreferences().getBoolean(mig_status,false);
    }

    private final String segment_status = "segment_status";
    public void setSegmentAnalyticsStatus(boolean status){
        editor.putBoolean(segment_status, status);
        editor.commit();
    }
    public boolean isSegmentAnalyticsEnabled(){
        return getPreferences().getBoolean(segment_status,false);
    }

    private final String AnalyticsInterval = "AnalyticsInterval";
    public void setAnalyticsInterval(long interval){
        editor.putLong(AnalyticsInterval, interval);
        editor.commit();
    }
    public long getAnalyticsInterval(){
        // Reads 5 when no interval has been stored; the unit is whatever the caller wrote.
        return getPreferences().getLong(AnalyticsInterval,5);
    }

    private final String segment_user_status = "segment_user_status";
    public void setSegmentUserRegStatus(boolean status){
        editor.putBoolean(segment_user_status, status);
        editor.commit();
    }
    public boolean isSegmentUserRegistered(){
        return getPreferences().getBoolean(segment_user_status,false);
    }

    private final String AnalyticsLastTime = "AnalyticsLastTime";
    public void setLastTimeAnalyticsSent(long currentTime){
        editor.putLong(AnalyticsLastTime,currentTime);
        editor.commit();
    }
    public long getLastTimeAnalyticsSent(){
        // Reads 99999 when nothing has been sent yet, rather than 0.
        return getPreferences().getLong(AnalyticsLastTime,99999);
    }

    private final String first_launch_time = "first_launch_time";
    public void setFirstAppLaunchTime(long time){
        editor.putLong(first_launch_time, time);
        editor.commit();
    }
    public long getFirstAppLaunchTime(){
        // 0 means no launch time has been stored yet.
        return getPreferences().getLong(first_launch_time,0);
    }

    private final String last_launch_time = "last_launch_time";
    public void setLastAppLaunchTime(long time){
        editor.putLong(last_launch_time, time);
        editor.commit();
    }
    public long getLastAppLaunchTime(){
        return getPreferences().getLong(last_launch_time,0);
    }


    private final String sessions = "sessions";
    /**
     * Stored under the key "sessions"; the name of the parameter differs from the key field only
     * by spelling.
     */
    public void setAppSession(long sesssions){
        editor.putLong(this.sessions, sesssions);
        editor.commit();
    }
    public long getAppSession(){
        return getPreferences().getLong(sessions,0);
    }
}
