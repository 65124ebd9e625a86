/*
 * Shows a single-choice list of time slots for the Calender activity, each row labelled with its
 * start time after Util.AmPmConveter. clickcount holds the selected position and starts at -1, so
 * no slot is selected until a tap. Binding the selected row fills it with the theme color and
 * sends its start time, end time and available_product_ids to Calender. A slot whose
 * available_product_ids is "NA" or whose slot_status is "false" (case-insensitive) is greyed and
 * shows the unavailable label. Tapping such a slot shows a Toast, or a Snackbar that offers to
 * call the contact number.
 */
package com.selrivik.megobooking.AdapterViewholder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selrivik.megobooking.Activity.Calender;
import com.selrivik.megobooking.R;
import com.selrivik.megobooking.Utillity.Util;
import com.selrivik.megobooking.beans.Slot;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MegoBaseController;

import java.util.ArrayList;

public class ChoseTimeAdapter extends RecyclerView.Adapter<ChoseTimeAdapterviewholder> {
    ArrayList<Slot> slots;
    Calender mainActivity;
    /**
     * -1 matches no position, so every row binds unselected until a tap.
     */
    int clickcount = -1;
    Util util;



    public ChoseTimeAdapter(ArrayList<Slot> slots, Calender mactivity) {
        this.slots=slots;
        mainActivity = mactivity;
        util = new Util();

    }


    @NonNull
    @Override
    public ChoseTimeAdapterviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circleview_time, parent, false);
        return new ChoseTimeAdapterviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoseTimeAdapterviewholder holder, final int position) {
        System.out.println("ChoseTimeAdapter.onBindViewHolder" + util.AmPmConveter(slots.get(position).start_time));
        holder.starttime.setText(util.AmPmConveter(slots.get(position).start_time));
        if (clickcount==position){
            holder.starttime.setTextColor(Color.parseColor("#ffffff"));
            holder.rounditem.setBackgroundResource(R.drawable.rect_line_border);
            // mutate() keeps the theme-colored fill and stroke on this view only, not on every
            // view sharing the rect_line_border resource.
            GradientDrawable drawable = (GradientDrawable) holder.rounditem.getBackground().mutate();
            drawable.setStroke(5, Color.parseColor(new AuthorisedPreference(mainActivity).getThemeColor()));
            drawable.setColor(Color.parseColor(new AuthorisedPreference(mainActivity).getThemeColor()));
            // This runs on every bind of the selected row, not only after a tap, so each rebind
            // sends this slot's times and product ids to Calender again.
            mainActivity.setTime(slots.get(position).start_time,slots.get(position).end_time);
            mainActivity.setAvailabeTableBoxid(slots.get(position).available_product_ids);
        }else
        {
            holder.starttime.setTextColor(Color.parseColor("#3e3e3e"));
            holder.unavailText.setTextColor(Color.parseColor("#3e3e3e"));
            holder.rounditem.setBackgroundResource(R.drawable.rect_no_border);
        }
        // This check runs after the selection styling, so an unavailable slot always ends up
        // greyed with the no-border background, whatever clickcount is.
        if(slots.get(position).available_product_ids.equalsIgnoreCase("NA")||slots.get(position).slot_status.equalsIgnoreCase("false"))
        {
            holder.rounditem.setBackgroundResource(R.drawable.rect_no_border);
            System.out.println("ChoseTimeAdapter.onBindViewHolder check is booked "+slots.get(position).is_booked);
            holder.starttime.setTextColor(Color.parseColor("#d6d6d6"));
            holder.unavailText.setTextColor(Color.parseColor("#d6d6d6"));
            // Shown here for unavailable slots and hidden again for available ones below.
            holder.unavailText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.unavailText.setVisibility(View.GONE);
        }

        final Boolean[] isSelected = {false};
        holder.rounditem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(slots.get(position).available_product_ids.equalsIgnoreCase("NA")||slots.get(position).slot_status.equalsIgnoreCase("false")){

                    // slot_status "false" decides the message, so a slot that is both "NA" and
                    // "false" shows the Toast, not the Snackbar.
                    if (slots.get(position).slot_status.equalsIgnoreCase("false")){
                        Toast.makeText(mainActivity, "This Slot Is not available. Time exceed",Toast.LENGTH_SHORT).show();
                    } else {
                        Snackbar.make(holder.starttime, "This slot is not available for online reservation on tablemonk.", Snackbar.LENGTH_LONG)
                                .setAction("Call Restaurant", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if(ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){

                                            // When the permission is not granted yet, only the
                                            // request is made, with request code 1; no call is
                                            // placed on this tap.
                                            ActivityCompat.requestPermissions(mainActivity,new String[]{Manifest.permission.CALL_PHONE},1);

                                        }else {
                                            util.callPhonecall(mainActivity, MegoBaseController.getInstance(mainActivity).getContactNo());
                                        }

                                    }
                                }).show();


                    }
                }
                else {
                    if (!isSelected[0]) {
                        // clickcount is set after notifyDataSetChanged, which works because the
                        // rebind it schedules happens on a later layout pass, by which time the
                        // new position is already stored.
                        notifyDataSetChanged();
                        isSelected[0] = true;
                        Gson json = new Gson();
                        clickcount = position;

                    } else {
                        // Reached only on a second tap before any rebind; it changes this cell's
                        // look but not clickcount, so the next rebind shows the slot as selected
                        // again.
                        holder.starttime.setTextColor(Color.parseColor("#3e3e3e"));
                        holder.unavailText.setTextColor(Color.parseColor("#3e3e3e"));
                        holder.rounditem.setBackgroundResource(R.drawable.rect_line_border);
                        isSelected[0] = false;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }
}
