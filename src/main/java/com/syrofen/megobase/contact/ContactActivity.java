/*
 * Builds the contact screen from the stored contact of the configuration, read once in onCreate
 * into the contact field that the click listeners use later. The title comes from the intent
 * extra, with the contact's own title as the fallback. setRow fills or hides each row, and tapping
 * phone, email, website or address hands the value to the shared utilities or to a map intent.
 * When no contact is stored, only the no-data text shows and no listener is attached.
 */
package com.syrofen.megobase.contact;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.R;
import com.syrofen.megobase.beans.Address;
import com.syrofen.megobase.beans.Contact;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megobase.util.HomeUtility;
import com.syrofen.megosegment.util.Utility;

import java.util.Locale;

/**
 * The contact page of the configuration: name, phone (calls), email (mail), first address (map
 * directions) and website. A value the configuration lacks hides its row.
 */
public class ContactActivity extends AppCompatActivity {

    /**
     * Loaded once in onCreate and read again by the click listeners, which is why it is a field
     * and not a local.
     */
    private Contact contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.megobase_contact);
        contact = new BaseDataSupplier(this).getContact();

        String title = getIntent().getStringExtra("title");
        // The extra wins and the contact title is only a fallback; when both are missing the
        // screen keeps its default title.
        if (!MeBaseUtility.isValid(title) && contact != null) {
            title = contact.title;
        }
        if (MeBaseUtility.isValid(title)) {
            setTitle(title);
        }

        TextView name = (TextView) findViewById(R.id.contact_name);
        TextView phone = (TextView) findViewById(R.id.contact_phone);
        TextView email = (TextView) findViewById(R.id.contact_email);
        TextView address = (TextView) findViewById(R.id.contact_address);
        TextView website = (TextView) findViewById(R.id.contact_website);
        TextView noData = (TextView) findViewById(R.id.contact_no_data);

        try {
            // A theme colour that Color.parseColor rejects, or a failure reading it, is caught
            // here and leaves the layout's own text colours.
            int themeColor = Color.parseColor(new AuthorisedPreference(this).getThemeColor());
            phone.setTextColor(themeColor);
            email.setTextColor(themeColor);
            address.setTextColor(themeColor);
            website.setTextColor(themeColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning here leaves every row as the layout defines it and attaches no listener, so no
        // click can reach the null contact.
        if (contact == null) {
            noData.setVisibility(View.VISIBLE);
            return;
        }
        noData.setVisibility(View.GONE);
        setRow(name, contact.name);
        setRow(phone, contact.contact);
        setRow(email, contact.email);
        setRow(website, contact.website);
        // Only the first address is shown and used for directions, and a null or empty list hides
        // the address row. first is final so that the listener can capture it.
        final Address first = contact.address != null && !contact.address.isEmpty() ? contact.address.get(0) : null;
        setRow(address, first != null ? first.address : null);

        // Listeners are set on hidden rows too. A GONE view takes no clicks, so a listener only
        // fires for a row that setRow showed, whose value is valid.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.phone_Calling(contact.contact, ContactActivity.this);
            }
        });
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeBaseUtility.sendMail(ContactActivity.this, contact.email);
            }
        });
        website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = contact.website.startsWith("http") ? contact.website : "http://" + contact.website;
                HomeUtility.openUrl(ContactActivity.this, url);
            }
        });
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDirections(first);
            }
        });
    }

    /**
     * Shows the value in the row, or hides the row when MeBaseUtility.isValid rejects it, so a
     * missing field leaves no empty gap.
     */
    private void setRow(TextView view, String value) {
        if (MeBaseUtility.isValid(value)) {
            view.setText(value);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Directions to the address on the map, by its coordinates when it has them, else by its text.
     */
    private void openDirections(Address address) {
        String uri;
        // Coordinates are used only when both latitude and longitude are valid; with just one of
        // them the text address is used.
        if (MeBaseUtility.isValid(address.latitude) && MeBaseUtility.isValid(address.longitude)) {
            // The coordinates form the destination and the address text follows in brackets, so
            // latitude "12.9" and longitude "77.5" give daddr=12.9,77.5 followed by the bracketed
            // text.
            uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s (%s)",
                    address.latitude, address.longitude, address.address);
        } else {
            // Without coordinates the address text is URI-encoded, so spaces and commas stay
            // inside one query value.
            uri = "http://maps.google.com/maps?daddr=" + Uri.encode(address.address);
        }
        // startActivity throws when no app handles the view intent, and that failure is only
        // logged.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
