/*
 * Rebuilds indicator dots and sets a CustemPagerAdaptorNew over Card_configurationnew items on a
 * banner pager, and pauses or resumes auto scrolling for visible rows. Indicator state lives in
 * the list the caller passes in, so the caller's page change listener can move the selection after
 * initPaging runs. The context is kept through a weak reference.
 */
package com.syrofen.megobase.themes;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.megobase.rest.incoming.Card_configurationnew;
import com.syrofen.megobase.util.CustemPagerAdaptorNew;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mig.mebase.handler.R;

public class HomeViewpagerNew {
    FragmentManager fragmentManager;
    private WeakReference<Context> context;

    public HomeViewpagerNew(FragmentManager fragmentManager, Context context)
    {
        this.fragmentManager=fragmentManager;
        this.context = new WeakReference<>(context);
    }

    public void initPaging(ArrayList<ImageView> pager_status, ViewPager viewPager, LinearLayout status, List<Card_configurationnew> imageFetchers)
    {
        System.out.println("HomeViewpager.initPaging");
        // Both the list and the layout are emptied before the null check, so a null item list
        // leaves no stale dots behind.
        pager_status.clear();
        status.removeAllViews();

        if(imageFetchers==null)
            return;

        for (int i = 0; i < imageFetchers.size(); i++)
        {
            // Dots are made only when there are at least two items; for two items both get a dot
            // and the first starts selected, for one item none.
            if(imageFetchers.size()>1)
            {
                System.out.println("HomeViewpagerNew.initPaging "+imageFetchers.get(i).title);

                ImageView imageview = new ImageView(context.get());
                imageview.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector));
                imageview.setClickable(false);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(2,0,2,0);
                imageview.setLayoutParams(params);

                pager_status.add(imageview);

                if(i==0)
                {
                    pager_status.get(i).setSelected(true);
                }
                status.addView(imageview);
            }
        }
        // The adapter is replaced on every call with a non-null list, even when no dots were made.
        CustemPagerAdaptorNew pagerAdaptor=new CustemPagerAdaptorNew(context.get(),imageFetchers);
        viewPager.setAdapter(pagerAdaptor);
    }

    /**
     * Walks the visible adapter positions and calls stopAutoScroll when st is true or
     * startAutoScroll when false; only rows held by ViewHolderBannerScroll are affected here, and
     * the layout manager must be a LinearLayoutManager.
     */
    public static void startStopPaging(RecyclerView recyclerview,boolean st)
    {
        int first = ((LinearLayoutManager)recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
        int last = ((LinearLayoutManager)recyclerview.getLayoutManager()).findLastVisibleItemPosition();

        for (int i = first; i <= last; ++i)
        {
            RecyclerView.ViewHolder holder = recyclerview.findViewHolderForAdapterPosition(i);

            // Positions without a bound holder give null and are skipped.
            if(holder!=null && holder instanceof ViewHolderBannerScroll )
            {
                if(st)
                {
                    System.out.println("12345 HomeViewpager.startStopPaging stop");
                    ((ViewHolderBannerScroll)holder).pager.stopAutoScroll();
                }
                else {
                    System.out.println("12345 HomeViewpager.startStopPaging start");
                    ((ViewHolderBannerScroll)holder).pager.startAutoScroll();
                }

            }
        }
    }

}
