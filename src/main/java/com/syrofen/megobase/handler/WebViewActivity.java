/*
 * Requests pages of type "web" and loads the reply's "weburl" into a new WebView with JavaScript
 * on.
 */
package com.syrofen.megobase.handler;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The web page of a box: the page at its "weburl", in a web view.
 */
public class WebViewActivity extends BoxPageActivity {

    @Override
    String type() {
        return "web";
    }

    @Override
    void show(String answer) throws Exception {
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        // A reply without "weburl" makes getString throw, and the base class turns that into the
        // no-data view.
        web.loadUrl(new JSONObject(answer).getString("weburl"));
        page.addView(web);
    }
}
