/*
 * Fills a banner ViewPager and its row of page indicator dots, and pauses or resumes auto
 * scrolling for banner rows on screen. initPaging resets the caller's indicator list and layout,
 * adds one selectable dot per item when there is more than one item, marks the first as selected,
 * and then sets a new CustemPagerAdaptor over the items. The caller keeps the indicator list so
 * its own page change listener can move the selection. The context is held through a weak
 * reference.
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

import com.syrofen.megobase.rest.incoming.Card_configuration;
import com.syrofen.megobase.util.CustemPagerAdaptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mig.mebase.handler.R;

/**
 * Sets up paging for the Banner Scroll
 */
public class HomeViewpager {
    FragmentManager fragmentManager;
    private WeakReference<Context> context;

    public HomeViewpager(FragmentManager fragmentManager, Context context)
    {
        this.fragmentManager=fragmentManager;
        this.context = new WeakReference<>(context);
    }

    public void initPaging(ArrayList<ImageView> pager_status, ViewPager viewPager, LinearLayout status, List<Card_configuration> imageFetchers)
    {
        // Clearing first means a rebound row never keeps the dots of its previous item set.
        pager_status.clear();
        status.removeAllViews();

        // With a null list the indicators stay empty and no adapter is set, so the pager keeps
        // whatever adapter it had.
        if(imageFetchers==null)
            return;

        for (int i = 0; i < imageFetchers.size(); i++)
        {
            // Dots are only built for more than one item: with one banner the loop adds nothing
            // and no indicator is shown; with three, three dots are added and the first is
            // selected.
            if(imageFetchers.size()>1)
            {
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
        CustemPagerAdaptor pagerAdaptor=new CustemPagerAdaptor(context.get(),imageFetchers);
        viewPager.setAdapter(pagerAdaptor);
    }

    /**
     * Stops auto scroll when st is true and starts it when false, for each ViewHolderBannerScroll
     * row between the first and last visible positions; the RecyclerView must use a
     * LinearLayoutManager or the cast fails.
     */
    public static void startStopPaging(RecyclerView recyclerview,boolean st)
    {
        int first = ((LinearLayoutManager)recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
        int last = ((LinearLayoutManager)recyclerview.getLayoutManager()).findLastVisibleItemPosition();

        for (int i = first; i <= last; ++i)
        {
            RecyclerView.ViewHolder holder = recyclerview.findViewHolderForAdapterPosition(i);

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
