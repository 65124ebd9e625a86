package com.syrofen.megopublish.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;

/**
 * The categories and products under one root box ("id"), titled "title". With "isshow" the
 * list/grid button is offered.
 */
public class AppRootDetail extends AppCompatActivity {

    private PackFragmentAdvance fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().onCreate(this);
        setContentView(R.layout.megopublish_product_list);
        Intent intent = getIntent();
        Theme.initToolbar(this, intent.getStringExtra("title"));

        fragment = new PackFragmentAdvance();
        fragment.setBoxid(intent.getStringExtra("id"));
        fragment.isFromWeb(intent.getBooleanExtra("from_web", false));
        if (intent.getBooleanExtra("isshow", false)) {
            View fabView = fragment.getFabButton(this);
            if (fabView != null)
                ((FrameLayout) findViewById(R.id.fab_container)).addView(fabView);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.product_container, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.notifyAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
