/*
 * Lists stores in a RecyclerView, highlights one selected row and reports choices through
 * StoreIdSelectCallBack. The selected position is held in clickcount, which binding reads to
 * colour rows and the click listeners write. A tap on an enabled row updates it, calls setStoreId
 * and redraws every row. With a starting clickcount of 0, the first enabled row to be bound is
 * selected and reported automatically. Disabled rows are greyed and ignore taps.
 */
package com.syrofen.megopublish.multistore;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;

import java.util.ArrayList;

public class DialogRestaurantAdapter extends RecyclerView.Adapter<DialogRestaurantAdapter.RestaurantHolder> {

   Context context;
   StoreIdSelectCallBack storeIdSelectCallBack;
   ArrayList<MultyStoreData> arrayList;
  /**
   * Highlighted row; a non-zero starting value preselects that row and skips the automatic
   * selection.
   */
  int clickcount=0;

   /**
    * Cleared after the automatic selection so it happens once, even though every redraw rebinds
    * all visible rows.
    */
   boolean  isfirst=true;

   boolean is_all_availbale=true;
    public DialogRestaurantAdapter(Context context, ArrayList<MultyStoreData> arrayList,boolean is_all_availbale, StoreIdSelectCallBack storeIdSelectCallBack, int clickcount) {
        this.context = context;
        this.arrayList = arrayList;
        this.storeIdSelectCallBack=storeIdSelectCallBack;
        this.clickcount=clickcount;
        this.is_all_availbale=is_all_availbale;
    }

    @Override
    public RestaurantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_list_restaurant,parent,false);
        return new RestaurantHolder(view);
    }

    @Override
    public void onBindViewHolder(RestaurantHolder holder, int position) {
        final MultyStoreData store=arrayList.get(position);
        // Rows bind lazily, so the automatic pick is the first enabled row in bind order, not
        // necessarily index 0.
        if(store.is_enable.equalsIgnoreCase("true")) {
          if(clickcount==0&&isfirst) {
              clickcount = position;
              storeIdSelectCallBack.setStoreId(store.storeid, store.fulladdress, position,store);
              isfirst=false;
          }
        }
        // The selected row gets white text and icons on the theme colour; other rows get a
        // theme-coloured name, grey details and a white background. Color.parseColor throws
        // IllegalArgumentException if the stored theme colour is not a valid colour string.
        if (clickcount==position)
        {
            holder.address.setTextColor(Color.parseColor("#ffffff"));
            holder.fullAddress.setTextColor(Color.parseColor("#ffffff"));
            holder.ratingBarNumber.setTextColor(Color.parseColor("#ffffff"));
            holder.timetaken.setTextColor(Color.parseColor("#ffffff"));
            holder.ratingIcon.setImageResource(R.drawable.whitestar);
            holder.timeIcon.setImageResource(R.drawable.whitetime);
            holder.layout_restaurantDetail.setBackgroundColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
        }
        else
        {
            holder.address.setTextColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
            holder.fullAddress.setTextColor(Color.parseColor("#505456"));
            holder.ratingBarNumber.setTextColor(Color.parseColor("#505456"));
            holder.timetaken.setTextColor(Color.parseColor("#505456"));
            holder.ratingIcon.setImageResource(R.drawable.blackstar);
            holder.timeIcon.setImageResource(R.drawable.blacktime);
            holder.layout_restaurantDetail.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.address.setText(store.store_name);

        System.out.println("adddd   "+store.locality );

        holder.fullAddress.setText(store.fulladdress);
        // Underscores become colons and the last four characters are dropped, e.g. "1_30 min"
        // becomes "1:30 min" then "1:30"; an eta shorter than four characters makes substring
        // throw.
        String s=store.eta.replace("_",":");
        holder.timetaken.setText(s.substring(0,s.length()-4));
        // One-element array so the anonymous listener can change it; it is reset on each bind, so
        // the first tap after a bind always selects.
        final Boolean[] isSelected = {false};

        // Applied after the colour scheme so a disabled row stays grey even when clickcount points
        // at it.
        if(!store.is_enable.equalsIgnoreCase("true"))
        {
           holder.layout_restaurantDetail.setBackgroundColor(Color.parseColor("#c8c8c8"));
        }


        // Runs on every bind, so the callback can fire once per row shown and again after each
        // redraw.
        if (!is_all_availbale)
            storeIdSelectCallBack.noStoreAvail();


        holder.layout_restaurantDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps on disabled stores do nothing. notifyDataSetChanged rebinds all rows,
                // clearing the old highlight and giving each row a fresh listener and flag.
                if(store.is_enable.equalsIgnoreCase("true")) {
                    if(!isSelected[0]) {
                        isSelected[0] = true;
                        clickcount = position;
                        storeIdSelectCallBack.setStoreId(store.storeid, store.fulladdress, position,store);
                        notifyDataSetChanged();
                    }
                    else
                    {
                        isSelected[0]=false;
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class RestaurantHolder extends RecyclerView.ViewHolder{
        TextView address,timetaken;
        TextView fullAddress,ratingBarNumber;
        LinearLayout layout_restaurantDetail;
        ImageView ratingIcon,timeIcon;

        public RestaurantHolder(View itemView) {
            super(itemView);
            address=(TextView)itemView.findViewById(R.id.address);
            timetaken=(TextView)itemView.findViewById(R.id.timetaken);
            fullAddress=(TextView)itemView.findViewById(R.id.fullAddress);
            ratingBarNumber=(TextView)itemView.findViewById(R.id.ratingBarNumber);
            ratingIcon=(ImageView)itemView.findViewById(R.id.ratingIcon);
            timeIcon=(ImageView)itemView.findViewById(R.id.timeIcon);
            layout_restaurantDetail=(LinearLayout) itemView.findViewById(R.id.layout_restaurantDetail);
        }
    }
}
