/*
 * Shows subscribed items as list rows and lets the user cancel a coin-bought subscription. The
 * theme number picks each row's layout. getView fills a row with the item's name, price and next
 * renewal date, and gives its cancel button a confirmation dialog. A confirmed cancel that happens
 * while online stores the item id in boxID and sends request code 7. The reply reaches
 * onSuccessResponse, which uses boxID to stop and delete the item in storage, remove it from the
 * list and redraw. Renewal dates are either purchase time plus a number of days, or, for seasonal
 * items, a yearly date checked against the server time given to the constructor.
 */
package com.syrofen.merchandising.subscription;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.DeactivateAutoRenewRequest;
import com.syrofen.merchandising.bean.response.DeactivateAutoRenewResponse;
import com.syrofen.merchandising.dialogs.CustomDialogUnsubscribe;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.MegoInAppEventLog;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.utility.MeUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubscriptionAdapter extends BaseAdapter  implements IServerResponse{

    Context context;
    LayoutInflater inflater;
    List<SubscribedItem> subsItemlist;
    /**
     * Parsed as "yyyy-MM-dd HH:mm:ss" by getSeasonlNextRenewalDate; text that fails to parse
     * counts as 0 ms.
     */
    private String currentServerTime;
    int themetype;
    /**
     * Id of the last item whose cancel was confirmed while online; onSuccessResponse reads it to
     * know which item the reply is for.
     */
    String boxID;

    /**
     * The list is kept by reference, so items removed after a cancel also leave the caller's list.
     */
    public SubscriptionAdapter(Context context, List<SubscribedItem> subsItemlist, String currentServerTime, int themetype) {
        this.context = context;
        this.subsItemlist = subsItemlist;
        this.currentServerTime = currentServerTime;
        this.themetype=themetype;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return subsItemlist.size();
    }

    @Override
    public SubscribedItem getItem(int position) {
        return subsItemlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across removals.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        View vi = convertView;
        // A row view is inflated and its views looked up only when there is no recycled view; the
        // holder kept in the tag lets recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            vi=getThemeView(themetype);
            holder.name = (TextView) vi.findViewById(R.id.name);
            holder.coinPrice = (TextView) vi.findViewById(R.id.coins_price);
            holder.expires = (TextView) vi.findViewById(R.id.expire_date);
            holder.cancel = (TextView) vi.findViewById(R.id.cancel);

            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        final SubscribedItem item = getItem(position);
        holder.name.setText(item.getName());

        // "coin" or "coins" shows getCoins and "inapp" shows getPrice, both labelled Credits; any
        // other source sets no price text here.
        if(item.getSubscribedFrom().equalsIgnoreCase("coin") || item.getSubscribedFrom().equalsIgnoreCase("coins"))
            holder.coinPrice.setText(Html.fromHtml("<font color='#707070'>Credits</font> "+item.getCoins()));
        else if(item.getSubscribedFrom().equalsIgnoreCase("inapp"))
            holder.coinPrice.setText(Html.fromHtml("<font color='#707070'>Credits</font> "+item.getPrice() ));

        // Seasonal items take their renewal date from the stored seasonal from-date; all others
        // add their duration in days to the purchase time.
        if(MeInappUtility.getInstance().isSeasonal(context,item.getId())){
            String seasonalDate = MeInappUtility.getInstance().getSeasonalFromDate(context, item.getId());
            holder.expires.setText("Renewal on "+ getSeasonalRenewalTime(getSeasonlNextRenewalDate(seasonalDate)));
        }else
            holder.expires.setText("Renewal on "+getRenewalTime(item.getPurchaseTime(),item.getDuration()));

        // The listener is set again on every bind so that it captures this position's item, not
        // one from an earlier use of the row.
        holder.cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomDialogUnsubscribe customDialogUnsubscribe = new CustomDialogUnsubscribe(context,R.style.inapp_ThemeWithCorners,"Unsubscribe",item.getName(),"YES","NO");
                customDialogUnsubscribe.setOnDialogResult(new CustomDialogUnsubscribe.onDialogFinish() {
                    @Override
                    public void finish(String result) {
                        // Only the result "unsubscribe" (any case) acts; any other dialog result
                        // does nothing.
                        if(result.equalsIgnoreCase("unsubscribe")){
                            if(MeUtility.getInstance().isNetworkOnline(context)){
                                // boxID is set for any item once online, but a server request goes
                                // out only for coin subscriptions, so other sources get no reply
                                // and no removal.
                                boxID=item.getId();
                                // only coin subscriptions are cancelled through the server
                                if(item.getSubscribedFrom().equalsIgnoreCase("coin") || item.getSubscribedFrom().equalsIgnoreCase("coins"))
                                    unsubscribeProduct(context, item.getId());
                            }else
                            {
                                // Offline, nothing is stored or sent; the user only sees this
                                // toast.
                                Toast.makeText(context,"No internet Connection. Unsubscribe request can not be sent!",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                customDialogUnsubscribe.show();
            }
        });
        return vi;
    }

    private class ViewHolder {
        TextView name;
        TextView coinPrice;
        TextView expires;
        TextView cancel;
    }

    private void unsubscribeProduct(Context context, String prodid) {
        // Request code 7 is the value onSuccessResponse checks to recognise this reply.
        new RestAPIRequestController(context,this,7,true).unsubscribeProduct(new DeactivateAutoRenewRequest(context,prodid));
    }

    @Override
    public void onSuccessResponse(Object data, int requestcode) {
        Gson gson = new Gson();
        // Only code 7 is handled; replies with other codes are ignored.
        if(requestcode==7){
            if(MeUtility.isMeEventExist()!=null)
                MegoInAppEventLog.logEvent(context,"HMWVEYN1Y");
            try{
                DeactivateAutoRenewResponse deactivateAutoRenewResponse = gson.fromJson(data.toString(),DeactivateAutoRenewResponse.class);
                // Success needs both this exact text inside msg and status 0; any other reply, or
                // a parse error caught below, leaves storage and the list unchanged.
                if(deactivateAutoRenewResponse.msg.contains("Thank you.status updated successfully") && deactivateAutoRenewResponse.status==0){
                    // Storage is updated first, then the in-memory list, and only then
                    // notifyDataSetChanged, so the redraw already sees the shorter list.
                    MeInappUtility.getInstance().stopSubscription(context,boxID,"0");
                    MeInappUtility.getInstance().deleteSubscribedProduct(context, boxID);
                    removeUnsubscribedItem(boxID);
                    notifyDataSetChanged();
                    MeUtility.getInstance().showPurchaseSuccessDialog(context,"Success","You have successfully unsubscribed this feature","OKAY");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    private void removeUnsubscribedItem(String unsubscribedItemId){
        // Ids are compared ignoring case, the same way the caller's id was taken from the item.
        for (int i=0;i<subsItemlist.size();i++){
            if(subsItemlist.get(i).getId().equalsIgnoreCase(unsubscribedItemId)){
                SubscribedItem temp = subsItemlist.get(i);
                subsItemlist.remove(temp);
            }
        }
    }

    @Override
    public void onErrorResponse(String message, int requestcode) {

    }

    /**
     * Example: duration "30" gives 30 × 86,400,000 = 2,592,000,000 ms added to the purchase time.
     * Math.abs makes a negative duration count forward, and text that is not a number makes
     * Integer.parseInt throw here.
     */
    private String getRenewalTime(String purchasetime,String durationInDays){
        long purchasetimeInLong = changeDateFormat(purchasetime);
        // 60×60×24×1000 = 86,400,000 ms, the length of one day.
        long milisinmonth = 60*60*24*1000;
        long durationInmili = milisinmonth *  Integer.parseInt(durationInDays);
        long renewalTime =  purchasetimeInLong+Math.abs(durationInmili);
        String duration = changeMilistoString(renewalTime);
        return  duration;
    }

    private String getSeasonalRenewalTime(String date){
        String duration = changeMilistoString(changeSeasonalDateFormat(date));
        return  duration;
    }

    /**
     * Returns 0 if the text does not match "yyyy-MM-dd HH:mm:ss", so a bad purchase time yields a
     * date counted from the epoch.
     */
    private long changeDateFormat(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date inputdateObj = null;
        long milis = 0;
        try {
            inputdateObj = formatter.parse(date);
            milis = inputdateObj.getTime();
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return milis;
    }

    /**
     * Same as changeDateFormat but for date-only "yyyy-MM-dd" text; a parse failure also gives 0.
     */
    private long changeSeasonalDateFormat(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date inputdateObj = null;
        long milis = 0;
        try {
            inputdateObj = formatter.parse(date);
            milis = inputdateObj.getTime();
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return milis;
    }

    /**
     * Formats with US month and day names in the device's default time zone, for example "Mon, Jan
     * 5, 2015".
     */
    private String changeMilistoString(long milis){
        SimpleDateFormat sdfDate = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.US);
        Date now =null;
        Calendar cal =Calendar.getInstance();
        cal.setTimeInMillis(milis);
        now = cal.getTime();
        return sdfDate.format(now);
    }

    /**
     * If the from-date is on or before the server's current time, one year is added to it once; a
     * from-date still in the future is returned unchanged. The result stays in "yyyy-MM-dd" form
     * for getSeasonalRenewalTime.
     */
    private String getSeasonlNextRenewalDate(String fromDate){
        String renewalDate = "";
        long currentTime = changeDateFormat(currentServerTime);
        long fromTime = changeSeasonalDateFormat(fromDate);
        if(fromTime<=currentTime){
            Calendar calendar= Calendar.getInstance();
            calendar.setTimeInMillis(fromTime);
            calendar.add(Calendar.YEAR,1);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            renewalDate = formatter.format(calendar.getTime());
        }else
            renewalDate = fromDate;
        return  renewalDate;
    }

    /**
     * Themes 1, 4, 5 and any unknown number share one layout and themes 7 and 8 share another; 2,
     * 3 and 6 each have their own. Rows are inflated without a parent, as the SuppressLint on
     * getView allows.
     */
    private View getThemeView(int themetype){
        View vi = null;

        switch (themetype) {
            case 1: vi = inflater.inflate(R.layout.subscribed_item, null);
                break;

            case 2: vi = inflater.inflate(R.layout.iluiana_subscribed_item, null);
                break;

            case 3: vi = inflater.inflate(R.layout.leo_subscribed_item, null);
                break;

            case 4: vi = inflater.inflate(R.layout.subscribed_item, null);
                break;

            case 5: vi = inflater.inflate(R.layout.subscribed_item, null);
                break;

            case 6: vi = inflater.inflate(R.layout.zomato_subscribed_item, null);
                break;

            case 7: vi = inflater.inflate(R.layout.pinterest_subscribed_item, null);
                break;

            case 8: vi = inflater.inflate(R.layout.pinterest_subscribed_item, null);
                break;

            default: vi = inflater.inflate(R.layout.subscribed_item, null);
                break;
        }

        return vi;

    }
}
