/*
 * handleToolbar must run after the activity's layout is set, because it looks up the toolbar, the
 * drawer and the header by id. The drawer toggle is made only when drawer_layout really is a
 * DrawerLayout and the theme is neither "3" nor "7". Otherwise drawerLayout stays null, and
 * closeDrawer relies on that. setHeader reads the mode and address from AppPreference afresh on
 * every call.
 */
package com.dralero;

import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.silvi.megobasene.R;
import com.syrofen.megoauth.AuthorisedPreference;

import util.AppPreference;
import util.BaseUtility;

/**
 * The main screen's toolbar: sets it up as the action bar in the theme colour, ties it to the
 * drawer of the drawer menu themes (the reside menu, theme "3", and the top menu, theme "7", open
 * from the home button instead), and shows in its header where the order goes: the delivery address
 * or, in pickup mode, the store's.
 */
public class ToolBarHandler {

    private final MainActivity activity;
    private final String menuThemeId;
    private DrawerLayout drawerLayout;

    public ToolBarHandler(MainActivity activity, String menuThemeId) {
        this.activity = activity;
        this.menuThemeId = menuThemeId;
    }

    public void handleToolbar() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // parseColor throws IllegalArgumentException if the stored theme colour is not a colour
        // string it accepts, such as "#RRGGBB".
        toolbar.setBackgroundColor(Color.parseColor(new AuthorisedPreference(activity).getThemeColor()));
        toolbar.setTitleTextColor(Color.WHITE);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setTitle(activity.getString(R.string.app_name));
        View drawer = activity.findViewById(R.id.drawer_layout);
        if (drawer instanceof DrawerLayout && !menuThemeId.equals("3") && !menuThemeId.equals("7")) {
            drawerLayout = (DrawerLayout) drawer;
            // Both description strings are app_name. syncState makes the toggle icon match the
            // drawer's current open or closed state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
            drawerLayout.addDrawerListener(toggle);
            toggle.syncState();
        } else {
            // Without a drawer toggle, the home button shows as an up arrow, and its taps go to
            // the activity.
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setHeader();
    }

    public void closeDrawer() {
        if (drawerLayout != null)
            drawerLayout.closeDrawers();
    }

    /** Shows the mode the app is in with its address. */
    public void setHeader() {
        AppPreference preference = AppPreference.getInstance(activity);
        // With no stored flag the default is false, so delivery mode is shown.
        if (preference.getBoolean("pickupmode", false))
            setPickupmode(preference.getString("storeAddress"));
        else
            setDeliverypmode(preference.getString("known_name"));
    }

    public void setPickupmode(String storeAddress) {
        showAddress(activity.getString(R.string.pickup_from), storeAddress);
    }

    public void setDeliverypmode(String deliveryAddress) {
        showAddress(activity.getString(R.string.deliver_to), deliveryAddress);
    }

    private void showAddress(String label, String address) {
        TextView header = (TextView) activity.findViewById(R.id.currentLocation);
        // The header view is missing from some layouts, hence the null check. An address that
        // fails isValid shows choose_location instead of a label with no address after it.
        if (header != null)
            header.setText(BaseUtility.isValid(address) ? label + " " + address : activity.getString(R.string.choose_location));
    }
}
