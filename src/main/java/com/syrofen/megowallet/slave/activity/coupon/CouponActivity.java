/*
 * Shows the store's coupons. onCreate reads the resultType extra, sets up an empty list and asks
 * the server for the coupon configuration while showing a waiting message. The reply comes back to
 * onResponseObtained, which parses it with Gson, keeps the raw JSON in CouponPreference and picks
 * a row adapter from the stored theme id. A missing or empty coupon list shows the no-coupon text
 * instead, and errors raise a toast. Every adapter receives resultType, which decides what a tap
 * on a coupon does.
 */
package com.syrofen.megowallet.slave.activity.coupon;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorGoogle;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorHouzz;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorIlluiana;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorLeo;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorLeoFirst;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorLeoTwo;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorMaxim;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorMaxim1st;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorMaxim2nd;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorNewTheme;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorPintrest;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorTheme5Blue;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorTheme6Blue;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorTrulia;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorZomato;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;
import com.syrofen.megowallet.slave.rest.outgoing.GetCouponConfigRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.CouponPreference;
import com.syrofen.megowallet.slave.utillity.CouponUtil;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

/**
 * The store's coupons in the theme's row style. From the cart ("resultType" 250) a tap returns
 * the code; from the menu (251, the default) a tap copies it.
 */
public class CouponActivity extends AppCompatActivity implements Response {

    private RecyclerView couponList;
    private TextView noCoupon;
    /**
     * Read once in onCreate and only passed on to whichever adapter is built; this class never
     * branches on it.
     */
    private int resultType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeCartUtill.setActionBar(this, "Coupons");
        setContentView(R.layout.mecart_coupon);
        resultType = getIntent().getIntExtra("resultType", CouponUtil.ALLOW_COPY_PASTE);
        couponList = (RecyclerView) findViewById(R.id.coupon_list);
        couponList.setLayoutManager(new LinearLayoutManager(this));
        noCoupon = (TextView) findViewById(R.id.no_coupon);
        // This activity is the Response, so the reply lands in onResponseObtained or
        // onErrorObtained below.
        new RestApiController(this, this, RestApiController.COUPON_CONFIG_TYPE)
                .getCouponData(new GetCouponConfigRequest(this), getResources().getString(R.string.please_wait));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow just finishes the screen, returning to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean isToUpdateOldValue) {
        CouponConfig config = response == null ? null : new Gson().fromJson(response.toString(), CouponConfig.class);
        // A missing reply, a body that parses to null or an empty coupon list all count as no
        // coupons, and nothing is saved then.
        if (config == null || config.couponDatas == null || config.couponDatas.isEmpty()) {
            couponList.setVisibility(View.GONE);
            noCoupon.setVisibility(View.VISIBLE);
            return;
        }
        // The raw reply text is kept, not the parsed object, and only when it has coupons, so an
        // empty reply never overwrites a saved one.
        CouponPreference.getInstance(this).saveCouponResponse(response.toString());
        // The adapter is chosen again from the theme stored in CartPrefrence each time a reply
        // arrives.
        couponList.setAdapter(getAdapter(CartPrefrence.getInstance(this).getThemeId(), config));
        couponList.setVisibility(View.VISIBLE);
        noCoupon.setVisibility(View.GONE);
    }

    @Override
    public void onErrorObtained(String message, int responseType) {
        // Falls back to the no-internet string when MeCartUtill.isNotNull rejects the message.
        Toast.makeText(this, MeCartUtill.isNotNull(message) ? message : getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        // Only the empty-state text is shown here; the list's visibility is left as it was.
        noCoupon.setVisibility(View.VISIBLE);
    }

    /**
     * The row style of each theme, as the address screens pick their layouts.
     */
    private RecyclerView.Adapter getAdapter(int theme, CouponConfig config) {
        // Theme ids 1 to 4 and 6 to 15 each map to their own adapter. Theme 5 and any unknown id,
        // such as 0 or 16, fall to CouponAdaptorNewTheme.
        switch (theme) {
            case 1:
                return new CouponAdaptorHouzz(this, config, resultType);
            case 2:
                return new CouponAdaptorIlluiana(this, config, resultType);
            case 3:
                return new CouponAdaptorLeo(this, config, resultType);
            case 4:
                return new CouponAdaptorMaxim(this, config, resultType);
            case 6:
                return new CouponAdaptorPintrest(this, config, resultType);
            case 7:
                return new CouponAdaptorZomato(this, config, resultType);
            case 8:
                return new CouponAdaptorGoogle(this, config, resultType);
            case 9:
                return new CouponAdaptorTheme5Blue(this, config, resultType);
            case 10:
                return new CouponAdaptorTheme6Blue(this, config, resultType);
            case 11:
                return new CouponAdaptorLeoFirst(this, config, resultType);
            case 12:
                return new CouponAdaptorLeoTwo(this, config, resultType);
            case 13:
                return new CouponAdaptorMaxim2nd(this, config, resultType);
            case 14:
                return new CouponAdaptorMaxim1st(this, config, resultType);
            case 15:
                return new CouponAdaptorTrulia(this, config, resultType);
            default:
                return new CouponAdaptorNewTheme(this, config, resultType);
        }
    }
}
