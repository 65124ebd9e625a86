/*
 * Sets up the auto-scrolling banner pager of a medium segment card and the dot row beneath it.
 * initPaging configures the AutoScrollViewPager and its height on every call. On a data bind, it
 * also stores a fresh ImageView list as the pager's tag and passes that same list, the pager, the
 * dot layout and cardiconitems to the single HomeViewpager kept by the loader. The page-change
 * listener reads the list back from the tag to mark the current page's dot.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.megosegment.R;
import com.syrofen.megobase.util.AutoScrollViewPager;

import java.util.ArrayList;

public class MediumSegmentItemLoader {
    private static DisplayMetrics displayMetrics;
    int px;
    private HomeViewpager homeViewpager;

    public MediumSegmentItemLoader(Context context) {
        SegmentUtility.height = SegmentUtility.deviceheight(context);
        displayMetrics = context.getResources().getDisplayMetrics();
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        homeViewpager = new HomeViewpager(context);
    }

    public void initPaging(final Context context, final SegmentCard_configuration card_configuration, final View view, boolean dataBind) {

        ArrayList<ImageView> item = new ArrayList<>();

        final AutoScrollViewPager viewpager = (AutoScrollViewPager) view.findViewById(R.id.home_pager1);
        // The tag is replaced only on a bound call. The listener below reads it back and calls
        // size() on it, so a list must have been stored by an earlier bound call.
        if (dataBind) {
            viewpager.setTag(item);
        }

        int height;
        viewpager.setCycle(true);
        viewpager.setInterval(4000L);
        viewpager.setDirection(1);
        // Auto scroll starts on every call, even before any data is bound.
        viewpager.startAutoScroll();
        viewpager.setSlideBorderMode(2);
        height = SegmentUtility.getBannerHeight(context, 5);

        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) viewpager.getLayoutParams();
        frameParams.height = height;
        final LinearLayout dotlayout = (LinearLayout) view.findViewById(R.id.imagesviewpager1);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlight only the dot of the selected page
                ArrayList<ImageView> array = (ArrayList<ImageView>) viewpager.getTag();
                for (int i = 0; i < array.size(); i++) {
                    ImageView currentDot = array.get(i);
                    currentDot.setSelected(false);
                }
                // Skips selection when the position has no matching entry; for example, with 3
                // dots and position 3, all dots stay cleared.
                if (array.size() > position) {
                    ImageView selected = array.get(position);
                    selected.setSelected(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if(!dataBind) return;

        homeViewpager.initPaging(item, viewpager, dotlayout, card_configuration.cardiconitems);
    }

}
