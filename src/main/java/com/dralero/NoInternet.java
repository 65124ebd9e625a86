/*
 * Shows a NoInternetDialog over a plain layout and finishes as soon as that dialog is dismissed,
 * returning RESULT_OK; the back path returns RESULT_CANCELED instead. It also offers helpers that
 * color a given activity's action bar and status bar from the theme color kept in
 * AuthorisedPreference.
 */
package com.dralero;

import am.appwise.components.ni.NoInternetDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.example.silvi.megobasene.R;
import com.syrofen.megoauth.AuthorisedPreference;

public class NoInternet extends AppCompatActivity {
    NoInternetDialog noInternetDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_internet);

         noInternetDialog = new NoInternetDialog.Builder(this).build();
        // Any dismissal of the dialog ends this activity with RESULT_OK and an empty intent.
        noInternetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent resultIntent = new Intent();
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });





    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow follows the same cancel path as back. Returning true for every item
        // consumes every menu selection.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();




        // Dismissing the dialog here keeps it from outliving the finishing activity's window.
        noInternetDialog.dismiss();
        setResult(RESULT_CANCELED,new Intent());

        finish();


    }



    /**
     * Hides the up arrow and paints the bar with the stored theme color. Color.parseColor throws
     * IllegalArgumentException if the stored string is not a color format it accepts.
     */
    public void setActionBar(AppCompatActivity activity, String title) {
        setStatusBarColor(activity);
        ActionBar actionBar = activity.getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(false);

        actionBar.setTitle(title);
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(activity);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor()));
        actionBar.setBackgroundDrawable(colorDrawable);
    }

    /**
     * Keeps 80% of each color channel when darkening the status bar.
     */
    private static final float SHADE_FACTOR = 0.8f;
    private void setStatusBarColor(Activity activity) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            AuthorisedPreference authorisedPreference=new AuthorisedPreference(activity);
            window.setStatusBarColor(darkenColor(Color.parseColor(authorisedPreference.getThemeColor()), SHADE_FACTOR));
        }
    }

    /**
     * Scales red, green and blue but keeps alpha. For example, 0xFF3366CC (51, 102, 204) times 0.8
     * gives 40, 81 and 163, because the int cast truncates 40.8, 81.6 and 163.2.
     */
    private int darkenColor(int color,float factor) {

        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a,
                Math.max((int) (r * factor), 0),
                Math.max((int) (g * factor), 0),
                Math.max((int) (b * factor), 0));
    }
}
