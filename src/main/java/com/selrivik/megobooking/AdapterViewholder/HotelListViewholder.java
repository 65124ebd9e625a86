/*
 * Caches the views of one hotel_list_item row, looked up once when the row is inflated so
 * HotelListAdapter can fill them on every bind without searching the layout again. The adapter
 * reads these package-private fields directly.
 */
package com.selrivik.megobooking.AdapterViewholder;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrivik.megobooking.R;

public class HotelListViewholder extends RecyclerView.ViewHolder {
    ImageView image;
    TextView statustx,refundstatus,bookingdate,hotelname,date,monthnday, discountprice, review, hotelprice,textstatus,timebox;
    LinearLayout mainLayout;
    /**
     * status is the action button found under R.id.textView2; statustx (status_txt) shows the
     * booking state text, and textstatus is the view whose id is status.
     */
    Button discpersentage, status,call;
    RatingBar ratingBar;
    TextView noofpeople;
    RelativeLayout tabletag;
    TextView bookedfordate;
    TextView tablename,bookingid;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

    public HotelListViewholder(View view) {
        super(view);
        image=view.findViewById(R.id.itemimage);
        bookingdate=view.findViewById(R.id.bookingdate);
        statustx=view.findViewById(R.id.status_txt);
        hotelname=view.findViewById(R.id.hotelname);
        date=view.findViewById(R.id.date);
        monthnday=view.findViewById(R.id.monthnday);
        discountprice=view.findViewById(R.id.discountprice);
        review=view.findViewById(R.id.review);
        hotelprice=view.findViewById(R.id.hotelprice);
        status=view.findViewById(R.id.textView2);
        textstatus=view.findViewById(R.id.status);
        timebox=view.findViewById(R.id.timee);
        refundstatus=view.findViewById(R.id.refundstatus);
        call=view.findViewById(R.id.call);
        bookedfordate=view.findViewById(R.id.bookfordate);
        mainLayout=view.findViewById(R.id.mainLayout);
        noofpeople=view.findViewById(R.id.noofpeople);
        tabletag=view.findViewById(R.id.tabletag);
        tablename=view.findViewById(R.id.tablename);
        bookingid=view.findViewById(R.id.bookingid);

        // Clips the image to its view outline; this call needs API 21, hence the annotation on the
        // constructor.
        image.setClipToOutline(true);


    }
}
