/*
 * Renders a two-level expandable shop list and starts purchases from it. Groups are MeFirstChild
 * items and children are MeSecondChild items, and each row shows a money price column, a coin
 * column or both, depending on which MeConstants mode flag is set. Tapping a price goes through
 * IABController.onBuyClicked, showing a CustomDialog first for "partial" items. Tapping a coin
 * value opens a CustomDialog, checks the coin balance held in MePreference, and hands the item id
 * to ExceptionHandler.startPurchase with a PurchaseManager. Billing results come back through the
 * IPurchaseResult callbacks and are passed on to the IBuyResponse given at construction, and the
 * host must forward onActivityResult so IABController can finish a store purchase.
 */
package com.syrofen.merchandising.theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.merchandising.ExceptionHandler;
import com.syrofen.merchandising.MeFirstChild;
import com.syrofen.merchandising.MeSecondChild;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.callback.IBuyResponse;
import com.syrofen.merchandising.dialogs.CustomDialog;
import com.syrofen.merchandising.exception.PurchaseException;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.handler.PurchaseManager;
import com.syrofen.merchandising.utility.IABController;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.ArrayList;

/**
 * Besides adapting the data, the class registers itself as IABController's purchase-result
 * listener, so every store purchase started from any row reports back through onPurchaseSuccess or
 * onPurchaseError below.
 */
public class Maxim_MeChildAdapter extends BaseExpandableListAdapter implements IABController.IPurchaseResult {
    /**
     * The constructor casts this to Activity for IABController, so it must be an Activity context.
     * The same context is used for preferences, toasts, dialogs and the MeInappUtility table
     * lookups.
     */
    Context context;

    LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, not copied, so group count and rows follow whatever
     * the caller later puts in it.
     */
    ArrayList<MeFirstChild> firstChildList;
    /**
     * Receives the outcome of both payment paths: IABController results are forwarded to it
     * directly, and coin purchases pass it into each new PurchaseManager.
     */
    IBuyResponse buyResponse;

    /**
     * Created once per adapter and shared by every row's price click handler, so all store
     * purchases from this list go through one controller.
     */
    private IABController iabController;
    /**
     * Id of the item to highlight. Group rows whose id matches it case-insensitively get the
     * selected background and colored buttons; a null value matches no row.
     */
    private String boxID;
    /**
     * Read once from MePreference in the constructor and compared against "1" in each price click,
     * so a store change after construction is not seen by this adapter.
     */
    private String  store;

    /**
     * The setup order matters: the controller needs the Activity, the store id must be read before
     * initiateInAppStore can use it, and the result listener is registered last.
     */
    public Maxim_MeChildAdapter(Context context, ArrayList<MeFirstChild> firstChilds,
                                IBuyResponse buyresponses,String BoxID) {
        this.context = context;
        this.firstChildList = firstChilds;
        this.buyResponse = buyresponses;
        this.boxID=BoxID;

        // Throws ClassCastException here if the context passed in is not an Activity.
        iabController= new IABController((Activity) Maxim_MeChildAdapter.this.context);

        store=MePreference.getInstance(context).getStore();

        inflater = LayoutInflater.from(context);
        // Starts the in-app store chosen by the preference value before any row can call
        // onBuyClicked on this controller.
        iabController.initiateInAppStore(store);
        iabController.setPurchaseResult(this);
    }

