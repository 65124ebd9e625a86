/*
 * Gathers shared helpers for device details, theming and dates. The MAC helpers read the Wi-Fi
 * manager first; when it reports the fixed placeholder address, they try the wlan0 network
 * interface and then a system file. getMacAddrMobileData wraps that chain and returns lowercase
 * text or "NA". The theme helpers read the stored colour from AuthorisedPreference, treat null,
 * empty or "NA" as unset, and derive disabled and darker shades from it. The date helpers format
 * timestamps with a pattern from HistoryStyle, convert between patterns, and read a server date
 * out of a JSON string.
 */
package com.syrofen.megoauth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;

import com.syrofen.megoauth.history.HistoryStyle;

import java.io.File;
import java.io.FileInputStream;
import java.net.NetworkInterface;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class have combine methods used across the project
 */
public class AuthUtility {

    public static final String ACTION_TYPE_SHARE="onewayShare";
    public static final String ACTION_TYPE_SHARE_TWO="twowayShare";
    public static final String ACTION_TYPE_INSTALL="install";

    public static final int TYPE_EARN=1;
    public static final int TYPE_REDEEM=2;
    public static final int TYPE_EARNREDEEM=3;

    public static final String EARN_HISTORY_EARN="earn";
    public static final String EARN_HISTORY_LOYALTY="loyalty";
    public static final String EARN_HISTORY_GIFT="gift";
    public static final String EARN_HISTORY_INAPP="inapp";
    public static final String EARN_HISTORY_MEWARD="meward";

    public static final String REDEEM_HISTORY_GIFT="gift";
    public static final String REDEEM_HISTORY_COINS="coins";
    public static final String REDEEM_HISTORY_INAPP="mewards_inapp";
    public static final String REDEEM_HISTORY_CART="cart";


    /**
     * This is the address reported in place of the real one when the hardware address is hidden;
     * recupAdresseMAC compares against it to decide whether to look elsewhere.
     */
    public static final String marshmallowMacAddress = "02:00:00:00:00:00";
    private static final String fileAddressMac = "/sys/class/net/wlan0/address";

