package com.syrofen.megopublish.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.syrofen.megopublish.R;

/**
 * Products found for a search text, optionally within one category box.
 */
public class AppSearchActivity extends Theme {

    public String search_text;
    public String search_boxid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        search_text = intent.getStringExtra("search_text");
        search_boxid = intent.getStringExtra("search_boxid");
        initScreen(search_text, search_boxid);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        searchItem.setVisible(false);
        menu.findItem(R.id.filter_click).setVisible(false);
        return true;
    }
}
