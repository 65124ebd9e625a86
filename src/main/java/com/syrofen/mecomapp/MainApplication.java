/*
 * Keeps process-wide state in static fields: the application Context, screen size and density, and
 * an AppStyle built from stored preferences. onCreate, called on the singleton, has to run first.
 * Until appContext is set, createStyle does nothing, getAppStyle() returns null, and getTokenKey
 * and getMewardId return an empty string. The other getters each build a new AppPreference on
 * appContext and read one key, so every call sees the current stored value.
 */
package com.syrofen.mecomapp;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.theme.bean.AppStyle;

public class MainApplication  {
	/**
	 * Holds the application context rather than an Activity, so keeping it in a static field does
	 * not hold a screen in memory.
	 */
	private static Context appContext;
	public static int height=0;
	public static int width=0;
	public static float screenDensity=0;
	public static AppStyle appStyle;
	/**
	 * Created eagerly, so the null check in getInstance matters only if this public field is
	 * reset.
	 */
	public static MainApplication mainApplication=new MainApplication();
	private MainApplication() {}
	public static MainApplication getInstance(){
		if(mainApplication==null){
			mainApplication=new MainApplication();
		}
		return mainApplication;
	}
	/**
	 * Sets appContext before createStyle, which needs it. Width and height are the default
	 * display's size in pixels and density comes from resources; for example, 1080 pixels wide at
	 * density 3.0 is 360 dp.
	 */
	public void onCreate(Context Context) {
		
		appContext	=	Context.getApplicationContext();
		
		createStyle();
		
		DisplayMetrics metrics = new DisplayMetrics();
		
		WindowManager wm = (WindowManager) Context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		screenDensity= Context.getResources().getDisplayMetrics().density;
		System.out.println("<<<checking MainApplication.onCreate height "+height+" width "+width);
	}
	
	public static AppStyle getAppStyle() {
		if(appStyle==null){
			createStyle();
		}
		return appStyle;
	}
	
	/**
	 * Also records the context, so it can build the style without onCreate. An existing style is
	 * returned unchanged even if it was built from an earlier context.
	 */
	public static AppStyle getAppStyle(Context applicationContext) {
		appContext = applicationContext.getApplicationContext();
		if(appStyle==null){
			createStyle();
		}
		return appStyle;
	}
	/**
	 * Returns an empty string, not null, when no context has been recorded.
	 */
	public static  String getTokenKey(){
		if(appContext!=null){
			AuthorisedPreference preference	=	new AuthorisedPreference(appContext);
			return preference.getTokenKey();
		}
		return "";
	}
	public static boolean getFabCategory(){
		
		AppPreference preference	=	new AppPreference(appContext);
		return preference.getBoolean("mainpage_button_enable");
	}
	public static  String getMewardId(){
		if(appContext!=null){
			AuthorisedPreference preference	=	new AuthorisedPreference(appContext);
			return preference.getMewardId();
		}
		return "";
	}
	public static  String getStoreId(){
		AppPreference preference	=	new AppPreference(appContext);
		return preference.getString("appstoreid");
	}
	
	public static String getDefaultType(){
		AppPreference preference	=	new AppPreference(appContext);
		return preference.getString("mainpage_default_type");
	}
	public static String getStoreType(){
		AppPreference preference	=	new AppPreference(appContext);
		return preference.getString("mainpage_strore_type");
	}
	
	public static boolean isFavourateEnable(){
		return (new AppPreference(appContext)).getBoolean("favourate_enable");
				
	}
	
	public static boolean isDecimalEnable(){
		return (new AppPreference(appContext)).getBoolean("decimal_type");
				
	}
	
	public static String getPriceShow(){
		AppPreference preference	=	new AppPreference(appContext);
		return preference.getString("mainpage_price_show");
	}
	
	public static String getStoreViewType(){
		AppPreference preference	=	new AppPreference(appContext);
		return preference.getString("mainpage_store_viewtype");
	}
	
	public static String getTheamColor(){
		
		AppPreference preference	=	new AppPreference(appContext);
		return preference.getString("appcolor");
	}
	
	public static String getCurrencyDecimal()
	{
		
		new AppPreference(appContext);
		return "0";
	}
	
	public static String getStoreAddress()
	{
		
		AppPreference preference	=	new AppPreference(appContext);
		return preference.getString("appstoreAddress");
	}
	
	
	/**
	 * Builds a new AppStyle from seven preference strings on each call that has a context. The
	 * colorType the constructor sets is then replaced by AuthorisedPreference.getThemeColor(), so
	 * the logged value can differ from the final one.
	 */
	public static void createStyle(){
		if(appContext != null){
			AppPreference appPreference=new AppPreference(appContext);
			AuthorisedPreference preference	=	new AuthorisedPreference(appContext);
			// build the app style from the stored preferences
			System.out.println("MainApplication.createStyle check value get theme"+ appPreference.getString("apptheme"));
			appStyle		= 		new AppStyle(appPreference.getString("apptheme"),appPreference.getString("appcolor"),appPreference.getString("appanimation"),appPreference.getString("appisrating"),appPreference.getString("appviewable"),appPreference.getString("appisupload"),appPreference.getString("appthemetype"));
			System.out.println("MainApplication.createStyle check value get theme yy"+appPreference.getString("apptheme")+"\t\t"+appStyle.themeNumber);
			System.out.println("MainApplication.createStyle check appstyle theme color"+appStyle.colorType);
			appStyle.colorType	=	preference.getThemeColor();
		}
	}
	
}
