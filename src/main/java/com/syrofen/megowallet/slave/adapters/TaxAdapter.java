/*
 * Shows a cart's tax and discount rows in a RecyclerView, in one of two modes fixed at
 * construction: item summary or order detail. The constructor reads the currency symbol, decimal
 * precision and theme id from CartPrefrence once, and `setList` supplies the rows.
 * `onCreateViewHolder` picks a row layout from the theme id and mode, and each bind goes to one of
 * two update methods. The two methods read different TaxeNew fields: summary rows use taxtittle,
 * taxvaluetype and taxtotal, and order rows use taxname, taxtype and totletax. In summary mode,
 * promo and rewards discount rows get a remove link that calls back into the hosting CartSummary
 * activity.
 */
package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import java.text.NumberFormat;
import java.util.List;

public class TaxAdapter extends RecyclerView.Adapter<TaxAdapter.ViewHolder> {

    /**
     * Stays null until `setList` is called, and `getItemCount` reports zero rows meanwhile.
     */
    private List<TaxeNew> taxesArrayList;
    /**
     * Chooses both the row layout in `inflateView` and the bind path in `onBindViewHolder` for the
     * adapter's whole life.
     */
    private boolean isOrderDetailView = false;
    private Context context;
    private CartPrefrence meCartPrefrence;
    /**
     * Built once in the constructor, so a precision or currency change made later in CartPrefrence
     * does not reach rows of an existing adapter.
     */
    private NumberFormat decimalFormat;
    private String currencySymbol;


