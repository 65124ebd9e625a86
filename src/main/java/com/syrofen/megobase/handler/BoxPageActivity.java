/*
 * Shared base of the box pages. onCreate sets up the header from the extras and the theme, then
 * sends one page request carrying the box id and the subclass's type(). The reply reaches
 * onResponseObtained, which passes its text to the subclass's show(), and any exception from show
 * ends in the same no-data view as a service error. themeId and page are set before the request,
 * so show can use them.
 */
package com.syrofen.megobase.handler;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.pagebuilder.MeBaseResponse;
import com.syrofen.megosegment.pagebuilder.MegoBaseRestApiController;
import com.syrofen.megosegment.pagebuilder.PagesRequest;

/**
 * The page of one box (the "Boxid" extra) under its title (the "title" extra), as deep links and
 * menu entries open it: asks the base service for the page of this screen's type and shows it, or
 * "No data found" when the service has none. The events, URL and web pages are such screens.
 */
public abstract class BoxPageActivity extends AppCompatActivity implements MeBaseResponse {

    /**
     * Container that the subclasses add their rows into; it is hidden on error.
     */
    LinearLayout page;
    int themeId;

    /** The page type sent with the box id. */
    abstract String type();

    /** Shows the page the service answered in the page view. */
    abstract void show(String answer) throws Exception;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.segment_fragment_pagebuilder_mebase);
        page = (LinearLayout) findViewById(R.id.pagebuilder_view_activity);
        themeId = new AuthorisedPreference(this).getThemeId();
        ((TextView) findViewById(R.id.txt_headername_mebase7)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor(MeBaseUtility.getThemeColor(this)));
        findViewById(R.id.imgViewForMenu_back_replace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        PagesRequest request = new PagesRequest(this);
        request.boxid = getIntent().getStringExtra("Boxid");
        request.type = type();
        // The page reply comes back through this activity's MeBaseResponse methods.
        new MegoBaseRestApiController(this, this, MegoBaseRestApiController.MEBASEEVENT, true).getpagesRequest(request);
    }

    @Override
    public void onResponseObtained(Object result, int responseType, boolean isFromCache) {
        try {
            // result.toString() is the raw reply that the subclass parses. A null result also
            // throws here and lands in the error view.
            show(result.toString());
        } catch (Exception e) {
            onErrorObtained(e.toString(), responseType);
        }
    }

    @Override
    public void onErrorObtained(String message, int requestType) {
        // Hides the page container and shows the no-data view. The message itself is not
        // displayed.
        page.setVisibility(View.GONE);
        findViewById(R.id.no_data_found_page).setVisibility(View.VISIBLE);
    }
}
