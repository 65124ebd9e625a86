package com.syrofen.megopublish.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.bean.ResPrice;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.Details.MegoBaseThemeNoDataBasic;
import com.syrofen.megopublish.view.Details.Theme15.MegoBaseTheme21Basic;
import com.syrofen.megopublish.view.favourite.FavStatus;
import com.syrofen.megowallet.slave.cart_database.CartItemBooking;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.outgoing.MakeFavourite;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.MegoBaseItem;
import com.syrofen.theme.bean.ShopSetting;

import java.util.ArrayList;

/**
 * Detail of one product: fetches the item's media, add-ons and availability and shows them in
 * MegoBaseTheme21Basic. Opened with the product row ("details") or with only its id
 * ("boxiddirect"), in which case the product is taken from the list passed along or asked of the
 * server.
 */
public class ItemDetailActivity extends AppCompatActivity implements Response {

    /**
     * Told when the cart changed outside the detail view, e.g. through an add-on.
     */
    public interface IMarkCart {
        void CartRefresh(boolean iscartChange);
    }

    public interface IMarkFavourite {
        void onDone(boolean isSuccess);
    }

    public interface IDeleteFavourite {
        void onDone(boolean isSuccess);
    }

    /**
     * Set when the user marked or unmarked the product, so the favourites list reloads.
     */
    public static boolean ischangefav;
    public ArrayList<MecomMainView> allitemsList;
    public String currencySymbol = "";
    public int favourite;
    public boolean isCartChangeOccur;
    public MegoPublishCart megoPublishCart;
    public int position;
    public ResPrice resPrice;
    public ShopSetting shop_setting;
    private MecomMainView parent_view;
    private IMarkCart markCart;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().onCreate(this);
        setContentView(R.layout.megopublish_item_detail);
        megoPublishCart = new MegoPublishCart(this);

        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        allitemsList = intent.getParcelableArrayListExtra("allitemdetails");
        if (allitemsList == null)
            allitemsList = new ArrayList<>();
        shop_setting = (ShopSetting) intent.getSerializableExtra("shop_setting");
        Bundle details = intent.getBundleExtra("details");
        if (details != null)
            parent_view = details.getParcelable("details");
        String boxiddirect = intent.getStringExtra("boxiddirect");
        if (parent_view == null && boxiddirect != null) {
            for (MecomMainView view : allitemsList) {
                if (boxiddirect.equalsIgnoreCase(view.boxId) || boxiddirect.equalsIgnoreCase(view.product_cubeid)) {
                    parent_view = view;
                    break;
                }
            }
        }

