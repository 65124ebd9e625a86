/*
 * Screen that shows one server-built page. onCreate themes the status bar, toolbar and header from
 * stored theme settings, reads the title and Boxid extras, and, when the network is up, sends a
 * "pages" request through MegoBaseRestApiController with this activity as the receiver. The reply
 * arrives in onResponseObtained, is parsed with Gson into a Datum and passed to
 * PageBuilderController, which fills the page container. A parse or build failure, or an error
 * callback, shows the no-data text instead.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;
import com.syrofen.megobase.beans.Element;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megosegment.homepage.SegmentUtility;

import java.util.ArrayList;
import java.util.List;

public class PageBuilderActivity extends AppCompatActivity implements PagebuilderCallBack, MeBaseResponse {

    RelativeLayout relativeLayoutForHeader1 ;
    String title;
    String Boxid;
    PagesRequest pagesRequest;
    LinearLayout pagebuilder_view_activity;
    Context context;
    private Gson mapper;

        Datum datum;
        AuthorisedPreference authorisedPreference;
        ImageView imgViewForMenu_back_replace;
        TextView no_data_found_page;
        public List<Element> elements = new ArrayList();


    /**
     * String form of the stored theme id, passed to PageBuilderController each time a page is
     * built.
     */
    String Theme_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
		setContentView(R.layout.segment_fragment_pagebuilder_mebase);



        relativeLayoutForHeader1 = (RelativeLayout)findViewById(R.id.relativeLayoutForHeader1);
        pagebuilder_view_activity = (LinearLayout)findViewById(R.id.pagebuilder_view_activity);
        TextView tv = (TextView)findViewById(R.id.txt_headername_mebase7);
        imgViewForMenu_back_replace = (ImageView) findViewById(R.id.imgViewForMenu_back_replace);
        no_data_found_page = (TextView) findViewById(R.id.no_data_found_page);
        context = this;
        mapper = new Gson();
        pagesRequest = new PagesRequest(PageBuilderActivity.this);
        authorisedPreference = new AuthorisedPreference(PageBuilderActivity.this);
        String buttontextAliancecolor = authorisedPreference.getThemeColor();
        Theme_id = String.valueOf(authorisedPreference.getThemeId());
        // Outside the try below, so an unparseable stored theme colour throws here and onCreate
        // fails. Only the header colouring and the title are guarded.
        SegmentUtility.setstatusBarColor(Color.parseColor(buttontextAliancecolor.toString()),PageBuilderActivity.this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor(MeBaseUtility.getThemeColor(context)));
        title = getIntent().getStringExtra("title");
        Boxid = getIntent().getStringExtra("Boxid");
        String color = authorisedPreference.getThemeColor();
        try {
            relativeLayoutForHeader1.setBackgroundColor(Color.parseColor(color));
            tv.setText(title);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Boxid comes straight from the intent and is sent as is, including null when the extra is
        // missing.
        pagesRequest.boxid = Boxid;
        pagesRequest.type ="pages";
        // Without a network no request is made and neither view's visibility changes. The request
        // uses MEBASEEVENT, the same code onResponseObtained filters on.
        if (MeBaseUtility.isNetworkAvailable(context))
            new MegoBaseRestApiController(PageBuilderActivity.this, PageBuilderActivity.this, MegoBaseRestApiController.MEBASEEVENT, true).getpagesRequest(pagesRequest);
        imgViewForMenu_back_replace.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PageBuilderActivity.this.finish();
        }
    });
	}



    @Override
    public void showinitialPageView() {
        PageBuilderActivity.this.finish();
    }
    @Override
    public void onResponseObtained(Object result, int responseType, boolean isSuccess)
    {
        // Replies carrying any other type code are ignored and leave the screen unchanged.
        if(responseType == MegoBaseRestApiController.MEBASEEVENT)
        {

            try {
                // Any exception from parsing or from building the views lands in the catch. The
                // no-data text is hidden only after the build has succeeded.
                datum = mapper.fromJson(result.toString(), Datum.class);
                initpagebuilder(datum);
                no_data_found_page.setVisibility(View.GONE);
                pagebuilder_view_activity.setVisibility(View.VISIBLE);
            }catch (Exception e)
            {
                no_data_found_page.setVisibility(View.VISIBLE);
                pagebuilder_view_activity.setVisibility(View.GONE);

            }
        }
    }
    @Override
    public void onErrorObtained(String error, int errorCode) {

            no_data_found_page.setVisibility(View.VISIBLE);
            pagebuilder_view_activity.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        // Clears the built page views before the activity is torn down.
        pagebuilder_view_activity.removeAllViews();
        datum = null;
        super.onDestroy();
    }

    private void initpagebuilder(Datum d) {
        new PageBuilderController(context, Theme_id).getView(d, pagebuilder_view_activity);
    }
}
