/*
 * Shows the user's subscribed items in a layout chosen by a stored theme number, but only after
 * the server's current time has been fetched. onCreate sets the layout, loads the list from
 * MeInappUtility and sends request code 15. The reply in onSuccessResponse builds the
 * SubscriptionAdapter with that time, which the adapter needs for seasonal renewal dates. A null
 * list shows the no-data text instead, both in onResume and when the reply arrives; an empty list
 * still gets an adapter.
 */
package com.syrofen.merchandising.subscription;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.CurrentServerTimeRequest;
import com.syrofen.merchandising.bean.response.CurrentServerTimeResponse;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.utility.MePreference;

import java.util.List;

public class UnSubscription extends Activity implements IServerResponse{

    ListView subscribedItemListView;
    List<SubscribedItem> subscribedItemList;
    /**
     * Filled in when the Activity object is built, so it is the Activity itself and can be passed
     * wherever a Context is needed.
     */
    Context context = this;
    SubscriptionAdapter subscriptionAdapter;
    TextView noData;
    /**
     * Read from MePreference in onCreate and passed to the adapter, so the rows match the screen's
     * theme.
     */
    int themetype;
    //theme declaration
    TextView backtheme,backthemetitle;
    /**
     * featurecolor is looked up only for themes 6, 7 and 8; for the other themes it stays null.
     */
    LinearLayout subheader,featurecolor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be read before any view lookups because it decides which layout
        // setContentView loads; the findViewById calls below rely on that layout.
        themetype= MePreference.getInstance(context).getThemeTypes();
        setContentViewAccordingToThemes(themetype);
        noData = (TextView) findViewById(R.id.no_data);
        subscribedItemListView = (ListView) findViewById(R.id.subscribed_item_list);
        // A null result and an empty list are handled differently: only null shows the no-data
        // text.
        subscribedItemList = MeInappUtility.getInstance().getSubscribedProductList(context);
        // The list is not shown until this reply arrives; onErrorResponse does nothing, so a
        // failed request leaves the list view with no adapter.
        getCurrentServerTime(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs right after onCreate, so a null list is hidden at once rather than after
        // the server reply.
        if(subscribedItemList==null){
            subscribedItemListView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }

    }

    private void getCurrentServerTime(Context context){
        new RestAPIRequestController(context, this, 15, false).getCurrentServerTime(new CurrentServerTimeRequest(context));
    }

