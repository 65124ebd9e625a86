/*
 * Row holder for an auto scrolling banner: the constructor sets the pager to cycle rightward with
 * an interval of 4000 and starts it, sizes it with HomeUtility.getBannerHeight, sets the outer
 * frame's margins, and creates a HomeViewpager helper. The indicator list pager_status starts
 * empty and is kept in step with the pager by the page change listener registered at the end.
 */
package com.syrofen.megobase.themes;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.megobase.util.AutoScrollViewPager;
import com.syrofen.megobase.util.HomeUtility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mig.mebase.handler.R;

public class ViewHolderBannerScroll extends RecyclerView.ViewHolder
{
    FragmentManager fragmentManager;
    AutoScrollViewPager pager;
    ArrayList<ImageView> pager_status=new ArrayList<>();
    WeakReference<Context> weakReference;
    LinearLayout imagesviewpager;
    HomeViewpager homeViewpager;

    public ViewHolderBannerScroll(View itemView, FragmentManager supportFragmentManager, Context context)
    {
        super(itemView);

        weakReference=new WeakReference<>(context);
        fragmentManager=supportFragmentManager;
        pager = (AutoScrollViewPager) itemView.findViewById(R.id.home_pager1);
        pager.setCycle(true);
        pager.setInterval(4000);
        pager.setDirection(AutoScrollViewPager.RIGHT);
        pager.startAutoScroll();
        pager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);


        // The height is written straight into the pager's layout params, which requires the
        // pager's parent to be a FrameLayout.
        int height=HomeUtility.getBannerHeight(weakReference.get(),2);
        System.out.println("ViewHolderBannerScroll.ViewHolderBannerScroll "+height);
        FrameLayout.LayoutParams pagerparams = (FrameLayout.LayoutParams)pager.getLayoutParams();
        pagerparams.height = height;


        FrameLayout framelinear = (FrameLayout) itemView.findViewById(R.id.framelinear);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) framelinear.getLayoutParams();
        // Margins are in pixels: 5 above and 15 below the banner frame, whose parent must be a
        // LinearLayout.
        layoutParams.setMargins(0,5,0,15);

        imagesviewpager = (LinearLayout) itemView.findViewById(R.id.imagesviewpager1);

        homeViewpager=new HomeViewpager(fragmentManager,weakReference.get());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Deselects every dot, then selects the one for the new page if it exists; with
                // three dots and page 2, dots 0 and 1 turn off and dot 2 on, and with no dots
                // nothing changes.
                for (int i=0;i<pager_status.size();i++)
                {
                    pager_status.get(i).setSelected(false);
                }
                if(pager_status.size()>position)
                    pager_status.get(position).setSelected(true);

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                System.out.println("surender MyAdapter onPageScrollStateChanged "+state);
            }
        });
    }
}
