/*
 * A screen for picking a product variant and its add-ons before adding the product to the cart.
 * openVariendActivity packs the name, id, price, currency and variant list into an Intent and
 * starts it for a result; onCreate reads them back and builds the variant list. Picking a variant
 * clears the collected add-ons and the total, rebuilds mecomMainView from that variant, and
 * installs an add-on adapter for its groups. That adapter's callbacks keep addOnProductsArrayList,
 * total_price and the button label in step. The add button acts only while canAdd is true: it then
 * sends mecomMainView and the add-ons to the cart and finishes with RESULT_OK.
 */
package com.syrofen.megopublish.addonnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.GroupAddonVariant;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.VariantDetials;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VarientAddonActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout toolbar;
    private ImageView back;
    private RecyclerView varient_list;
    private RecyclerView varient_addon;
    private Button add_product;
    private ArrayList<VariantDetials> variantDetials;
    private String product_Name;
    private String product_id;
    private TextView productnameTv;
    private TextView customization_name;
    /**
     * Rebuilt in onSelectVarient from the picked variant's price and box id, then passed to the
     * cart by the add button.
     */
    MecomMainView mecomMainView;
    private TextView varientnameTv;
    private TextView titel;
    /**
     * Add-ons chosen for the current variant. The list is cleared on each variant pick and handed
     * to the cart.
     */
    public ArrayList<AddOnProducts> addOnProductsArrayList = new ArrayList<>();
    String currency_symbol = "";
    /**
     * A whole-number sum: the rounded variant price plus the rounded price of each chosen add-on.
     */
    private int total_price = 0;
    String price_main;
    public MegoPublishCart megoPublishCart;
    /**
     * True at once when the variant has no mandatory groups. Otherwise it is set by the add-on
     * adapter through ClickEnableCallack.
     */
    boolean canAdd=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varient_addon);

        megoPublishCart = new MegoPublishCart(getApplicationContext());

        product_Name = getIntent().getStringExtra("product_name");
        // The extra keys must match those written in openVariendActivity, including this spelling.
        product_id = getIntent().getStringExtra("pruduct_cubeid");
        price_main = getIntent().getStringExtra("pruduct_price");
        currency_symbol = getIntent().getStringExtra("currency_symbol");
        // This extra must be present, since setVarientList iterates it without a null check.
        variantDetials = (ArrayList<VariantDetials>) getIntent().getSerializableExtra("varient_array");

        // initView must run first because the variant callback writes to add_product, which
        // initView looks up.
        initView();
        setVarientList();

    }


    /**
     * The context is cast to Activity, so any other Context throws ClassCastException. Request
     * code 78 lets the caller recognise this screen's result.
     */
    public static void openVariendActivity(final Context activity, String product_name, ArrayList<VariantDetials> variantDetialses, String pruduct_cubeid, String product_price, String currency_symbol) {

        Intent intent = new Intent(activity, VarientAddonActivity.class);
        intent.putExtra("varient_array", variantDetialses);
        intent.putExtra("product_name", product_name);
        intent.putExtra("pruduct_cubeid", pruduct_cubeid);
        intent.putExtra("pruduct_price", product_price);
        intent.putExtra("currency_symbol", currency_symbol);
        ((Activity)activity).startActivityForResult(intent,78);
    }

    private void initView() {
        toolbar = (LinearLayout) findViewById(R.id.toolbar);

        toolbar.setBackgroundColor(Color.parseColor(MainApplication.getTheamColor()));

        productnameTv = (TextView) findViewById(R.id.productnameTv);
        productnameTv.setText(product_Name);


        back = (ImageView) findViewById(R.id.back);
        varientnameTv = (TextView) findViewById(R.id.varientnameTv);
        // The heading comes from the first variant's list type and stays unchanged when the list
        // is null or empty.
        if (variantDetials != null && variantDetials.size() > 0)
            varientnameTv.setText(variantDetials.get(0).variant_list_type);

        varient_list = (RecyclerView) findViewById(R.id.varient_list);
        varient_addon = (RecyclerView) findViewById(R.id.varient_addon);
        add_product = (Button) findViewById(R.id.add_product);
        // The cast assumes the button background is a GradientDrawable and throws
        // ClassCastException otherwise.
        GradientDrawable drawable = (GradientDrawable) add_product.getBackground();
        drawable.setColor(Color.parseColor(MainApplication.getTheamColor()));

        Utility.setstatusBarColor(Color.parseColor(MainApplication.getTheamColor()), VarientAddonActivity.this);
        add_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps are ignored while canAdd is false, for example while mandatory groups exist
                // and the add-on adapter has not reported them as satisfied.
                if(canAdd) {



                   // Passing true makes addtoCart_bottom use the current cart count plus one.
                   addtoCart_bottom(mecomMainView, true);

                    System.out.println("VarientAddonActivity.onClick size " + addOnProductsArrayList.size());
                    Intent mIntent = new Intent();
                    // RESULT_OK tells the activity that started this screen for a result that the
                    // product was added.
                    setResult(RESULT_OK, mIntent);
                    finish();

                }


            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    private void setVarientList() {

        // The list starts on the variant chosen by getdefaultPosition.
        AddonRadioAdapter addonRadioAdapter = new AddonRadioAdapter(this, getdefaultPosition(variantDetials), variantDetials, MainApplication.getTheamColor(), product_Name, new RadioSelectCallback() {
            @Override
            public void onSelectVarient(MecomMainView mecomMainView, int postion) {
                // Clearing the list and zeroing the total keep add-ons from an earlier variant out
                // of the new total.
                addOnProductsArrayList.clear();

                total_price = 0;
                VarientAddonActivity.this.mecomMainView = Utility.getMecomobjectForAddon(product_Name, mecomMainView.currentinappprice, mecomMainView.boxId, product_id);
                AddOnProducts addOnProducts = new AddOnProducts();
                addOnProducts.group_name = mecomMainView.tittle;
                addOnProducts.cube_id = mecomMainView.boxId;
                addOnProducts.discounted_price = mecomMainView.currentinappprice;


                // postion indexes variantDetials. A fresh add-on adapter is installed for that
                // variant's groups, and canAdd is recomputed.
                setVarientAddonData(variantDetials.get(postion));

                // The variant price is parsed as a double and rounded to a whole number. For
                // example, "49.50" becomes 50, and the button reads ADD with 50.
                total_price = total_price + Integer.parseInt(priceWithoutDecimal(Double.parseDouble(mecomMainView.currentinappprice)));
                add_product.setText("ADD  " + Utility.getPricewithSymbol(currency_symbol, String.valueOf(total_price)));
            }

        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Variant rows show their prices with the currency symbol.
        addonRadioAdapter.showPriceOnView(true, currency_symbol);
        varient_list.setAdapter(addonRadioAdapter);
        varient_list.setLayoutManager(linearLayoutManager);
    }

    // rounded whole number without grouping separators, so the result can be parsed back as an int
    public String priceWithoutDecimal(Double price) {
        // DecimalFormat rounds HALF_EVEN by default, so 2.5 gives "2" and 3.5 gives "4". A
        // non-numeric price string fails earlier, in Double.parseDouble.
        DecimalFormat formatter = new DecimalFormat("#");
        return formatter.format(price);
    }

    private void setVarientAddonData(VariantDetials variantDet) {

         // Example: a variant with two mandatory groups leaves canAdd false until
         // ClickEnableCallack reports true.
         int manatory_adddon = getTotalManatory(variantDet);
         if(manatory_adddon==0)
         {
             canAdd=true;
         }
         else
         {
             canAdd=false;

         }
        // The adapter receives the mandatory count, the variant's groups, the currency and the
        // theme color, plus callbacks that maintain the list, the total and canAdd.
        AddonAdapterWithVarientTypeActivity addonAdapterWithVarient = new AddonAdapterWithVarientTypeActivity(manatory_adddon, variantDet.groupAddonVariant, currency_symbol, VarientAddonActivity.this, MainApplication.getTheamColor(), new CustomizationAddonCallback() {
            @Override
            public void addToList(String group_name, String cube_id, String discounted_price) {
                AddOnProducts addOnProducts = new AddOnProducts();
                addOnProducts.group_name = group_name;
                addOnProducts.cube_id = cube_id;
                addOnProducts.discounted_price = discounted_price;
                addOnProductsArrayList.add(addOnProducts);

                // Example: with a total of 50, an add-on priced "10.75" rounds to 11 and brings
                // the total to 61.
                total_price = total_price + Integer.parseInt(priceWithoutDecimal(Double.parseDouble(discounted_price)));
                add_product.setText("ADD  " + Utility.getPricewithSymbol(currency_symbol, String.valueOf(total_price)));
            }

            @Override
            public void removeFromList(String cube_id, String discounted_price) {
                // Every entry whose cube id matches, ignoring case, is taken out of the list.
                remove_fromList(cube_id);
                // The subtraction happens only when the total is strictly larger than the rounded
                // price. For example, a total of 61 minus a price of 11 gives 50, while a total of
                // 11 with a price of 11 stays 11.
                if (total_price > Integer.parseInt(priceWithoutDecimal(Double.parseDouble(discounted_price))))
                    total_price = total_price - Integer.parseInt(priceWithoutDecimal(Double.parseDouble(discounted_price)));
                add_product.setText("ADD  " + Utility.getPricewithSymbol(currency_symbol, String.valueOf(total_price)));
            }
        }, new ClickEnableCallack() {
            @Override
            public void isEnable(boolean isEnable) {

                // Whatever the adapter reports replaces the value derived from the mandatory
                // count.
                canAdd=isEnable;
            }
        });
        LinearLayoutManager addonradio_list_linearLayoutManager = new LinearLayoutManager(this);

        varient_addon.setLayoutManager(addonradio_list_linearLayoutManager);
        varient_addon.setAdapter(addonAdapterWithVarient);
    }

    /**
     * Counts the groups flagged as mandatory; for example, flags true, false, true give 2.
     * groupAddonVariant must be non-null.
     */
    private int getTotalManatory(VariantDetials varianDetial) {
        int total_manat = 0;
        ArrayList<GroupAddonVariant> groupAddonVariants = varianDetial.groupAddonVariant;
        for (int i = 0; i < groupAddonVariants.size(); i++) {
            if (groupAddonVariants.get(i).is_addon_mandatory)
                total_manat = total_manat + 1;
        }
        return total_manat;
    }

    /**
     * The last variant whose is_default equals "1" (ignoring case) wins, and 0 is returned when
     * none does. For example, flags "0", "1", "1" give 2. Every is_default must be non-null.
     */
    private int getdefaultPosition(ArrayList<VariantDetials> variantDetial) {
        int postion = 0;
        for (int i = 0; i < variantDetial.size(); i++) {
            if (variantDetial.get(i).is_default.equalsIgnoreCase("1")) {
                postion = i;
            }
        }
        return postion;
    }


    private void remove_fromList(String cube_id) {

        // Any exception thrown while scanning is caught and printed, so it does not end the
        // activity.
        try {
            for (AddOnProducts addOnProducts : addOnProductsArrayList) {
                if (addOnProducts.cube_id.equalsIgnoreCase(cube_id))
                    addOnProductsArrayList.remove(addOnProducts);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns the new item count, or 0 when the cart controller class is absent or the cart call
     * throws.
     */
    public int addtoCart_bottom(MecomMainView mecomMainView, boolean fromCart) {


        String currency_symbol = this.currency_symbol;

        try {

            // Cart work runs only when Utility.isClassPresent reports the named controller class.
            boolean isClassPresent = Utility.isClassPresent("com.syrofen.megowallet.MegoCartController");
            if (isClassPresent) {
                // This sets a static value shared through Utility before the cart call.
                Utility.currency_parent = currency_symbol;
                int count = getProductcount(mecomMainView);
                // The count is the cart's current count for this item, moved by one. For example,
                // 2 becomes 3 when fromCart is true and 1 when it is false.
                if (fromCart) {
                    count++;
                } else {
                    count--;
                }
                megoPublishCart.addtoCartAddon(mecomMainView, fromCart, currency_symbol, mecomMainView, count, addOnProductsArrayList);
                return count;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public int getProductcount(MecomMainView mecomMainView) {

        // Returns the cart's count for this item, or 0 when the controller class is absent.
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
            return megoPublishCart.getCountnew(mecomMainView);


        return 0;
    }

    @Override
    public void onClick(View view) {
        // Only the home id finishes the activity; any other id does nothing.
        int i = view.getId();
        if (i == android.R.id.home) {
            finish();
            return;
        }
    }

}
