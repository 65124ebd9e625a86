package com.syrofen.megopublish.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.couponnew.CouponFragmentNew;

/**
 * Deals and coupons. Opened from home ("isfromhome") a deal opens its products; opened from the
 * cart, choosing a deal stores its code and closes this screen.
 */
public class AppCouponActitivty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().onCreate(this);
        setContentView(R.layout.megopublish_product_list);
        Intent intent = getIntent();
        Theme.initToolbar(this, intent.getStringExtra("title"));

        CouponFragmentNew fragment = new CouponFragmentNew();
        fragment.isfromhome = intent.getBooleanExtra("isfromhome", false);
        getSupportFragmentManager().beginTransaction().replace(R.id.product_container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
        overridePendingTransition(MainApplication.getAppStyle().anim_in1, MainApplication.getAppStyle().anim_out);
    }
}
