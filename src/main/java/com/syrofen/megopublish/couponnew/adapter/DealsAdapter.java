/*
 * Builds the outer list of the deals screen, one row per category. Each row shows the category
 * name and holds a nested vertical list. That nested list's adapter, DealsSecondAdapter, receives
 * the category's entries, the isfromhome flag and the category name. The constructor keeps the
 * caller's list itself, so getItemCount reflects that list's current size.
 */
package com.syrofen.megopublish.couponnew.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.couponnew.ResponseBean.Datadeal;

import java.util.ArrayList;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.MyViewHolder> {
    Context context;
    ArrayList<Datadeal> datadealArrayList;
    boolean isfromhome;

    public DealsAdapter(Context context, ArrayList<Datadeal> datadealArrayList, boolean isfromHome) {
        this.context = context;
        this.datadealArrayList = datadealArrayList;
        this.isfromhome=isfromHome;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_deal_second, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the previous category's entries.
        Datadeal datadeal = datadealArrayList.get(position);
        holder.couponOfferName.setText(datadeal.CouponCat);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recyclerView_scond.setLayoutManager(layoutManager);
        DealsSecondAdapter dealsSecondAdapter = new DealsSecondAdapter(context, datadeal.data, isfromhome,datadeal.CouponCat);
        // Logs the entry count. A category without a data key makes size() throw here.
        System.out.println("DealsAdapter.onBindViewHolder sdf "+datadeal.data.size());
        holder.recyclerView_scond.setAdapter(dealsSecondAdapter);
    }

    @Override
    public int getItemCount() {
        return datadealArrayList.size();
    }

    /**
     * Holds a row's title view and nested list, both looked up once when the row view is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView couponOfferName;
        RecyclerView recyclerView_scond;

        public MyViewHolder(View itemView) {
            super(itemView);
            couponOfferName = (TextView) itemView.findViewById(R.id.couponOfferName);
            recyclerView_scond = (RecyclerView) itemView.findViewById(R.id.recyclerView_scond);
        }
    }
}
