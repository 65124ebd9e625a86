/*
 * Shows a single-choice strip of dates for the Calender activity. Each cell shows the day number
 * and month name, labelled Today, Tomorrow or the weekday name. clickcount holds the selected
 * position; its first value comes from the constructor, and a tap replaces it and rebinds all
 * rows. When the selected row binds and its selection has not yet been reported, it sends the date
 * as dd-MM-yyyy to Calender.setdate and to the DateOnclock listener, then clears the time with
 * setTime("", ""). reportedcount records which position was last reported.
 */
package com.selrivik.megobooking.AdapterViewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrivik.megobooking.Activity.Calender;
import com.selrivik.megobooking.Interface.DateOnclock;
import com.selrivik.megobooking.Interface.OnBottomReachedListener;
import com.selrivik.megobooking.R;
import com.selrivik.megobooking.Utillity.Util;
import com.selrivik.megobooking.beans.AvailableSlots;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ChoseDateAdapter extends RecyclerView.Adapter<ChoseDateViewholder> {
    ArrayList<Date> date;
    int clickcount = 0;
    /**
     * Starts at -1, which no position can equal, so the selection is reported on its first bind.
     */
    int reportedcount = -1;
    DateOnclock dateOnclock;
    Calender context;
    OnBottomReachedListener bottomReachedListener;

    public ChoseDateAdapter(ArrayList<Date> date, Calender context, int clickcount, DateOnclock dateOnclock) {
        this.date = date;
        this.dateOnclock = dateOnclock;
        this.clickcount = clickcount;
        this.context = context;
    }

    public void additem(ArrayList<AvailableSlots> bookingobject) {

    }

    public void setBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.bottomReachedListener = onBottomReachedListener;
    }

    @NonNull
    @Override
    public ChoseDateViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_item_layour, parent, false);
        return new ChoseDateViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChoseDateViewholder holder, final int position) {

        // Tomorrow is found by adding one day to now; DAY_OF_YEAR rolls over the year end, so
        // 31-12 gives 01-01 of the next year.
        Calendar calendar = Calendar.getInstance();
        Date dateItem = date.get(position);
        String today = Util.getCurrentDate("dd-MM-yyyy");
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();

        // No locale is passed, so weekday and month names come out in the device's default locale.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
        String day = dayFormat.format(dateItem);
        System.out.println(dayFormat.format(dateItem));


        SimpleDateFormat NoFormat = new SimpleDateFormat("dd");

        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");

        String datenum = NoFormat.format(dateItem) + " " + monthFormat.format(dateItem);

        holder.date.setText(datenum);


        // Dates are compared as dd-MM-yyyy strings, so the time of day in dateItem is ignored.
        if (today.equalsIgnoreCase(new SimpleDateFormat("dd-MM-yyyy").format(dateItem))) {
            holder.datename.setText("Today");
        } else if ((new SimpleDateFormat("dd-MM-yyyy").format(tomorrow).equalsIgnoreCase(new SimpleDateFormat("dd-MM-yyyy").format(dateItem)))) {
            holder.datename.setText("Tomorrow");
        } else
            holder.datename.setText(day);


        // The selected row sends its date and clears the chosen time only on its first bind and
        // after a tap, so plain redraws keep the time selection.
        if (clickcount == position) {
            holder.date.setTextColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
            holder.datename.setTextColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
            holder.rounditem.setBackgroundResource(R.drawable.rect_line_border_date);
            GradientDrawable drawable = (GradientDrawable) holder.rounditem.getBackground();
            drawable.setStroke(5, Color.parseColor(new AuthorisedPreference(context).getThemeColor()));

            if (reportedcount != clickcount) {
                reportedcount = clickcount;
                Date selectedDate = this.date.get(position);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                context.setdate(sdf.format(selectedDate));
                dateOnclock.onDateClicked(sdf.format(selectedDate), position);
                context.setTime("", "");
            }
        } else {
            holder.date.setTextColor(Color.parseColor("#3e3e3e"));
            holder.datename.setTextColor(Color.parseColor("#3e3e3e"));
            holder.rounditem.setBackgroundResource(R.drawable.rect_no_border_date);
            GradientDrawable drawable = (GradientDrawable) holder.rounditem.getBackground();
            drawable.setColor(Color.parseColor("#ffffff"));
        }
        System.out.println("ChoseDateAdapter.onBindViewHolderfff " + position);
        Gson json = new Gson();
        System.out.println("ChoseDateAdapter.onBindViewHolder " + this.date.get(position).toString());
        // A one-element array lets the anonymous listener change the flag. It is reset to false on
        // every bind, and a first tap triggers a rebind, so the else branch only runs on a second
        // tap before that rebind. It greys that cell without changing clickcount.
        final Boolean[] isSelected = {false};
        holder.rounditem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSelected[0]) {
                    isSelected[0] = true;
                    clickcount = position;
                    // Clearing reportedcount makes the next bind of the tapped row report again,
                    // even when the same date is tapped twice; for example, tapping position 2
                    // while it is already selected resends its date and clears the time again.
                    reportedcount = -1;
                    notifyDataSetChanged();

                } else {
                    holder.date.setTextColor(Color.parseColor("#3e3e3e"));
                    holder.datename.setTextColor(Color.parseColor("#3e3e3e"));
                    holder.rounditem.setBackgroundResource(R.drawable.rect_no_border_date);
                    isSelected[0] = false;
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return date.size();
    }
}
