/*
 * Requests pages of type "url", parses the reply into a Url with Gson and adds its elements to the
 * page container as rows.
 */
package com.syrofen.megobase.handler;

import com.google.gson.Gson;
import com.syrofen.megosegment.urlpage.ElementMyurl;
import com.syrofen.megosegment.urlpage.Url;
import com.syrofen.megosegment.urlpage.UrlPageSegmentLoader;

import java.util.Collections;

/**
 * The URL page of a box: its links, as texts or images, in the theme's rows.
 */
public class MyurlActivity extends BoxPageActivity {

    @Override
    String type() {
        return "url";
    }

    @Override
    void show(String answer) {
        Url url = new Gson().fromJson(answer, Url.class);
        UrlPageSegmentLoader loader = new UrlPageSegmentLoader(this, themeId);
        ElementMyurl all = loader.getSegmentData(url.elements);
        // When getSegmentData returns one combined element, only that element is shown; a null
        // result shows the raw element list instead.
        loader.addRows(this, all == null ? url.elements : Collections.singletonList(all), page);
    }
}
