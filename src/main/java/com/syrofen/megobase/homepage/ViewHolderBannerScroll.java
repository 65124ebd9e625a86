/*
 * Sets up a RecyclerView row holding an endlessly cycling, auto-scrolling banner pager. The
 * constructor sets the pager's scroll behaviour, sizes it from Utility.getBannerHeight, adjusts
 * the surrounding frame's margins and builds a HomeViewpager with the shared fragment manager. A
 * page change listener keeps the pager_status indicator images in step with the selected page.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import com.syrofen.megobase.util.AutoScrollViewPager;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.megobase.handler.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mig.mebase.handler.R;

/**
 * Constructor sets up the auto-scrolling banner pager and its page change listener
 */
public class ViewHolderBannerScroll extends RecyclerView.ViewHolder {


    LinearLayout imagesviewpager;
    HomeViewpager homeViewpager;
    FragmentManager fragmentManager;
    /**
     * Indicator views indexed by page position; entry i is marked selected when page i is shown.
     */
    ArrayList<ImageView> pager_status = new ArrayList<>();
    WeakReference<Context> weakReference;
    AutoScrollViewPager pager;

    public ViewHolderBannerScroll(View v, final FragmentManager fragmentManager, Context context) {
        super(v);
        // Only a weak reference to the context is kept, so get() returns null once the context has
        // been garbage collected.
        weakReference = new WeakReference<Context>(context);
        this.fragmentManager = fragmentManager;
        pager = v.findViewById(R.id.home_pager1);
        pager.setCycle(true);
        pager.setInterval(4000);
        pager.setDirection(AutoScrollViewPager.RIGHT);
        pager.startAutoScroll();
        pager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
        // The layout params object is changed in place, so the pager takes this height from the
        // params it already holds.
        int  findHeight = Utility.getBannerHeight(weakReference.get(),2);
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        params.height = findHeight;
        FrameLayout frame_linear = v.findViewById(R.id.framelinear);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) frame_linear.getLayoutParams();
        // setMargins takes pixels: 5 above and 15 below the frame.
        params1.setMargins(0, 5, 0, 15);

        imagesviewpager = v.findViewById(R.id.imagesviewpager1);
        homeViewpager = new HomeViewpager(fragmentManager, weakReference.get());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every indicator is cleared first, then the selected one is set. For example,
                // with 3 indicators and page 1, only index 1 ends up selected.
                for (int i = 0; i < pager_status.size(); i++) {
                    pager_status.get(i).setSelected(false);
                }
                // If the page index is past the end of the list, for example page 5 with 3
                // indicators, all indicators stay cleared rather than throwing.
                if (pager_status.size() > position) {
                    pager_status.get(position).setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                System.out.println("devon MyAdapter onPageScrollStateChanged " + state);
            }
        });


    }


}
