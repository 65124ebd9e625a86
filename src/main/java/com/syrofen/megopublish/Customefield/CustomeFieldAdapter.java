/*
 * Lists a product's variants as radio-style rows, each showing a title and a price formatted with
 * the given currency symbol. The adapter tracks one selected position in clickcount. Binding the
 * default variant the first time, or tapping a row, records that position and reports the
 * variant's cube_id and price through the RecItemClick callback, which the caller uses to update
 * its own state.
 */
package com.syrofen.megopublish.Customefield;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.VariantDetials;

import java.util.ArrayList;

public class CustomeFieldAdapter extends RecyclerView.Adapter<CustomeViewHolder> {


    ArrayList<VariantDetials> variantDetialsArrayList;
    Context context;

    RecItemClick customeClick;
    /**
     * Position of the checked row; -1 means none, so no radio button is checked until a default
     * row binds or a row is tapped.
     */
    int clickcount = -1;
    String curencysymbol;
    boolean isfirsttime = false;

    public CustomeFieldAdapter(ArrayList<VariantDetials> variantDetialsArrayList, Context context, String curencysymbol, RecItemClick customeClick) {
        this.variantDetialsArrayList = variantDetialsArrayList;
        this.context = context;
        this.customeClick = customeClick;
        this.isfirsttime = true;
        this.curencysymbol = curencysymbol;
    }

    @Override
    public CustomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_fields_item, viewGroup, false);
        return new CustomeViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final CustomeViewHolder holder, final int position) {

        final VariantDetials variantDetials = variantDetialsArrayList.get(position);

        holder.customname.setText(variantDetials.title);
        holder.price.setText(Utility.getPricewithSymbol(curencysymbol, variantDetials.price));

        // Only the first bound row with is_default "1" sets the selection and fires the callback.
        // Clearing isfirsttime stops later binds, such as scrolling back, from firing it again.
        if (isfirsttime) {
            if (variantDetials.is_default.equalsIgnoreCase("1")) {
                clickcount = position;
                setClickable(variantDetials.cube_id, variantDetials.price);
                isfirsttime = false;
            }
        }
        if (clickcount == position)
            holder.radioButton.setChecked(true);
        else
            holder.radioButton.setChecked(false);
        // Per-bind flag held in an array so the anonymous listener can change it; a second tap on
        // the same bound row only unchecks its radio button.
        final Boolean[] isSelected = {false};
        holder.mainview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isSelected[0]) {


                    // Rows rebind on a later layout pass, after clickcount below has been updated,
                    // so only the tapped row ends up checked.
                    notifyDataSetChanged();
                    isSelected[0] = true;
                    clickcount = position;
                    isfirsttime = false;
                    setClickable(variantDetials.cube_id, variantDetials.price);

                } else {

                    holder.radioButton.setChecked(false);
                    isSelected[0] = false;

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return variantDetialsArrayList.size();
    }

    private void setClickable(String s, String price) {

        customeClick.recitemcli(s, price);
    }
}
