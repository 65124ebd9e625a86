/*
 * Lists cancellation deductions, one row per Percentage. Each row shows the deduction value with a
 * percent sign. The duration is shown as hours below 24, or as whole days from 24 upward.
 */
package com.selrivik.megobooking.AdapterViewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrivik.megobooking.R;
import com.selrivik.megobooking.beans.Percentage;

import java.util.ArrayList;

public class CancelationAdapter extends RecyclerView.Adapter<CancelViewHolder> {
    private ArrayList<Percentage>percentages;

    public CancelationAdapter(ArrayList<Percentage> percentages) {
        this.percentages=percentages;
    }

    @NonNull
    @Override
    public CancelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cancelrec_item, parent, false);
        return new CancelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CancelViewHolder holder, int position) {
        holder.deduction.setText(percentages.get(position).percentageValue+" %");
        int hour;
        // Only the word "Hours" is removed, so the rest must be bare digits, for example "48Hours"
        // gives 48; anything else left over, such as a space, makes parseInt throw
        // NumberFormatException.
        hour = Integer.parseInt(percentages.get(position).duration.replace("Hours",""));
        if (hour<24){
            holder.duration.setText(hour+" Hours");
        }
        else {
            // Integer division drops the remainder: 48 hours shows "2 Days", and 36 hours shows "1
            // Days".
            int r = hour/24;
            String tx = String.valueOf(r);
            holder.duration.setText(tx+" Days");
        }
    }

    @Override
    public int getItemCount() {
        return percentages.size();
    }
}
