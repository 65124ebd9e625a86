/*
 * Lists past orders in a RecyclerView, one card per OrderSummaryData, and sends taps on a card
 * either to order tracking or to the order summary screen. The theme colour from
 * AuthorisedPreference, read at construction, tints the cost text when a holder is created and
 * both buttons on every bind. Binding fills store, seller, amount and date, then adds one inflated
 * item_layout line per product to item_data. The route list given to the constructor is shared by
 * every card and passed unchanged to TrackOrderActivity.
 */
package com.app.deleveryman.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.deleveryman.OrderSummary;
import com.app.deleveryman.R;
import com.app.deleveryman.TrackOrderActivity;
import com.app.deleveryman.rest.incoming.OrderSummaryData;
import com.app.deleveryman.utility.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class PurchasehistoryAdapter extends RecyclerView.Adapter<PurchasehistoryAdapter.ViewHolderHouz> {
    private ArrayList<OrderSummaryData> orderSummaryData;
    private Context mContext;
    private ViewHolderHouz vH;
    private String currency_s;
    private AuthorisedPreference authorisedPreference;
    private ArrayList<LatLng> mFinalRoute;

    public PurchasehistoryAdapter(ArrayList<OrderSummaryData> orderSummaryData, Context mContext, ArrayList<LatLng> mFinalRoute) {
        this.orderSummaryData = orderSummaryData;
        this.mContext = mContext;
        authorisedPreference=new AuthorisedPreference(mContext);
        this.mFinalRoute=mFinalRoute;
    }

    @Override
    public ViewHolderHouz onCreateViewHolder(ViewGroup parent, int i) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_histerydata, parent, false);

        vH = new ViewHolderHouz(v);
        return vH;
    }

    @Override
    public void onBindViewHolder(ViewHolderHouz viewHolder, int i) {

        // The order is fetched by the holder's adapter position and kept final, so the two click
        // listeners below can capture it.
        final OrderSummaryData card_configuration = orderSummaryData.get(viewHolder.getAdapterPosition());

        viewHolder.restaurantAddress.setText(card_configuration.store_address);

        viewHolder.restaurantName.setText(card_configuration.seller);
        // decimal_places is overwritten with "2" on the order object itself, so both the price
        // text here and the extra sent to OrderSummary carry that value whatever the order held.
        card_configuration.decimal_places="2";
        viewHolder.cost.setText(Utility.getPricewithSymbol(Utility.getCurrencySymbol(card_configuration.currency_symbol), card_configuration.amount, card_configuration.decimal_places, card_configuration.price_show));

        viewHolder.orderTime.setText(card_configuration.purchasedate);

        viewHolder.trackOrder.setVisibility(View.VISIBLE);
        viewHolder.trackOrder.setBackgroundResource(R.drawable.rectangle_fill);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // stored theme colour must be a valid colour such as "#RRGGBB".
        Utility.getDrawableTheme(viewHolder.trackOrder, Color.parseColor(authorisedPreference.getThemeColor()));
        viewHolder.trackOrder.setTextColor(Color.parseColor("#ffffff"));

        Utility.getDrawableThemeStrokeGradient(viewHolder.orderDetails,  Color.parseColor(authorisedPreference.getThemeColor()), 2);

        viewHolder.orderDetails.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
        // Listeners are set anew on each bind and replace those for the order the holder showed
        // before, so a tap acts on the order currently bound.
        viewHolder.trackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackOrderActivity.callTrackOrder(mContext,"Order Detail",mFinalRoute,card_configuration.id);
            }
        });
        viewHolder.orderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id goes under "Order_id" and the decimal places under
                // "decimal_places"; OrderSummary has to read these same keys.
                Intent intent = new Intent(mContext, OrderSummary.class);
                intent.putExtra("Order_id", card_configuration.id);
                intent.putExtra("decimal_places",card_configuration.decimal_places);
                mContext.startActivity(intent);
            }
        });

        // Product lines are inflated only when item_data has no children, so a holder that already
        // has lines keeps them and binding adds no second copy.
        if (viewHolder.item_data.getChildCount() < 1) {
            for (int j = 0; j < card_configuration.allProducts.size(); j++) {

                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout, null);
                TextView itemNumber = (TextView) itemView.findViewById(R.id.itemNumber);
                TextView itemName = (TextView) itemView.findViewById(R.id.itemName);
                // For a product_variation product the title becomes "name-title", e.g. "Pizza" and
                // "Large" give "Pizza-Large"; the result is stored back in the product's title,
                // which the line then shows.
                if (card_configuration.allProducts.get(j).attribute_type.equalsIgnoreCase("product_variation")) {
                    String text = card_configuration.allProducts.get(j).product_name_without_variation + "-" + card_configuration.allProducts.get(j).title;
                    card_configuration.allProducts.get(j).title = text;

                }

                itemName.setText(card_configuration.allProducts.get(j).title);

                itemNumber.setText(card_configuration.allProducts.get(j).qunatity);
                viewHolder.item_data.addView(itemView);
            }
        }

    }

    @Override
    public int getItemCount() {
        return orderSummaryData.size();
    }

    public class ViewHolderHouz extends RecyclerView.ViewHolder {

        public TextView restaurantName;
        public TextView restaurantAddress;
        public TextView cost;
        public TextView itemNumber;
        public TextView itemName;
        public TextView orderTime;
        public LinearLayout item_data;
        public TextView trackOrder;
        public TextView orderDetails;

        public ViewHolderHouz(View itemView) {
            super(itemView);
            restaurantName = (TextView) itemView.findViewById(R.id.restaurantName);
            restaurantAddress = (TextView) itemView.findViewById(R.id.restaurantAddress);
            cost = (TextView) itemView.findViewById(R.id.cost);
            // Being an inner class, the holder can read the adapter's authorisedPreference, so the
            // cost colour is set once per created holder rather than on each bind.
            cost.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
            itemNumber = (TextView) itemView.findViewById(R.id.itemNumber);
            itemName = (TextView) itemView.findViewById(R.id.itemName);
            orderTime = (TextView) itemView.findViewById(R.id.orderTime);
            trackOrder= (TextView) itemView.findViewById(R.id.trackOrder);
            orderDetails= (TextView) itemView.findViewById(R.id.orderDetails);
            item_data= (LinearLayout) itemView.findViewById(R.id.item_data);
        }

    }

    /**
     * Delegates to the base implementation, so items report RecyclerView.NO_ID and have no stable
     * ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
