/*
 * Titles the screen and hosts HouzzGalleryFragment as the whole content view. The title extra
 * wins; otherwise the gallery title is looked up through the stored configuration, and a missing
 * config, appfunctions or gallery leaves the title unset.
 */
package com.syrofen.megobase.gallery.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syrofen.megobase.beans.Gallery;
import com.syrofen.megobase.gallery.fragments.HouzzGalleryFragment;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megobase.util.BaseDataSupplier;

/**
 * The gallery screen: one tab per gallery account of the configuration (HouzzGalleryFragment).
 * Titled by the "title" extra, else by the gallery's title in the configuration.
 */
public class GalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (!MeBaseUtility.isValid(title)) {
            MeBaseConfig config = new BaseDataSupplier(this).getMeBaseConfig();
            Gallery gallery = config != null && config.appfunctions != null ? config.appfunctions.gallery : null;
            title = gallery != null ? gallery.title : null;
        }
        if (MeBaseUtility.isValid(title)) {
            setTitle(title);
        }
        // Runs only on a first start. After recreation the fragment manager restores the fragment,
        // and a new one would replace it and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new HouzzGalleryFragment()).commit();
        }
    }
}
