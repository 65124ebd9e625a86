/*
 * Builds the banner pager for a home-page card: a row of dot indicators plus a pager adapter over
 * the card configurations. It also starts or stops auto-scrolling for every banner currently
 * visible in the home RecyclerView. The context is held weakly, so each context.get() may return
 * null once the activity has been collected.
 */
package com.syrofen.megobase.homepage;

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

public class HomeViewpager
{
    FragmentManager fragmentManager ;
    private WeakReference<Context> context ;
    public HomeViewpager(FragmentManager fragmentManager,Context context)
    {
        this.fragmentManager = fragmentManager;
        this.context = new WeakReference<Context>(context);
    }

    /**
     * The previous dots are cleared first so repeated calls on a recycled row don't stack
     * indicators. Dots appear only for two or more cards: three cards give three dots with the
     * first selected, while one card gives no dots but still gets an adapter. A null list leaves
     * the pager's adapter as it was.
     */
    public void initPaging(ArrayList<ImageView> pager_status,ViewPager pager,LinearLayout llpaging,List<Card_configuration> card_configurations)
    {
        pager_status.clear();
        llpaging.removeAllViews();
         if (card_configurations !=null) {
             for (int j = 0; j < card_configurations.size(); j++) {
                 if(card_configurations.size()>1) {
                     ImageView paging_status = new ImageView(context.get());
                     paging_status.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector));
                     paging_status.setClickable(false);
                     LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                     params1.setMargins(2, 0, 2, 0);
                     paging_status.setLayoutParams(params1);
                     pager_status.add(paging_status);
                     if (j == 0) {
                         pager_status.get(j).setSelected(true);
                     }
                     llpaging.addView(paging_status);
                 }
             }
             pager.setAdapter(new CustemPagerAdaptor(context.get(),card_configurations));
         }

    }


    /**
     * Scans only the adapter positions from the first to the last visible item, inclusive, and
     * toggles auto-scroll on those holding a banner holder; off-screen banners are not touched.
     * The recycler must use a LinearLayoutManager, or the cast fails.
     */
    public static  void startStopPaging(RecyclerView recyclermainview,boolean stop)
    {
        int first_pos = ((LinearLayoutManager) recyclermainview.getLayoutManager()).findFirstVisibleItemPosition();
        int totalcount =  ((LinearLayoutManager) recyclermainview.getLayoutManager()).findLastVisibleItemPosition();
        RecyclerView.ViewHolder holder = null;
        for (int i = first_pos; i <= totalcount; i++)
        {
             holder = recyclermainview.findViewHolderForAdapterPosition(i);
            if (holder != null && holder instanceof ViewHolderBannerScroll) {
                if (stop)
                {
                    System.out.println("12345 HomeViewpager.startStopPaging stop");
                    ((ViewHolderBannerScroll) holder).pager.stopAutoScroll();
                }
                else
                {
                    System.out.println("12345 HomeViewpager.startStopPaging start");
                   ((ViewHolderBannerScroll) holder).pager.startAutoScroll();

                }
            }
        }
    }
}
