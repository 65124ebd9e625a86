package com.syrofen.watermark;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.segment.analytics.Properties;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses watermark settings from the server, stores them through WatermarkPref and decides per
 * placement whether a watermark shows.
 */
public class WatermarkUtill {

	/**
	 * Joins and splits list strings; split treats it as a regex, which is harmless here because it
	 * holds no metacharacters.
	 */
	public static String strSeparator = "__,__";
    public static class WatermarkData{
        public boolean rangeenable,startdayenable;
        public int startday;
        public String name,url;
    }

    /**
     * SPLASH2, MENU2 and MENU3 have no settings of their own and share those of SPLASH and MENU.
     */
    public enum WatermarkType{
		SPLASH,
		POPUP,
		FOOTER,
		MENU,
		MENU2,
		MENU3,
		SPLASH2,
	}

	public enum SEND_ACTION {ONCE,PERIODIC,NONE}


    /**
     * Treats null, "NA", "" and a single space as missing; the checks ignore case, so "na" also
     * counts as missing.
     */
    public static boolean isNotNull(String s){
        if(s!=null && !s.equalsIgnoreCase("NA") && !s.equalsIgnoreCase("") && !s.equalsIgnoreCase(" "))
            return true;
        else
            return false;
    }

    /**
     * Any missing or mistyped field makes the JSON calls throw; the whole update is then skipped
     * and stored values stay as they were.
     */
    protected static void parseResponse(JSONObject response, WatermarkPref pref){
        try {
            ArrayList<WatermarkData> datas = new ArrayList<>();
            JSONArray array = response.getJSONArray("water_mark");
            for(int i=0;i<array.length();i++){
                JSONObject object = array.getJSONObject(i);
                WatermarkData data = new WatermarkData();
                data.name = object.getString("name");
                data.rangeenable = object.getBoolean("rangeEnable");
                data.startdayenable = object.getBoolean("startDayEnable");
                data.startday = object.getInt("startDay");
                data.url = object.getString("website_url");
                datas.add(data);
            }

            // The plan type is stored before the watermark entries, so it is kept even if applying
            // them fails afterwards.
            pref.setPlanType(response.getString("plan_type"));
            initPref(pref,datas);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Resets all watermark values, then applies the received ones
    public static void initPref(WatermarkPref pref,ArrayList<WatermarkData> datas){
        // With both flags false, a placement absent from the response stays off; start day 9999
        // and URL "NA" only matter once a flag is set.
        initSplashValues(pref, false, false, 9999,"NA");
        initPopupValues(pref, false, false, 9999,"NA");
        initFooterValues(pref, false, false, 9999,"NA");
        initMenuValues(pref, false, false, 9999,"NA");

        for (int i=0;i<datas.size();i++){
            WatermarkData data = datas.get(i);
            // Names match ignoring case; unknown names are skipped, and a repeated name lets its
            // last entry win.
            if(isNotNull(data.name) && data.name.equalsIgnoreCase("Splash")){
                initSplashValues(pref, data.rangeenable, data.startdayenable, data.startday,data.url);
            }else if(isNotNull(data.name) && data.name.equalsIgnoreCase("Popup")){
                initPopupValues(pref, data.rangeenable, data.startdayenable, data.startday,data.url);
            }else if(isNotNull(data.name) && data.name.equalsIgnoreCase("Footer")){
                initFooterValues(pref, data.rangeenable, data.startdayenable, data.startday,data.url);
            }else if(isNotNull(data.name) && data.name.equalsIgnoreCase("Menu")) {
                initMenuValues(pref, data.rangeenable, data.startdayenable, data.startday,data.url);
            }
        }
    }
    private static void initSplashValues(WatermarkPref pref,boolean rangeEnable, boolean startdayEnable,int startday,String url){
        pref.setSplashRangeStatus(rangeEnable);
        pref.setSplashStartdayStatus(startdayEnable);
        pref.setSplashStartday(startday);
        pref.setSplashUrl(url);
    }
    private static void initPopupValues(WatermarkPref pref,boolean rangeEnable, boolean startdayEnable,int startday,String url){
        pref.setPopupRangeStatus(rangeEnable);
        pref.setPopupStartdayStatus(startdayEnable);
        pref.setPopupStartday(startday);
        pref.setPopupUrl(url);
    }
    private static void initFooterValues(WatermarkPref pref,boolean rangeEnable, boolean startdayEnable,int startday,String url){
        pref.setFooterRangeStatus(rangeEnable);
        pref.setFooterStartdayStatus(startdayEnable);
        pref.setFooterStartday(startday);
        pref.setFooterUrl(url);
    }
    private static void initMenuValues(WatermarkPref pref,boolean rangeEnable, boolean startdayEnable,int startday,String url){
        pref.setMenuRangeStatus(rangeEnable);
        pref.setMenuStartdayStatus(startdayEnable);
        pref.setMenuStartday(startday);
        pref.setMenuUrl(url);
    }

    public static boolean isEnabled(WatermarkType type, WatermarkPref pref){

        // Lets check if the Plan is FREE then only we enable watermarking. For other it's not required to apply any watermarking.
        String plan = pref.getPlanType();
        // Any stored plan other than "free", or a missing one, switches every watermark off.
        if(!isNotNull(plan) || !plan.equalsIgnoreCase("free")){
            return false;
        }

        if (type == WatermarkType.SPLASH || type == WatermarkType.SPLASH2) {

            // The range flag alone enables the watermark; otherwise the start-day flag must be on
            // and the stored day difference must have reached the start day, e.g. difference 7
            // with start day 5 is on.
            if(pref.getSplashRangeStatus() || (pref.getSplashStartdayStatus() && pref.getDifferenceInDays()>=pref.getSplashStartday())){
                return true;
            }

        }else if (type == WatermarkType.POPUP) {

            if(pref.getPopupRangeStatus() || (pref.getPopupStartdayStatus()&& pref.getDifferenceInDays()>=pref.getPopupStartday())){
                return true;
            }

        }else if (type == WatermarkType.FOOTER) {
            System.out.println("WatermarkUtill.calculateDayDifference footer -" + pref.getFooterStartday());

            if(pref.getFooterRangeStatus() || (pref.getFooterStartdayStatus()&& pref.getDifferenceInDays()>=pref.getFooterStartday())) {
                return true;
            }

        }else if (type == WatermarkType.MENU || type == WatermarkType.MENU2 || type == WatermarkType.MENU3) {

            if(pref.getMenuRangeStatus() || (pref.getMenuStartdayStatus()&& pref.getDifferenceInDays()>=pref.getMenuStartday())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Expects "yyyy-MM-dd HH:mm:ss" in the device time zone. On a parse error or null date nothing
     * is stored and the old difference stays.
     */
    public static void calculateDayDifference(WatermarkPref pref,String date){
        long DIFF_IN_DAYS = 0;
        long current = System.currentTimeMillis();

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date actualDate = sdf.parse(date);

            Calendar calendar =Calendar.getInstance();
            calendar.setTime(actualDate);
            // Integer division by 86400000 drops partial days, e.g. 36 hours ago gives 1. A future
            // date gives a negative count.
            DIFF_IN_DAYS = (current - calendar.getTimeInMillis())/(1000*60*60*24);


            pref.setDifferenceInDays(DIFF_IN_DAYS);
            System.out.println("WatermarkUtill.calculateDayDifference DIFF_IN_DAYS -" + DIFF_IN_DAYS);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }



    /**
     * Returns null for a type not covered below and "NA" when no URL is stored.
     */
    protected static String getRedirectUrl(WatermarkPref pref, WatermarkType type){
        String url = null;
        if (type == WatermarkType.SPLASH || type == WatermarkType.SPLASH2) {
            url = pref.getSplashUrl();
        }else if (type == WatermarkType.POPUP) {
            url = pref.getPopupUrl();
        }else if (type == WatermarkType.FOOTER) {
            url = pref.getFooterUrl();
        }else if (type == WatermarkType.MENU || type == WatermarkType.MENU2 || type == WatermarkType.MENU3) {
            url = pref.getMenuUrl();
        }
        return url;
    }


    /**
     * Elements go through string concatenation, so null becomes "null". For example, {"a","b"}
     * gives "a__,__b", and an empty array gives "".
     */
    public static String convertArrayToString(Object[] array){
        String str = "";
        for (int i = 0;i<array.length; i++) {
            str+=array[i];
            // Do not append the separator after the last element
            if(i<array.length-1){
                str+= strSeparator;
            }
        }
        return str;
    }

    /**
     * Returns an empty list for null, "NA", "" or " ". Otherwise the list comes from
     * Arrays.asList, so it is fixed-size and cannot be added to.
     */
    public static List<String> convertStringToList(String strArray){
        List<String> list = new ArrayList<>();
        if(isNotNull(strArray)) {
            // String.split drops trailing empty strings, so "a__,__" yields only ["a"].
            String[] strArr = strArray.split(strSeparator);
            List<String> tmpList = Arrays.asList(strArr);
            for (int j = 0; j < tmpList.size(); j++) {
            }
            list = Arrays.asList(strArr);
        }
        return list;
    }



    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW="checkOpNoThrow";
    /**
     * Reads the notification app-op through reflection. Any reflection failure returns false, and
     * so does any mode other than MODE_ALLOWED.
     */
    public static boolean optInOutStatus(Context context){
        boolean status = false;
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            Class<?> c = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrow = c.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field OP_POST_NOTIFICATION = c.getDeclaredField(WatermarkUtill.OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored.
            int value = (int)OP_POST_NOTIFICATION.get(Integer.class);
            status =  ((int)checkOpNoThrow.invoke(mAppOps,value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return status;
    }


    public static boolean isBase64(String data){
        boolean status = false;
        // A whole-string match requires at least one 4-character group, so an empty string returns
        // false and padding is accepted only at the end.
        String base64 = "([A-Za-z0-9+/]{4})*"+ "([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)";
        Pattern pattern = Pattern.compile(base64);
        Matcher matcher = pattern.matcher(data);
        if(matcher.matches()){
            status = true;
        }else{
            status = false;
        }
        return status;
    }


	/**
	 * Lists apps without FLAG_SYSTEM, sorted by label ignoring case. Each entry holds the app's
	 * label and package name.
	 */
	public static List<Properties> getInstalledAppList(final Context ctx){
		List<Properties> list = new ArrayList<>();
		// Kept in a static field because the comparator below reads it; a later call overwrites
		// it.
		packageManager = ctx.getPackageManager();
		List<PackageInfo> list2 = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS);

		List<PackageInfo> sysPackages = new ArrayList<PackageInfo>();
		for (PackageInfo pkg : list2) {
			if (!isSystemPackage(pkg)) {
				sysPackages.add(pkg);
			}
		}
		Collections.sort(sysPackages, new Comparator<PackageInfo>() {
			public int compare(PackageInfo pkg1, PackageInfo pkg2) {
				// Labels are loaded on every comparison, so sorting costs more label lookups than
				// there are apps.
				String app1 = pkg1.applicationInfo.loadLabel(packageManager).toString();
				String app2 = pkg2.applicationInfo.loadLabel(packageManager).toString();
				return app1.compareToIgnoreCase(app2);
			}
		});

		for (PackageInfo p : sysPackages) {
			final Properties properties = new Properties();

			properties.putValue("AppName", p.applicationInfo.loadLabel(packageManager).toString());
			properties.putValue("pkgName", p.applicationInfo.packageName);
			list.add(properties);
		}
		return list;
	}

	public static boolean isSystemPackage(PackageInfo pkgInfo) {
		return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ? true
				: false;
	}

	static PackageManager packageManager;


	public static void checkManifest(Context context) {
		context.getPackageManager();
		new ComponentName("com.syrofen.analytics.sdk.net", "MigPayload");
	}
}
