/*
 * Holds one shared instance that parses an ads configuration stored as JSON under the key
 * "ads_config" in AuthorisedPreference and answers which ads may be shown. showAd finds the
 * show-ad entry whose type matches a code. It then asks fetchConfig, which reparses the stored
 * JSON and looks up that entry's addtype in the configuration list, and shouldShowAd, which reads
 * the found entry's status flag. Static helpers count days since install, read a JSON asset and
 * check connectivity; getDifferenceDays is an instance variant of the day count.
 */
package com.dranemex.admobad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import rest.AdCategoryBean;
import rest.AdStatusBean;
import rest.incoming.EngineConfigResponse;

/**
 * Utility class for ads display.
 */
public class EngineUtillity {



    /**
     * Created lazily by getInstance and then reused, so the Context from the first call is the one
     * every later caller shares.
     */
    private static EngineUtillity engineUtillity;
    private Context context;
    private EnginePref enginePref;
    private Gson gson;

    private AuthorisedPreference preference;

    /**
     * ads config bean
     */
    private EngineConfigResponse engineConfigResponse;

    private EngineUtillity(Context context) {
        this.context = context;
        gson = new Gson();

        preference = new AuthorisedPreference(context);
        enginePref = new EnginePref(context);

        try {
            // If the stored string is missing, Gson returns null, so the field becomes null and
            // toString below throws into the catch. A parse error leaves the field unset, and
            // showAd then returns null.
            engineConfigResponse = gson.fromJson(preference.getString("ads_config"), EngineConfigResponse.class);
            System.out.println("EngineUtillity.EngineUtillity " + engineConfigResponse.toString());
        } catch (Exception e) {
            System.out.println("EngineUtillity.EngineUtillity " + e);
        }
    }


    /**
     * Not synchronized. After the first call, the Context argument is ignored and the existing
     * instance is returned.
     */
    public static EngineUtillity getInstance(Context context) {
        if (engineUtillity == null) {
            engineUtillity = new EngineUtillity(context);
        }
        return engineUtillity;
    }


    /**
     * Reloads the stored config and tells whether the given ad type is enabled.
     */
    public boolean fetchConfig(String addType) {
        System.out.println("EngineHandler EngineUtillity.fetchConfig " + addType);

        try {
            // Reparses on every call so changes to the stored JSON take effect. If parsing throws,
            // the previously loaded config stays; a null result from Gson clears it, and the
            // method then returns false.
            engineConfigResponse = gson.fromJson(preference.getString("ads_config"), EngineConfigResponse.class);
            System.out.println("EngineUtillity.EngineUtillity " + engineConfigResponse.toString());
        } catch (Exception e) {
            System.out.println("EngineUtillity.EngineUtillity " + e);
        }


        if (engineConfigResponse != null) {


            ArrayList<AdStatusBean> config = engineConfigResponse.configuration;
            System.out.println("EngineUtillity.fetchConfig " + config);
            if (config != null) {
                // The first entry whose addtype matches, ignoring case, decides the answer; later
                // entries with the same addtype are never consulted.
                for (int config_i = 0; config_i < config.size(); config_i++) {
                    if (config.get(config_i).addtype.equalsIgnoreCase(addType)) {
                        return shouldShowAd(config.get(config_i));
                    }
                }
            }
        }
        return false;
    }