        progressDialog = Utility.startProgressDialog(this, getResources().getString(R.string.megopublish_pleasewait));
        progressDialog.show();
        if (parent_view != null)
            setParent(parent_view);
        // The detail of an item comes with its row and the shop's settings: opened without them,
        // they are taken from it.
        int responseType = parent_view != null && shop_setting != null ? RestApiController.NEXTITEMDETAIL : RestApiController.NEXTITEMDETAILFULL;
        new RestApiController(this, this, responseType, false)
                .getNextLevelDetailDirect(new GetNextPageDetail("1", "item", parent_view != null ? parent_view.boxId : boxiddirect), 0);
    }

    private void setParent(MecomMainView view) {
        parent_view = view;
        favourite = view.favourite;
        if (Utility.isValid(view.currencyCode) || Utility.isValid(view.currencysymbol))
            currencySymbol = Utility.getCurrencySymbol(new AppPreference(this).getString("currency_type").equalsIgnoreCase("1") ? view.currencysymbol : view.currencyCode);
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean fromCache) {
        Gson gson = new Gson();
        try {
            if (responseType == RestApiController.NEXTITEMDETAILFULL) {
                RootDetail detail = gson.fromJson(response.toString(), RootDetail.class);
                if (shop_setting == null)
                    shop_setting = detail.shopSettings;
                if (parent_view == null) {
                    if (detail.mecomItems == null || detail.mecomItems.size() == 0) {
                        showFragment(new MegoBaseThemeNoDataBasic(getIntent().getStringExtra("titlepush"), 0));
                        return;
                    }
                    setParent(detail.mecomItems.iterator().next());
                }
            }
            MegoBaseItem item = gson.fromJson(response.toString(), MegoBaseItem.class);
            if (item != null) {
                MegoBaseTheme21Basic detailFragment = new MegoBaseTheme21Basic(parent_view, item, false);
                markCart = detailFragment;
                showFragment(detailFragment);
            } else {
                showFragment(new MegoBaseThemeNoDataBasic(parent_view.tittle, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showFragment(new MegoBaseThemeNoDataBasic(parent_view != null ? parent_view.tittle : "", 0));
        }
    }

    @Override
    public void onErrorObtained(String responsestus, int responseType) {
        String title = parent_view != null ? parent_view.tittle : getIntent().getStringExtra("titlepush");
        showFragment(new MegoBaseThemeNoDataBasic(title, "noconnection".equalsIgnoreCase(responsestus) ? 1 : 0));
    }

    private void showFragment(Fragment fragment) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        getSupportFragmentManager().beginTransaction().replace(R.id.item_container, fragment).commitAllowingStateLoss();
    }

    /**
     * Units of this product (this variant) in the cart.
     */
    public int getCount() {
        return megoPublishCart.getCountnew(parent_view);
    }

    /**
     * Units of the product in the cart over all its variants.
     */
    public int getCountNew(MecomMainView view) {
        return megoPublishCart.getTotalCount(view);
    }

    /**
     * Same count for a product of the lists below the detail.
     */
    public int getCountBottom(MecomMainView view) {
        return megoPublishCart.getTotalCount(view);
    }

    public int addtoCart(MecomMainView view, boolean isAdd) {
        isCartChangeOccur = true;
        return megoPublishCart.addtoCart(view, isAdd, currencySymbol);
    }

    /**
     * Adds or removes a product of the lists below the detail.
     */
    public int addtoCart_bottom(MecomMainView view, boolean isAdd) {
        return addtoCart(view, isAdd);
    }

    public CartItemBooking addtoCart_return(MecomMainView view, boolean isAdd) {
        return megoPublishCart.addtoCartReturn(view, isAdd, currencySymbol);
    }

    /**
     * The cart changed outside the detail view; the detail redraws its cart controls.
     */
    public void updateCart() {
        isCartChangeOccur = true;
        if (markCart != null)
            markCart.CartRefresh(true);
    }

    public void addFavourite(String cubeId, final IMarkFavourite callback) {
        new RestApiController(this, new Response() {
            @Override
            public void onResponseObtained(Object response, int responseType, boolean fromCache) {
                callback.onDone(isDone(response));
            }

            @Override
            public void onErrorObtained(String responsestus, int responseType) {
                callback.onDone(false);
            }
        }, RestApiController.PROCESS_FAV).processFavourite(new MakeFavourite(this, cubeId, RestApiController.ADD_FAV));
    }

    public void deleteFavourite(String cubeId, final IDeleteFavourite callback) {
        new RestApiController(this, new Response() {
            @Override
            public void onResponseObtained(Object response, int responseType, boolean fromCache) {
                callback.onDone(isDone(response));
            }

            @Override
            public void onErrorObtained(String responsestus, int responseType) {
                callback.onDone(false);
            }
        }, RestApiController.PROCESS_FAVDELETE).processFavourite(new MakeFavourite(this, cubeId, RestApiController.FAV_DELETE));
    }

    private boolean isDone(Object response) {
        try {
            FavStatus status = new Gson().fromJson(response.toString(), FavStatus.class);
            return status != null && status.status != null && status.status;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Back from the cart, a variant choice or the location screen: the detail shows the cart as
     * it is now.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateCart();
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
        setResult(RESULT_OK, new Intent().putExtra("ischangefav", ischangefav).putExtra("iscartchange", isCartChangeOccur));
        super.finish();
        overridePendingTransition(MainApplication.getAppStyle().anim_in1, MainApplication.getAppStyle().anim_out);
    }
}
