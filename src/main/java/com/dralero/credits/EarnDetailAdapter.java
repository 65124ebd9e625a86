/*
 * Turns earn history records into list rows that show title, credits, date and status, and adds a
 * month header above the first row of each month. Header positions and totals come from two
 * parallel lists built by the caller. monthvisible holds the row indices that start a month, and
 * monthCreditsItems holds their totals in the same order, so entry j of one belongs to entry j of
 * the other.
 */
package com.dralero.credits;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.silvi.megobasene.R;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.history.HistoryData;

import java.util.ArrayList;

public class EarnDetailAdapter extends BaseAdapter {
    ArrayList<HistoryData> earndetaillist;
    Context context;
    LayoutInflater layoutInflater;
    ViewHolder viewHolder1;
    ArrayList<Integer> monthvisible;
    ArrayList<MonthCreditsItem> monthCreditsItems;

    public EarnDetailAdapter(ArrayList<HistoryData> earndetaillist, Context context,ArrayList<Integer> monthvisible,ArrayList<MonthCreditsItem> monthCreditsItems) {
        this.earndetaillist = earndetaillist;
        this.context = context;
        this.monthvisible=monthvisible;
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
        // A new row is inflated on every call and convertView is not reused, so no header
        // visibility or text carries over from an earlier row; the header is only ever switched on
        // here, and its starting state comes from the layout.
        convertView = layoutInflater.inflate(R.layout.earn_history_rowitem, null, false);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.earnTitle = (TextView) convertView.findViewById(R.id.earn_title);
        viewHolder.earnCredit = (TextView) convertView.findViewById(R.id.earn_credit);
        viewHolder.earnDate = (TextView) convertView.findViewById(R.id.earn_date);
        viewHolder.sub_title=(TextView)convertView.findViewById(R.id.sub_title);
        viewHolder.title_image=(ImageView)convertView.findViewById(R.id.title_image);
        viewHolder.month_id=(LinearLayout)convertView.findViewById(R.id.month_id);
        viewHolder.current_month=(TextView)convertView.findViewById(R.id.current_month);
        viewHolder.earn_totalmonth=(TextView)convertView.findViewById(R.id.earn_totalmonth);
        viewHolder.status=(TextView)convertView.findViewById(R.id.status);

        viewHolder1 = viewHolder;

        if(earndetaillist.size()>0){
            viewHolder.earnTitle.setText(earndetaillist.get(position).title);
            // For example, 25 coins shows as "25 CREDITS".
            viewHolder.earnCredit.setText(earndetaillist.get(position).coins + " CREDITS");
            viewHolder.earnDate.setText(getDate(earndetaillist.get(position).date));
            // Only the first letter is upper-cased, so "pending" becomes "Pending"; status must be
            // non-null and at least one character long for substring(0,1).
            viewHolder.status.setText((earndetaillist.get(position).status.substring(0,1).toUpperCase() + earndetaillist.get(position).status.substring(1)));
            AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
            viewHolder.status.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
        }
        if(monthvisible.size()>0){
            // Every header index is checked. When this row matches entry j, the header shows the
            // row's month and year and the total at the same j. Example: monthvisible [0, 2] with
            // totals ["8", "10"] gives row 0 a header reading 8 and row 2 a header reading 10.
            for(int j=0;j<monthvisible.size();j++) {
                // The Integer is unboxed against the int position, so the comparison is by value.
                if (monthvisible.get(j) == position) {
                    viewHolder.month_id.setVisibility(View.VISIBLE);
                    viewHolder.current_month.setText(getDateMonth(earndetaillist.get(position).date));
                    viewHolder.earn_totalmonth.setText(monthCreditsItems.get(j).getCredits());
                    System.out.println("check>>>>>month=======adapter" + position + "===1==" + monthCreditsItems.get(j).getCredits()+"======"+String.valueOf(monthvisible.get(j)));
                }
            }
        }
        return convertView;
    }
    static class ViewHolder {
        TextView earnTitle;
        TextView earnCredit;
        TextView earnDate;
        TextView sub_title,current_month,earn_totalmonth,status;
        ImageView title_image;
        LinearLayout month_id;

    }
    /**
     * Formats epoch milliseconds in the default locale and time zone as full month name, two-digit
     * day, and 12-hour hour and minute with an AM/PM marker.
     */
    private  String getDate(long time){
        java.text.DateFormat dateFormat=new java.text.SimpleDateFormat("MMMM dd, hh:mm a");
        java.util.Calendar calendar=java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return  dateFormat.format(calendar.getTime());

    }
    /**
     * Same conversion, but to full month name and four-digit year; it is used as the header label.
     */
    private  String getDateMonth(long time){
        java.text.DateFormat dateFormat=new java.text.SimpleDateFormat("MMMM yyyy");
        java.util.Calendar calendar=java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return  dateFormat.format(calendar.getTime());

    }
}
