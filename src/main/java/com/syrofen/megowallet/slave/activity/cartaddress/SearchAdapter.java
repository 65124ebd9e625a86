/*
 * Shows a list of AddressList entries in a RecyclerView, one text row each, using the entry's name
 * or else its title. updateData replaces the list and redraws it, and the static filter builds a
 * case-insensitive substring match over the same name-or-title text. A tap on a row's text is
 * passed to an AdapterView.OnItemClickListener together with the row position, and getDetails
 * turns that position back into the entry.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.outgoing.AddressList;

import java.util.ArrayList;
import java.util.List;

class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {

    /**
     * Starts empty so getItemCount is 0 before the first updateData.
     */
    private List<AddressList> mData = new ArrayList<>();


    private AdapterView.OnItemClickListener mOnItemClickListener;

    @Override
    public SearchAdapter.SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchAdapter.SearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.address_search_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchAdapter.SearchHolder holder, int position) {
        AddressList item = mData.get(position);
        // The name wins over the title when both are set.
        if (item.name != null) {
            holder.data.setText(item.name);

        } else if (item.title != null) {
            holder.data.setText(item.title);
        }


    }

    /**
     * Keeps the caller's list itself rather than a copy, so the list must not be null and later
     * changes to it show up on the next redraw.
     */
    void updateData(List<AddressList> data) {
        mData = data;
        notifyDataSetChanged();
    }

    AddressList getDetails(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Lowercases both sides with the default locale and keeps entries whose text contains the
     * query; an empty query keeps all. For example "Park" matches a name "City Park Road". The
     * input list is not modified, entries whose name is null need a non-null title, and query must
     * not be null.
     */
    static List<AddressList> filter(List<AddressList> models, String query) {
        query = query.toLowerCase();

        final List<AddressList> filteredModelList = new ArrayList<>();
        for (AddressList model : models) {
            final String text;
            if(model.name!=null){
                text=model.name.toLowerCase();
            }
            else{
                text=model.title.toLowerCase();
            }
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    class SearchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView data;

        SearchHolder(View v) {
            super(v);
            data = (TextView) v.findViewById(R.id.txt_data);
            // Only the text view takes clicks, so taps on the rest of the row are not reported.
            data.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The parent is passed as null and the id as 0, so listeners should use only the
                // position, which can be RecyclerView.NO_POSITION (-1) if the row was just
                // removed.
                mOnItemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
            }
        }
    }

}
