/*
 * Binds one event-launch row per card configuration, each showing the shared SetUp header texts
 * and a live countdown to that card's launch time. onCreateViewHolder inflates a row and records
 * its holder. onBindViewHolder cancels the holder's old countdown and then starts a new
 * CountDownTimer that rewrites four TextViews once a second. The timer is stored on the holder, so
 * each holder owns at most one running countdown. onViewRecycled cancels one holder's timer, and
 * onDetachedFromRecyclerView cancels the timers of every holder ever created.
 */
package com.syrofen.megobase.themes;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megobase.rest.incoming.Card_configurationnew;
import com.syrofen.megobase.rest.incoming.EventLaunch;
import com.syrofen.megobase.rest.incoming.SetUp;
import com.syrofen.megobase.util.HomeUtility;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import mig.mebase.handler.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ZomatoHomeEventLaunchAdaptor extends RecyclerView.Adapter<ZomatoHomeEventLaunchAdaptor.EventViewHolder> {

    private Context context;
    private ArrayList<Card_configurationnew> cardConfigurations;
    private Integer[] countDownTimer;
    private SetUp setUp;
    /**
     * Every holder this adaptor has created, including rows that are off screen but not yet
     * recycled. Nothing removes holders from it; it lets detaching from the RecyclerView reach
     * every running timer.
     */
    private ArrayList<EventViewHolder> createdHolders = new ArrayList<>();

    public ZomatoHomeEventLaunchAdaptor(Context context, ArrayList<Card_configurationnew> cardConfigurations, SetUp setUp) {
        this.context = context;
        this.cardConfigurations = cardConfigurations;
        this.setUp = setUp;
        countDownTimer=new Integer[cardConfigurations.size()];

    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_event_launch_row, parent, false);
        EventViewHolder holder = new EventViewHolder(v);
        createdHolders.add(holder);
        return holder;
    }

    @Override
    public void onViewRecycled(EventViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled view will be reused for another card, so its countdown must stop before it
        // writes into that card's row.
        cancelTimer(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (EventViewHolder holder : createdHolders) {
            cancelTimer(holder);
        }
    }

    /**
     * Calling this twice is harmless: after the first call the timer field is null and nothing is
     * done.
     */
    private void cancelTimer(EventViewHolder holder) {
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    @Override
    public void onBindViewHolder(final EventViewHolder holder, final int position) {

        // The same SetUp header is applied to every row. Each part is only turned visible here,
        // when its text passes HomeUtility.isValid.
        if (HomeUtility.isValid(setUp.frontend_title))
        {
            holder.above.setVisibility(View.VISIBLE);
            holder.sectionTitle.setVisibility(View.VISIBLE);
            HomeUtility.setHtmlWebViewData(holder.sectionTitle, setUp.frontend_title);
            holder.sectionLine.setVisibility(View.VISIBLE);

        }
        if (HomeUtility.isValid(setUp.setup_sub_title))
        {
            holder.above.setVisibility(View.VISIBLE);
            holder.sectionSubtitle.setVisibility(View.VISIBLE);
            HomeUtility.setHtmlWebViewData(holder.sectionSubtitle, setUp.setup_sub_title);
        }
        if (HomeUtility.isValid(setUp.description))
        {
            holder.above.setVisibility(View.VISIBLE);
            holder.sectionDescription.setVisibility(View.VISIBLE);
            HomeUtility.setHtmlWebViewData(holder.sectionDescription, setUp.description);
        }
        if (HomeUtility.isValid(setUp.background_color))
            holder.rootRl.setBackgroundColor(Color.parseColor("#"+setUp.background_color));

        EventLaunch eventLaunch=cardConfigurations.get(position).eventLaunch;

        long starTime=eventLaunch.time;

        // Cancelled before the new card is checked, so a holder rebound to a card with no future
        // time does not keep counting the previous card.
        cancelTimer(holder);

        // Each unit box is shown only when its flag is exactly 1; any other value hides it. The
        // days, hours, minutes and seconds boxes follow the same rule.
        if(eventLaunch.days==1)
        {holder.one.setVisibility(View.VISIBLE);}
        else
        {holder.one.setVisibility(View.GONE);}

        if(eventLaunch.hours==1)
        {holder.two.setVisibility(View.VISIBLE);}
        else
        {holder.two.setVisibility(View.GONE);}

        if(eventLaunch.minutes==1)
        {holder.three.setVisibility(View.VISIBLE);}
        else
        {holder.three.setVisibility(View.GONE);}

        if(eventLaunch.seconds==1)
        {holder.four.setVisibility(View.VISIBLE);}
        else
        {holder.four.setVisibility(View.GONE);}

        // The time is compared with System.currentTimeMillis(), so it is epoch milliseconds. A
        // countdown starts only if it is positive and more than 1 ms ahead; otherwise the zero
        // texts below are shown.
        if(eventLaunch.time>0 && (eventLaunch.time-System.currentTimeMillis()>1)) {
            // Every bind starts a new timer kept on the holder; the previous one is cancelled
            // first.
            holder.timer = new CountDownTimer(eventLaunch.time-System.currentTimeMillis(), 1000) {

                public void onTick(long millisUntilFinished) {

                    // Each unit is the total in that unit minus what the larger unit already
                    // covers. For 90,061,000 ms: 25 hours gives 1 day; 25 − 24 = 1 hour; 1501 −
                    // 1500 = 1 minute; 90061 − 90060 = 1 second.
                    holder.one.setText(TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))+"\nDays");
                    holder.two.setText((TimeUnit.MILLISECONDS.toHours(millisUntilFinished)- TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)))+"\nHours");
                    holder.three.setText((TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -  TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)))+"\nMinutes");
                    holder.four.setText((TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))+"\nSeconds");
                }

                // Nothing is written at the end, so the boxes keep the values from the last tick.
                @Override
                public void onFinish() { }
            }.start();
        }
        else
        {
            // Shown when the launch time is zero, negative or already past.
            holder.one.setText("0\ndays");
            holder.two.setText("0\nhours");
            holder.three.setText("0\nminutes");
            holder.four.setText("0\nseconds");
        }
    }

    @Override
    public int getItemCount() {
        return cardConfigurations.size();
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {

        public HtmlTextView title;
        public HtmlTextView subtitle;
        public RelativeLayout rootRl;
        public LinearLayout above;
        public WebView sectionTitle,sectionSubtitle,sectionDescription;
        public View sectionLine;

        public TextView one,two,three,four;

        /**
         * Set by onBindViewHolder and cleared by cancelTimer; null means this row has no running
         * countdown.
         */
        CountDownTimer timer;

        public EventViewHolder(View v) {
            super(v);
            one = (TextView)v.findViewById(R.id.one);
            two = (TextView)v.findViewById(R.id.two);
            three = (TextView)v.findViewById(R.id.three);
            four = (TextView)v.findViewById(R.id.four);

            rootRl = (RelativeLayout) v.findViewById(R.id.rootRl);

            above = (LinearLayout)v.findViewById(R.id.above);
            sectionTitle = (WebView) v.findViewById(R.id.sectionTitle);
            sectionSubtitle = (WebView) v.findViewById(R.id.sectionSubtitle);
            sectionDescription = (WebView) v.findViewById(R.id.sectionDescription);

            sectionLine = (View)v.findViewById(R.id.sectionLine);
        }
    }




}
