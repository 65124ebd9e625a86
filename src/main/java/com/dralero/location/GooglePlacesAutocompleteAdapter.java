/*
 * getFilter's Filter looks up the typed text, and publishResults swaps the address lines found
 * into results. getCount and getItem read results in place of ArrayAdapter's own item list. The
 * suggestions shown are always those of the latest published lookup.
 */
package com.dralero.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for the typed address: the places the device's geocoder finds for the text.
 */
public class GooglePlacesAutocompleteAdapter extends ArrayAdapter<String> implements Filterable {

    private final ArrayList<String> results = new ArrayList<>();

    public GooglePlacesAutocompleteAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public String getItem(int index) {
        return results.get(index);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on every call, and every one of them writes into the same results
        // list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // performFiltering runs on the Filter's worker thread, so the blocking geocoder
                // lookup stays off the main thread. At most 5 addresses are requested.
                FilterResults filterResults = new FilterResults();
                ArrayList<String> found = new ArrayList<>();
                // Null or empty text gives an empty result, which clears the suggestions.
                if (constraint != null && constraint.length() > 0) {
                    try {
                        List<Address> addresses = new Geocoder(getContext(), Locale.getDefault()).getFromLocationName(constraint.toString(), 5);
                        for (Address address : addresses)
                            found.add(address.getAddressLine(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                filterResults.values = found;
                filterResults.count = found.size();
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // publishResults runs on the main thread and is the only place where results
                // changes.
                results.clear();
                if (filterResults != null && filterResults.values != null)
                    results.addAll((ArrayList<String>) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }
}
