/*
 * Fills a RecyclerView with combo products, add-on thumbnails or tickable add-on rows. It picks
 * the layout, the holder's view lookups, the binding and the item count from the mode string
 * mViewType. Callers build it with the theme view, then call list for the "addon" and "combo"
 * modes or listAddons for "addonProduct". Later, listAddonsUpdate resyncs and redraws the add-on
 * list. Add-on rows take their tick from cart quantities, and tapping the add control writes
 * quantity 1 or 0 to the cart. A row tap either scrolls the theme view to the top, when the row is
 * the product already shown, or opens that product's detail.
 */
package com.syrofen.megopublish.themebaseview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.Details.Theme15.MegoBaseTheme21Basic;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.MegoBaseItem;
import com.syrofen.theme.bean.Packbean.CartIAddontemPublish;
import com.syrofen.theme.bean.Packbean.ComboProductReq;

import java.util.ArrayList;

public class ComboAdapterRecycler extends RecyclerView.Adapter<ComboAdapterRecycler.ComboAddonHolderView> {
    /**
     * Rows for the "addon" and "combo" modes; set only by list.
     */
    private ArrayList<ComboProductReq> comboProductReqArrayList;
    /**
     * Mode string compared, ignoring case, against "addon", "combo" and "addonProduct". It must be
     * set before the first holder is created, because the holder constructor reads it to choose
     * which views to look up.
     */
    private String mViewType = "";
    private Context mContext;
    private MecomMainView mecomMainView;
    /**
     * Last resolved currency symbol, kept between binds. A row whose main view has neither a code
     * nor a symbol reuses the previous value, or the empty string if none was ever resolved.
     */
    private String currencySymbol = "";
    /**
     * Theme view that gets scrolltoTop when a tapped row is the product already shown, and
     * addProductMain after an add-on is added.
     */
    private MegoBaseTheme21Basic megoBaseTheme21Basic;
    private AppPreference appPreference;
    private MegoBaseItem megoBaseItem;
    /**
     * Rows for the "addonProduct" mode; set by listAddons and reused by listAddonsUpdate, which
     * takes no list of its own.
     */
    private ArrayList<CartIAddontemPublish> cartIAddontemPublishArrayList;

    /**
     * Only stores the theme view; list or listAddons must still run to set the context, mode, data
     * and preferences before the adapter is attached.
     */
    public ComboAdapterRecycler(MegoBaseTheme21Basic megoBaseTheme21Basic) {
        this.megoBaseTheme21Basic=megoBaseTheme21Basic;
        System.out.println("ComboAdapterRecycler.ComboAdapterRecycler check value main "+megoBaseTheme21Basic);
    }

    /**
     * Sets up the "addon" or "combo" modes. The list is kept by reference, and the main view
     * supplies the currency fields and the current product id read at bind time.
     */
    public void list(Context context, ArrayList<ComboProductReq> comboProductReqArrayList, String mViewType, MecomMainView mecomMainView) {
        this.mContext = context;
        this.comboProductReqArrayList = comboProductReqArrayList;
        this.mViewType = mViewType;
        appPreference=new AppPreference(mContext);
        this.mecomMainView=mecomMainView;
    }