    /**
     * get the mac address, falling back to other methods when the placeholder address is reported
     * @param wifiMan wifi manager of the device
     * @return mac Address
     */
    public static String recupAdresseMAC( WifiManager wifiMan)
    {
        // Only the placeholder triggers the fallbacks; any other reported address is returned as
        // is.
        WifiInfo wifiInf = wifiMan.getConnectionInfo();

        if(wifiInf.getMacAddress().equals(marshmallowMacAddress))
        {
            try
            {
                // An empty string from the interface lookup is not null, so it is returned and the
                // file is not read; null means no wlan0 interface was found.
                String ret = getAdressMacByInterface();
                if (ret != null)
                {
                    return ret;
                } else
                {
                    ret = getAddressMacByFile(wifiMan);
                    return ret;
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            // This is reached when the file read throws, for example on a missing or empty file,
            // so the caller still gets the placeholder.
            return marshmallowMacAddress;
        }
        else
        {
            return wifiInf.getMacAddress();
        }

    }

    /**
     * get mac address from network interface
     * @return mac address of wlan0, empty if it has none, null if not found
     */
    private static String getAdressMacByInterface()
    {
        try
        {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all)
            {
                if (nif.getName().equalsIgnoreCase("wlan0"))
                {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null)
                    {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes)
                    {
                        // Each byte becomes two uppercase hex digits plus a colon, so bytes 0x0A
                        // and 0x1B give "0A:1B:", and dropping the trailing colon leaves "0A:1B".
                        res1.append(String.format("%02X:",b));
                    }

                    if (res1.length() > 0)
                    {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * get mac address from file
     * @param wifiMan wifi manager of the device
     * @return mac address read from the file without its last character
     * @throws Exception if the file can't be read
     */
    private static String getAddressMacByFile(WifiManager wifiMan) throws Exception
    {
        System.out.println("AuthUtility.getAddressMacByFile "+wifiMan.isWifiEnabled());
        String ret;

        File fl = new File(fileAddressMac);
        FileInputStream fin = new FileInputStream(fl);
        StringBuilder builder = new StringBuilder();

        int ch;
        while ((ch = fin.read()) != -1)
        {
            builder.append((char)ch);
        }

        // The last character read is dropped; on an empty file this throws, and recupAdresseMAC
        // catches it.
        builder.deleteCharAt(builder.length() - 1);
        ret = builder.toString();
        fin.close();


        return ret;
    }




            /**
             * This reads the address through the Wi-Fi manager. Uppercase hex from the interface
             * lookup is lowercased here, and any exception in the chain yields "NA".
             */
            public static String getMacAddrMobileData(Context context){

        String mobileMac;
        try
        {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            mobileMac = recupAdresseMAC(manager);
            mobileMac = mobileMac.toLowerCase();
        } catch (Exception e)
        {
            e.printStackTrace();
            mobileMac = "NA";
        }
        return mobileMac;
    }

    public static String getCurrentTimezoneOffset() {

        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        // Hours and minutes are made positive and the sign is added separately. For example,
        // 19800000 ms gives 5 and 30, so "GMT+05:30"; -12600000 ms gives -3 and -30, so
        // "GMT-03:30".
        String offset = String.format(Locale.getDefault(),"%02d:%02d", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
        offset = "GMT" + (offsetInMillis >= 0 ? "+" : "-") + offset;

        return offset;
    }



    public static String getConnectionType(Context applicationContext) {
        String network="";
        ConnectivityManager cm = (ConnectivityManager)applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network, or one that is neither connected nor connecting, the result is
        // "NA".
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)   {
                TelephonyManager manger = (TelephonyManager)applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                // Only four mobile subtypes are named; every other mobile subtype, LTE included,
                // is reported as "2g".
                if(manger.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA){
                    network="3g";
                }
                else if(manger.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP){
                    network="4g";
                }
                else if(manger.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS){
                    network="gprs";
                }
                else if(manger.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE){
                    network="edge 2g";
                }
                else {
                    network="2g";
                }
            }
            else{
                // Any non-mobile type passes through as the platform type name in lowercase, so
                // Ethernet and other types are reported by their names as well.
                network=activeNetwork.getTypeName().toLowerCase(Locale.getDefault()); /// wifi
            }
        }
        else{
            network="NA";
        }
        return network;
    }


    public static String getDate( long milliSeconds) {

        String dateFormat="dd/MM/yy";
        // A configured pattern replaces the default only when it has more than two characters;
        // null or shorter patterns keep dd/MM/yy.
        if(HistoryStyle.getInstance().getDateFormat()!=null&&HistoryStyle.getInstance().getDateFormat().length()>2) {
            dateFormat = HistoryStyle.getInstance().getDateFormat();
        }
        // An invalid pattern throws inside the try, and the method then returns an empty string.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliSeconds);
            return formatter.format(calendar.getTime());
        } catch (Exception e) {
        }
        return "";
    }




    /**
     * get the theme from autholised perference
     * @param context
     * @return theme color
     */
    public static String getThemeColor(Context context){

        String colorname="";
        AuthorisedPreference preference=new AuthorisedPreference(context);
        colorname=preference.getThemeColor();
        // Null, empty or "NA" all count as unset and fall back to black.
        if (!isValid(colorname)) {
            colorname="#000000";
        }
        return colorname;


    }

    public static String getThemeDisableColor(Context context){

        String colorname="";
        AuthorisedPreference preference=new AuthorisedPreference(context);
        colorname=preference.getThemeColor();
        if (isValid(colorname)) {
            // This drops the leading # and puts alpha 59 in hex in front, so "#FF0000" becomes
            // "#59FF0000", a red at about 35% opacity.
            return "#59"+colorname.substring(1,colorname.length());
        }
        else
         return themeDisableColor;
    }

    /**
     * This colour is returned as the disabled colour when no valid theme colour is stored.
     */
    private static final String themeDisableColor="#Ed9f8b";



    /**
     * "NA" is treated like a missing value, matching the "NA" that getMacAddrMobileData and
     * getConnectionType return.
     */
    public static boolean isValid(String name){
        return !(name==null||name.equals("")||name.equals("NA"));
    }


    public static final int THEME_HOUZZ=1;
    public static final int THEME_ILUIANA=2;
    public static final int THEME_LEO=3;
    public static final int THEME_MAXIM=4;
    public static final int THEME_NEW_THEME=5;
    public static final int THEME_PINTEREST=6;
    public static final int THEME_ZOMATO=7;
    public static final int THEME_GOOGLE=8;
    public static final int THEME_BLUE_FIVE=9;
    public static final int THEME_SKY_BLUE=10;
    public static final int THEME_LEO_ONE=11;
    public static final int THEME_LEO_SECOND=12;
    public static final int THEME_MAXIM_TWO=13;
    public static final int THEME_MAXIM_ONE=14;
    public static final int THEME_TRULIA=15;
    public static final int THEME_BOOK_MY_SHOW=16;

    public static void setColorInStatusBar(Context context,int color) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The context must be an Activity, or the cast throws; below Lollipop nothing happens.
            Window window=((Activity)context).getWindow();
            window.setStatusBarColor(color );

        }
    }

    public static void setThemeColorInStatusBar(Context context) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AuthorisedPreference preference=new AuthorisedPreference(context);
                String colorname=preference.getThemeColor();
                // When the stored colour is unset, getThemeColor supplies black. parseColor still
                // throws IllegalArgumentException on a stored string that is not a colour.
                if(!isValid(colorname)){
                    colorname=getThemeColor(context);
                }
                int color=Color.parseColor(colorname);

                int red=(int)(Color.red(color)*SHADE_FACTOR);
                int green=(int)(Color.green(color)*SHADE_FACTOR);
                int blue=(int)(Color.blue(color)*SHADE_FACTOR);


                Window window=((Activity)context).getWindow();
                window.setStatusBarColor(Color.rgb(red,green,blue));

            }

    }

    /**
     * Each channel is multiplied and truncated, so 255 becomes 204 and 100 becomes 80; alpha is
     * dropped because Color.rgb makes the result opaque.
     */
    private final static float SHADE_FACTOR = 0.8f;
    public static int getDarkColor(int color) {
        int red = (int) (Color.red(color) * SHADE_FACTOR);
        int green = (int) (Color.green(color) * SHADE_FACTOR);
        int blue =  (int) (Color.blue(color) * SHADE_FACTOR);
        return Color.rgb(red, green, blue);
    }

    /**
     * This accepts strings such as "#RRGGBB" and throws IllegalArgumentException for text that
     * parseColor rejects.
     */
    public static int getDarkColor(String colorname) {
        return getDarkColor(Color.parseColor(colorname));
    }


    /**
     * This is the pattern of server timestamps; getServerDate parses with it in Locale.US.
     */
    public static final String SERVER_FORMAT="yyyy-MM-dd HH:mm:ss";

    public static String convertDateFormat(String date,String formatFrom,String formatTo){
        DateFormat format;
        DateFormat toformat;
        Date toDate=null;
        // The first parse uses the default locale. On ParseException, both patterns are rebuilt
        // with Locale.US and the parse is retried, which helps when the input uses English month
        // or day names on a device set to another language.
        try {
            format = new SimpleDateFormat(formatFrom);
            toformat=new SimpleDateFormat(formatTo);
            toDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            format = new SimpleDateFormat(formatFrom, Locale.US);
            toformat=new SimpleDateFormat(formatTo, Locale.US);
            try {
                toDate = format.parse(date);
            }
            catch (Exception e1){
                e1.printStackTrace();
            }
        }
        // After a retry, the output is also formatted with Locale.US.
        return toformat.format(toDate);

    }

    public static java.util.Date getServerDate(String prefsOffer) {
        Date localDate;
        // A null string means no stored data, so the current time is used.
        if(prefsOffer==null){
            return new Date();
        }
        try {
            JSONObject jso=new JSONObject(prefsOffer);
            // A missing key or malformed JSON also falls back to the current time. A present but
            // unparsable serverdate instead returns null from getInDateFormate.
            if(jso.has(KEY_SERVER_DATE)){
                String serverdate=jso.getString(KEY_SERVER_DATE);
                localDate=getInDateFormate(serverdate,SERVER_FORMAT);
                return localDate;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Date();
    }
    private static final String KEY_SERVER_DATE="serverdate";

    /**
     * This parses in Locale.US and returns null instead of throwing when the text does not match
     * the pattern.
     */
    public static Date getInDateFormate(String serverdate,String format) {
        Date localDate=null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        try {
            localDate = dateFormat.parse(serverdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localDate;
    }


    public static void getDrawableTheme(final View view, final int color){

        // The view's background must be a GradientDrawable, or the cast throws. The stroke is 2
        // pixels wide and the fill uses the same colour, so the border blends in.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        gradientDrawable.setStroke(2, color);
        gradientDrawable.setColor(color);

    }
    /**
     * This matches the method above but takes a separate fill colour, so the 2-pixel border in
     * color stands out against colorbg.
     */
    public static void getDrawableTheme(final View view, final int color,final int colorbg){

        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        gradientDrawable.setStroke(2, color);
        gradientDrawable.setColor(colorbg);

    }
}
