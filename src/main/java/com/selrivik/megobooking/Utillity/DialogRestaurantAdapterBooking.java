/*
 * Binds each MultyStoreData to a row and keeps the index of the chosen row in selected. A store is
 * bookable only when both is_booking_available and is_booking_configure equal "true", ignoring
 * case. A tap on a bookable row stores its position, reports the store through the callback and
 * redraws every row so that the old highlight goes away. Rows are painted one of three ways: grey
 * when not bookable, a theme background with white text when chosen, and otherwise white with the
 * store name in the theme colour.
 */
package com.selrivik.megobooking.Utillity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrivik.megobooking.Interface.StoreIdSelectCallBackbooking;
import com.selrivik.megobooking.R;
import com.selrivik.megobooking.rest.outgoing.MultyStoreData;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

/**
 * Store picker of the booking screen: lists the stores, highlights the chosen one in the theme
 * colour and reports it. Stores where booking is off are greyed and can't be picked.
 */
public class DialogRestaurantAdapterBooking extends RecyclerView.Adapter<DialogRestaurantAdapterBooking.RestaurantHolder> {

    private Context context;
    private ArrayList<MultyStoreData> arrayList;
    private StoreIdSelectCallBackbooking callBack;
    /**
     * -1 means nothing is chosen yet; this is a position rather than a store id, so after the list
     * changes it marks whichever store sits at that index.
     */
    private int selected = -1;

    public DialogRestaurantAdapterBooking(Context context, ArrayList<MultyStoreData> arrayList, StoreIdSelectCallBackbooking callBack) {
        this.context = context;
        this.arrayList = arrayList;
        this.callBack = callBack;
    }

    @Override
    public RestaurantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_list_restaurant, parent, false);
        return new RestaurantHolder(view);
    }

    @Override
    public void onBindViewHolder(RestaurantHolder holder, final int position) {
        final MultyStoreData data = arrayList.get(position);
        final boolean bookable = "true".equalsIgnoreCase(data.is_booking_available) && "true".equalsIgnoreCase(data.is_booking_configure);
        holder.address.setText(data.store_name);
        holder.fullAddress.setText(data.fulladdress);
        if (!bookable) {
            // Only the background is set here, and the text colours stay as the holder last had
            // them.
            holder.layout_restaurantDetail.setBackgroundColor(Color.parseColor("#c8c8c8"));
        } else if (position == selected) {
            holder.address.setTextColor(Color.WHITE);
            holder.fullAddress.setTextColor(Color.WHITE);
            // The theme colour is read from AuthorisedPreference on each bind, not cached.
            holder.layout_restaurantDetail.setBackgroundColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
        } else {
            holder.address.setTextColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
            holder.fullAddress.setTextColor(Color.parseColor("#505456"));
            holder.layout_restaurantDetail.setBackgroundColor(Color.WHITE);
        }
        // The listener is set on every bind, so a recycled holder never keeps another row's
        // listener; taps on rows that can't be booked do nothing.
        holder.layout_restaurantDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookable) {
                    // The position captured at bind time is used, and notifyDataSetChanged then
                    // rebinds all rows so that the new selection is drawn and the old one cleared.
                    selected = position;
                    callBack.setStoreId(data.storeid, data.store_name, position, data);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Its views are looked up once per holder, so binds don't search the view tree again.
     */
    public class RestaurantHolder extends RecyclerView.ViewHolder {
        TextView address, fullAddress;
        LinearLayout layout_restaurantDetail;

        public RestaurantHolder(View itemView) {
            super(itemView);
            address = (TextView) itemView.findViewById(R.id.address);
            fullAddress = (TextView) itemView.findViewById(R.id.fullAddress);
            layout_restaurantDetail = (LinearLayout) itemView.findViewById(R.id.layout_restaurantDetail);
        }
    }
}
