/*
 * Lists filter categories by their filtername and marks one row, chosen by the package-visible
 * selectedItem index, with the app style color and a visible arrow. Nothing in this class changes
 * selectedItem, so other code must update it and refresh the adapter. Clicks are only forwarded to
 * an optional AdapterView.OnItemClickListener.
 */
package com.syrofen.megopublish.filter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;

import java.util.List;

public class TitleListAdapterAdvance extends RecyclerView.Adapter<TitleListAdapterAdvance.TitleListHolder> {
    private Context titleContext;
    private AdapterView.OnItemClickListener onItemClickListener;
    private List<FilteringTagChild> myTitleArrayList;
    /**
     * Starts at 0, so the first row is highlighted until selectedItem is changed.
     */
    int selectedItem = 0;

    public class TitleListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titlecount;
        public TextView titleTextView;
        public ImageView titleArrow;


        public TitleListHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.titleFilter);
            titlecount = (TextView) view.findViewById(R.id.titlecount);
            titleArrow = (ImageView) view.findViewById(R.id.arrow);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemHolderClick(this);
        }
    }

    public TitleListAdapterAdvance(Context titleContext, List<FilteringTagChild> titleArrayList) {
        this.titleContext = titleContext;
        this.myTitleArrayList = titleArrayList;
    }

    @Override
    public TitleListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_filter_title, parent, false);
        return new TitleListHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleListHolder holder, final int position) {
        holder.titleTextView.setText(myTitleArrayList.get(position).filtername);

        holder.titleTextView.setTextColor(titleContext.getResources().getColor(R.color.megopublish_black));

        // Both branches set the text color and the arrow's visibility, since a recycled holder may
        // carry the other state from its previous row.
        if (selectedItem == position) {
            holder.titleTextView.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
            holder.titleArrow.setVisibility(View.VISIBLE);
            // The arrow's background uses the same app color as the highlighted text.
            holder.titleArrow.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        } else {
            holder.titleArrow.setVisibility(View.GONE);
            holder.titleTextView.setTextColor(titleContext.getResources().getColor(R.color.megopublish_black));
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows.
        return myTitleArrayList == null ? 0 : myTitleArrayList.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void onItemHolderClick(TitleListHolder itemHolder) {

        if (onItemClickListener != null) {
            // The listener receives a null parent, the row view, the holder's current adapter
            // position and its item id.
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }

    @Override
    public void onViewDetachedFromWindow(TitleListHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation left on the row view before it is detached and possibly reused.
        holder.itemView.clearAnimation();
    }
}
