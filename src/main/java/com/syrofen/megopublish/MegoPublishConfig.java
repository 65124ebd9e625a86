/*
 * Writes the publish module's settings to AppPreference as each one is set, then rebuilds the
 * application style from them. The Builder constructor stores the theme at once, and each setter
 * stores one or two values immediately and returns the same Builder for chaining. build clears
 * MainApplication's cached style and reruns its onCreate with the context. The returned config
 * keeps only the theme string; every other setting lives only in preferences.
 */
package com.syrofen.megopublish;

import android.content.Context;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.prefrences.AppPreference;

/**
 * Settings of the publish module. The Builder stores each setting in AppPreference under the keys
 * that MainApplication and the publish screens read; build() makes the stored style current.
 */
public class MegoPublishConfig {

    /**
     * Only the theme is kept on the object; the other settings are read back through
     * AppPreference.
     */
    private final String theme;

    private MegoPublishConfig(String theme) {
        this.theme = theme;
    }

    public String getTheme() {
        return theme;
    }

    public static class Builder {

        private final Context context;
        private final AppPreference preference;
        private final String theme;

        /**
         * theme is the product screen theme number, stored as "apptheme".
         */
        public Builder(Context context, String theme) {
            this.context = context;
            this.theme = theme;
            this.preference = new AppPreference(context);
            // Written immediately, so the theme is saved even if build is never called.
            preference.setString(AppPreference.APP_THEME, theme);
        }

        public Builder setThemeColor(String color) {
            return set(AppPreference.APP_COLOR, color);
        }

        public Builder setAnimationId(String animationId) {
            return set(AppPreference.APP_ANIMATION, animationId);
        }

        public Builder setDecimalEnable(boolean enable) {
            return set(AppPreference.DECIMAL_TYPE, enable);
        }

        /**
         * These three flags can only be switched on here; no setter in this Builder stores false
         * for them.
         */
        public Builder enableActionBarHome() {
            return set(AppPreference.MAINPAGE_HOMEENABLED, true);
        }

        public Builder enableThemeColorInNavigationBar() {
            return set(AppPreference.MAINPAGE_NAVCOLOR_THEME, true);
        }

        public Builder enableThemeColorInStatusBar() {
            return set(AppPreference.MAINPAGE_STATUSCOLOR_THEME, true);
        }

        public Builder setFabCategory(boolean enable) {
            return set(AppPreference.MAINPAGE_BUTTON_ENABLE, enable);
        }

        public Builder showOnCatagory(boolean show) {
            return set(AppPreference.SHOWONCATAGORY, show);
        }

        public Builder showOnProduct(boolean show) {
            return set(AppPreference.SHOWONProduct, show);
        }

        /**
         * Each paired setter writes a flag and a title under two keys: setRecentEnable(true,
         * "Recent") stores true under ENABLE_RECENT and "Recent" under ENABLE_RECENTN.
         */
        public Builder setRecentEnable(boolean enable, String title) {
            return set(AppPreference.ENABLE_RECENT, enable).set(AppPreference.ENABLE_RECENTN, title);
        }

        public Builder setLatestEnable(boolean enable, String title) {
            return set(AppPreference.ENABLE_LATEST, enable).set(AppPreference.ENABLE_LATESTN, title);
        }

        public Builder setPoppularEnable(boolean enable, String title) {
            return set(AppPreference.ENABLE_POPULAR, enable).set(AppPreference.ENABLE_POPULARN, title);
        }

        public Builder setTopEnable(boolean enable, String title) {
            return set(AppPreference.ENABLE_TOP, enable).set(AppPreference.ENABLE_TOPN, title);
        }

        public Builder setSimmilerEnable(boolean enable, String title) {
            return set(AppPreference.ENABLE_SIMMELER, enable).set(AppPreference.ENABLE_SIMMELERN, title);
        }

        public Builder setCurrencySymbol(String symbol) {
            return set(AppPreference.MAINPAGE_CURENCYSYMBOL, symbol);
        }

        public Builder setPriceShow(String priceShow) {
            return set(AppPreference.MAINPAGE_PRICESHOW, priceShow);
        }

        public Builder setCurrencyDecimal(String decimal) {
            return set(AppPreference.MAINPAGE_CURENCYDECIMAL, decimal);
        }

        public Builder setStoreId(String storeId) {
            return set(AppPreference.APPSTORE_ID, storeId);
        }

        public Builder setDefaultType(String type) {
            return set(AppPreference.MAINPAGE_DEFAULTTYPE, type);
        }

        public Builder setStoreType(String storeType) {
            return set(AppPreference.STORE_TYPE, storeType);
        }

        public Builder setFavourateEnable(boolean enable) {
            return set(AppPreference.FAVOURATE_ENABLE, enable);
        }

        /**
         * Every setter goes through these two overloads, so each value lands in preferences at
         * once; when a key is set twice, the later call wins.
         */
        private Builder set(String key, String value) {
            preference.setString(key, value);
            return this;
        }

        private Builder set(String key, boolean value) {
            preference.setBoolean(key, value);
            return this;
        }

        /**
         * Drops the cached style so that the screens opened next use the settings stored above.
         */
        public MegoPublishConfig build() {
            // appStyle is cleared before onCreate runs, so onCreate finds no style cached from the
            // earlier settings; build can be called again after further changes.
            MainApplication.appStyle = null;
            MainApplication.getInstance().onCreate(context);
            return new MegoPublishConfig(theme);
        }
    }
}
