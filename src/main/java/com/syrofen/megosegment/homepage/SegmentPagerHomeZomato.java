/*
 * Builds one pager page for a single card passed in as JSON. onCreateView parses the card from the
 * "back" argument with Gson and keeps it in a field. It then loads the card's media into the
 * page's two image views and makes the whole page open the card's deeplink when tapped.
 */
package com.syrofen.megosegment.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;

public class SegmentPagerHomeZomato extends Fragment {

    /**
     * Kept as a field so the click listener, which runs after onCreateView returns, uses the card
     * parsed here.
     */
    private SegmentCard_configuration card_configuration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Requires arguments holding a card as JSON under "back"; with no arguments, or no such
        // key, the title read on the next line fails.
        card_configuration = new Gson().fromJson(getArguments().getString("back"), SegmentCard_configuration.class);
        System.out.println("surender pager" + card_configuration.title + "--" + card_configuration.deeplink);

        final String media = card_configuration.media;

        View view = inflater.inflate(R.layout.seg_megobase_itemdetails_pager, container, false);

        ImageView zomato_default = view.findViewById(R.id.default_img);
        ImageView content_image = view.findViewById(R.id.content_image);


        SegmentUtility.makeImageRequest(zomato_default, content_image,
                media,getActivity().getApplicationContext());

        // getActivity() is evaluated at tap time, so the deeplink opens against whichever activity
        // hosts the fragment then.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SegmentUtility.callDeeplink(card_configuration.deeplink,
                        card_configuration.title, getActivity(),card_configuration.filter);


            }
        });

        return view;
    }

    /**
     * This and the following lifecycle overrides only call super and add no behaviour.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