    public TaxAdapter(Context context, boolean isOrderDetailView) {
        this.context = context;
        this.isOrderDetailView = isOrderDetailView;
        meCartPrefrence = CartPrefrence.getInstance(context);
        currencySymbol = meCartPrefrence.getCurrencySymbol();
        // The format comes from the stored decimal precision; the field, still null at this point,
        // is passed in and the returned instance is kept.
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());

    }


    /**
     * Keeps the caller's list reference and redraws every row, since no finer change notification
     * is sent.
     */
    public void setList(List<TaxeNew> taxesArrayList) {
        this.taxesArrayList = taxesArrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The stored theme id goes in as the layout selector, so every row of one adapter shares a
        // layout and the RecyclerView view type `i` is unused.
        View view = inflateView(viewGroup, meCartPrefrence.getThemeId());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A position past the end of the list leaves the holder's previous text in place rather
        // than throwing.
        if (taxesArrayList.size() > position) {
            if (isOrderDetailView) updateOrderDetailTaxes(holder, position);
            else updateItemSummaryTaxes(holder, position);
        }

    }

    @Override
    public int getItemCount() {
        if (taxesArrayList == null) return 0;
        else return taxesArrayList.size();
    }


    /**
     * Some theme layouts may lack `remove_discount` or `tax_cuurency`, in which case findViewById
     * leaves that field null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tax_name, tax_value,tax_cuurency;
        private TextView remove_discount;

        public ViewHolder(View view) {
            super(view);
            tax_name = (TextView) view.findViewById(R.id.tax_name);
            tax_value = (TextView) view.findViewById(R.id.tax_value);

            remove_discount = (TextView) view.findViewById(R.id.remove_discount);
            if (remove_discount != null) {
                // Theme 3 keeps the link colour from its layout; other themes tint it with the
                // stored theme colour.
                if(meCartPrefrence.getThemeId() != 3){
                    remove_discount.setTextColor(Color.parseColor(CartPrefrence.getInstance(context).getThemeColor()));
                }
            }
            tax_cuurency = (TextView)view.findViewById(R.id.tax_cuurency);
        }
    }

    /**
     * add tex item in the item summary page
     * @param holder ViewHolder the view holder
     * @param position  position in the list
     */
    private void updateItemSummaryTaxes(ViewHolder holder, int position) {
        // Starts each bind by showing the plain title and hiding the remove link, then overwrites
        // both for percentage and fixed rows.
        TaxeNew tn = taxesArrayList.get(position);
        holder.tax_name.setText(tn.taxtittle);
        if (holder.remove_discount != null) {
            holder.remove_discount.setVisibility(View.GONE);
            holder.remove_discount.setOnClickListener(null);
        }

        // Writes every bound row's value type and value to standard output.
        System.out.println("===onBindViewHolder "+tn.taxvaluetype+"==="+tn.taxvalue);
        // Checks the title and value type for null before use. The title shows the raw rate,
        // e.g. value "18" gives "GST(18%)".
        if (tn.taxtittle != null && tn.taxvaluetype != null && tn.taxvaluetype.contains("percentage")) {
            holder.tax_name.setText(tn.taxtittle + "(" + tn.taxvalue + "%)");
            // Percentage rows show the computed taxtotal as the amount, while the rate goes into
            // the title.
            if (MeCartUtill.isNotNull(String.valueOf(tn.taxtotal))) {
                // Themes 4 and 2 put the symbol in its own view and a bare formatted number in
                // tax_value; other themes let `setValue` build the whole amount text.
                if(meCartPrefrence.getThemeId()==4 ||meCartPrefrence.getThemeId()==2){
                    holder.tax_cuurency.setText(currencySymbol);
                    holder.tax_value.setText(decimalFormat.format(tn.taxtotal));
                }else {
                    holder.tax_value.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + tn.taxtotal));
                }
            }
        } else if (tn.taxtittle != null && tn.taxvaluetype != null && tn.taxvaluetype.contains("fixed")) {
            // Fixed rows show taxvalue itself as the amount. Under theme 1, `setValue` formats it
            // whether or not a currency symbol is stored.
            if (meCartPrefrence.getThemeId() == 1) {
                holder.tax_value.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + tn.taxvalue));
            } else {
                if (MeCartUtill.isNotNull(currencySymbol)) {
                    if(meCartPrefrence.getThemeId()==4 ||meCartPrefrence.getThemeId()==2){
                        holder.tax_cuurency.setText(currencySymbol);
                        // taxvalue must parse as a double here, or Double.parseDouble throws
                        // during binding.
                        holder.tax_value.setText(decimalFormat.format(Double.parseDouble(tn.taxvalue)));
                    }else {
                        holder.tax_value.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + tn.taxvalue));
                    }


                } else {

                    // With no currency symbol stored, only the formatted number is shown.
                    holder.tax_value.setText(decimalFormat.format(Double.parseDouble(tn.taxvalue)));
                }

            }
            // Promo rows need an exact, case-insensitive title match, while rewards rows below
            // only need the title to contain the phrase, case-sensitively. Both branches assume
            // the layout contains `remove_discount`.
            if (tn.taxtittle.equalsIgnoreCase("Promo Code Discount")) {

                // Themes 8 and 3 keep the link text and styling from their layout.
                if(meCartPrefrence.getThemeId() != 8 &&meCartPrefrence.getThemeId() != 3){
                    holder.remove_discount.setText("Remove");
                    holder.remove_discount.setPaintFlags(holder.remove_discount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }

                // Visibility and listener are set only for discount rows and are cleared at the
                // start of every bind, so a recycled holder drops a stale remove link.
                holder.remove_discount.setVisibility(View.VISIBLE);
                // TRUE asks CartSummary to remove the promo code discount and FALSE, below, the
                // rewards discount. The cast requires the adapter's context to be that activity.
                holder.remove_discount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CartSummary) context).removeDiscount(MegoCartCallback.TBoolean.TRUE);
                    }
                });
            } else if (tn.taxtittle.contains("Rewards Discount")) {

                if(meCartPrefrence.getThemeId() != 8  && meCartPrefrence.getThemeId() != 3){

                    holder.remove_discount.setText("Remove");
                    holder.remove_discount.setPaintFlags(holder.remove_discount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                }

                holder.remove_discount.setVisibility(View.VISIBLE);
                holder.remove_discount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CartSummary) context).removeDiscount(MegoCartCallback.TBoolean.FALSE);
                    }
                });
            }
        }
    }

    /**
     * Add the taxes in the order detail page
     * @param holder ViewHolder
     * @param position  position in the list
     */
    private void updateOrderDetailTaxes(ViewHolder holder, int position) {
        // Called only when isOrderDetailView is true, and it reads the order-side fields taxname,
        // taxtype and totletax instead of the summary fields.
        TaxeNew tn = taxesArrayList.get(position);
        holder.tax_name.setText(tn.taxname);
        if (tn.taxname != null && tn.taxtype != null && tn.taxtype.contains("percentage")) {
            holder.tax_name.setText(tn.taxname + "(" + tn.taxvalue + "%)");
            if (MeCartUtill.isNotNull(String.valueOf(tn.taxtotal))) {
                // isOrderDetailView is always true inside this method, so this branch depends on
                // theme 1 alone; only then is the symbol written to its separate view.
                if(isOrderDetailView && meCartPrefrence.getThemeId()==1){
                    if (holder.tax_cuurency != null) {
                        if (MeCartUtill.isNotNull(currencySymbol)) {
                            holder.tax_cuurency.setText(currencySymbol);
                        }
                    }
                    // The amount shown is totletax, formatted without `setValue`.
                    holder.tax_value.setText(decimalFormat.format(tn.totletax));
                }else
                    holder.tax_value.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, tn.totletax + ""));
            }
        } else if (tn.taxname != null && tn.taxtype != null && tn.taxtype.contains("fixed")) {
            if (meCartPrefrence.getThemeId() == 1) {
                // Theme 1 fixed rows show only the formatted number; the symbol view is not filled
                // here.
                holder.tax_value.setText(decimalFormat.format(Double.parseDouble(tn.taxvalue)));
            } else {
                if (MeCartUtill.isNotNull(currencySymbol)) {

                    if(isOrderDetailView && meCartPrefrence.getThemeId()==1){
                        if (holder.tax_cuurency != null) {
                            if (MeCartUtill.isNotNull(currencySymbol)) {
                                holder.tax_cuurency.setText(currencySymbol);
                            }
                        }
                        holder.tax_value.setText(decimalFormat.format(Double.parseDouble(tn.taxvalue)));
                    }else
                        holder.tax_value.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + tn.taxvalue));
                } else {

                    holder.tax_value.setText(decimalFormat.format(Double.parseDouble(tn.taxvalue)));
                }

            }
        } else {
            // Rows with no name or an unknown type fall back to taxvalue; if that is null too,
            // tax_value keeps whatever text it had.
            if (tn.taxvalue != null) {

                if(isOrderDetailView && meCartPrefrence.getThemeId()==1){
                    if (holder.tax_cuurency != null) {
                        if (MeCartUtill.isNotNull(currencySymbol)) {
                            holder.tax_cuurency.setText(currencySymbol);
                        }
                    }
                    holder.tax_value.setText(decimalFormat.format(Double.parseDouble(tn.taxvalue)));
                }else
                holder.tax_value.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + tn.taxvalue));
            }
        }
    }


    /**
     * inflate the view on the basis of the theme
     * @param viewGroup ViewGroup
     * @param viewType  id of the theme
     * @return View of inflated layout
     */
    private View inflateView(ViewGroup viewGroup, int viewType) {
        // Order detail mode overrides only themes 1, 2 and 6. Every other theme falls through to
        // the same switch used by the summary page.
        if (isOrderDetailView && viewType == 1) {
            return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.maxim_aaplied_tax_row, viewGroup, false);
        } else if (isOrderDetailView && viewType == 2 ||
                isOrderDetailView && viewType == 6) {
            return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.applied_tax_row_illuana_order_detail, viewGroup, false);
        }
        // Example: theme 6 gets its own layout in summary mode but the shared order-detail layout
        // in order mode. Themes 2 and 4 share one layout in summary mode, and ids without a case
        // use the default row.
        switch (viewType) {
            case 1:
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.houzz_applied_tax_row, viewGroup, false);
            case 2:
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.maxim_aaplied_tax_row, viewGroup, false);
            case 3:
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.applied_tax_row_leo, viewGroup, false);
            case 4:
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.maxim_aaplied_tax_row, viewGroup, false);
            case 6:
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pinterest_applied_tax_row, viewGroup, false);
            case 8:
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.google_applied_tax_row, viewGroup, false);
            case 10:
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.applied_tax_row_skyblue, viewGroup, false);
            case 13:
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tax_applied_maxim_two, viewGroup, false);
            case 14:
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tax_applied_maxim_one, viewGroup, false);
            case 15:
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tax_applied_trulia, viewGroup, false);
            default:
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.applied_tax_row, viewGroup, false);

        }
    }
}
