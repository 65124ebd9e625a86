/*
 * Shows a list of store records as RecyclerView rows, each with the store name, a shortened
 * address, opening times and buttons to call, email or get map directions. Opening times are not
 * taken from the store record; each bind reads them from the local database by store id. The first
 * time slot fills the row header, and any further slots are inflated into a container that opens
 * and closes when the header is tapped. The theme colour is applied to the row icons once, when a
 * view holder is created. setStoreDataArrayList swaps in a new list and redraws every row.
 */
package com.syrofen.megobase.store.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.R;
import com.syrofen.megobase.store.database.ConfigDao;
import com.syrofen.megobase.store.server.Incoming.StoreData;
import com.syrofen.megobase.store.server.Incoming.TimingList;

import java.util.ArrayList;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.MyVH> {
    ArrayList<StoreData> storeDataArrayList;
    Context context;
    AuthorisedPreference preference;

    public StoreAdapter(ArrayList<StoreData> storeDataArrayList, Context context) {
        this.storeDataArrayList = storeDataArrayList;
        this.context = context;
        preference = new AuthorisedPreference(context);
    }


    @Override
    public MyVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycle_store_list, parent, false);
        return new MyVH(view);
    }

    @Override
    public void onBindViewHolder(final MyVH holder, final int positon) {
        holder.name.setText(storeDataArrayList.get(positon).getName());
        String adrss = storeDataArrayList.get(positon).getAddress();
        // Addresses longer than 85 characters keep their first 85 plus "...", so a 100-character
        // address shows as 88 characters.
        if(adrss.length()> 85)
            adrss = adrss.substring(0, 85)+"...";

        holder.address.setText(adrss);
        // Timings are looked up on every bind through the shared database instance, keyed by this
        // store's id; an empty result hides the whole timing panel.
        ArrayList<TimingList> timingLists = ConfigDao.getBackUpInsatance(context).getTimingList(storeDataArrayList.get(positon).getStore_id());
        if (timingLists != null && !timingLists.isEmpty()) {
            holder.timingBackGround.setVisibility(View.VISIBLE);
            holder.timings.setText(timingLists.get(0).getStarttime() + "-" + timingLists.get(0).getEnd());
            holder.day.setText(timingLists.get(0).getDay());
            // Holders are recycled, so the extra timing rows of the store this holder showed
            // before must be removed, or they would pile up under the new store.
            holder.storeItemContainer.removeAllViews();
            // Starts at index 1 because index 0 is already in the header; with three slots, two
            // extra rows are added.
            for (int i = 1; i < timingLists.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.timing_view, null);
                ((TextView) view.findViewById(R.id.day)).setText(timingLists.get(i).getDay());
                ((TextView) view.findViewById(R.id.time)).setText(timingLists.get(i).getStarttime() + "-" + timingLists.get(i).getEnd());
                holder.storeItemContainer.addView(view);
            }
        } else
            holder.timingBackGround.setVisibility(View.GONE);
        // The extra rows start hidden on every bind; only a header tap or the position-0 case
        // below shows them.
        holder.storeItemContainer.setVisibility(View.GONE);
        holder.call.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {

                // Without CALL_PHONE, this only asks for the permission (request code 1) and
                // places no call, so the user must tap again after granting it. The cast requires
                // the adapter's context to be an Activity.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ((Activity)context).requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // The contact number goes into a tel: URI, which ACTION_CALL dials at once
                    // without opening the dialer first.
                    callIntent.setData(Uri.parse("tel:" + storeDataArrayList.get(positon).getContactnumber()));
                    context.startActivity(callIntent);
                }
            }
        });
        holder.email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Uri.fromParts builds a mailto: URI from the email address, and the chooser lets
                // the user pick a mail app.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", storeDataArrayList.get(positon).getEmail(), null));
                context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            }
        });
        holder.location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Directions to the store on the map, from its stored coordinates.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr="
                        + storeDataArrayList.get(positon).getLatitude() + "," + storeDataArrayList.get(positon).getLongitude())));
            }
        });


        holder.timingBackGround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // open holds the current state, so the branch applies the opposite look, and the
                // flag flips only after the views match the new state.
                if (holder.open) {
                    holder.timingBackGround.setBackgroundColor(Color.parseColor("#ffffff"));
                    holder.drop_down.setImageResource(R.drawable.down_arrow);
                    holder.storeItemContainer.setVisibility(View.GONE);
                } else {
                    holder.timingBackGround.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    holder.drop_down.setImageResource(R.drawable.up_arrow);
                    holder.storeItemContainer.setVisibility(View.VISIBLE);
                }
                holder.open = !holder.open;
            }
        });
        // The first row is drawn expanded, with the shaded background, up arrow and visible extra
        // rows.
        if (positon == 0) {
            holder.timingBackGround.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.drop_down.setImageResource(R.drawable.up_arrow);
            holder.storeItemContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the list reference rather than copying it, then notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setStoreDataArrayList(ArrayList<StoreData> storeDataArrayList) {
        this.storeDataArrayList = storeDataArrayList;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return storeDataArrayList.size();
    }

    /**
     * Holds one row's views plus open, the expanded state of the timing panel, which stays with
     * the holder when it is recycled.
     */
    public class MyVH extends RecyclerView.ViewHolder {
        TextView name, address, timings, day;
        ImageView call, drop_down,email,location;
        LinearLayout storeItemContainer, timingBackGround;
        boolean open;

        public MyVH(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            address = (TextView) itemView.findViewById(R.id.address);
            timings = (TextView) itemView.findViewById(R.id.start_end_time);
            day = (TextView) itemView.findViewById(R.id.day);
            email = (ImageView) itemView.findViewById(R.id.email);
            timingBackGround = (LinearLayout) itemView.findViewById(R.id.back_ground_timing);
            call = (ImageView) itemView.findViewById(R.id.contactnumber);
            drop_down = (ImageView) itemView.findViewById(R.id.drop_down);
            location = (ImageView) itemView.findViewById(R.id.location);

            // The theme colour string must be in a format Color.parseColor accepts, such as
            // "#rrggbb", or it throws. The inner class reads the outer adapter's preference.
            email.setBackgroundColor(Color.parseColor(preference.getThemeColor()));
            call.setBackgroundColor(Color.parseColor(preference.getThemeColor()));
            drop_down.setBackgroundColor(Color.parseColor(preference.getThemeColor()));
            location.setBackgroundColor(Color.parseColor(preference.getThemeColor()));

            storeItemContainer = (LinearLayout) itemView.findViewById(R.id.store_item);
            open = false;
        }
    }
}
