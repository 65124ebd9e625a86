/*
 * Shows the favourites list through Theme's initScreen, hides the search and filter menu items,
 * and refreshes the list when a detail screen returns after a favourite changed. Coordination with
 * the detail screen goes through the static flag ItemDetailActivity.ischangefav, which this
 * activity reads and clears.
 */
package com.syrofen.megopublish.view.favourite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.AppConstant;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.Theme;

/**
 * The user's favourite products. A product unmarked on its detail screen leaves the list when
 * the user comes back.
 */
public class MyFavActivity extends Theme {

    public Toolbar toolbar;
    public MenuItem searchView_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(AppConstant.MY_FAV_TITLE);
        // Falls back to "Favourites" when the intent has no MY_FAV_TITLE extra; the empty second
        // argument is passed as it stands.
        initScreen(title != null ? title : "Favourites", "");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        searchView_menu = searchItem;
        searchView_menu.setVisible(false);
        menu.findItem(R.id.filter_click).setVisible(false);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is cleared before reloading, so a later return with no change does not refetch;
        // the adapter is notified first, then fetchData(1) runs.
        if (ItemDetailActivity.ischangefav) {
            ItemDetailActivity.ischangefav = false;
            fragment.notifyAdapterList();
            fragment.fetchData(1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
