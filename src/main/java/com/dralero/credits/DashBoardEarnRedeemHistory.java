/*
 * Shows a two-page swipeable history screen: earned credits on the first page and redeemed credits
 * on the second. Each page is a fragment built once in onCreate and kept in quizList.
 * ViewPagerAdapter serves those instances by index and pairs them with fixed tab titles. The
 * SlidingTabLayout follows the pager and draws its indicator in the stored theme color. Both the
 * action bar's up arrow and the back image finish the activity.
 */
package com.dralero.credits;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.example.silvi.megobasene.R;
import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.payu.payuui.Widget.SwipeTab.SlidingTabLayout;

import java.util.ArrayList;

public class DashBoardEarnRedeemHistory extends AppCompatActivity {

    SlidingTabLayout tabs;
    ViewPager earnPager;
    ViewPagerAdapter earnPagerAdapter;
    /**
     * Page order must match tabmaintitles in ViewPagerAdapter: index 0 is the earn page and index
     * 1 is the redeem page.
     */
    ArrayList<android.support.v4.app.Fragment> quizList;
    EarnHistoryFragment fragment1;
    RedeemDetailFragment fragment2;

    ImageView back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dashboard_earnredeemdetail);

        // Requires the activity theme to supply a support action bar, since every following call
        // dereferences it.
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        // The title is rendered from an HTML font tag, so it shows in white whatever the theme's
        // title color is.
        actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>History</font>"));

        AuthorisedPreference authorisedPreference=new AuthorisedPreference(DashBoardEarnRedeemHistory.this);
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // anything else, so the stored theme color must use such a form.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));

        actionBar.setHomeAsUpIndicator(R.drawable.megobase_back_maxima);

        actionBar.setHomeButtonEnabled(true);

        earnPager = (ViewPager) findViewById(R.id.earnPager);
        back = (ImageView) findViewById(R.id.iv_previouse);

        AuthUtility.setThemeColorInStatusBar(DashBoardEarnRedeemHistory.this);

        quizList = new ArrayList<>();
        fragment1 = new EarnHistoryFragment();
        quizList.add(fragment1);
        fragment2 = new RedeemDetailFragment();
        quizList.add(fragment2);

         earnPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        earnPager.setAdapter(earnPagerAdapter);

        tabs = (SlidingTabLayout) findViewById(R.id.ln_tabs);

        tabs.setDistributeEvenly(true);

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                // The preference is read on every call, so the indicator uses the theme color
                // current at draw time; the position is ignored, so all tabs share one color.
                AuthorisedPreference authorisedPreference=new AuthorisedPreference(DashBoardEarnRedeemHistory.this);
                return Color.parseColor(authorisedPreference.getThemeColor());
            }

        });


        earnPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        back.setOnClickListener(mClick);

        // The pager is linked after it has its adapter, so the tab strip is built from the
        // adapter's page count and titles.
        tabs.setViewPager(earnPager);

    }

   View.OnClickListener mClick=new View.OnClickListener() {
       @Override
       public void onClick(View v) {
          if(v.getId()==back.getId()){
              DashBoardEarnRedeemHistory.this.finish();
          }
       }
   };


    private void onTabSelect(int tab) {
        earnPager.setCurrentItem(tab);
    }

   class ViewPagerAdapter extends FragmentStatePagerAdapter {
       /**
        * getCount comes from quizList but titles come from this fixed array, so a page added to
        * quizList without a matching title here makes getPageTitle throw
        * ArrayIndexOutOfBoundsException.
        */
       String[] tabmaintitles={"Earn","Redeem"};
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return quizList.get(position);
        }

        @Override
        public int getCount() {
            return quizList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabmaintitles[position];
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // The home id is the action bar's up arrow; the activity finishes, and the event still
        // goes to the superclass for the return value.
        if(id==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
