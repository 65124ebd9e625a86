/*
 * Lists subscription plans from an order as RecyclerView rows. setData copies the given list and
 * refreshes the view. Each bind shows the plan title, the line total with a period suffix chosen
 * from the subscription length in days, two dates converted from epoch milliseconds, and a status
 * badge. Until setData is called, the adapter shows no rows.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.incoming.OrderDetailData;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class OrderDetailDigitalSubAdapter extends RecyclerView.Adapter<OrderDetailDigitalSubAdapter.ViewHolder> {

    private ArrayList<OrderDetailData> list;
    private int totalItem = 0;
    private Context context;
    private NumberFormat decimalFormat;
    private CartPrefrence meCartPrefrence;

    private SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

    public OrderDetailDigitalSubAdapter(Context context) {
        meCartPrefrence = meCartPrefrence.getInstance(context);
        this.context = context;
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat,meCartPrefrence.getDecimalPrecision());


    }
    /**
     * Copies the items into a new list, as the plain order adapter does, so later changes to the
     * caller's list are not seen; a null argument fails at the size call.
     */
    public void setData( ArrayList<OrderDetailData> list){

        System.out.println("OrderDetailDigitalSubAdapter.setData ="+list.size());
        this.list = new ArrayList<>();
        this.list.clear();
        this.list.addAll(list);

        notifyDataSetChanged();

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.digital_subs_list, parent, false);

        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if(list!=null && list.size()>0) {
            holder.planName.setText(list.get(position).producttittle);
            // Same line total as the plain order adapter: quantity times unit price, both parsed
            // as doubles.
            double amount = (Double.valueOf(list.get(position).quantity) * Double.valueOf(list.get(position).productprice));
            String period=""   ;
            // Maps the length in days to a suffix: 360 and above gives "/yr", 175 to 190 gives "/6
            // mo", 28 to 31 gives "/mo", and 6 to 7 gives "/weekly". Any other length, e.g. 90,
            // adds no suffix. A value that is not an integer throws NumberFormatException.
            if(MeCartUtill.isNotNull(list.get(position).subscripationType)){
                if(Integer.parseInt(list.get(position).subscripationType)>=360){
                    period ="/yr";
                }else  if(Integer.parseInt(list.get(position).subscripationType)>=175 && Integer.parseInt(list.get(position).subscripationType)<=190){
                    period ="/6 mo";
                }else  if(Integer.parseInt(list.get(position).subscripationType)>=28 && Integer.parseInt(list.get(position).subscripationType)<=31){
                    period ="/mo";
                }else  if(Integer.parseInt(list.get(position).subscripationType)>=6 && Integer.parseInt(list.get(position).subscripationType)<=7){
                    period ="/weekly";
                }
            }
            // e.g. a formatted total of 499.00 with a length of "30" shows as 499.00/mo.
            holder.planprice.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, amount + "") + period);
            if(MeCartUtill.isNotNull(list.get(position).ErpireDate)) {
                // ErpireDate is epoch milliseconds and is shown in subsdate. RenewalDate goes to
                // expiaryDate. When a date is absent, the field is cleared.
                holder.subsdate.setText(getDate(Long.parseLong(list.get(position).ErpireDate), "dd/MM/yyyy"));
            } else {
                holder.subsdate.setText("");
            }
            if(MeCartUtill.isNotNull(list.get(position).RenewalDate)) {
                holder.expiaryDate.setText(getDate(Long.parseLong(list.get(position).RenewalDate), "dd/MM/yyyy"));
            } else {
                holder.expiaryDate.setText("");
            }
            // Only "0" counts as expired and gets the black badge; any other status shows the
            // green Subscribed badge. The status must not be null, since equalsIgnoreCase is
            // called on it.
            if(list.get(position).SubscripationStatus.equalsIgnoreCase("0")){
                holder.subscription.setBackgroundResource(R.drawable.subscribedbtblack);
                holder.subscription.setText("Expired");
            }else {
                holder.subscription.setBackgroundResource(R.drawable.subscribedbtngreen);
                holder.subscription.setText("Subscribed");
            }

        }
    }
    /**
     * Formats epoch milliseconds with the given pattern, using a new formatter on each call; the
     * result follows the device's default time zone and locale.
     */
    public String getDate(long timeStamp,String datetype){

        SimpleDateFormat formatter = new SimpleDateFormat(datetype);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeStamp);

        return formatter.format(mCalendar.getTime());
    }
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView planName,planprice,subsdate,subscription,expiaryDate;

        public ViewHolder(View v) {
            super(v);
            planName = (TextView) v.findViewById(R.id.planName);
            planprice = (TextView) v.findViewById(R.id.planprice);
            subsdate = (TextView) v.findViewById(R.id.subsdate);
            expiaryDate = (TextView) v.findViewById(R.id.expiaryDate);
            subscription = (TextView) v.findViewById(R.id.subscription);
        }
    }
}
