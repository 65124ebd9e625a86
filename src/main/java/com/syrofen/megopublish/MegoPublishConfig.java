package com.syrofen.megopublish;

import android.content.Context;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.prefrences.AppPreference;

/**
 * Settings of the publish module. The Builder stores each setting in AppPreference under the keys
 * that MainApplication and the publish screens read; build() makes the stored style current.
 */
public class MegoPublishConfig {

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
            preference.setString(AppPreference.APP_THEME, theme);
        }

        public Builder setThemeColor(String color) {
            preference.setString(AppPreference.APP_COLOR, color);
            return this;
        }

        public Builder setAnimationId(String animationId) {
            preference.setString(AppPreference.APP_ANIMATION, animationId);
            return this;
        }

        public Builder setDecimalEnable(boolean enable) {
            preference.setBoolean(AppPreference.DECIMAL_TYPE, enable);
            return this;
        }

        public Builder enableActionBarHome() {
            preference.setBoolean(AppPreference.MAINPAGE_HOMEENABLED, true);
            return this;
        }

        public Builder enableThemeColorInNavigationBar() {
            preference.setBoolean(AppPreference.MAINPAGE_NAVCOLOR_THEME, true);
            return this;
        }

        public Builder enableThemeColorInStatusBar() {
            preference.setBoolean(AppPreference.MAINPAGE_STATUSCOLOR_THEME, true);
            return this;
        }

        public Builder setFabCategory(boolean enable) {
            preference.setBoolean(AppPreference.MAINPAGE_BUTTON_ENABLE, enable);
            return this;
        }

        public Builder showOnCatagory(boolean show) {
            preference.setBoolean(AppPreference.SHOWONCATAGORY, show);
            return this;
        }

        public Builder showOnProduct(boolean show) {
            preference.setBoolean(AppPreference.SHOWONProduct, show);
            return this;
        }

        public Builder setRecentEnable(boolean enable, String title) {
            preference.setBoolean(AppPreference.ENABLE_RECENT, enable);
            preference.setString(AppPreference.ENABLE_RECENTN, title);
            return this;
        }

        public Builder setLatestEnable(boolean enable, String title) {
            preference.setBoolean(AppPreference.ENABLE_LATEST, enable);
            preference.setString(AppPreference.ENABLE_LATESTN, title);
            return this;
        }

        public Builder setPoppularEnable(boolean enable, String title) {
            preference.setBoolean(AppPreference.ENABLE_POPULAR, enable);
            preference.setString(AppPreference.ENABLE_POPULARN, title);
            return this;
        }

        public Builder setTopEnable(boolean enable, String title) {
            preference.setBoolean(AppPreference.ENABLE_TOP, enable);
            preference.setString(AppPreference.ENABLE_TOPN, title);
            return this;
        }

        public Builder setSimmilerEnable(boolean enable, String title) {
            preference.setBoolean(AppPreference.ENABLE_SIMMELER, enable);
            preference.setString(AppPreference.ENABLE_SIMMELERN, title);
            return this;
        }

        public Builder setCurrencySymbol(String symbol) {
            preference.setString(AppPreference.MAINPAGE_CURENCYSYMBOL, symbol);
            return this;
        }

        public Builder setPriceShow(String priceShow) {
            preference.setString(AppPreference.MAINPAGE_PRICESHOW, priceShow);
            return this;
        }

        public Builder setCurrencyDecimal(String decimal) {
            preference.setString(AppPreference.MAINPAGE_CURENCYDECIMAL, decimal);
            return this;
        }

        public Builder setStoreId(String storeId) {
            preference.setString(AppPreference.APPSTORE_ID, storeId);
            return this;
        }

        public Builder setDefaultType(String type) {
            preference.setString(AppPreference.MAINPAGE_DEFAULTTYPE, type);
            return this;
        }

        public Builder setStoreType(String storeType) {
            preference.setString(AppPreference.STORE_TYPE, storeType);
            return this;
        }

        public Builder setFavourateEnable(boolean enable) {
            preference.setBoolean(AppPreference.FAVOURATE_ENABLE, enable);
            return this;
        }

        /**
         * Drops the cached style so that the screens opened next use the settings stored above.
         */
        public MegoPublishConfig build() {
            MainApplication.appStyle = null;
            MainApplication.getInstance().onCreate(context);
            return new MegoPublishConfig(theme);
        }
    }
}