    public void listAddons(Context context, ArrayList<CartIAddontemPublish> cartIAddontemPublishArrayList, String mViewType, MecomMainView mecomMainView) {
        this.mContext = context;
        this.cartIAddontemPublishArrayList = cartIAddontemPublishArrayList;

        // Sets each add-on's addRemoveProductBool by comparing its cubeid, ignoring case, with the
        // cube_id of the cart items. With an empty or null cart the flags keep their incoming
        // values. Binding later rechecks the cart count, so the tick shown does not rest on this
        // flag alone.
        ArrayList<CartItem> arrayListOld = MegoCartController.getInstance(context).getWholeCartItems();
        if (arrayListOld != null && arrayListOld.size() > 0) {
            for (int i = 0; i < arrayListOld.size(); i++) {
                CartItem cartIAddontemPublish = arrayListOld.get(i);
                for(int j=0;j<this.cartIAddontemPublishArrayList.size();j++){
                    CartIAddontemPublish cartIAddontemPublish1=this.cartIAddontemPublishArrayList.get(j);
                    if(cartIAddontemPublish1.cubeid.equalsIgnoreCase(cartIAddontemPublish.cube_id))
                    {
                        cartIAddontemPublish1.addRemoveProductBool=true;
                    }else
                    {
                        cartIAddontemPublish1.addRemoveProductBool=false;
                    }
                }
            }
        }


        this.mViewType = mViewType;
        appPreference=new AppPreference(mContext);
        this.mecomMainView=mecomMainView;
    }

    /**
     * Refreshes the list already given to listAddons, so it must follow that call. It reruns the
     * same cart flag pass, then redraws every row with notifyDataSetChanged.
     */
    public void listAddonsUpdate(Context context, String mViewType, MecomMainView mecomMainView) {
        this.mContext = context;
        this.mViewType = mViewType;
        appPreference=new AppPreference(mContext);
        this.mecomMainView=mecomMainView;

        ArrayList<CartItem> arrayListOld = MegoCartController.getInstance(context).getWholeCartItems();
        if (arrayListOld != null && arrayListOld.size() > 0) {
            for (int i = 0; i < arrayListOld.size(); i++) {
                CartItem cartIAddontemPublish = arrayListOld.get(i);
                for(int j=0;j<cartIAddontemPublishArrayList.size();j++){
                    CartIAddontemPublish cartIAddontemPublish1=cartIAddontemPublishArrayList.get(j);
                    if(cartIAddontemPublish1.cubeid.equalsIgnoreCase(cartIAddontemPublish.cube_id))
                    {
                        cartIAddontemPublish1.addRemoveProductBool=true;
                    }else
                    {
                        cartIAddontemPublish1.addRemoveProductBool=false;
                    }
                }
            }
        }

        notifyDataSetChanged();
    }


