package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;

import com.syrofen.megosegment.megohelper.rest.incoming.Prompt_Occurence_Rateus;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megohelper.Handler.Utility;

/**
 * <p>This Class is used for RateUs Prompt to handle Sdk actions. </p>
 */
public class PromptsRateUtility {
    private Context mContext;
    private RatingReview retr_config;
    private MeHelpSharedPref share;

    /**
     * <p>Construcor to get CONTEXT and SERVER_Value of the rate prompt   </p>
     * @param mContext context ..
     * @param retr_config get server value ..
     */
    public PromptsRateUtility(Context mContext,RatingReview retr_config) {
        this.share = MeHelpSharedPref.getInstance(mContext);
        this.mContext = mContext;
        this.retr_config = retr_config;

    }

    /**
     * <p>This Function use to check showing the Help Desk or No:
     * Here we call the function  as processRegShow which do & returns true or false.
     * @return boolean.
     */
    public boolean showHelpDesk() {
        boolean skip_flag = false, dont_show_flag = false;
        boolean final_flag = false;
        // totalDays counts days since install, as computed by Utility.getDaysDiff.
        long totalDays = Utility.getDaysDiff(mContext);
        //----check the limit status or check for not limit status
        if (retr_config.limit_status == 1) {
            //----check the skip count status
            if (Integer.parseInt(retr_config.user_skips_status) == 1) {
                // The prompt is allowed only while the stored skip count stays below the server
                // limit.
                int count_you_skip = retr_config.user_skip_count;
                int got_count=share.getSkip_count();
                if(got_count<count_you_skip){
                    skip_flag=true;
                }
            } else {
                skip_flag = true;
            }
            if (retr_config.dont_show_status == 1) {
              boolean status =false;
                int dont_show_count = retr_config.dont_show_count;
                int dont_show_days = retr_config.dont_show_days;
                // The stored cycle value has the form "cycle#shownCount", and both parts must
                // parse as ints.
                String[] got_data = share.getCycleCount().split("#");
                int got_count = Integer.parseInt(got_data[1]);
                // Past dont_show_days, a stored cycle behind getCycle starts a new cycle, while a
                // stored cycle ahead of it leaves status false.
                if(totalDays>dont_show_days){
                    // a new cycle has started: reset the shown counter for it
                     if (Integer.parseInt(share.getCycleCount().split("#")[0]) < getCycle()) {
                        // The shown count restarts at 0 for the new cycle, for example "3#0".
                        share.setCycleCount(getCycle()+"#0");

                        status=true;
                    }else  if (Integer.parseInt(share.getCycleCount().split("#")[0]) == getCycle()) {
                        if (got_count < dont_show_count) {
                            status=true;
                        }

                    }
                }else{
                    if (got_count < dont_show_count) {
                        status=true;
                    }

                }
               dont_show_flag= status;
            } else {
                dont_show_flag = true;
            }
            // both flag are gone to next batch
            if (skip_flag && dont_show_flag) {
                //go in into the for loop for different different days
                final_flag = processRegShow(retr_config, totalDays);
            }

        } else {
            // go in into the for loop for different different days
            final_flag = processRegShow(retr_config, totalDays);
        }
        return final_flag;
    }

    /**
     * <p>This Function is used  check show Rate operation based on Total DayCount of installed to that assains this function  :
     * Using This function we count the Last Shown day of Application Launch count.
     * @param retr_config  get SERVER Value.
     * @param totalDays get Total Days Of InstallCount.
     * @return boolean.
     */
    private boolean processRegShow(RatingReview retr_config, long totalDays) {
        boolean final_flag = false;
        if (retr_config.prompt_occurence != null ) {
            // run loop for occurance day
            for (int i = 0; i < retr_config.prompt_occurence.size(); i++) {
                Prompt_Occurence_Rateus rateus = retr_config.prompt_occurence.get(i);
                // compairance the days
                if (totalDays ==Integer.parseInt(rateus.start_days)) {
                    // launch count stored for the current day
                    String []_gotstores_enetry_detailcount= share.getEnter_count().split("#");
                    int got_count_of_launch = 0;
                    // A launch count stored for another day counts as 0 launches today.
                    if(Integer.parseInt(_gotstores_enetry_detailcount[0])== totalDays) {
                         got_count_of_launch = Integer.parseInt(_gotstores_enetry_detailcount[1]);
                    }
                    for (int j = 0; j < rateus.counts.length; j++) {
                        // The prompt shows when today's launch count equals any listed count
                        // value.
                        if (got_count_of_launch == Integer.parseInt(rateus.counts[j])) {
                            // in this case return true
                            return true;
                        }
                    }
                }
            }
        }
        return final_flag;
    }
    /**
     * <p>Returns the current don't-show cycle number from the days since install. </p>
     * @return cycle.
     */
    public int getCycle() {
        long daysDiff = Utility.getDaysDiff(mContext);
        // Example with dont_show_days 5: day 10 gives cycle 2, and day 11 gives cycle 3. A
        // dont_show_days of 0 gives 0.
        if(retr_config.dont_show_days==0){
            return 0;
        }
        if(daysDiff%retr_config.dont_show_days==0){
            try {
                return (int) (daysDiff / retr_config.dont_show_days);
            } catch (Exception e) {
                return 0;
            }
        }else{
            try {
                return (int) (daysDiff / retr_config.dont_show_days)+1;
            } catch (Exception e) {
                return 0;
            }
        }

    }

    public  void updateCycleCount(Context mContext){
        // Days here come from PromptsUtility, while getCycle uses Utility.
        long totalDays = PromptsUtility.getDaysDiff(mContext);
        String[]  count_old=  share.getCycleCount().split("#");
        int count_old_count= Integer.parseInt(count_old[0]);
        int count_old_showncounter= Integer.parseInt(count_old[1]);

        // check for the last shown blocked days
        int blocked_acutual_days = retr_config.dont_show_days;
        if(blocked_acutual_days!=0){
            // Inside a new cycle the shown count resets to 1. Otherwise it goes up by one.
            if(totalDays%blocked_acutual_days!=0 && blocked_acutual_days*count_old_count < totalDays){
                long block_reamin_data = totalDays / blocked_acutual_days;
                share.setCycleCount(getCycle() + "#" + 1);
            }else{
                share.setCycleCount(getCycle() + "#" + (count_old_showncounter+1));
            }
        }

    }


}