    @Override
    public void onSuccessResponse(Object data, int requestcode) {
        Gson gson = new Gson();
        // Only code 15, the server time request, is handled here.
        if(requestcode==15){
            try{
                CurrentServerTimeResponse currentServerTimeResponse = gson.fromJson(data.toString(),CurrentServerTimeResponse.class);
                if(subscribedItemList==null)
                {
                    noData.setVisibility(View.VISIBLE);
                    subscribedItemListView.setVisibility(View.GONE);

                }else
                {
                    // The server time string goes to the adapter unparsed; the adapter reads it as
                    // "yyyy-MM-dd HH:mm:ss".
                    subscriptionAdapter = new SubscriptionAdapter(context,subscribedItemList,currentServerTimeResponse.currentTime,themetype);
                    subscribedItemListView.setAdapter(subscriptionAdapter);
                }

            }catch (Exception e){
                // A reply that Gson cannot parse lands here, and no adapter is set.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorResponse(String message, int requestcode) {

    }

    //set view according to themes
    private void setContentViewAccordingToThemes(int themetype2) {
        // Themes 1 to 5 and 8 share one layout and differ only in header colour and back-button
        // image; themes 6 and 7 load their own layouts. Theme 3 sets no back-button image, and
        // theme 7 only colours featurecolor.
        int setThemeType= themetype2;
        switch (setThemeType) {
            case 1://mego coin
                setContentView(R.layout.alltheme_activity_subscription);
                subheader = (LinearLayout)findViewById(R.id.subheader);
                backtheme = (TextView)findViewById(R.id.backtheme);
                backthemetitle = (TextView)findViewById(R.id.backthemetitle);
                subheader.setBackgroundColor(getResources().getColor(R.color.megopro_white));
                backtheme.setBackgroundResource(R.drawable.megoprocoin_back);
                backthemetitle.setTextColor(getResources().getColor(R.color.megopro_grey));
                break;

            case 2:
                setContentView(R.layout.alltheme_activity_subscription);
                subheader = (LinearLayout)findViewById(R.id.subheader);
                backtheme = (TextView)findViewById(R.id.backtheme);
                backthemetitle = (TextView)findViewById(R.id.backthemetitle);
                subheader.setBackgroundColor(getResources().getColor(R.color.megopro_white));
                backtheme.setBackgroundResource(R.drawable.megopro_btn_back_iluiana);
                backthemetitle.setTextColor(getResources().getColor(R.color.megopro_iluiana));
                break;

            case 3:
                setContentView(R.layout.alltheme_activity_subscription);
                subheader = (LinearLayout)findViewById(R.id.subheader);
                backtheme = (TextView)findViewById(R.id.backtheme);
                backthemetitle = (TextView)findViewById(R.id.backthemetitle);
                subheader.setBackgroundColor(getResources().getColor(R.color.megopro_white));
                backthemetitle.setTextColor(getResources().getColor(R.color.megopro_black));
                break;

            case 4:
                setContentView(R.layout.alltheme_activity_subscription);
                subheader = (LinearLayout)findViewById(R.id.subheader);
                backtheme = (TextView)findViewById(R.id.backtheme);
                backthemetitle = (TextView)findViewById(R.id.backthemetitle);
                subheader.setBackgroundColor(getResources().getColor(R.color.megopro_black));
                backtheme.setBackgroundResource(R.drawable.megopro_backerrow);
                backthemetitle.setTextColor(getResources().getColor(R.color.megopro_white));
                break;

            case 5:
                setContentView(R.layout.alltheme_activity_subscription);
                subheader = (LinearLayout)findViewById(R.id.subheader);
                backtheme = (TextView)findViewById(R.id.backtheme);
                backthemetitle = (TextView)findViewById(R.id.backthemetitle);
                subheader.setBackgroundColor(getResources().getColor(R.color.megopro_newthemeblue));
                backtheme.setBackgroundResource(R.drawable.megopro_backerrow);
                backthemetitle.setTextColor(getResources().getColor(R.color.megopro_white));
                break;

            case 6:
                setContentView(R.layout.zomato_activity_subscription);
                subheader = (LinearLayout)findViewById(R.id.subheader);
                backtheme = (TextView)findViewById(R.id.backtheme);
                backthemetitle = (TextView)findViewById(R.id.backthemetitle);
                featurecolor = (LinearLayout)findViewById(R.id.featurecolor);
                subheader.setBackgroundColor(getResources().getColor(R.color.megopro_zomatotheme));
                backtheme.setBackgroundResource(R.drawable.megopro_backerrow);
                backthemetitle.setTextColor(getResources().getColor(R.color.megopro_white));
                featurecolor.setBackgroundColor(getResources().getColor(R.color.megopro_white));
                break;

            case 7:
                setContentView(R.layout.pinterest_activity_subscription);
                subheader = (LinearLayout)findViewById(R.id.subheader);
                backtheme = (TextView)findViewById(R.id.backtheme);
                backthemetitle = (TextView)findViewById(R.id.backthemetitle);
                featurecolor = (LinearLayout)findViewById(R.id.featurecolor);
                featurecolor.setBackgroundColor(getResources().getColor(R.color.megopro_white));
                break;

            case 8: //google theme
                setContentView(R.layout.alltheme_activity_subscription);
                subheader = (LinearLayout)findViewById(R.id.subheader);
                backtheme = (TextView)findViewById(R.id.backtheme);
                backthemetitle = (TextView)findViewById(R.id.backthemetitle);
                featurecolor = (LinearLayout)findViewById(R.id.featurecolor);
                subheader.setBackgroundColor(getResources().getColor(R.color.megopro_google));
                backtheme.setBackgroundResource(R.drawable.megopro_backerrow);
                backthemetitle.setTextColor(getResources().getColor(R.color.megopro_white));
                featurecolor.setBackgroundColor(getResources().getColor(R.color.megopro_white));
                break;

            // The default layout looks up none of the header views, so those fields stay null for
            // unknown theme numbers.
            default:  setContentView(R.layout.activity_subscription);
                break;
        }
    }
}