    @Override
    public ComboAddonHolderView onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view;
        // Modes other than the three named get null here, but getItemCount returns 0 for them, so
        // no holder is requested.
        if(mViewType.equalsIgnoreCase("addon"))
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.combo_layout, parent, false);
            return new ComboAddonHolderView(view);
        }else if(mViewType.equalsIgnoreCase("combo"))
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.comobo_list_layout, parent, false);
            return new ComboAddonHolderView(view);
        }else if(mViewType.equalsIgnoreCase("combo"))
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.comobo_list_layout, parent, false);
            return new ComboAddonHolderView(view);
        }else if(mViewType.equalsIgnoreCase("addonProduct"))
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.addon_product_row, parent, false);
            return new ComboAddonHolderView(view);
        }else
        {
            return null;
        }

    }

    @Override
    public void onBindViewHolder(ComboAddonHolderView holder, final int position) {
        // The position indexes comboProductReqArrayList for "addon" and "combo", and
        // cartIAddontemPublishArrayList for "addonProduct".
        if (mViewType.equalsIgnoreCase("addon") || mViewType.equalsIgnoreCase("combo")) {
            if(comboProductReqArrayList.size()>0 && comboProductReqArrayList!=null){
                final ComboProductReq comboProductReq = comboProductReqArrayList.get(position);

                if (mViewType.equalsIgnoreCase("addon")) {
                    if(Utility.isValid(comboProductReq.productimage)){
                        Utility.makeImageRequest_(holder.comboProductImage, comboProductReq.productimage, mContext);
                    }

                    // The last thumbnail gets no plus sign after it; with three items only
                    // position 2 hides it.
                    if(position==comboProductReqArrayList.size()-1){
                        holder.comboProductPlus.setVisibility(View.GONE);
                    }
                } else if (mViewType.equalsIgnoreCase("combo")) {
                    if(Utility.isValid(comboProductReq.productimage)){
                        Utility.makeImageRequest_(holder.comboProductImage, comboProductReq.iconimage, mContext);
                    }
                    holder.productName.setText(comboProductReq.producttittle);

                    // The "currency_type" preference picks the source: "1" uses currencysymbol,
                    // any other value uses currencyCode. The result is also saved under
                    // "mainpage_curency_symbol".
                    if (Utility.isValid(mecomMainView.currencyCode) || Utility.isValid(mecomMainView.currencysymbol)) {
                        currencySymbol = Utility.getCurrencySymbol(appPreference.getString("currency_type").equalsIgnoreCase("1") ? mecomMainView.currencysymbol : mecomMainView.currencyCode);
                        appPreference.setString("mainpage_curency_symbol", currencySymbol);
                    }

                    holder.procductPrice.setText(Utility.getPricewithSymbol(currencySymbol, comboProductReq.productprice));

                    // A tap on the row whose product_cube_id matches the shown product, ignoring
                    // case, scrolls the theme view up; any other row opens that product's detail
                    // screen.
                    holder.ll_main_containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println("ComboAdapterRecycler.onClick check value main ca "+comboProductReq.product_cube_id+"\t\t"+comboProductReq.cubeid+"\t\t"+mecomMainView.product_cubeid);
                            if (comboProductReq.product_cube_id.equalsIgnoreCase(mecomMainView.product_cubeid))
                                megoBaseTheme21Basic.scrolltoTop();
                            else
                                MegoPublishSDK.callProductDetail(mContext, comboProductReq.product_cube_id, comboProductReq.producttittle);
                        }
                    });

                    // The last row has no divider line below it.
                    if(position==comboProductReqArrayList.size()-1){
                        holder.lineView.setVisibility(View.GONE);
                    }
                }

            }
        } else if (mViewType.equalsIgnoreCase("addonProduct")) {
            if(cartIAddontemPublishArrayList!=null && cartIAddontemPublishArrayList.size()>0){
               final CartIAddontemPublish cartIAddontemPublish=cartIAddontemPublishArrayList.get(position);
                if(cartIAddontemPublish!=null){
                    // Same currency rule as the combo rows, writing the same preference key.
                    if (Utility.isValid(mecomMainView.currencyCode) || Utility.isValid(mecomMainView.currencysymbol)) {
                        currencySymbol = Utility.getCurrencySymbol(appPreference.getString("currency_type").equalsIgnoreCase("1") ? mecomMainView.currencysymbol : mecomMainView.currencyCode);
                        appPreference.setString("mainpage_curency_symbol", currencySymbol);
                    }

                    holder.addonPrice.setText(Utility.getPricewithSymbol(currencySymbol, cartIAddontemPublish.price));
                    System.out.println("ComboAdapterRecycler.onBindViewHolder title name="+cartIAddontemPublish.title);
                    if(Utility.isValid(cartIAddontemPublish.imageUrlAddon)){
                        Utility.makeImageRequest_(holder.tickProImage, cartIAddontemPublish.imageUrlAddon, mContext);
                    }
                    if(Utility.isValid(cartIAddontemPublish.title)){
                        holder.addonProName.setText(cartIAddontemPublish.title);
                    }

                    if(position==cartIAddontemPublishArrayList.size()-1){
                        holder.addViewLine.setVisibility(View.GONE);
                    }

                    // The tick comes from the cart quantity, not the stored flag, and a count
                    // above 0 also sets the flag. Any other count shows the untick image.
                    if(getCount(cartIAddontemPublish.cubeid)>0){
                        holder.tickUntickImage.setImageResource(R.drawable.tick);
                        cartIAddontemPublish.addRemoveProductBool=true;
                    } else {
                        holder.tickUntickImage.setImageResource(R.drawable.untick);
                    }

                    // Same tap rule as the combo rows, but matched on the add-on's cubeid.
                    holder.ll_main_containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println("ComboAdapterRecycler.onClick check value main ca "+cartIAddontemPublish.cubeid+"\t\t"+cartIAddontemPublish.cubeid+"\t\t"+mecomMainView.product_cubeid);
                            if (cartIAddontemPublish.cubeid.equalsIgnoreCase(mecomMainView.product_cubeid))
                                megoBaseTheme21Basic.scrolltoTop();
                            else
                                MegoPublishSDK.callProductDetail(mContext, cartIAddontemPublish.cubeid, cartIAddontemPublish.title);
                        }
                    });
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list of the current mode; any other mode shows no rows.
        if (mViewType.equalsIgnoreCase("addon") || mViewType.equalsIgnoreCase("combo"))
            return comboProductReqArrayList.size();
        else if (mViewType.equalsIgnoreCase("addonProduct"))
            return cartIAddontemPublishArrayList.size();
        else
            return 0;
    }


    /**
     * Inner, non-static holder, so it reads the adapter's mode, add-on list, main view and
     * currency symbol directly.
     */
    public class ComboAddonHolderView extends RecyclerView.ViewHolder {
        private TextView comboProductPlus, procductPrice, productName;
        private ImageView comboProductImage;
        private TextView addonPrice, addonProName;
        private ImageView tickProImage;
        private View addViewLine, lineView;
        private LinearLayout ll_addProduct, ll_main_containerView;
        private ImageView tickUntickImage;

        public ComboAddonHolderView(View view) {
            super(view);
            // Only the views of the current mode's layout are looked up; the rest stay null, and
            // binding only touches the fields of its own mode.
            if (mViewType.equalsIgnoreCase("addon")) {
                comboProductImage = view.findViewById(R.id.comboProductImage);
                comboProductPlus = view.findViewById(R.id.comboProductPlus);
            } else if (mViewType.equalsIgnoreCase("combo")) {
                procductPrice = view.findViewById(R.id.procductPrice);
                productName = view.findViewById(R.id.productName);
                comboProductImage = view.findViewById(R.id.comboProductImage);
                ll_main_containerView = view.findViewById(R.id.ll_main_containerView);
                lineView = view.findViewById(R.id.lineView);
            } else if (mViewType.equalsIgnoreCase("addonProduct")) {
                tickUntickImage = view.findViewById(R.id.tickUntickImage);
                tickProImage = view.findViewById(R.id.tickProImage);
                addonProName = view.findViewById(R.id.addonProName);
                addonPrice = view.findViewById(R.id.addonPrice);
                ll_addProduct = view.findViewById(R.id.ll_addProduct);
                addViewLine = view.findViewById(R.id.addViewLine);
                ll_main_containerView =  view.findViewById(R.id.ll_main_containerView);

                // The listener is set once per holder and finds its row with getAdapterPosition at
                // tap time, so a recycled holder acts on the row it now shows.
                ll_addProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        System.out.println("ComboAddonHolderView.ComboAddonHolderView="+position);
                        // Both branches end by casting the context to ItemDetailActivity to
                        // refresh its cart, so this mode needs that activity as its context.
                        if (cartIAddontemPublishArrayList != null &&
                                cartIAddontemPublishArrayList.size() > 0) {
                            final CartIAddontemPublish cartIAddontemPublish = cartIAddontemPublishArrayList.get(position);
                            if (cartIAddontemPublish != null) {

                                // Removing sets the quantity to zero, whatever count the cart
                                // already had.
                                if (cartIAddontemPublish.addRemoveProductBool) {//remove the product
                                    int count=getCount(cartIAddontemPublish.cubeid);
                                    int qty=addtoCartDetailAddon(mecomMainView, cartIAddontemPublish, currencySymbol, 0);
                                    tickUntickImage.setImageResource(R.drawable.untick);
                                    cartIAddontemPublish.addRemoveProductBool = false;
                                    Toast.makeText(mContext, "Product removed from cart", Toast.LENGTH_SHORT).show();
                                    System.out.println("ComboAdapterRecycler.onClick 12="+qty);
                                } else {//add the product

                                    // Adding writes quantity 1 for the add-on, then tells the
                                    // theme view through addProductMain.
                                    int qty=addtoCartDetailAddon(mecomMainView, cartIAddontemPublish, currencySymbol, 1);
                                    System.out.println("ComboAdapterRecycler.onClick 11="+qty);
                                    tickUntickImage.setImageResource(R.drawable.tick);

                                    cartIAddontemPublish.addRemoveProductBool = true;
                                    System.out.println("ComboAdapterRecycler.ComboAdapterRecycler check value main "+megoBaseTheme21Basic);
                                    megoBaseTheme21Basic.addProductMain();
                                    Toast.makeText(mContext, "Product added to cart", Toast.LENGTH_SHORT).show();
                                }
                                ((ItemDetailActivity) mContext).updateCart();
                            }
                        }
                    }
                });
            }
        }
    }

    private int addtoCartDetail(MecomMainView mecomMainView, ComboProductReq comboProductReq, String currencySymbol, int count) {
        CartItem item = new CartItem();
        item.currencyType = currencySymbol;
        item.mode = mecomMainView.product_type;
        System.out.println("MegoPublishCart.addtoCart check value main 2 "+item.mode);
        item.quantity = count;
        item.cube_id = comboProductReq.cubeid;
        item.itemName = comboProductReq.producttittle;
        item.item_icon_url = comboProductReq.productimage;
        item.price = Float.valueOf(comboProductReq.productprice);
        System.out.println("ComboAdapterRecycler.addtoCartDetail storeId="+MainApplication.getStoreId());
        item.storeid = MainApplication.getStoreId();
        item.quantityLeft = Integer.parseInt(mecomMainView.stock_quantity);
        MegoPublishCart megoPublishCart = new MegoPublishCart(mContext);
        megoPublishCart.getCartInstance().setItemQuantity(item);
        return count;
    }

    /**
     * Builds a cart entry for one add-on with the given quantity and hands it to the cart's
     * setItemQuantity. The mode and the stock limit come from the main view, and the store id
     * comes from MainApplication. Float.valueOf on the price and Integer.parseInt on
     * stock_quantity throw NumberFormatException on non-numeric text. The count is returned
     * unchanged, for example 0 after a removal.
     */
    private int addtoCartDetailAddon(MecomMainView mecomMainView, CartIAddontemPublish cartIAddontemPublish, String currencySymbol, int count) {
        CartItem item = new CartItem();
        item.currencyType = currencySymbol;
        item.mode = mecomMainView.product_type;
        System.out.println("MegoPublishCart.addtoCart check value main 3 "+item.mode);
        item.quantity = count;
        item.cube_id =cartIAddontemPublish.cubeid;
        item.itemName = cartIAddontemPublish.title;
        item.item_icon_url = cartIAddontemPublish.imageUrlAddon;
        item.price = Float.valueOf(cartIAddontemPublish.price);
        System.out.println("ComboAdapterRecycler.addtoCartDetail storeId="+MainApplication.getStoreId());
        item.storeid = MainApplication.getStoreId();
        item.quantityLeft = Integer.parseInt(mecomMainView.stock_quantity);
        MegoPublishCart megoPublishCart = new MegoPublishCart(mContext);
        megoPublishCart.getCartInstance().setItemQuantity(item);
        return count;
    }

    /**
     * Returns the cart quantity for cubeId, or 0 when the cart controller class is absent or
     * reading it raises any exception. Add-on rows treat a result above 0 as ticked.
     */
    public int getCount(String cubeId) {

        try {
            if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
                return new MegoPublishCart(mContext).getCartInstance().getCartItemQuantity(cubeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
