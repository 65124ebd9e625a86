/*
 * Renders sort-order choices as text rows in a popup and applies the chosen order once a row's
 * ripple finishes. The hosting Context must be a Theme, because the adapter writes Theme.order,
 * calls applySorting on whichever of three activity types the context is, and then closes the
 * dialog. A row is highlighted when it was tapped in this adapter or when its text matches the
 * title of the current Theme.order, so the current choice stays marked when the popup is shown
 * again.
 */
package com.syrofen.megopublish.filter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.Theme;
import com.syrofen.megopublish.view.favourite.MyFavActivity;

import java.util.List;

public class SortListAdapterAdvance extends RecyclerView.Adapter<SortListAdapterAdvance.TitleListHolder> {
    private Context titleContext;
    private AdapterView.OnItemClickListener onItemClickListener;
    private List<String> myTitleArrayList;
    /**
     * Position of the row tapped in this adapter; it is -1 before any tap, so at first only
     * Theme.order decides the highlight.
     */
    int selectedItem=-1;
    public class TitleListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titlecount;
        public TextView main_item;
        public View main_itemline;
        public MegoBaseRippleView ripple_mainitem;

        public TitleListHolder(View view) {
            super(view);
            main_item = (TextView) view.findViewById(R.id.main_item);
            main_itemline = (View)view.findViewById(R.id.main_itemline);
            ripple_mainitem = (MegoBaseRippleView) view.findViewById(R.id.ripple_mainitem);
            // Plain row clicks go to the optional AdapterView-style listener, which is separate
            // from the ripple completion that performs the sort.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemHolderClick(this);
        }
    }

    public SortListAdapterAdvance(Context titleContext, List<String> titleArrayList) {
        this.titleContext = titleContext;
        this.myTitleArrayList = titleArrayList;
    }

    @Override
    public TitleListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.megopublish_filter_popupitem, parent, false);
        return new TitleListHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleListHolder holder, final int position) {
        // A null list never reaches here, because getItemCount reports no rows
        // for a null list.
        holder.main_item.setText(myTitleArrayList.get(position));
        holder.ripple_mainitem.setRippleDuration(150);
        holder.ripple_mainitem.setRippleColormegobase(MainApplication.getAppStyle().colorType);
        holder.ripple_mainitem.setVisibility(View.VISIBLE);
        // The work runs when the ripple completes rather than on the tap itself, so the 150 ms
        // ripple is visible before the dialog closes.
        holder.ripple_mainitem.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MegoBaseRippleView ripple_mainitem) {
               selectedItem=position;
                // Row 0 maps to ascending and row 1 to descending; any other row leaves
                // Theme.order unchanged.
                if(position==0){
                    ((Theme)titleContext).order = Theme.Order.ASC;
                }else if(position==1){
                    ((Theme)titleContext).order = Theme.Order.DESC;
                }
                // Rebinding every row moves the highlight to the new selection before sorting
                // runs.
                notifyDataSetChanged();
                // Sorting is triggered only when the context is one of these three activities; for
                // any other Theme context, only the order and the dialog change.
                if(titleContext instanceof AppMainActitivty) {
                    ((AppMainActitivty) titleContext).applySorting();
                }else if(titleContext instanceof AppSearchActivity) {
                    ((AppSearchActivity) titleContext).applySorting();
                }else if(titleContext instanceof MyFavActivity) {
                    ((MyFavActivity) titleContext).applySorting();
                }
                ((Theme)titleContext).closeDialog();
            }
        });

        // The text comparison ignores case, so a row whose label differs from getOrderTitle() only
        // in letter case still counts as selected.
        if(selectedItem==position||(((Theme)titleContext).order!=null&&((Theme)titleContext).order.getOrderTitle().equalsIgnoreCase(holder.main_item.getText().toString()))){
            holder.main_item.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        }else{
            holder.main_item.setTextColor(Color.parseColor("#303030"));

        }

        // Only the last row hides its divider line.
        if(myTitleArrayList.size()-1==position){
            holder.main_itemline.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so binding never dereferences it.
        return myTitleArrayList == null ? 0 : myTitleArrayList.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The listener receives a null parent, the row view, the holder's current adapter position and
     * its item id.
     */
    private void onItemHolderClick(TitleListHolder itemHolder) {

        if (onItemClickListener != null) {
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
