/*
 * Builds the rows of the redeem history list from history records, each showing title, credit
 * amount and date. A month header with that month's total appears above the first row of each
 * month. Header rows and totals come from redeemvisible and monthCreditsItems, which the caller
 * fills in matching order, so entry j of each describes the same month.
 */
package com.dralero.credits;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.silvi.megobasene.R;
import com.syrofen.megoauth.history.HistoryData;

import java.util.ArrayList;

public class RedeemDetailAdapter extends BaseAdapter {
    ArrayList<HistoryData> earndetaillist;
    Context context;
    LayoutInflater layoutInflater;
    ViewHolder viewHolder1;
    ArrayList<Integer> redeemvisible;
    ArrayList<MonthCreditsItem> monthCreditsItems;

    public RedeemDetailAdapter(ArrayList<HistoryData> earndetaillist, Context context,ArrayList<Integer> redeemvisible,ArrayList<MonthCreditsItem> monthCreditsItems) {
        this.earndetaillist = earndetaillist;
        this.context = context;
        this.redeemvisible=redeemvisible;
        this.monthCreditsItems=monthCreditsItems;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return earndetaillist.size();
    }

    @Override
    public Object getItem(int position) {
        return earndetaillist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so header state from a
        // previous row never reaches this one.
        convertView = layoutInflater.inflate(R.layout.redeem_history_rowitem, null, false);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.earnTitle = (TextView) convertView.findViewById(R.id.earn_title);
        viewHolder.earnCredit = (TextView) convertView.findViewById(R.id.earn_credit);
        viewHolder.earnDate = (TextView) convertView.findViewById(R.id.earn_date);
        viewHolder.sub_title=(TextView)convertView.findViewById(R.id.sub_title);
        viewHolder.title_image=(ImageView)convertView.findViewById(R.id.title_image);
        viewHolder.month_id=(LinearLayout)convertView.findViewById(R.id.month_id);
        viewHolder.current_month=(TextView)convertView.findViewById(R.id.current_month);
        viewHolder.earn_totalmonth=(TextView)convertView.findViewById(R.id.earn_totalmonth);

        viewHolder1 = viewHolder;

        if(earndetaillist.size()>0){

            viewHolder.earnTitle.setText(earndetaillist.get(position).title);
            // The amount label uses mixed-case "Credits", so 40 coins reads "40 Credits".
            viewHolder.earnCredit.setText(earndetaillist.get(position).coins + " Credits");
            viewHolder.earnDate.setText(getDate(earndetaillist.get(position).date));
        }
        if(redeemvisible.size()>0){
            // Every header index is checked. A match at j takes the month-and-year label from this
            // row's date and the total from monthCreditsItems at j, so that list needs an entry
            // for every index in redeemvisible.
            for(int j=0;j<redeemvisible.size();j++) {
                if (redeemvisible.get(j) == position) {
                    viewHolder.month_id.setVisibility(View.VISIBLE);
                    viewHolder.current_month.setText(getDateMonth(earndetaillist.get(position).date));
                    viewHolder.earn_totalmonth.setText(monthCreditsItems.get(j).getCredits());
                    System.out.println("check>>>>>month=======adapter===1==" + position +"======"+String.valueOf(redeemvisible.get(j)));
                }
            }
        }
        return convertView;
    }
    /**
     * Plain holder for the row's views; it is filled on each call and never set as the row's tag.
     */
    static class ViewHolder {
        TextView earnTitle;
        TextView earnCredit;
        TextView earnDate;
        TextView sub_title,current_month,earn_totalmonth;
        ImageView title_image;
        LinearLayout month_id;

    }
    /**
     * Converts epoch milliseconds to full month name, two-digit day, and 12-hour time with AM/PM,
     * using the default locale and time zone.
     */
    private  String getDate(long time){
        java.text.DateFormat dateFormat=new java.text.SimpleDateFormat("MMMM dd, hh:mm a");
        java.util.Calendar calendar=java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return  dateFormat.format(calendar.getTime());

    }
    /**
     * Full month name and four-digit year, used as the header label.
     */
    private  String getDateMonth(long time){
        java.text.DateFormat dateFormat=new java.text.SimpleDateFormat("MMMM yyyy");
        java.util.Calendar calendar=java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return  dateFormat.format(calendar.getTime());

    }
}
