/*
 * Fills a booking detail screen from intent extras, tints its toolbar and status bar with the
 * theme colour from AuthorisedPreference, and lets the user phone the restaurant. Every text field
 * goes through setText, which turns a value that Util.isValid rejects into an empty string. The
 * cancel message and the image are applied only when present.
 */
package com.selrivik.megobooking.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivik.megobooking.R;
import com.selrivik.megobooking.Utillity.Util;
import com.squareup.picasso.Picasso;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * One booking of the history: restaurant, date, time, party, guest, address and status, with a
 * call to the restaurant.
 */
public class BookedDateNTimeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booked_date_ntime);
        // Color.parseColor throws on a string it can't parse, so the stored theme colour has to be
        // in a form it accepts, such as #RRGGBB.
        int themeColor = Color.parseColor(new AuthorisedPreference(this).getThemeColor());
        findViewById(R.id.toolbar).setBackgroundColor(themeColor);
        Util.setstatusBarColor(themeColor, this);
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setText(R.id.booked_hotelname, getIntent().getStringExtra("hotelname"));
        setText(R.id.booked_status, getIntent().getStringExtra("bookingstatus"));
        setText(R.id.booked_date, getIntent().getStringExtra("bookingdate"));
        // Unlike the other fields, the time comes as a CharSequence extra and is converted to a
        // String for setText.
        CharSequence time = getIntent().getCharSequenceExtra("time");
        setText(R.id.booked_time, time == null ? null : time.toString());
        setText(R.id.booked_people, getIntent().getStringExtra("nopeople"));
        String customer = getIntent().getStringExtra("customername");
        String customerNo = getIntent().getStringExtra("customerno");
        // With a valid number, the name and number are joined by two spaces; otherwise only the
        // name is shown.
        setText(R.id.booked_customer, Util.isValid(customerNo) ? customer + "  " + customerNo : customer);
        setText(R.id.booked_address, getIntent().getStringExtra("addressss"));
        String message = getIntent().getStringExtra("canceled_message");
        // Without a message the view's visibility is left as the layout set it.
        if (Util.isValid(message)) {
            TextView messageView = (TextView) findViewById(R.id.booked_message);
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
        String image = getIntent().getStringExtra("hotelimage");
        // Without an image URL the view keeps its layout content; with one, the placeholder shows
        // while Picasso loads.
        if (Util.isValid(image)) {
            Picasso.with(this).load(image).placeholder(R.drawable.booking_icon_placeholder).into((ImageView) findViewById(R.id.booked_image));
        }
        // Read once and captured by the listener, so every tap uses the number the screen was
        // opened with.
        final String hotelNo = getIntent().getStringExtra("hotelno");
        findViewById(R.id.booked_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isValid(hotelNo)) {
                    Util.callPhonecall(BookedDateNTimeActivity.this, hotelNo);
                } else {
                    Toast.makeText(BookedDateNTimeActivity.this, "Phone number is not available right now", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A value Util.isValid rejects clears the field instead of leaving the layout's text.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(Util.isValid(text) ? text : "");
    }
}
