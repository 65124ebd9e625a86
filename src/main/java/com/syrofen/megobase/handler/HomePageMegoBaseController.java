/*
 * Supplies the home page fragment and sizes layouts to the screen height. getHomepages returns a
 * new HomeZomatoFragmentnew whatever ids are passed. The paging methods do nothing and
 * getBottomView1 returns null. setLayoutParams reads the static isWatermark flag, which is shared
 * by every caller.
 */
package com.syrofen.megobase.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megobase.themes.HomeZomatoFragmentnew;

public class HomePageMegoBaseController {
    Context context1;
    private Fragment mainmenu;
    /**
     * Static, so a value set anywhere applies to every setLayoutParams call.
     */
    public static boolean isWatermark;
    private String storeId;

    private String ss1;

    @SuppressLint("ValidFragment")
    public HomePageMegoBaseController(Context context1, Fragment mainmenu) {
        this.context1 = context1;
        this.mainmenu = mainmenu;
    }



    public Fragment getHomepages(String cinemaId, String storeId){
        System.out.println("HomePageMegoBaseController.getHomepageFragmentLauncher dsfbjkvdf "+cinemaId+" "+storeId);

        return new HomeZomatoFragmentnew();
    }


    public void startPaging(String str) {}

    /**
     * With the watermark, the screen height is cut by a band-dependent fraction using integer
     * division: one sixteenth below 860px, one tenth up to 2392px, and one eighteenth above that.
     * For example, 1920 gives 1920 - 192 = 1728. Without the watermark the full height is used.
     */
    public static void setLayoutParams(ViewGroup.LayoutParams param, DisplayMetrics displayMetrics)
    {
        System.out.println("HomePageMegoBaseController.setLayoutParams ---- In");
        System.out.println("HomePageMegoBaseController.displayMetrics.heightPixels ---- ----++"+displayMetrics.heightPixels);

        if (isWatermark)
        {
            if (displayMetrics.heightPixels<860)
            {
                param.height = (displayMetrics.heightPixels-(displayMetrics.heightPixels/16));
            }
            else if (displayMetrics.heightPixels<=1280) {
                param.height = (displayMetrics.heightPixels-(displayMetrics.heightPixels/10));

            }
            else if (displayMetrics.heightPixels<=2392)
            {
                param.height = (displayMetrics.heightPixels-(displayMetrics.heightPixels/10));
            }
            else
            {
                param.height = (displayMetrics.heightPixels-(displayMetrics.heightPixels/18));

            }

        }
        else {
            param.height = displayMetrics.heightPixels;

        }
    }
    public View getBottomView1(){
        return null;
    }

    public void stopPaging(String cinemaId) {

    }




}
