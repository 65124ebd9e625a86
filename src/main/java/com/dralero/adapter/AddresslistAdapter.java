/*
 * Shows saved addresses in a RecyclerView, one address_list row each, with a delete icon and a
 * clickable body. Deleting removes the database row and broadcasts "REFRESH" rather than changing
 * the list here, so a receiver elsewhere has to reload it. Tapping a row stores the address,
 * fetches configuration for its cubId and restarts MainActivity once that succeeds.
 */
package com.dralero.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.silvi.megobasene.R;
import com.dralero.MainActivity;
import com.syrofen.megobase.handler.FetchConfiguration;

import java.util.ArrayList;

import util.AddressData;
import util.AppPreference;
import util.DatabaseHelper;

public class AddresslistAdapter extends RecyclerView.Adapter<AddresslistViewHolder> {
    Context context;
    /**
     * The caller's list is kept as given; the row count and positions follow it directly.
     */
    ArrayList<AddressData> addressData;

    public AddresslistAdapter(Context context, ArrayList<AddressData> addressData) {

        this.context = context;

        this.addressData = addressData;
    }

    @Override
    public AddresslistViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list, parent, false);
        AddresslistViewHolder vh = new AddresslistViewHolder(v); // pass the view to View Holder
        return vh;
    }


    @Override
    public void onBindViewHolder(AddresslistViewHolder holder, final int position) {
        // set the data in items
        String address = addressData.get(position).getAddress();
        // The text before the first comma is the place name and the rest is the details; "Home,12
        // Main St" shows "Home" and "12 Main St". An address without a comma is shown whole as the
        // place name, with empty details.
        int comma = address.indexOf(",");
        holder.placename.setText(comma < 0 ? address : address.substring(0, comma));
        holder.placedetails.setText(comma < 0 ? "" : address.substring(comma + 1, address.length()));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHelper databaseHelper = new DatabaseHelper(context);
                // Deletes by the row's stored id, not by its position, so the database entry
                // matches the tapped item.
                databaseHelper.deleteRow(addressData.get(position).getId());
                // The adapter's own list still holds the deleted item; only code listening for
                // "REFRESH" updates the screen.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("REFRESH"));

            }
        });

        holder.mainview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole address, both before and after the comma, is stored under
                // "known_name".
                AppPreference.getInstance(context).setString("known_name", addressData.get(position).getAddress());

                FetchConfiguration.getInstance().fetchConfigAfterChange(context, addressData.get(position).cubId, new FetchConfiguration.IConfigFetcher() {
                    @Override
                    public void ondone(boolean b, String error) {
                        // On failure nothing happens and the error text is not shown.
                        if (b) {
                            Intent intent = new Intent(context, MainActivity.class);
                            // NEW_TASK lets the activity start from a non-activity context, and
                            // CLEAR_TASK removes the existing back stack so earlier screens do not
                            // remain.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        }
                    }
                });

            }
        });

    }

    @Override
    public int getItemCount() {
        // Return the size arraylist
        return addressData.size();
    }
}
