/*
 * Shows one banner page whose settings arrive as JSON under the "back" argument. onCreateView
 * parses that JSON with Gson into a Card_configuration, inflates the page layout and passes the
 * card's media to Utility.makeImageRequest along with a default image view and a content image
 * view. A click on the whole page hands the card's deeplink and title to Utility.callDeeplink.
 */
package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import mig.mebase.handler.R;

public class Theme8ItemMedia_PagerHomeZomato extends Fragment {

    private View view;
    private Card_configuration card_configuration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Gson gson = new Gson();
        // The arguments must hold a "back" string; the parsed object is kept in a field so the
        // click listener can read it later.
        card_configuration = gson.fromJson(getArguments().getString("back"), Card_configuration.class);

        String media = card_configuration.media;
        view = inflater.inflate(R.layout.megobase_itemdetails_pager, container, false);

        ImageView homeviewpagercontentimg = view.findViewById(R.id.content_image);
        ImageView homeviewpagerdefaultimg = view.findViewById(R.id.default_img);

        // The default image view goes first and the content image view second, with the
        // application context rather than the activity.
        Utility.makeImageRequest(homeviewpagerdefaultimg,homeviewpagercontentimg,media,getActivity().getApplicationContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is read from the field at click time, so the click uses whatever
                // onCreateView parsed most recently.
                Utility.callDeeplink(card_configuration.deeplink,card_configuration.title,getActivity());
            }
        });

        return view;
    }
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
