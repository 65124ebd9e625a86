/*
 * Hosts HomeZomatoFragmentnew as the full screen and passes it the box id, plus a flag saying it
 * runs inside this activity and not as the main home page that MegoBaseController builds with the
 * flag false.
 */
package com.syrofen.megobase.handler;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.syrofen.megobase.themes.HomeZomatoFragmentnew;

/**
 * Shows a home-builder page: the home page fragment for the box id in the "page_box_id" extra,
 * titled by the "title" extra.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // Skipped on recreation, where the fragment manager restores the fragment along with its
        // arguments.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("page_box_id", getIntent().getStringExtra("page_box_id"));
            bundle.putBoolean("isFromHomeActivity", true);
            Fragment fragment = new HomeZomatoFragmentnew();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
