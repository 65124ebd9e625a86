/*
 * Shows a full-screen, swipeable gallery of the images sent in the launching intent. onCreate
 * parses the list_big_images JSON into a GalleryDataParent, hands its gallery list to
 * GalleryPagerAdapter_Hook and opens at the position extra. current_content holds the page index
 * shared by the page-change listener and the forward and back arrows, which are shown or hidden at
 * the ends of the list. onDestroy asks Utility to invalidate the cached Picasso images, and
 * onBackPressed detaches the pager's views and adapter.
 */
package com.syrofen.megosegment.segment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.segment.bean.GalleryData;
import com.syrofen.megosegment.segment.bean.GalleryDataParent;
import com.syrofen.megosegment.util.Utility;

import java.util.ArrayList;

public class GalleryViewAdvance_Hook extends FragmentActivity {
    private ViewPager full_imagespager;
    private int current_content = 0;
    private ArrayList<GalleryData> galleryDatas;
    private GalleryDataParent galleryDataParent;
    int position, position_get;
    String title;
    ImageView cross_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        GalleryViewAdvance_Hook.this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.megosegment_megopublish_galleryviewadvance);

        full_imagespager = (ViewPager) findViewById(R.id.full_imagespager);
        cross_image = (ImageView) findViewById(R.id.cross_image);

        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        String data = intent.getStringExtra("list_big_images");
        // The extra must hold JSON for a GalleryDataParent, because the parsed object is
        // dereferenced on the very next line.
        galleryDataParent = new Gson().fromJson(data, GalleryDataParent.class);
        galleryDatas = galleryDataParent.gallery;
        position = intent.getIntExtra("position", 0);

        title = intent.getStringExtra("list_title");
        // A title that fails Utility.isValid becomes a single space.
        if (!Utility.isValid(title))
            title = " ";

        // With a null or empty list, the pager gets no adapter and both arrows keep the visibility
        // the layout gives them.
        if (galleryDatas != null && galleryDatas.size() > 0) {

            final ImageView content_forward = (ImageButton) findViewById(R.id.content_forward);
            final ImageView content_backward = (ImageButton) findViewById(R.id.content_backward);

            full_imagespager.setVisibility(View.VISIBLE);
            int size = galleryDatas.size();
            // The forward arrow is made visible only when there is a second image to move to.
            if (size > 1)
                content_forward.setVisibility(View.VISIBLE);

            full_imagespager
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset,
                                                   int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int page) {
                            // For example, with three images, page 0 hides back and shows forward,
                            // page 1 shows both, and page 2 shows back and hides forward.
                            current_content = page;
                            if (page == 0)
                                content_backward.setVisibility(View.GONE);
                            else
                                content_backward.setVisibility(View.VISIBLE);
                            if (page == (galleryDatas.size() - 1))
                                content_forward.setVisibility(View.GONE);
                            else
                                content_forward.setVisibility(View.VISIBLE);
                        }
                    });

            content_forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current_content < galleryDatas.size()) {
                        // The pre-increment moves the shared index before paging; onPageSelected
                        // then stores the same page number again.
                        full_imagespager.setCurrentItem(++current_content);
                    }
                }
            });

            content_backward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current_content > 0)
                        full_imagespager.setCurrentItem(--current_content);
                }
            });

            GalleryPagerAdapter_Hook adapter = new GalleryPagerAdapter_Hook(getApplicationContext(), galleryDatas);
            full_imagespager.setAdapter(adapter);
            // This runs after setAdapter so that the requested page exists to scroll to.
            full_imagespager.setCurrentItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any failure while invalidating the images is ignored, so teardown still completes.
        try {
            if (galleryDatas != null) {
                ArrayList<GalleryData> gallery = new ArrayList<GalleryData>();
                gallery.addAll(galleryDatas);
                Utility.invalidatePicassoImages(getApplicationContext(), galleryDatas);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. The pager is then stripped of its drawing cache,
        // child views and adapter so that its pages can be released.
        super.onBackPressed();
        if (full_imagespager != null) {
            if (full_imagespager.getDrawingCache() != null)
                full_imagespager.getDrawingCache().recycle();
            full_imagespager.removeAllViewsInLayout();
            full_imagespager.setAdapter(null);
            full_imagespager.refreshDrawableState();
        }
    }

}
