/*
 * Lists the taxes applied to an order in a RecyclerView, one row per TaxeNew. Each row shows a
 * title and the tax total, formatted with the precision from the shared CartPrefrence. The list
 * arrives through setList, which redraws every row.
 */
package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.text.NumberFormat;
import java.util.List;

public class NewTaxAdapter extends RecyclerView.Adapter<NewTaxAdapter.ViewHolder>{
    private List<TaxeNew> taxesArrayList;
    private Context context;
    private CartPrefrence meCartPrefrence;
    private String currencySymbol;
    private NumberFormat decimalFormat;

    public NewTaxAdapter(Context context) {
        this.context = context;
        meCartPrefrence = CartPrefrence.getInstance(context);
        // Read once here, so a later change to the stored symbol is not picked up by this adapter.
        this.currencySymbol = meCartPrefrence.getCurrencySymbol();
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
    }

    public void setList(List<TaxeNew> taxesArrayList)
    {
        this.taxesArrayList = taxesArrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.applied_tax_new_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The bounds check skips a position past the end of the list instead of throwing.
        if(taxesArrayList.size() > position) updateOrderDetailTaxes(holder,position);
    }

    @Override
    public int getItemCount() {
        if (taxesArrayList == null)
            return 0;
        return taxesArrayList.size();
    }

    private void updateOrderDetailTaxes(ViewHolder holder, int position)
    {
        TaxeNew tn = taxesArrayList.get(position);

        // Percentage taxes append their rate. For example, title "GST" and value 5 give "GST(5%)".
        // The match is a case-sensitive substring test on the value type.
        if (tn.taxtittle != null && tn.taxvaluetype != null && tn.taxvaluetype.contains("percentage")) {
            holder.tax_name.setText(tn.taxtittle + "(" + tn.taxvalue + "%)");
        }
        else if (tn.taxvaluetype != null && tn.taxvaluetype.contains("fixed")) {
            holder.tax_name.setText(tn.taxtittle);
        }

        // The total is turned into a string by concatenation before setValue formats it.
        holder.tax_value.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, "" + tn.taxtotal));
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tax_name;
        private TextView tax_value;

        public ViewHolder(View itemView) {
            super(itemView);
            tax_name = (TextView) itemView.findViewById(R.id.tax_name);
            tax_value = (TextView) itemView.findViewById(R.id.tax_value);
        }
    }
}