    /**
     * Matches on the bean's type field, but enables by its addtype through fetchConfig. Returns
     * null when no config was loaded in the constructor or an earlier fetchConfig.
     */
    public AdCategoryBean showAd(String type) {

        System.out.println("EngineHandler .showAd " + type);
        if (engineConfigResponse == null) {
            return null;
        }
        // Captured before the loop. fetchConfig below replaces engineConfigResponse, but iteration
        // and the returned bean stay with this list.
        ArrayList<AdCategoryBean> showads = engineConfigResponse.showads;

        for (int showad_i = 0; showad_i < showads.size(); showad_i++) {
            System.out.println("EngineHandler EngineUtillity.for " + showad_i + "  " + showads.get(showad_i).addtype + "  " + type);
            // Each listed case returns, either the bean or null, so the first bean with a matching
            // type and a listed code ends the search even if a later bean also matches.
            if (showads.get(showad_i).type.equalsIgnoreCase(type)) {
                System.out.println("EngineUtillity.showAd");
                // The switch compares the caller's string exactly, while the match above ignores
                // case. An unlisted code falls to default, which leaves the switch and lets the
                // loop move to the next bean.
                switch (type) {


                    case "201": {
                        // Unlike the other cases, code 201 returns the bean without setting its
                        // status to true.
                        if (fetchConfig(showads.get(showad_i).addtype)) {
                            System.out.println("EngineHandler .showAd 1 ");
                            return showads.get(showad_i);
                        }
                        return null;

                    }

                    case "202": {
                        if (fetchConfig(showads.get(showad_i).addtype)) {
                            System.out.println("EngineHandler .showAd 2 ");
                            // Sets status on the bean handed back, so the caller receives it
                            // marked as enabled.
                            showads.get(showad_i).status = true;
                            return showads.get(showad_i);
                        }
                        return null;

                    }

                    case "203": {

                        if (fetchConfig(showads.get(showad_i).addtype)) {
                            showads.get(showad_i).status = true;
                            return showads.get(showad_i);
                        }
                        return null;

                    }
                    case "101": {


                        if (fetchConfig(showads.get(showad_i).addtype)) {
                            showads.get(showad_i).status = true;
                            return showads.get(showad_i);
                        }
                        return null;

                    }


                    case "204": {

                        if (fetchConfig(showads.get(showad_i).addtype)) {
                            showads.get(showad_i).status = true;
                            return showads.get(showad_i);
                        }
                        return null;

                    }

                    case "301": {

                        if (fetchConfig(showads.get(showad_i).addtype)) {
                            showads.get(showad_i).status = true;
                            return showads.get(showad_i);
                        }
                        return null;

                    }

                    case "300": {

                        if (fetchConfig(showads.get(showad_i).addtype)) {
                            showads.get(showad_i).status = true;
                            return showads.get(showad_i);
                        }
                        return null;

                    }


                    default: {
                        break;
                    }


                }


            }
        }


        return null;
    }


    public boolean shouldShowAd(AdStatusBean adStatusBean) {

        System.out.println("EngineUtillity.shouldShowAd " + adStatusBean.status + " ");
        // A true result needs an entry whose status field is true; an entry with status false
        // gives false.
        if (adStatusBean != null && adStatusBean.status) {

            System.out.println("EngineHandler .shouldShowAd true");
            return true;
        }
        System.out.println("EngineHandler .shouldShowAd false");
        return false;
    }


    /**
     * Counts whole days since first install plus one, so the install day is day 1. For an install
     * 36 hours ago, 129,600,000 ms / 86,400,000 = 1, so it returns 2.
     */
    public static long getDaysDiff(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long firstInstallTime = 0;
        try {
            firstInstallTime = context
                    .getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .firstInstallTime;
            final SimpleDateFormat sdf = new SimpleDateFormat(
                    "dd:MM:yy hh:mm:ss", Locale.US);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, firstInstallTime stays 0 and the count runs from the
            // epoch.
            e.printStackTrace();
        }

        long timeDiff = (currentTimeMillis - firstInstallTime);
        // 1000 * 60 * 60 * 24 is 86,400,000, which fits in int, so the product is exact before the
        // long division.
        long dayCount = timeDiff / (1000 * 60 * 60 * 24);
        System.out.println("EngineUtillity.getDaysDiff " + dayCount + "1");
        return dayCount + 1;
    }


    /**
     * Gives the same day count as getDaysDiff, narrowed to int. A failed package lookup sets diff
     * to 0, so the result is 1.
     */
    public int getDifferenceDays(Context context) {
        long diff;
        try {
            diff = System.currentTimeMillis() - context
                    .getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            diff = 0;
        }
        long days = diff / (24 * 60 * 60 * 1000);
        days = days + 1;
        int appDaysCnt = (int) days;
        System.out.println("EngineUtillity.getDifferenceDays " + appDaysCnt);
        return appDaysCnt;
    }


    /**
     * Opens the asset named fileName plus ".json", so callers pass the name without the extension;
     * returns null on any IOException.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        System.out.println("MegoBaseRestApiController.loadJSONFromAsset");
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName + ".json");
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        System.out.println("MegoUserController.loadJSONFromAsset " + json.toString());
        return json;
    }


    /**
     * True only when the active network is Wi-Fi or mobile and is connected. No active network, or
     * any other network type, gives false.
     */
    public static boolean isOnline(Context context) {
        boolean mob = false;
        boolean wifi = false;


        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (netInfo.isConnected()) {
                    wifi = true;
                }
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (netInfo.isConnected()) {
                    mob = true;
                }
            }
        }
        if (mob || wifi) {
            return true;
        } else {
            return false;
        }
    }


}
