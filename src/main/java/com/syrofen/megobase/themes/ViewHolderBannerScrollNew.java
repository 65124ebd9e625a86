/*
 * Row holder for a banner section that adds WebView title, subtitle and description, a nested
 * RecyclerView and a main layout to the auto scrolling pager. The constructor configures the pager
 * to cycle rightward at an interval of 4000 and starts it, sets its height from
 * HomeUtility.getBannerHeight, and adjusts spacing based on pagerTxtSpace. Fields are public so
 * binding code can fill them; pager_status begins empty and the page change listener keeps its
 * selection matched to the current page.
 */
package com.syrofen.megobase.themes;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.megobase.util.AutoScrollViewPager;
import com.syrofen.megobase.util.HomeUtility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mig.mebase.handler.R;

public class ViewHolderBannerScrollNew extends RecyclerView.ViewHolder
{
    public FragmentManager fragmentManager;
    public AutoScrollViewPager pager;
    public ArrayList<ImageView> pager_status=new ArrayList<>();
    public WeakReference<Context> weakReference;
    public LinearLayout imagesviewpager;
    public HomeViewpagerNew homeViewpager;

    public WebView title,subtitle,description;
    public RecyclerView recycler_section;
    public LinearLayout rl_main;

    public ViewHolderBannerScrollNew(View itemView, FragmentManager supportFragmentManager, Context context, int pagerTxtSpace)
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


        int height=HomeUtility.getBannerHeight(weakReference.get(),2);
        System.out.println("ViewHolderBannerScrollNew.ViewHolderBannerScrollNew height "+height);
        FrameLayout.LayoutParams pagerparams = (FrameLayout.LayoutParams)pager.getLayoutParams();
        // Setting the height through the existing params requires the pager to sit inside a
        // FrameLayout.
        pagerparams.height = height;


        FrameLayout framelinear = (FrameLayout) itemView.findViewById(R.id.framelinear);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) framelinear.getLayoutParams();
        layoutParams.setMargins(0,5,0,0);

        LinearLayout mainLayout = (LinearLayout) itemView.findViewById(R.id.rl_main);
        // A pagerTxtSpace of 0 removes the frame's top margin of 5 set just above and gives the
        // main layout 8 pixels of bottom padding instead; any other value keeps the 5 pixel top
        // margin and leaves the padding as it was.
        if(pagerTxtSpace==0) {
            mainLayout.setPadding(0, 0, 0,8);
            layoutParams.setMargins(0, 0, 0, 0);
        }


        title=(WebView) itemView.findViewById(R.id.title);
        subtitle=(WebView) itemView.findViewById(R.id.subtitle);
        description=(WebView) itemView.findViewById(R.id.description);
        recycler_section=(RecyclerView) itemView.findViewById(R.id.recycler_section);
        // Same view as mainLayout above, kept as a field for binding code.
        rl_main=(LinearLayout) itemView.findViewById(R.id.rl_main);

        imagesviewpager = (LinearLayout) itemView.findViewById(R.id.imagesviewpager1);
        homeViewpager=new HomeViewpagerNew(fragmentManager,weakReference.get());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Clears all dots and selects the dot for the new page only when one exists at
                // that index, so a banner with no dots is left untouched.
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