    @Override
    public int getGroupCount() {
        // The list must not be null; a null list throws NullPointerException as soon as the list
        // view asks for its size.
        return firstChildList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no child list counts as having zero children, not as an error. Example:
        // getMeShopSecondChilds() returns null, i is 0, and getGroupView draws the square icon
        // instead of an expand arrow.
        int i=firstChildList.get(groupPosition).getMeShopSecondChilds()!=null?
                firstChildList.get(groupPosition).getMeShopSecondChilds().size():0;

        return i;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstChildList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check here. It depends on getChildrenCount reporting 0 for a null child list, so
        // the list view never asks for a child of such a group.
        return firstChildList.get(groupPosition).getMeShopSecondChilds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, so an id refers to whatever item is at that index now.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the child's index within its group only, so the first child of every group
        // has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Holds the widgets looked up from one inflated group row, so the branches below can set text,
     * visibility and gravity without further findViewById calls.
     */
    private class ViewHolderFirstChild {
        TextView name, price, coin, strikePrice, strikeCoin,
                coinDiscountView, priceDiscountView;
        ImageView icon;
        LinearLayout  itemHolderLayout, mixllarrowtitle, priceHolder, coinHolder, strikeCoinHolder,
                priceDiscountHolder, coinDiscountHolder, strikePriceHolder ;

    }
    /**
     * Child-row counterpart of the group holder. It has no expand icon, and its title and value
     * fields are name2, price2 and coin2.
     */
    private class ViewHolderSecondChild {
        TextView name2, price2, coin2, strikePrice, strikeCoin,
         coinDiscountView, priceDiscountView;
        LinearLayout itemHolderLayout, mixllarrowtitle, priceHolder, coinHolder,
                strikeCoinHolder, priceDiscountHolder, coinDiscountHolder, strikePriceHolder ;
    }

    /**
     * Builds one group row in three stages: fill price and coin columns for the active mode,
     * highlight the row if it is the selected box, choose the expand icon, and attach click
     * handlers that start the matching purchase flow.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolderFirstChild viewHolderFirstChild = new ViewHolderFirstChild();
        // A fresh row is inflated on every call, so every visibility and gravity the branches
        // below leave untouched is the layout's default, never a value left over from another
        // item.
        View view = inflater.inflate(R.layout.maxim_meshop_firstchild_layout_new, null);

        viewHolderFirstChild.name = (TextView) view.findViewById(R.id.title);
        viewHolderFirstChild.priceDiscountView = (TextView) view.findViewById(R.id.price_discount_view);
        viewHolderFirstChild.strikePrice = (TextView) view.findViewById(R.id.strikePrices);
        viewHolderFirstChild.price = (TextView) view.findViewById(R.id.price);

        viewHolderFirstChild.coinDiscountView = (TextView) view.findViewById(R.id.coin_discount_view);
        viewHolderFirstChild.strikeCoin = (TextView) view.findViewById(R.id.strikeCoins);
        viewHolderFirstChild.coin = (TextView) view.findViewById(R.id.coin);
        viewHolderFirstChild.icon = (ImageView) view.findViewById(R.id.icon);


        viewHolderFirstChild.priceHolder = (LinearLayout) view.findViewById(R.id.price_holder);
        viewHolderFirstChild.coinHolder = (LinearLayout) view.findViewById(R.id.coins_holder);

        viewHolderFirstChild.itemHolderLayout = (LinearLayout) view.findViewById(R.id.item_holder);
        viewHolderFirstChild.strikeCoinHolder = (LinearLayout) view.findViewById(R.id.strikeCoinsHolder);
        viewHolderFirstChild.strikePriceHolder = (LinearLayout) view.findViewById(R.id.strikePriceHolder);


        viewHolderFirstChild.mixllarrowtitle = (LinearLayout) view.findViewById(R.id.mixll_arrow_and_title);
        viewHolderFirstChild.coinDiscountHolder = (LinearLayout) view.findViewById(R.id.coin_discount_holder);
        viewHolderFirstChild.priceDiscountHolder = (LinearLayout) view.findViewById(R.id.price_discount_holder);


        view.setTag(viewHolderFirstChild);


        // Declared final so the anonymous click listeners below can capture the item for this
        // position.
        final MeFirstChild meChildItem = (MeFirstChild) getGroup(groupPosition);

        MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, meChildItem.getId());
        MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, meChildItem.getId());


        //Setting the Data into the Item View.

        if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){

            // Even in a combined price-and-coin mode, the row falls back to a coin-only layout
            // when the "meshop" table has no rows: the price column is hidden and only coin values
            // are filled in.
            if(MeInappUtility.getInstance().isTableBlank(context, "meshop" )){

                viewHolderFirstChild.name.setText(meChildItem.getName());
                viewHolderFirstChild.priceHolder.setVisibility(View.GONE);

                viewHolderFirstChild.priceDiscountHolder.setVisibility(View.INVISIBLE);

                // Raising the title container's weight to 3.75 lets it take the width freed by the
                // hidden price column. The same change is made in each single-column layout below.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)viewHolderFirstChild.mixllarrowtitle.getLayoutParams();
                param.weight = 3.75f;
                viewHolderFirstChild.mixllarrowtitle.setLayoutParams(param);
                viewHolderFirstChild.name.setLayoutParams(param);

                viewHolderFirstChild.coin.setGravity(Gravity.CENTER);
                viewHolderFirstChild.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

                // A coin discount is shown only when its type is "Percentage" or "Fixed" and its
                // amount is neither "0" nor "0.00". These are exact string checks, so "0.0" counts
                // as a discount. Example: type "Percentage", amount "10" shows "10%" with the full
                // coin count struck above it.
                if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meChildItem.getDiscountCoin().equalsIgnoreCase("0") &&
                        !meChildItem.getDiscountCoin().equalsIgnoreCase("0.00")){

                    viewHolderFirstChild.coinDiscountView.setText(meChildItem.getDiscountCoin()+"%");

                    viewHolderFirstChild.strikeCoinHolder.setGravity(Gravity.CENTER);
                    viewHolderFirstChild.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                    viewHolderFirstChild.strikeCoin.setText(meChildItem.getCoin());



                } else if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !meChildItem.getDiscountCoin().equalsIgnoreCase("0") &&
                        !meChildItem.getDiscountCoin().equalsIgnoreCase("0.00")){

                    viewHolderFirstChild.strikeCoin.setGravity(Gravity.CENTER);
                    viewHolderFirstChild.coinDiscountView.setText(meChildItem.getDiscountCoin());

                    viewHolderFirstChild.strikeCoinHolder.setGravity(Gravity.CENTER);
                    viewHolderFirstChild.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                    viewHolderFirstChild.strikeCoin.setText(meChildItem.getCoin());

                }else{
                    // No usable coin discount: the struck-out coin is removed from the layout and
                    // the discount label is hidden but keeps its space.
                    viewHolderFirstChild.strikeCoin.setVisibility(View.GONE);
                    viewHolderFirstChild.coinDiscountView.setVisibility(View.INVISIBLE);
                    viewHolderFirstChild.coinDiscountView.setText("");
                }


                // The coin label shows getDiscountedCredits whenever the coin discount type is
                // "Percentage" or "Fixed", even if the discount amount is zero, and getCoin
                // otherwise. Subscription, partial and other in-app types all use the same rule.
                if(meChildItem.getInapptype().equalsIgnoreCase("subscription")){

                    if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){

                        viewHolderFirstChild.coin.setText(meChildItem.getDiscountedCredits());

                    }else{

                        viewHolderFirstChild.coin.setText(meChildItem.getCoin());
                    }

                }else if(meChildItem.getInapptype().equalsIgnoreCase("partial")){

                    if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){

                        viewHolderFirstChild.coin.setText(meChildItem.getDiscountedCredits());

                    }else{

                        viewHolderFirstChild.coin.setText(meChildItem.getCoin());

                    }
                }else{

                    if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){

                        viewHolderFirstChild.coin.setText(meChildItem.getDiscountedCredits());

                    }else{

                        viewHolderFirstChild.coin.setText(meChildItem.getCoin());
                    }
                }

            }else{

                // Combined layout with both a price and a coin column. Each column's
                // strike-through and discount views are set first, and then the two visibility
                // blocks below decide which strike-through survives.
                viewHolderFirstChild.name.setText(meChildItem.getName());
                String currencySymbol= MeInappUtility.getInstance().getCurrencySymbol(context,meChildItem.getId());
                // The price discount is parsed as a float and truncated for the percent label.
                // Example: "12.75" becomes 12 and shows "12%". A non-numeric or null discount
                // price throws here before anything else is set.
                int discount_price= (int)Float.parseFloat(meChildItem.getDiscountPrice());

                viewHolderFirstChild.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

                // Percentage price discount: the strike-through shows the symbol joined directly
                // to the original price with no space, unlike the main price label, which puts a
                // space between them.
                if(meChildItem.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !meChildItem.getDiscountPrice().equalsIgnoreCase("0") && !meChildItem.getDiscountPrice().equalsIgnoreCase("0.00")){
                    viewHolderFirstChild.strikePrice.setText(currencySymbol + meChildItem.getInappprice());
                    viewHolderFirstChild.priceDiscountView.setText(String.valueOf(discount_price)+"%");

                    viewHolderFirstChild.strikePrice.setGravity(Gravity.CENTER);

                    viewHolderFirstChild.strikePriceHolder.setGravity(Gravity.CENTER);
                    viewHolderFirstChild.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                }else if(meChildItem.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !meChildItem.getDiscountPrice().equalsIgnoreCase("0") && !meChildItem.getDiscountPrice().equalsIgnoreCase("0.00")){
                    viewHolderFirstChild.strikePrice.setText(currencySymbol + meChildItem.getInappprice());

                    viewHolderFirstChild.strikePrice.setGravity(Gravity.CENTER);
                    viewHolderFirstChild.priceDiscountView.setText(meChildItem.getDiscountPrice());

                    viewHolderFirstChild.strikePriceHolder.setGravity(Gravity.CENTER);
                    viewHolderFirstChild.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                }
                // Example: price discount "10" and coin discount "0" takes the first branch and
                // hides the strike-coin holder. Price discount "0" takes the else branch and hides
                // the price strike-through. When both discounts are nonzero, the else branch runs
                // and the price strike-through is hidden.
                if(!meChildItem.getDiscountPrice().equalsIgnoreCase("0") && !meChildItem.getDiscountPrice().equalsIgnoreCase("0.00")
                        && (meChildItem.getDiscountCoin().equalsIgnoreCase("0") || meChildItem.getDiscountCoin().equalsIgnoreCase("0.00"))){

                    viewHolderFirstChild.strikeCoinHolder.setVisibility(View.GONE);
                    viewHolderFirstChild.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    viewHolderFirstChild.coinDiscountView.setVisibility(View.INVISIBLE);

                }else{
                    viewHolderFirstChild.strikePrice.setVisibility(View.GONE);
                    viewHolderFirstChild.priceDiscountView.setVisibility(View.INVISIBLE);
                }


                // A null price or the exact string "0" hides the price label but keeps its space.
                // Any other value, "0.00" included, is shown.
                if(meChildItem.getInappprice()!=null && !meChildItem.getInappprice().equalsIgnoreCase("0")){

                    viewHolderFirstChild.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

                    if(meChildItem.getInapptype().equalsIgnoreCase("subscription")){

                        // As with coins, the discounted price is used whenever the price discount
                        // type is "Percentage" or "Fixed", whatever the in-app type. The currency
                        // symbol is separated from the amount by one space.
                        if(meChildItem.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypePrice().equalsIgnoreCase("Fixed")){

                            viewHolderFirstChild.price.setText(currencySymbol+" "+meChildItem.getDiscountedPrice());

                        }else{

                            viewHolderFirstChild.price.setText(currencySymbol+" "+meChildItem.getInappprice());

                        }
                    }else if(meChildItem.getInapptype().equalsIgnoreCase("partial")){

                        if(meChildItem.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypePrice().equalsIgnoreCase("Fixed")){

                            viewHolderFirstChild.price.setText(currencySymbol+" "+meChildItem.getDiscountedPrice());

                        }else{

                            viewHolderFirstChild.price.setText(currencySymbol+" "+meChildItem.getInappprice());
                        }
                    }else{

                        if(meChildItem.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypePrice().equalsIgnoreCase("Fixed")){

                            viewHolderFirstChild.price.setText(currencySymbol+" "+meChildItem.getDiscountedPrice());

                        }else{

                            viewHolderFirstChild.price.setText(currencySymbol+" "+meChildItem.getInappprice());

                        }
                    }

                }else{
                    viewHolderFirstChild.price.setVisibility(View.INVISIBLE);
                }

                // Fills the coin strike-through the same way as the coin-only layout. Whether it
                // stays visible is decided by the block that follows.
                if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meChildItem.getDiscountCoin().equalsIgnoreCase("0") && !meChildItem.getDiscountCoin().equalsIgnoreCase("0.00")){

                    viewHolderFirstChild.strikeCoin.setText(meChildItem.getCoin());
                    viewHolderFirstChild.coinDiscountView.setText(meChildItem.getDiscountCoin()+"%");

                    viewHolderFirstChild.strikeCoin.setGravity(Gravity.CENTER);
                    viewHolderFirstChild.strikeCoinHolder.setGravity(Gravity.CENTER);
                    viewHolderFirstChild.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                } else if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !meChildItem.getDiscountCoin().equalsIgnoreCase("0") && !meChildItem.getDiscountCoin().equalsIgnoreCase("0.00")){

                    viewHolderFirstChild.strikeCoin.setText(meChildItem.getCoin());
                    viewHolderFirstChild.strikeCoin.setGravity(Gravity.CENTER);
                    viewHolderFirstChild.coinDiscountView.setText(meChildItem.getDiscountCoin());

                    viewHolderFirstChild.strikeCoinHolder.setGravity(Gravity.CENTER);
                    viewHolderFirstChild.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                }

                // Example: price discount "0" with coin discount "5" falls to the else branch,
                // which removes the price strike-through holder and keeps the struck coin. Price
                // discount "10" with coin discount "5" matches the first clause and hides the
                // struck coin, so with both discounts set neither strike-through remains (see the
                // trace above).
                if((!meChildItem.getDiscountPrice().equalsIgnoreCase("0") && !meChildItem.getDiscountPrice().equalsIgnoreCase("0.00"))
                        || meChildItem.getDiscountCoin().equalsIgnoreCase("0") || meChildItem.getDiscountCoin().equalsIgnoreCase("0.00")){

                    viewHolderFirstChild.strikeCoin.setVisibility(View.GONE);
                    viewHolderFirstChild.coinDiscountView.setVisibility(View.INVISIBLE);

                }else{

                    viewHolderFirstChild.strikePriceHolder.setVisibility(View.GONE);
                    viewHolderFirstChild.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    viewHolderFirstChild.priceDiscountView.setVisibility(View.INVISIBLE);

                }

                // A null coin value or the exact string "0" hides the coin label. Otherwise the
                // coin button gets the shared in-app background and the same discounted-or-plain
                // rule as above.
                if(meChildItem.getCoin() != null && !meChildItem.getCoin().equalsIgnoreCase("0"))
                {
                    viewHolderFirstChild.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
                    viewHolderFirstChild.coin.setGravity(Gravity.CENTER);
                    if(meChildItem.getInapptype().equalsIgnoreCase("subscription")){

                        if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
                            viewHolderFirstChild.coin.setText(meChildItem.getDiscountedCredits());

                        }else{
                            viewHolderFirstChild.coin.setText(meChildItem.getCoin());
                        }

                    }else if(meChildItem.getInapptype().equalsIgnoreCase("partial")){

                        if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
                            viewHolderFirstChild.coin.setText(meChildItem.getDiscountedCredits());

                        }else{
                            viewHolderFirstChild.coin.setText(meChildItem.getCoin());

                        }

                    }else{

                        if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
                            viewHolderFirstChild.coin.setText(meChildItem.getDiscountedCredits());

                        }else{
                            viewHolderFirstChild.coin.setText(meChildItem.getCoin());

                        }
                    }

                }else{
                    viewHolderFirstChild.coin.setVisibility(View.INVISIBLE);
                }
            }

        }else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){

            // Price-only mode: only the money column is filled, and the currency symbol is looked
            // up from MeInappUtility by item id.
            String currencySymbol= MeInappUtility.getInstance().getCurrencySymbol(context,meChildItem.getId());

            viewHolderFirstChild.name.setText(meChildItem.getName());

            // The coin column and its discount label are removed from the layout entirely (GONE),
            // not just hidden, so they take no space.
            viewHolderFirstChild.coinHolder.setVisibility(View.GONE);
            viewHolderFirstChild.coinDiscountHolder.setVisibility(View.GONE);

            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)viewHolderFirstChild.mixllarrowtitle.getLayoutParams();
            param.weight = 3.75f;
            viewHolderFirstChild.mixllarrowtitle.setLayoutParams(param);
            viewHolderFirstChild.name.setLayoutParams(param);

            viewHolderFirstChild.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

            // The same truncating parse as in the combined layout. It runs before the discount
            // type is checked, so the discount price must be numeric even for items with no
            // discount.
            int discount_price= (int)Float.parseFloat(meChildItem.getDiscountPrice());

            // Percentage and fixed discounts differ only in the label: percentage shows the
            // truncated integer with "%", while fixed shows the raw discount string.
            if(meChildItem.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !meChildItem.getDiscountPrice().equalsIgnoreCase("0") && !meChildItem.getDiscountPrice().equalsIgnoreCase("0.00")){
                viewHolderFirstChild.strikePrice.setText(currencySymbol + meChildItem.getInappprice());
                viewHolderFirstChild.priceDiscountView.setText(String.valueOf(discount_price)+"%");

                viewHolderFirstChild.strikePrice.setGravity(Gravity.CENTER);
                viewHolderFirstChild.strikePriceHolder.setGravity(Gravity.CENTER);
                viewHolderFirstChild.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            }else if(meChildItem.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !meChildItem.getDiscountPrice().equalsIgnoreCase("0") && !meChildItem.getDiscountPrice().equalsIgnoreCase("0.00")){
                viewHolderFirstChild.strikePrice.setText(currencySymbol + meChildItem.getInappprice());

                viewHolderFirstChild.strikePrice.setGravity(Gravity.CENTER);
                viewHolderFirstChild.priceDiscountView.setText(meChildItem.getDiscountPrice());

                viewHolderFirstChild.strikePriceHolder.setGravity(Gravity.CENTER);
                viewHolderFirstChild.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            }else{
                viewHolderFirstChild.strikePrice.setVisibility(View.GONE);
                viewHolderFirstChild.priceDiscountView.setVisibility(View.INVISIBLE);
            }


            // In this mode every branch puts the original getInappprice into the price label; any
            // discount appears only through the strike-through and discount views set above.
            if(meChildItem.getInapptype().equalsIgnoreCase("subscription")){

                if(meChildItem.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypePrice().equalsIgnoreCase("Fixed")){

                    viewHolderFirstChild.price.setText(currencySymbol+" "+meChildItem.getInappprice());

                }else{

                    viewHolderFirstChild.price.setText(currencySymbol+" "+meChildItem.getInappprice());

                }
            }else if(meChildItem.getInapptype().equalsIgnoreCase("partial")){

                if(meChildItem.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypePrice().equalsIgnoreCase("Fixed")){

                    viewHolderFirstChild.price.setText(currencySymbol+" "+meChildItem.getInappprice());

                }else{

                    viewHolderFirstChild.price.setText(currencySymbol+" "+meChildItem.getInappprice());
                }
            }else{

                if(meChildItem.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypePrice().equalsIgnoreCase("Fixed")){

                    viewHolderFirstChild.price.setText(currencySymbol+" "+meChildItem.getInappprice());

                }else{

                    viewHolderFirstChild.price.setText(currencySymbol+" "+meChildItem.getInappprice());

                }
            }
            // The coin label is hidden here, but it still receives the click listener set later in
            // this method.
            viewHolderFirstChild.coin.setVisibility(View.INVISIBLE);

        }else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){

            // Coin-only mode. It repeats the coin-only fallback of the combined mode, including
            // hiding the price column and widening the title.
            viewHolderFirstChild.name.setText(meChildItem.getName());
            viewHolderFirstChild.priceHolder.setVisibility(View.GONE);

            viewHolderFirstChild.priceDiscountHolder.setVisibility(View.INVISIBLE);

            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)viewHolderFirstChild.mixllarrowtitle.getLayoutParams();
            param.weight = 3.75f;
            viewHolderFirstChild.mixllarrowtitle.setLayoutParams(param);
            viewHolderFirstChild.name.setLayoutParams(param);

            viewHolderFirstChild.coin.setGravity(Gravity.CENTER);
            viewHolderFirstChild.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

            if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meChildItem.getDiscountCoin().equalsIgnoreCase("0") &&
                    !meChildItem.getDiscountCoin().equalsIgnoreCase("0.00")){

                viewHolderFirstChild.coinDiscountView.setText(meChildItem.getDiscountCoin()+"%");

                viewHolderFirstChild.strikeCoinHolder.setGravity(Gravity.CENTER);
                viewHolderFirstChild.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                viewHolderFirstChild.strikeCoin.setText(meChildItem.getCoin());

            } else if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !meChildItem.getDiscountCoin().equalsIgnoreCase("0") &&
                    !meChildItem.getDiscountCoin().equalsIgnoreCase("0.00")){

                viewHolderFirstChild.strikeCoin.setGravity(Gravity.CENTER);
                viewHolderFirstChild.coinDiscountView.setText(meChildItem.getDiscountCoin());

                viewHolderFirstChild.strikeCoinHolder.setGravity(Gravity.CENTER);
                viewHolderFirstChild.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                viewHolderFirstChild.strikeCoin.setText(meChildItem.getCoin());

            }else{
                viewHolderFirstChild.strikeCoin.setVisibility(View.GONE);
                viewHolderFirstChild.coinDiscountView.setVisibility(View.INVISIBLE);
                viewHolderFirstChild.coinDiscountView.setText("");
            }


            if(meChildItem.getInapptype().equalsIgnoreCase("subscription")){

                if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){

                    viewHolderFirstChild.coin.setText(meChildItem.getDiscountedCredits());

                }else{

                    viewHolderFirstChild.coin.setText(meChildItem.getCoin());
                }

            }else if(meChildItem.getInapptype().equalsIgnoreCase("partial")){

                if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){

                    viewHolderFirstChild.coin.setText(meChildItem.getDiscountedCredits());

                }else{

                    viewHolderFirstChild.coin.setText(meChildItem.getCoin());

                }
            }else{

                if(meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meChildItem.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){

                    viewHolderFirstChild.coin.setText(meChildItem.getDiscountedCredits());

                }else{

                    viewHolderFirstChild.coin.setText(meChildItem.getCoin());
                }
            }
        }
        // Selected-box highlight. It uses MeUtility's selected background plus a 4-pixel padding,
        // then colors only the buttons of the active mode. IS_MECOIN and IS_MEPRO_MECOIN are
        // tested first here, while the rendering above tests the combined flags first.
        if(meChildItem.getId().equalsIgnoreCase(boxID)){
            MeUtility.getInstance().setSelectedItemHolderBackGroundColor(context,viewHolderFirstChild.itemHolderLayout);
            viewHolderFirstChild.itemHolderLayout.setPadding(4, 4, 4, 4);

            if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){

                // The same fixed color and white text are used for every highlighted button, so
                // the selected row's buttons look the same whichever mode is active.
                viewHolderFirstChild.coin.setBackgroundColor(Color.parseColor("#0090ff"));
                viewHolderFirstChild.coin.setTextColor(Color.WHITE);

            }else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
                viewHolderFirstChild.price.setBackgroundColor(Color.parseColor("#0090ff"));
                viewHolderFirstChild.price.setTextColor(Color.WHITE);

            }else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
                viewHolderFirstChild.coin.setBackgroundColor(Color.parseColor("#0090ff"));
                viewHolderFirstChild.coin.setTextColor(Color.WHITE);
                viewHolderFirstChild.price.setBackgroundColor(Color.parseColor("#0090ff"));
                viewHolderFirstChild.price.setTextColor(Color.WHITE);
            }


        }

        //Handle the List if has child or not.
        int noChild = getChildrenCount(groupPosition);
        // Childless groups get a square icon. Other groups get one of two rectangle icons
        // depending on isExpanded, so the icon changes as the list view redraws a group on expand
        // or collapse.
        if (noChild == 0) {
            viewHolderFirstChild.icon.setImageResource(R.drawable.square);
        } else {
            viewHolderFirstChild.icon.setImageResource(isExpanded ? R.drawable.rectangle_2 : R.drawable.rectangle_1);
        }

        // The price tap handler. Combined modes and price-only modes follow the same steps, but
        // they read the period wording from different MeInappUtility tables, and only combined
        // modes record "price" as the request source. In coin-only modes the tap does nothing.
        viewHolderFirstChild.price.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){

                    // Stored in preferences before any dialog or billing call, so code that later
                    // handles the purchase can tell it came from the price button.
                    MePreference.getInstance(context).setPurchaseRequestFrom("price");

                    // Only "partial" items show a confirmation dialog first; every other in-app
                    // type goes straight to the network check and billing call.
                    if (meChildItem.getInapptype().equalsIgnoreCase("partial")) {

                        String subscription_Period = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, meChildItem.getId());
                        String partial_Period = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, meChildItem.getId());

                        // The dialog gets "0" as its coin amount and the discounted price as its
                        // money amount, together with the two period descriptions and the item id.
                        CustomDialog customDialog= new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", meChildItem.getDiscountedPrice(), meChildItem.getInapptype(),subscription_Period,partial_Period, meChildItem.getId());

                        customDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

                            @Override
                            public void finish(String result) {

                                // Only the exact result "unlock" goes on to purchase. "skip" and
                                // any other string close the flow without action.
                                if(result.equals("skip")){

                                }else if(result.equals("unlock")){

                                    // A store purchase is requested only when the stored store
                                    // value equals "1", ignoring case. The connection is checked
                                    // after the user confirms, not when the dialog opens.
                                    if(store.equalsIgnoreCase("1")){

                                        if(MeUtility.getInstance().isNetworkOnline(context)){

                                            iabController.onBuyClicked(meChildItem.getId(), meChildItem.getInappid(),meChildItem.getInapptype());

                                        }else{
                                            Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
                                        }
                                    }else if(store.equalsIgnoreCase("2")){

                                    }else if(store.equalsIgnoreCase("3")){
                                    }

                                }

                            }
                        });

                        customDialog.show();


                    }else{
                        // For non-partial items the network check comes first, so when offline the
                        // user gets the no-connection toast whatever the store value is.
                        if(MeUtility.getInstance().isNetworkOnline(context)){

                            if(store.equalsIgnoreCase("1")){
                                iabController.onBuyClicked(meChildItem.getId(), meChildItem.getInappid(),meChildItem.getInapptype());

                            }else if(store.equalsIgnoreCase("2")){

                            }else if(store.equalsIgnoreCase("3")){
                            }

                        }else{
                            Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
                        }
                    }

                }else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){

                    if (meChildItem.getInapptype().equalsIgnoreCase("partial")) {

                        // Price-only modes read the period wording from the MeCoin lookups; the
                        // combined branch above uses the MeTempData lookups.
                        String subscription_Period = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, meChildItem.getId());
                        String partial_Period = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, meChildItem.getId());

                        CustomDialog customDialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", meChildItem.getDiscountedPrice(), meChildItem.getInapptype(), subscription_Period, partial_Period, meChildItem.getId());

                        customDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

                            @Override
                            public void finish(String result) {

                                if (result.equals("skip")) {

                                } else if (result.equals("unlock")) {

                                    if (store.equalsIgnoreCase("1")) {

                                        if (MeUtility.getInstance().isNetworkOnline(context)) {

                                            iabController.onBuyClicked(meChildItem.getId(), meChildItem.getInappid(), meChildItem.getInapptype());

                                        } else {
                                            Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (store.equalsIgnoreCase("2")) {

                                    } else if (store.equalsIgnoreCase("3")) {
                                    }
                                }


                            }
                        });

                        customDialog.show();

                    } else {

                        if (MeUtility.getInstance().isNetworkOnline(context)) {

                            if (store.equalsIgnoreCase("1")) {
                                iabController.onBuyClicked(meChildItem.getId(), meChildItem.getInappid(), meChildItem.getInapptype());

                            } else if (store.equalsIgnoreCase("2")) {

                            } else if (store.equalsIgnoreCase("3")) {
                            }

                        } else {
                            Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // The coin tap handler. It builds a dialog showing the discounted credits and, on
        // "unlock", spends coins through PurchaseManager if the balance covers the item.
        viewHolderFirstChild.coin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Starts as null and is assigned only by one of the two mode branches below before
                // the show call at the end.
                CustomDialog customDialog = null;
                if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {

                    if(MeConstants.IS_ALL){

                        // In IS_ALL mode the purchase source "coins" is recorded for each table
                        // ("mepro", "mecoin", "meshop") that is non-empty and holds this item id,
                        // so one tap can write up to three records before the dialog appears.
                        if(!MeInappUtility.getInstance().isTableBlank(context, "mepro") && MeInappUtility.getInstance().isCubeIDPresent(context, meChildItem.getId(), "mepro")){

                            ProUtility.getInstance(context).setPurchasedFrom(meChildItem.getId(), "coins");
                        }
                        if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin") && MeInappUtility.getInstance().isCubeIDPresent(context, meChildItem.getId(), "mecoin")){

                            ProUtility.getInstance(context).setPurchasedFrom(meChildItem.getId(), "coins", "mecoin");
                        }
                        if(!MeInappUtility.getInstance().isTableBlank(context, "meshop") && MeInappUtility.getInstance().isCubeIDPresent(context, meChildItem.getId(), "meshop")){

                            ProUtility.getInstance(context).setPurchasedFrom(meChildItem.getId(), "coins", "meshop");
                        }
                    }else if(MeConstants.IS_MESHOP_MECOIN){

                        MeInappUtility.getInstance().setPurchaseFrom(context, meChildItem.getId(), "coins");
                    }

                    String subscription_Period = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, meChildItem.getId());
                    String partial_Period = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, meChildItem.getId());

                    // The coin dialog gets the discounted credits as its coin amount and "0" as
                    // its money amount, the reverse of the price dialog.
                    customDialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, meChildItem.getDiscountedCredits(), "0", meChildItem.getInapptype(), subscription_Period, partial_Period, meChildItem.getId());

                    customDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

                        @Override
                        public void finish(String result) {

                            if (result.equals("skip")) {

                            } else if (result.equals("unlock")) {

                                // The balance test compares the item's plain getCoin value, not
                                // the discounted credits shown in the dialog, with the stored
                                // total. Example: coin "50" and total "40" gives 50 <= 40 false
                                // and shows the insufficient-credits toast. Both strings must be
                                // whole numbers, or parseInt throws NumberFormatException.
                                if (Integer.parseInt(meChildItem.getCoin()) <= Integer.parseInt(MePreference.getInstance(context).getTotalCoins())) {

                                    // A new PurchaseManager wrapping buyResponse is built per
                                    // purchase, so the coin-spend result reaches the same listener
                                    // as store purchases.
                                    PurchaseManager purchaseManager = new PurchaseManager(
                                            context, buyResponse);

                                    ExceptionHandler exceptionHandler = new ExceptionHandler(
                                            context);

                                    try {
                                        // ExceptionHandler.startPurchase runs the purchase for
                                        // this item id with the given manager and may throw the
                                        // checked PurchaseException caught below.
                                        exceptionHandler.startPurchase(meChildItem.getId(), purchaseManager);
                                    } catch (PurchaseException e) {
                                        // A PurchaseException is printed to standard error and the
                                        // tap ends there; buyResponse is not told about it by this
                                        // code.
                                        e.printStackTrace();
                                    }
                                } else {

                                    Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    });

                } else if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {

                    String subscription_Period = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, meChildItem.getId());
                    String partial_Period = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, meChildItem.getId());

                    customDialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, meChildItem.getDiscountedCredits(), "0", meChildItem.getInapptype(), subscription_Period, partial_Period, meChildItem.getId());

                    customDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
                        @Override
                        public void finish(String result) {

                            if (result.equals("skip")) {

                            } else if(result.equals("unlock")){

                                // Both values are parsed before the connectivity check, so a
                                // non-numeric coin or balance string throws even when offline.
                                int coins = Integer.parseInt(meChildItem.getCoin());
                                int available_coin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

                                // In coin-only modes the network must also be up before coins are
                                // spent; the combined-mode handler above skips this check.
                                if (MeUtility.getInstance().isNetworkOnline(context)) {

                                    if (coins <= available_coin) {

                                        PurchaseManager purchaseManager = new PurchaseManager(context, buyResponse);
                                        ExceptionHandler exceptionHandler = new ExceptionHandler(context);

                                        try {
                                            exceptionHandler.startPurchase(meChildItem.getId(), purchaseManager);
                                        } catch (PurchaseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();

                                    }

                                } else {
                                    Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                }

                // Opens whichever dialog the mode branch built. The purchase starts only from that
                // dialog's finish callback, never from this tap itself.
                customDialog.show();

            }
        });

        // Returns the newly inflated row holding all the values and listeners set above.
        return view;

    }

    /**
     * Builds one child row the same way as getGroupView, with three differences: there is no
     * expand icon and no selected-box highlight, and the coin-only fallback reads period wording
     * from the MeCoin lookups.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ViewHolderSecondChild viewHolderSecondChild = new ViewHolderSecondChild();
        // As for groups, each call inflates a new row, so layout defaults apply to anything the
        // branches below do not set.
        View view = inflater.inflate(R.layout.maxim_meshop_secondchild_layout_new, null);

        viewHolderSecondChild.name2 = (TextView) view.findViewById(R.id.title);
        viewHolderSecondChild.priceDiscountView = (TextView) view.findViewById(R.id.price_discount_view);
        viewHolderSecondChild.strikePrice = (TextView) view.findViewById(R.id.strikePrices);
        viewHolderSecondChild.price2 = (TextView) view.findViewById(R.id.price);

        viewHolderSecondChild.coinDiscountView = (TextView) view.findViewById(R.id.coin_discount_view);
        viewHolderSecondChild.strikeCoin = (TextView) view.findViewById(R.id.strikeCoins);
        viewHolderSecondChild.coin2 = (TextView) view.findViewById(R.id.coin);

        viewHolderSecondChild.priceHolder = (LinearLayout) view.findViewById(R.id.price_holder);
        viewHolderSecondChild.coinHolder = (LinearLayout) view.findViewById(R.id.coins_holder);

        viewHolderSecondChild.itemHolderLayout = (LinearLayout) view.findViewById(R.id.item_holder);
        viewHolderSecondChild.strikeCoinHolder = (LinearLayout) view.findViewById(R.id.strikeCoinsHolder);
        viewHolderSecondChild.strikePriceHolder = (LinearLayout) view.findViewById(R.id.strikePriceHolder);

        viewHolderSecondChild.mixllarrowtitle = (LinearLayout) view.findViewById(R.id.mixll_arrow_and_title);
        viewHolderSecondChild.coinDiscountHolder = (LinearLayout) view.findViewById(R.id.coin_discount_holder);
        viewHolderSecondChild.priceDiscountHolder = (LinearLayout) view.findViewById(R.id.price_discount_holder);

        view.setTag(viewHolderSecondChild);

        // Only valid for child positions below getChildrenCount for this group. It is final so the
        // listeners below can use it.
        final MeSecondChild meSecondChild = (MeSecondChild) getChild(groupPosition, childPosition);

        //Setting the Data into the Item View.

        if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){

            // The same coin-only fallback as for groups, used when the "meshop" table is empty
            // even though a combined mode is set.
            if(MeInappUtility.getInstance().isTableBlank(context, "meshop" )){

                viewHolderSecondChild.name2.setText(meSecondChild.getName());
                viewHolderSecondChild.priceHolder.setVisibility(View.GONE);

                viewHolderSecondChild.priceDiscountHolder.setVisibility(View.INVISIBLE);

                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)viewHolderSecondChild.mixllarrowtitle.getLayoutParams();
                param.weight = 3.75f;
                // Here only the title container's weight is raised, unlike the group row, which
                // also assigns these params to the title text.
                viewHolderSecondChild.mixllarrowtitle.setLayoutParams(param);

                viewHolderSecondChild.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

                // Same discount rule as for groups: "Percentage" or "Fixed" with an amount other
                // than the exact strings "0" and "0.00".
                if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meSecondChild.getDiscountCoin().equalsIgnoreCase("0") &&
                        !meSecondChild.getDiscountCoin().equalsIgnoreCase("0.00")){

                    viewHolderSecondChild.coinDiscountView.setText(meSecondChild.getDiscountCoin()+"%");

                    viewHolderSecondChild.strikeCoinHolder.setGravity(Gravity.CENTER);
                    viewHolderSecondChild.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                    viewHolderSecondChild.strikeCoin.setText(meSecondChild.getCoin());

                } else if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !meSecondChild.getDiscountCoin().equalsIgnoreCase("0") &&
                        !meSecondChild.getDiscountCoin().equalsIgnoreCase("0.00")){

                    viewHolderSecondChild.strikeCoin.setGravity(Gravity.CENTER);
                    viewHolderSecondChild.coinDiscountView.setText(meSecondChild.getDiscountCoin());

                    viewHolderSecondChild.strikeCoinHolder.setGravity(Gravity.CENTER);
                    viewHolderSecondChild.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                    viewHolderSecondChild.strikeCoin.setText(meSecondChild.getCoin());

                }else{
                    viewHolderSecondChild.strikeCoin.setVisibility(View.GONE);
                    viewHolderSecondChild.coinDiscountView.setVisibility(View.INVISIBLE);
                    viewHolderSecondChild.coinDiscountView.setText("");
                }

                MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, meSecondChild.getId());
                MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, meSecondChild.getId());

                if(meSecondChild.getInapptype().equalsIgnoreCase("subscription")){

                    if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){

                        viewHolderSecondChild.coin2.setText(meSecondChild.getDiscountedCredits());

                    }else{

                        viewHolderSecondChild.coin2.setText(meSecondChild.getCoin());
                    }

                }else if(meSecondChild.getInapptype().equalsIgnoreCase("partial")){

                    if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){

                        viewHolderSecondChild.coin2.setText(meSecondChild.getDiscountedCredits());

                    }else{

                        viewHolderSecondChild.coin2.setText(meSecondChild.getCoin());
                    }
                }else{

                    if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){

                        viewHolderSecondChild.coin2.setText(meSecondChild.getDiscountedCredits());

                    }else{

                        viewHolderSecondChild.coin2.setText(meSecondChild.getCoin());
                    }
                }

            }else{

                // Combined price-and-coin layout for a child row. It follows the group logic step
                // by step, including the truncating discount parse that needs a numeric discount
                // price.
                viewHolderSecondChild.name2.setText(meSecondChild.getName());
                String currencySymbol= MeInappUtility.getInstance().getCurrencySymbol(context,meSecondChild.getId());
                int discount_price= (int)Float.parseFloat(meSecondChild.getDiscountPrice());

                viewHolderSecondChild.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

                if(meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !meSecondChild.getDiscountPrice().equalsIgnoreCase("0") && !meSecondChild.getDiscountPrice().equalsIgnoreCase("0.00")){
                    viewHolderSecondChild.strikePrice.setText(currencySymbol + meSecondChild.getInappprice());
                    viewHolderSecondChild.priceDiscountView.setText(String.valueOf(discount_price)+"%");

                    viewHolderSecondChild.strikePrice.setGravity(Gravity.CENTER);

                    viewHolderSecondChild.strikePriceHolder.setGravity(Gravity.CENTER);
                    viewHolderSecondChild.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                }else if(meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !meSecondChild.getDiscountPrice().equalsIgnoreCase("0") && !meSecondChild.getDiscountPrice().equalsIgnoreCase("0.00")){
                    viewHolderSecondChild.strikePrice.setText(currencySymbol + meSecondChild.getInappprice());

                    viewHolderSecondChild.strikePrice.setGravity(Gravity.CENTER);
                    viewHolderSecondChild.priceDiscountView.setText(meSecondChild.getDiscountPrice());

                    viewHolderSecondChild.strikePriceHolder.setGravity(Gravity.CENTER);
                    viewHolderSecondChild.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                }
                // The same interplay as in group rows. Example: price discount "0" with coin
                // discount "5" hides the price strike-through here, and the later check keeps the
                // struck coin.
                if(!meSecondChild.getDiscountPrice().equalsIgnoreCase("0") && !meSecondChild.getDiscountPrice().equalsIgnoreCase("0.00")
                        && (meSecondChild.getDiscountCoin().equalsIgnoreCase("0") || meSecondChild.getDiscountCoin().equalsIgnoreCase("0.00"))){

                    viewHolderSecondChild.strikeCoinHolder.setVisibility(View.GONE);
                    viewHolderSecondChild.coinHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    viewHolderSecondChild.coinDiscountView.setVisibility(View.INVISIBLE);

                }else{
                    viewHolderSecondChild.strikePrice.setVisibility(View.GONE);
                    viewHolderSecondChild.priceDiscountView.setVisibility(View.INVISIBLE);
                }

                // Unlike the group row, the price text itself is centered here before the amount
                // is set.
                if(meSecondChild.getInappprice()!=null && !meSecondChild.getInappprice().equalsIgnoreCase("0")){

                    viewHolderSecondChild.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
                    viewHolderSecondChild.price2.setGravity(Gravity.CENTER);

                    if(meSecondChild.getInapptype().equalsIgnoreCase("subscription")){

                        if(meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Fixed")){

                            viewHolderSecondChild.price2.setText(currencySymbol+" "+meSecondChild.getDiscountedPrice());

                        }else{

                            viewHolderSecondChild.price2.setText(currencySymbol+" "+meSecondChild.getInappprice());

                        }
                    }else if(meSecondChild.getInapptype().equalsIgnoreCase("partial")){

                        if(meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Fixed")){

                            viewHolderSecondChild.price2.setText(currencySymbol+" "+meSecondChild.getDiscountedPrice());

                        }else{

                            viewHolderSecondChild.price2.setText(currencySymbol+" "+meSecondChild.getInappprice());
                        }
                    }else{

                        if(meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Fixed")){

                            viewHolderSecondChild.price2.setText(currencySymbol+" "+meSecondChild.getDiscountedPrice());

                        }else{

                            viewHolderSecondChild.price2.setText(currencySymbol+" "+meSecondChild.getInappprice());

                        }
                    }

                }else{
                    viewHolderSecondChild.price2.setVisibility(View.INVISIBLE);
                }

                if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meSecondChild.getDiscountCoin().equalsIgnoreCase("0") && !meSecondChild.getDiscountCoin().equalsIgnoreCase("0.00")){

                    viewHolderSecondChild.strikeCoin.setText(meSecondChild.getCoin());
                    viewHolderSecondChild.coinDiscountView.setText(meSecondChild.getDiscountCoin()+"%");

                    viewHolderSecondChild.strikeCoin.setGravity(Gravity.CENTER);
                    viewHolderSecondChild.strikeCoinHolder.setGravity(Gravity.CENTER);
                    viewHolderSecondChild.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                } else if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !meSecondChild.getDiscountCoin().equalsIgnoreCase("0") && !meSecondChild.getDiscountCoin().equalsIgnoreCase("0.00")){

                    viewHolderSecondChild.strikeCoin.setText(meSecondChild.getCoin());
                    viewHolderSecondChild.strikeCoin.setGravity(Gravity.CENTER);
                    viewHolderSecondChild.coinDiscountView.setText(meSecondChild.getDiscountCoin());

                    viewHolderSecondChild.strikeCoinHolder.setGravity(Gravity.CENTER);
                    viewHolderSecondChild.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                }

                // Decides the coin strike-through: kept only when the price discount is "0" or
                // "0.00" and the coin discount is neither. Example: price "0", coin "5" keeps it;
                // price "10", coin "5" removes it.
                if((!meSecondChild.getDiscountPrice().equalsIgnoreCase("0") && !meSecondChild.getDiscountPrice().equalsIgnoreCase("0.00"))
                        || meSecondChild.getDiscountCoin().equalsIgnoreCase("0") || meSecondChild.getDiscountCoin().equalsIgnoreCase("0.00")){

                    viewHolderSecondChild.strikeCoin.setVisibility(View.GONE);
                    viewHolderSecondChild.coinDiscountView.setVisibility(View.INVISIBLE);

                }else{

                    viewHolderSecondChild.strikePriceHolder.setVisibility(View.GONE);
                    viewHolderSecondChild.priceHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    viewHolderSecondChild.priceDiscountView.setVisibility(View.INVISIBLE);

                }

                // A null coin or exact "0" hides the coin label. Unlike the group row, the coin
                // button background is not set again in this branch, so it keeps the layout's
                // default.
                if(meSecondChild.getCoin() != null && !meSecondChild.getCoin().equalsIgnoreCase("0"))
                {
                    if(meSecondChild.getInapptype().equalsIgnoreCase("subscription")){

                        if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
                            viewHolderSecondChild.coin2.setText(meSecondChild.getDiscountedCredits());

                        }else{
                            viewHolderSecondChild.coin2.setText(meSecondChild.getCoin());
                        }

                    }else if(meSecondChild.getInapptype().equalsIgnoreCase("partial")){

                        if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
                            viewHolderSecondChild.coin2.setText(meSecondChild.getDiscountedCredits());

                        }else{
                            viewHolderSecondChild.coin2.setText(meSecondChild.getCoin());

                        }

                    }else{

                        if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){
                            viewHolderSecondChild.coin2.setText(meSecondChild.getDiscountedCredits());

                        }else{
                            viewHolderSecondChild.coin2.setText(meSecondChild.getCoin());

                        }
                    }

                }else{
                    viewHolderSecondChild.coin2.setVisibility(View.INVISIBLE);
                }
            }

        }else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){

            // Price-only child row. The coin column is removed and the price label shows the
            // original in-app price, with any discount shown only through the strike-through
            // views.
            String currencySymbol= MeInappUtility.getInstance().getCurrencySymbol(context,meSecondChild.getId());

            viewHolderSecondChild.name2.setText(meSecondChild.getName());

            viewHolderSecondChild.coinHolder.setVisibility(View.GONE);
            viewHolderSecondChild.coinDiscountHolder.setVisibility(View.GONE);

            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)viewHolderSecondChild.mixllarrowtitle.getLayoutParams();
            param.weight = 3.75f;
            viewHolderSecondChild.mixllarrowtitle.setLayoutParams(param);
            viewHolderSecondChild.name2.setLayoutParams(param);

            viewHolderSecondChild.priceHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);
            viewHolderSecondChild.price2.setGravity(Gravity.CENTER);

            // Truncating parse as elsewhere. Example: "20.5" gives 20, shown as "20%" when the
            // discount type is "Percentage".
            int discount_price= (int)Float.parseFloat(meSecondChild.getDiscountPrice());

            if(meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") && !meSecondChild.getDiscountPrice().equalsIgnoreCase("0") && !meSecondChild.getDiscountPrice().equalsIgnoreCase("0.00")){
                viewHolderSecondChild.strikePrice.setText(currencySymbol + meSecondChild.getInappprice());
                viewHolderSecondChild.priceDiscountView.setText(String.valueOf(discount_price)+"%");

                viewHolderSecondChild.strikePrice.setGravity(Gravity.CENTER);
                viewHolderSecondChild.strikePriceHolder.setGravity(Gravity.CENTER);
                viewHolderSecondChild.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            }else if(meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Fixed") && !meSecondChild.getDiscountPrice().equalsIgnoreCase("0") && !meSecondChild.getDiscountPrice().equalsIgnoreCase("0.00")){
                viewHolderSecondChild.strikePrice.setText(currencySymbol + meSecondChild.getInappprice());

                viewHolderSecondChild.strikePrice.setGravity(Gravity.CENTER);
                viewHolderSecondChild.priceDiscountView.setText(meSecondChild.getDiscountPrice());

                viewHolderSecondChild.strikePriceHolder.setGravity(Gravity.CENTER);
                viewHolderSecondChild.priceDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            }else{
                viewHolderSecondChild.strikePrice.setVisibility(View.GONE);
                viewHolderSecondChild.priceDiscountView.setVisibility(View.INVISIBLE);
            }

            MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, meSecondChild.getId());
            MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, meSecondChild.getId());

            if(meSecondChild.getInapptype().equalsIgnoreCase("subscription")){

                if(meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Fixed")){

                    viewHolderSecondChild.price2.setText(currencySymbol+" "+meSecondChild.getInappprice());

                }else{

                    viewHolderSecondChild.price2.setText(currencySymbol+" "+meSecondChild.getInappprice());

                }
            }else if(meSecondChild.getInapptype().equalsIgnoreCase("partial")){

                if(meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Fixed")){

                    viewHolderSecondChild.price2.setText(currencySymbol+" "+meSecondChild.getInappprice());

                }else{

                    viewHolderSecondChild.price2.setText(currencySymbol+" "+meSecondChild.getInappprice());
                }
            }else{

                if(meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypePrice().equalsIgnoreCase("Fixed")){

                    viewHolderSecondChild.price2.setText(currencySymbol+" "+meSecondChild.getInappprice());

                }else{

                    viewHolderSecondChild.price2.setText(currencySymbol+" "+meSecondChild.getInappprice());

                }
            }
            // The coin label is hidden but still gets the coin click listener attached below.
            viewHolderSecondChild.coin2.setVisibility(View.INVISIBLE);

        }else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){

            // Coin-only child row, matching the group version apart from the title text, whose
            // layout params are left unchanged.
            viewHolderSecondChild.name2.setText(meSecondChild.getName());
            viewHolderSecondChild.priceHolder.setVisibility(View.GONE);

            viewHolderSecondChild.priceDiscountHolder.setVisibility(View.INVISIBLE);

            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)viewHolderSecondChild.mixllarrowtitle.getLayoutParams();
            param.weight = 3.75f;
            viewHolderSecondChild.mixllarrowtitle.setLayoutParams(param);

            viewHolderSecondChild.coinHolder.setBackgroundResource(R.drawable.megopro_btn_bg_inapp);

            if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") && !meSecondChild.getDiscountCoin().equalsIgnoreCase("0") &&
                    !meSecondChild.getDiscountCoin().equalsIgnoreCase("0.00")){

                viewHolderSecondChild.coinDiscountView.setText(meSecondChild.getDiscountCoin()+"%");

                viewHolderSecondChild.strikeCoinHolder.setGravity(Gravity.CENTER);
                viewHolderSecondChild.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                viewHolderSecondChild.strikeCoin.setText(meSecondChild.getCoin());

            } else if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed") && !meSecondChild.getDiscountCoin().equalsIgnoreCase("0") &&
                    !meSecondChild.getDiscountCoin().equalsIgnoreCase("0.00")){

                viewHolderSecondChild.strikeCoin.setGravity(Gravity.CENTER);
                viewHolderSecondChild.coinDiscountView.setText(meSecondChild.getDiscountCoin());

                viewHolderSecondChild.strikeCoinHolder.setGravity(Gravity.CENTER);
                viewHolderSecondChild.coinDiscountHolder.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                viewHolderSecondChild.strikeCoin.setText(meSecondChild.getCoin());

            }else{
                viewHolderSecondChild.strikeCoin.setVisibility(View.GONE);
                viewHolderSecondChild.coinDiscountView.setVisibility(View.INVISIBLE);
                viewHolderSecondChild.coinDiscountView.setText("");
            }

            if(meSecondChild.getInapptype().equalsIgnoreCase("subscription")){

                if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){

                    viewHolderSecondChild.coin2.setText(meSecondChild.getDiscountedCredits());

                }else{

                    viewHolderSecondChild.coin2.setText(meSecondChild.getCoin());
                }

            }else if(meSecondChild.getInapptype().equalsIgnoreCase("partial")){

                if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){

                    viewHolderSecondChild.coin2.setText(meSecondChild.getDiscountedCredits());

                }else{

                    viewHolderSecondChild.coin2.setText(meSecondChild.getCoin());
                }
            }else{

                if(meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Percentage") || meSecondChild.getDiscountTypeCoin().equalsIgnoreCase("Fixed")){

                    viewHolderSecondChild.coin2.setText(meSecondChild.getDiscountedCredits());

                }else{

                    viewHolderSecondChild.coin2.setText(meSecondChild.getCoin());
                }
            }
        }

        // The child price tap follows the group price flow exactly, using this child's id, in-app
        // id and in-app type.
        viewHolderSecondChild.price2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){

                    // Records "price" as the purchase source before the dialog or billing call, as
                    // for group rows.
                    MePreference.getInstance(context).setPurchaseRequestFrom("price");

                    if (meSecondChild.getInapptype().equalsIgnoreCase("partial")) {

                        String subscription_Period = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, meSecondChild.getId());
                        String partial_Period = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, meSecondChild.getId());

                        CustomDialog customDialog= new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", meSecondChild.getDiscountedPrice(), meSecondChild.getInapptype(),subscription_Period,partial_Period, meSecondChild.getId());

                        customDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

                            @Override
                            public void finish(String result) {

                                if(result.equals("skip")){

                                }else if(result.equals("unlock")){

                                    if(store.equalsIgnoreCase("1")){

                                        if(MeUtility.getInstance().isNetworkOnline(context)){

                                            // Sends the child's own ids to the shared controller,
                                            // so success comes back through onPurchaseSuccess with
                                            // whatever box id the controller reports.
                                            iabController.onBuyClicked(meSecondChild.getId(), meSecondChild.getInappid(),meSecondChild.getInapptype());

                                        }else{
                                            Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
                                        }
                                    }else if(store.equalsIgnoreCase("2")){

                                    }else if(store.equalsIgnoreCase("3")){
                                    }

                                }

                            }
                        });

                        customDialog.show();


                    }else{
                        if(MeUtility.getInstance().isNetworkOnline(context)){

                            if(store.equalsIgnoreCase("1")){
                                iabController.onBuyClicked(meSecondChild.getId(), meSecondChild.getInappid(),meSecondChild.getInapptype());

                            }else if(store.equalsIgnoreCase("2")){

                            }else if(store.equalsIgnoreCase("3")){
                            }

                        }else{
                            Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
                        }
                    }

                }else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){

                    if (meSecondChild.getInapptype().equalsIgnoreCase("partial")) {

                        String subscription_Period = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, meSecondChild.getId());
                        String partial_Period = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, meSecondChild.getId());

                        CustomDialog customDialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, "0", meSecondChild.getDiscountedPrice(), meSecondChild.getInapptype(), subscription_Period, partial_Period, meSecondChild.getId());

                        customDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

                            @Override
                            public void finish(String result) {

                                if (result.equals("skip")) {

                                } else if (result.equals("unlock")) {

                                    if (store.equalsIgnoreCase("1")) {

                                        if (MeUtility.getInstance().isNetworkOnline(context)) {

                                            iabController.onBuyClicked(meSecondChild.getId(), meSecondChild.getInappid(), meSecondChild.getInapptype());

                                        } else {
                                            Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (store.equalsIgnoreCase("2")) {

                                    } else if (store.equalsIgnoreCase("3")) {
                                    }
                                }


                            }
                        });

                        customDialog.show();

                    } else {

                        if (MeUtility.getInstance().isNetworkOnline(context)) {

                            if (store.equalsIgnoreCase("1")) {
                                iabController.onBuyClicked(meSecondChild.getId(), meSecondChild.getInappid(), meSecondChild.getInapptype());

                            } else if (store.equalsIgnoreCase("2")) {

                            } else if (store.equalsIgnoreCase("3")) {
                            }

                        } else {
                            Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // The child coin tap mirrors the group coin flow: it records the purchase sources in
        // IS_ALL mode, shows the credits dialog, then checks the balance and spends coins on
        // "unlock".
        viewHolderSecondChild.coin2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                CustomDialog customDialog = null;
                if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {

                    if(MeConstants.IS_ALL){

                        // Each of the three tables is checked separately, so an id found in
                        // several tables gets a source record for each of them.
                        if(!MeInappUtility.getInstance().isTableBlank(context, "mepro") && MeInappUtility.getInstance().isCubeIDPresent(context, meSecondChild.getId(), "mepro")){

                            ProUtility.getInstance(context).setPurchasedFrom(meSecondChild.getId(), "coins");
                        }
                        if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin") && MeInappUtility.getInstance().isCubeIDPresent(context, meSecondChild.getId(), "mecoin")){

                            ProUtility.getInstance(context).setPurchasedFrom(meSecondChild.getId(), "coins", "mecoin");
                        }
                        if(!MeInappUtility.getInstance().isTableBlank(context, "meshop") && MeInappUtility.getInstance().isCubeIDPresent(context, meSecondChild.getId(), "meshop")){

                            ProUtility.getInstance(context).setPurchasedFrom(meSecondChild.getId(), "coins", "meshop");
                        }
                    }else if(MeConstants.IS_MESHOP_MECOIN){

                        MeInappUtility.getInstance().setPurchaseFrom(context, meSecondChild.getId(), "coins");
                    }

                    String subscription_Period = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeTempData(context, meSecondChild.getId());
                    String partial_Period = MeInappUtility.getInstance().getPartialDurationInWordsMeTempData(context, meSecondChild.getId());

                    customDialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, meSecondChild.getDiscountedCredits(), "0", meSecondChild.getInapptype(), subscription_Period, partial_Period, meSecondChild.getId());

                    customDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

                        @Override
                        public void finish(String result) {

                            if (result.equals("skip")) {

                            } else if (result.equals("unlock")) {

                                // Example: coin "30" against a stored total "30" passes, because
                                // the test is less-than-or-equal, and the purchase starts.
                                if (Integer.parseInt(meSecondChild.getCoin()) <= Integer.parseInt(MePreference.getInstance(context).getTotalCoins())) {

                                    PurchaseManager purchaseManager = new PurchaseManager(
                                            context, buyResponse);

                                    ExceptionHandler exceptionHandler = new ExceptionHandler(
                                            context);

                                    try {
                                        exceptionHandler.startPurchase(meSecondChild.getId(), purchaseManager);
                                    } catch (PurchaseException e) {
                                        e.printStackTrace();
                                    }
                                } else {

                                    Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    });

                } else if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {

                    String subscription_Period = MeInappUtility.getInstance().getSubscriptionDurationInWordsMeCoin(context, meSecondChild.getId());
                    String partial_Period = MeInappUtility.getInstance().getPartialDurationInWordsMeCoin(context, meSecondChild.getId());

                    customDialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, meSecondChild.getDiscountedCredits(), "0", meSecondChild.getInapptype(), subscription_Period, partial_Period, meSecondChild.getId());

                    customDialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
                        @Override
                        public void finish(String result) {

                            if (result.equals("skip")) {

                            } else if(result.equals("unlock")){

                                int coins = Integer.parseInt(meSecondChild.getCoin());
                                int available_coin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

                                // The connectivity requirement applies only in coin-only modes, as
                                // in the group handler.
                                if (MeUtility.getInstance().isNetworkOnline(context)) {

                                    if (coins <= available_coin) {

                                        PurchaseManager purchaseManager = new PurchaseManager(context, buyResponse);
                                        ExceptionHandler exceptionHandler = new ExceptionHandler(context);

                                        try {
                                            exceptionHandler.startPurchase(meSecondChild.getId(), purchaseManager);
                                        } catch (PurchaseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(context, context.getString(R.string.megopro_insufficient_credits), Toast.LENGTH_SHORT).show();

                                    }

                                } else {
                                    Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                }

                // Shows the dialog built by the matching mode branch. The purchase itself waits
                // for that dialog's "unlock" result.
                customDialog.show();

            }
        });

        // Returns the new child row with its listeners attached.
        return view;

    }

    /**
     * Called by IABController after a store purchase succeeds. It saves the in-app type and
     * purchase token to preferences and then notifies buyResponse with the box and SKU ids.
     */
    @Override
    public void onPurchaseSuccess(String inappType, String boxId,
                                  String skuId, String purchaseToken) {

        System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success called here >>>>>>");
        System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with inappType >>>>>> "+inappType);
        System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with boxID >>>>>> "+boxId);
        System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with skuID >>>>>> "+skuId);
        System.out.println("Hello MeChildAdapter.onPurchaseSuccess() success with purchaseToken >>>>>>"+purchaseToken);
        System.out.println("MeChildAdapter.onPurchaseSuccess() inside subscription called here >>>>>>");

        // set the inapp type here
        MePreference.getInstance(context).setInappType(inappType);
        // Both preference writes happen before the listener is called, so code run from
        // onBuySuccess can already read the new type and token.
        MePreference.getInstance(context).setPurchaseToken(purchaseToken);
        // Only the box id and SKU id are passed on. Type and token reach other code only through
        // MePreference.
        buyResponse.onBuySuccess(boxId, skuId);

    }
    /**
     * Store failures are passed straight on with the controller's error text, with no retry or
     * toast here.
     */
    @Override
    public void onPurchaseError(String error) {
        buyResponse.onBuyFailure(error);
    }
    /**
     * Not part of any adapter interface: the host Activity must call this from its own
     * onActivityResult so the controller can finish store purchase flows it started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        iabController.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every child row accepts selection, whatever its position or content.
     */
    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

}
