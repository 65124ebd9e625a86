/*
 * Shows a user's booking history as a RecyclerView list, where each row can start a cancellation,
 * a phone call or a detail screen. onBindViewHolder fills a HotelListViewholder from the
 * BookingList at its position and maps the raw booking status to label text, colours and an action
 * button. For partial refunds the action button goes through showrefundlist; in every case it ends
 * in showCancelatonDialouge. That dialog's confirm button hands the booking id to the owning
 * BookingHistroy activity. The adapter keeps the caller's list reference, so the data it binds is
 * whatever that list holds at bind time.
 */
package com.selrivik.megobooking.AdapterViewholder;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivik.megobooking.Activity.BookedDateNTimeActivity;
import com.selrivik.megobooking.Activity.history.BookingHistroy;
import com.selrivik.megobooking.R;
import com.selrivik.megobooking.Utillity.Util;
import com.selrivik.megobooking.beans.BookingList;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HotelListAdapter extends RecyclerView.Adapter<HotelListViewholder> {


    ArrayList<BookingList> bookingLists;
    /**
     * Typed as the history activity rather than a plain Context because the adapter requests the
     * call permission through it and calls its cancelbookFun when a cancellation is confirmed.
     */
    BookingHistroy context;
    String currencytype;
    /**
     * Supplies the theme colour string passed to Color.parseColor for the call and status buttons
     * and for the dialog status bars.
     */
    AuthorisedPreference authorisedPreference;
    public HotelListAdapter(ArrayList<BookingList> bookingLists,BookingHistroy context) {
        this.bookingLists=bookingLists;
        this.context=context;
        authorisedPreference=new AuthorisedPreference(context);
    }

    /**
     * The API 21 requirement comes from the view holder constructor, which calls setClipToOutline
     * on the row image.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public HotelListViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
               View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_list_item,parent,false);
        return new HotelListViewholder(view);
    }

    @Override
    public void onBindViewHolder(HotelListViewholder holder, final int position) {
        holder.call.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
        holder.status.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));

        // Rows are recycled, so the table tag is hidden explicitly when there is no table name;
        // otherwise a reused row would keep the previous booking's table.
        if (Util.isValid(bookingLists.get(position).tablename))
        {
            holder.tabletag.setVisibility(View.VISIBLE);
            holder.tablename.setText(bookingLists.get(position).tablename);
        }
        else
        {
            holder.tabletag.setVisibility(View.GONE);
        }
        holder.hotelname.setText(bookingLists.get(position).ItemTitle);
        String dt=bookingLists.get(position).BookingDate;
        // the booking date must start with a numeric day
        Integer.parseInt(dt.substring(0,2));

        currencytype= Util.getCurrencySymbol(bookingLists.get(position).currency_symbol);


        // Both dates are cut to their first ten characters, the dd-MM-yyyy part of a dd-MM-yyyy
        // HH:mm:ss value, so the time of day is dropped; a string shorter than ten characters
        // throws here.
        holder.bookedfordate.setText(bookingLists.get(position).BookingDate.substring(0,10));
        holder.bookingdate.setText(bookingLists.get(position).BookedDate.substring(0,10));


        // "NA" is the no-status case and leaves the status text untouched. "timeout" and
        // "admin_cancel" both show Declined, and any other value is shown as received until the
        // switch below overrides booked and inprogress.
        String status="NA";
        try {
             status =bookingLists.get(position).BoookingStatus;
        }
        catch (Exception e)
        {

        }

        if (status.equalsIgnoreCase("timeout")||status.equalsIgnoreCase("admin_cancel"))
            holder.statustx.setText("Declined");
        else if (status.equalsIgnoreCase("NA"))
        {

        }
        else
            holder.statustx.setText(status);

        // Failures in this group are swallowed, so a bad time or a short category title leaves the
        // later fields in the group unset. The people count is the first two characters of the
        // category title, e.g. "4 People" gives "4 ".
        try {
            holder.bookingid.setText(bookingLists.get(position).BookingId);
            holder.timebox.setText(new Util().AmPmConveter(bookingLists.get(position).starttime).replace(" ","")+" - "+new Util().AmPmConveter(bookingLists.get(position).endtime).replace(" ",""));
            holder.noofpeople.setText(bookingLists.get(position).category_title.substring(0,2));

        }
        catch (Exception e)
        {

        }

        // dt1 starts as the current time, so if BookingDate does not parse with the dd-MM-yyyy
        // HH:mm:ss pattern, the month and weekday shown are today's.
        Date dt1 = new Date();
        try {
            dt1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "E" gives the abbreviated weekday and "MMMM" the full month name, both in the device's
        // default locale, and they are joined as "month, weekday".
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("E");
        String dayOfTheWeek1  = simpleDateFormat1.format(dt1);

        SimpleDateFormat simDateFormat2 = new SimpleDateFormat("MMMM");
        String date3=simDateFormat2.format(dt1);
               System.out.println(simpleDateFormat1.format(dt1));

        holder.monthnday.setText(date3+", "+dayOfTheWeek1);

           // Unlike the checks above, the switch matches exact lowercase values. Only booked and
           // inprogress replace the status text (Confirmed, Waiting); the other cases recolour the
           // text set earlier and relabel the button, so a "timeout" booking shows Declined in
           // #e35c56 on both.
           switch (bookingLists.get(position).BoookingStatus) {
               case "booked":
                   holder.status.setVisibility(View.VISIBLE);
                   holder.status.setText("Cancel");
                   holder.statustx.setTextColor(Color.parseColor("#22a319"));
                   holder.statustx.setText("Confirmed");
                   break;
               case "inprogress":
                   holder.status.setVisibility(View.VISIBLE);
                   holder.status.setText("Pending");
                   holder.statustx.setTextColor(Color.parseColor("#ff9100"));
                   holder.statustx.setText("Waiting");
                   break;
               case "canceled":
                   holder.status.setVisibility(View.VISIBLE);
                   holder.status.setText("Cancelled");
                   holder.statustx.setTextColor(Color.RED);
                   break;
               case "failed":
                   holder.status.setVisibility(View.VISIBLE);
                   holder.statustx.setTextColor(Color.RED);
                   holder.status.setText("Failed");
                   break;
               case "admin_cancel":
                   holder.status.setVisibility(View.VISIBLE);
                   holder.statustx.setTextColor(Color.parseColor("#e35c56"));
                   holder.status.setText("Declined");
                   break;
               case "timeout":
                   holder.status.setVisibility(View.VISIBLE);
                   holder.statustx.setTextColor(Color.parseColor("#e35c56"));
                   holder.status.setText("Declined");
                   break;
               case "complete":
                   holder.status.setVisibility(View.VISIBLE);
                   holder.statustx.setTextColor(Color.parseColor("#2dae49"));
                   holder.status.setText("Complete");
                   break;

           }

       // Cleared first because rows are reused; "Refundable" appears only when the booking's
       // cancellation carries a refund object.
       holder.refundstatus.setText("");
       try {
           if(bookingLists.get(position).cancellation.refund!=null)
               holder.refundstatus.setText("Refundable");
       }
        catch (Exception e)   {
            e.printStackTrace();
        }

        // When cancellation is not allowed, the button is made invisible rather than gone, so it
        // keeps its space and the row layout does not shift.
        if (!bookingLists.get(position).cancellation.is_cancellation)
        {
            holder.status.setVisibility(View.INVISIBLE);
        }

        // Acts only when the status is booked (any case) and cancellation is allowed. A full
        // refund, or no refund data, goes straight to the confirm dialog. Any other refund type
        // first shows the charge breakdown, whose OK button opens the same confirm dialog.
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bookingLists.get(position).BoookingStatus.equalsIgnoreCase("Booked")) {

                    if (bookingLists.get(position).cancellation.is_cancellation) {
                        if (bookingLists.get(position).cancellation.refund != null) {
                            if (bookingLists.get(position).cancellation.refund.refundType.equalsIgnoreCase("full"))
                                showCancelatonDialouge(position);
                            else {
                                showrefundlist(position);

                            }
                        } else {


                            showCancelatonDialouge(position);

                        }
                    }


                }
            }
        });

        // Dials the restaurant directly with ACTION_CALL. Without CALL_PHONE it only requests the
        // permission from the activity with request code 8 and returns, so that tap places no
        // call; a tap after the grant does. An invalid number only shows a toast.
        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String resturant_phoneno = bookingLists.get(position).resturant_phoneno;

                if (Util.isValid(resturant_phoneno)) {
                    Uri number = Uri.parse("tel:" + resturant_phoneno);
                    Intent callIntent = new Intent(Intent.ACTION_CALL, number);

                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 8);
                        return;
                    }

                    context.startActivity(callIntent);
                } else {
                    Toast.makeText(context, "Phone number is not available right now", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Copied into a final local so the click listener below can read the status resolved
        // during this bind.
        final String finalStatus = status;
        // Opens the detail screen with the row's data as extras. The time extra is read from the
        // displayed time box, so it carries the converted range built above. The longitude goes
        // under both "long" and "lng", and "lat" is written twice with the same value.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent x=new Intent(context, BookedDateNTimeActivity.class);
                x.putExtra("lat",bookingLists.get(position).location_lat);
                x.putExtra("long",bookingLists.get(position).location_lng);
                x.putExtra("mapimg",bookingLists.get(position).mapUrl);
                x.putExtra("customername",bookingLists.get(position).customername);
                x.putExtra("customerno",bookingLists.get(position).customerphone);
                x.putExtra("hotelno",bookingLists.get(position).resturant_phoneno);
                x.putExtra("time",holder.timebox.getText());
                x.putExtra("nopeople",bookingLists.get(position).category_title);

                x.putExtra("hotelname",bookingLists.get(position).ItemTitle);
                x.putExtra("bookingdate",bookingLists.get(position).BookingDate);
                x.putExtra("hotelimage",bookingLists.get(position).ImageUrl);
                x.putExtra("lat",bookingLists.get(position).location_lat);
                x.putExtra("lng",bookingLists.get(position).location_lng);
                x.putExtra("addressss",bookingLists.get(position).resturantAddress);
                x.putExtra("bookingstatus",bookingLists.get(position).BoookingStatus);

                // For timed-out bookings the message is written into the list item itself before
                // being sent, so it stays on that item in the shared list.
                if (finalStatus.equalsIgnoreCase("timeout"))
                    bookingLists.get(position).canceled_message="Heavy Traffic on Restaurant";

                x.putExtra("canceled_message",bookingLists.get(position).canceled_message);

                context.startActivity(x);

            }
        });


        // Picasso shows the placeholder until the booking image loads into the reused image view.
        Picasso.with(context).load(bookingLists.get(position).ImageUrl).placeholder(R.drawable.booking_icon_placeholder).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return bookingLists.size();
    }


    /**
     * Confirmation dialog for cancelling the booking at position. It is centred, closes on back
     * but not on an outside touch, and on API 21 and later tints the status bar with the theme
     * colour. The second button passes the booking id to cancelbookFun and then dismisses; the
     * first button only dismisses.
     */
    private void showCancelatonDialouge(final int position) {
        final Dialog mBottomSheetDialog = new Dialog (context, R.style.MaterialDialogSheetnoanimation);
        mBottomSheetDialog.setContentView (R.layout.cancel_booking);
        mBottomSheetDialog.setCancelable (true);
        mBottomSheetDialog .setCanceledOnTouchOutside(false);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);

        if (Build.VERSION.SDK_INT >= 21) {
            mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            System.out.println("HotelListAdapter.showCancelatonDialouge fgdfgdfgdf");
            mBottomSheetDialog.getWindow().setStatusBarColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
        }
        mBottomSheetDialog.show();

        TextView title, des;
        Button btnone, btntwo;

        title = (TextView) mBottomSheetDialog.findViewById(R.id.title);
        des = (TextView) mBottomSheetDialog.findViewById(R.id.message);
        btnone = (Button) mBottomSheetDialog.findViewById(R.id.btnone);
        btntwo = (Button) mBottomSheetDialog.findViewById(R.id.btntwo);
        LinearLayout header=(LinearLayout)mBottomSheetDialog.findViewById(R.id.header) ;
        // The header colour comes from CartPrefrence, a different store from the
        // AuthorisedPreference used for the status bar.
        header.setBackgroundColor(Color.parseColor(CartPrefrence.getInstance(context).getThemeColor()));

        btnone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        btntwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.cancelbookFun(bookingLists.get(position).BookingId);
                mBottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Shows the cancellation charge table for a partial refund and needs the booking's
     * cancellation.refund to be non-null, which the status button listener checks first. OK chains
     * into showCancelatonDialouge, so the cancellation is only sent from that second dialog.
     */
    private void showrefundlist(final int position) {

        final Dialog canceldialouge=new Dialog(context, R.style.MaterialDialogSheetnoanimation);
        canceldialouge.setContentView(R.layout.cancel_charge_layout);
        canceldialouge.setCancelable(true);
        canceldialouge.setCanceledOnTouchOutside(false);
        canceldialouge.getWindow().setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= 21) {
            canceldialouge.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            canceldialouge.getWindow().setStatusBarColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
        }
        canceldialouge.show();
        RecyclerView cancelationcharge=(RecyclerView)canceldialouge.findViewById(R.id.cancelationcharge);
        TextView okbtn=(TextView)canceldialouge.findViewById(R.id.okbtn);
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canceldialouge.dismiss();
                showCancelatonDialouge(position);
            }
        });
        // Each entry in the refund's percentages list becomes one row of a vertical list.
        CancelationAdapter cancelationAdapter=new CancelationAdapter(bookingLists.get(position).cancellation.refund.percentages);
        cancelationcharge.setLayoutManager(new LinearLayoutManager(context));
        cancelationcharge.setAdapter(cancelationAdapter);

    }

}
