/*
 * Shows a list of address entries in a RecyclerView, one row per entry, and turns a tap on a row's
 * text into a map position. Each row displays its entry's address. A tap stores that address as
 * the delivery address and under the "known_name" preference key, then geocodes it through
 * LocationFetcherBaseApp and passes the resulting LatLng to the ItemClicked callback. The list,
 * context and callback are supplied once through the constructor and read again on every bind and
 * every click.
 */
package com.dralero.locationsearchnew;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.silvi.megobasene.R;
import com.google.android.gms.maps.model.LatLng;
import com.dralero.location.LocationFetcherBaseApp;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;

import java.util.ArrayList;

import util.AddressData;
import util.AppPreference;
import util.ItemClicked;

public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.LocationViewHolder> {

   Context context;
    /**
     * Backing list: its size sets the row count, and each adapter position indexes it directly.
     */
    ArrayList<AddressData> addressDataArrayList;
    ItemClicked itemClicked;

    public SearchLocationAdapter(Context context, ArrayList<AddressData> addressDataArrayList, ItemClicked itemClicked) {
        this.context =context;
        this.addressDataArrayList = addressDataArrayList ;
        this.itemClicked = itemClicked;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflates against the parent for correct layout params but does not attach, because
        // RecyclerView adds the row view itself.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_row_list_recentsearch, viewGroup, false);
        return new LocationViewHolder(rootView);
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder{

        TextView recentAddress;
        ImageView locationIcon;

        public LocationViewHolder(View itemView) {
            super(itemView);
            recentAddress  =(TextView)itemView.findViewById(R.id.recentAddress);
            locationIcon =(ImageView)itemView.findViewById(R.id.locationIcon);
        }
    }
    @Override
    public void onBindViewHolder(LocationViewHolder holder,final int position) {

        // Captured as final so the click listener below can reach the same entry that was bound to
        // this row.
        final AddressData items = this.addressDataArrayList.get(position);
        System.out.println("aaaaaaaaa    "+items.getAddress().toString());
        holder.recentAddress.setText(items.getAddress().toString());

        holder.recentAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Two stores happen before geocoding, so the address is saved even when no
                // position can be found for it.
                new MeSharedPrefMegoBase(context).setDeliveryAddress(addressDataArrayList.get(position).getAddress());
                AppPreference.getInstance(context).setString("known_name", items.getAddress());

                LocationFetcherBaseApp locationFetcher = new LocationFetcherBaseApp(context);
                LatLng markedLatLng =locationFetcher.getLocationFromAddress(items.getAddress());
                // When geocoding returns no LatLng, the callback is skipped and the tap only
                // updates the stored address.
                if(markedLatLng!=null){
                    itemClicked.addressitemClicked(markedLatLng);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.addressDataArrayList.size();
    }
}
