/*
 * Shows coupon deals grouped by category in a vertical list, or a no-deals message instead.
 * onCreateView inflates the layout, binds the views and then starts the coupon-list request. The
 * request's callback, onResponseObtained or onErrorObtained, chooses between the list and the
 * message. Views must be bound before fetchData runs, because both callbacks touch
 * recyclerview_Offer and nodeals. The public isfromhome flag is read only when an adapter is built
 * from a response, so it must be set before the response arrives.
 */
package com.syrofen.megopublish.couponnew;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.couponnew.ResponseBean.Datadeal;
import com.syrofen.megopublish.couponnew.ResponseBean.ResponseDeal;
import com.syrofen.megopublish.couponnew.adapter.DealsAdapter;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.rest.incoming.GetCouponList;

import java.util.ArrayList;

public class CouponFragmentNew extends Fragment implements Response {

    TextView txt_titleOfferName;
    RecyclerView recyclerview_Offer;
    DealsAdapter dealsAdapter;
    /**
     * Passed unchanged to each DealsAdapter this fragment builds.
     */
    public boolean isfromhome;
    AuthorisedPreference authorisedPreference;
    TextView nodeals;
    Toolbar toolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.activity_deals, container, false);
        initViews(mainView);
        fetchData();
        return mainView;
    }

    @Override
    public void onResponseObtained(Object response, int requestMode, boolean isSuccess) {
        // A null response leaves the views as they were, and isSuccess and requestMode are not
        // checked here.
        if (response != null) {
            Gson gson = new Gson();
            try {

                // The response is turned into text and parsed as JSON into the top-level
                // ResponseDeal. Any parse error falls to the catch below, which only prints it.
                ResponseDeal dealResoponse = gson.fromJson(response.toString(), ResponseDeal.class);

                if (dealResoponse != null) {
                    ArrayList<Datadeal> arrayList = new ArrayList<>();
                    // Copies the categories into a fresh list. If the JSON had no data key, addAll
                    // throws a NullPointerException, and the catch leaves the views unchanged.
                    arrayList.addAll(dealResoponse.data);
                    // With one or more categories, a new adapter replaces any earlier one and the
                    // list is shown. An empty data array shows the no-deals text instead.
                    if (arrayList.size() > 0) {
                        dealsAdapter = null;
                        dealsAdapter = new DealsAdapter(getActivity(), arrayList, isfromhome);
                        recyclerview_Offer.setAdapter(dealsAdapter);
                        recyclerview_Offer.setVisibility(View.VISIBLE);
                        nodeals.setVisibility(View.GONE);
                    } else {
                        recyclerview_Offer.setVisibility(View.GONE);
                        nodeals.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                System.out.println("CouponFragmentNew.onResponseObtained Exception " + e);
            }
        }
    }

    @Override
    public void onErrorObtained(String error, int errorCode) {
        // Every error, whatever its code, falls back to the no-deals text.
        recyclerview_Offer.setVisibility(View.GONE);
        nodeals.setVisibility(View.VISIBLE);
    }

    public void fetchData() {
        // 114 is the request code passed back to onResponseObtained
        new RestApiController(getActivity(), this, 114, true).getNextLevelDetail(new GetCouponList());
    }

    private void initViews(View view) {
        txt_titleOfferName = (TextView) view.findViewById(R.id.txt_titleOfferName);
        recyclerview_Offer = (RecyclerView) view.findViewById(R.id.recyclerview_Offer);
        ViewCompat.setNestedScrollingEnabled(recyclerview_Offer, false);
        nodeals = (TextView) view.findViewById(R.id.nodeals);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A vertical linear layout stacks one category row under another.
        recyclerview_Offer.setLayoutManager(layoutManager);
    }
}
