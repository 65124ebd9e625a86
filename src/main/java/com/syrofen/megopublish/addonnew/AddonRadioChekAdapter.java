/*
 * A RecyclerView adapter that lists add-on products either as multi-select checkbox rows or as
 * single-select radio rows, chosen by is_checkbox. In checkbox mode, ticked positions are kept in
 * lastpositions and a running total_selection is capped at max_selection; each tick or untick is
 * reported through RadioSelectVarientCallback. In radio mode, one chosen row is kept in
 * lastposition. A click stores the old row in previousposition and rebinds every row, so the bind
 * pass itself calls onSelectVarient for the new row and onRemoveall for the old one. Call
 * showPriceOnView before rows are bound, because it does not refresh rows already on screen.
 */
package com.syrofen.megopublish.addonnew;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;

import java.util.ArrayList;

public  class AddonRadioChekAdapter extends RecyclerView.Adapter<AddonRadioCheckViewHolder> {
    /**
     * The list must be non-null by the time the adapter is attached, because getItemCount reads
     * its size directly.
     */
    ArrayList<AddOnProducts> addOnProducts = null;
    Context context;
    boolean is_checkbox;
    /**
     * In checkbox mode this is the number of ticked rows and stays between 0 and max_selection. A
     * radio click sets it to 1.
     */
    int total_selection;
    /**
     * -1 means no earlier radio choice, so no row matches on the first bind.
     */
    int previousposition = -1;
    /**
     * Row positions ticked in checkbox mode, in the order they were ticked.
     */
    ArrayList<Integer> lastpositions = new ArrayList<>();
    /**
     * Read once when the adapter is created, and later parsed as a color for the selection image
     * background.
     */
    String theamColor = MainApplication.getTheamColor();
    boolean isFirstTime = true;
    /**
     * Upper bound on ticks in checkbox mode. With 0, every tick attempt is refused.
     */
    int max_selection;

    boolean showprice;
    String currency;

    public void showPriceOnView(Boolean show, String currency) {
        this.showprice = show;
        this.currency = currency;
    }

    /**
     * lastposition is the radio row shown as selected at first. Binding that row calls
     * onSelectVarient while total_selection is still 0.
     */
    public AddonRadioChekAdapter(Context context, int lastposition, int max_selection, boolean is_checkbox, ArrayList<AddOnProducts> addOnProducts, RadioSelectVarientCallback radioSelectVarientCallback) {
        this.context = context;
        this.lastposition = lastposition;
        this.addOnProducts = addOnProducts;
        this.radioSelectVarientCallback = radioSelectVarientCallback;
        this.is_checkbox = is_checkbox;
        this.max_selection = max_selection;
    }

    int lastposition;

    RadioSelectVarientCallback radioSelectVarientCallback;

    @Override
    public AddonRadioCheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.addon_radio, parent, false);
        return new AddonRadioCheckViewHolder(v);


    }

    @Override
    public void onBindViewHolder(final AddonRadioCheckViewHolder holder, final int position) {

        if (showprice) {
            holder.price.setVisibility(View.VISIBLE);
            // The discounted price is shown with the currency symbol through
            // Utility.getPricewithSymbol.
            holder.price.setText(Utility.getPricewithSymbol(currency, addOnProducts.get(position).discounted_price));
        } else {
            holder.price.setVisibility(View.GONE);
        }

        // Checkbox rows bind with the image matching their own selection, so a recycled view keeps
        // no tick left over from another row.
        if (is_checkbox) {
            holder.productname.setText(addOnProducts.get(position).title);
            holder.radioImage.setImageResource(is_selected(position) ? R.drawable.tic_pub : R.drawable.untic_pub);
            holder.readio_main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (is_selected(position)) {

                        remove_position(position);
                        setCheckSelected(false, holder);
                        // The guard keeps the count from going below zero.
                        if (total_selection > 0)
                            total_selection = total_selection - 1;


                        // The callback receives the count after the decrement. For example, with 2
                        // ticked rows, unticking one reports 1.
                        radioSelectVarientCallback.onRemoveall(addOnProducts.get(position).cube_id, addOnProducts.get(position), total_selection);


                    } else {
                        // With max_selection 2 and two rows already ticked, a third click only
                        // shows the snackbar and changes no state.
                        if (total_selection < max_selection) {
                            lastpositions.add(position);

                            setCheckSelected(true, holder);
                            total_selection = total_selection + 1;
                            radioSelectVarientCallback.onSelectVarient(addOnProducts.get(position), total_selection);


                        } else {
                            Snackbar.make(holder.radioImage, "You can choose up to " + max_selection + " options", Snackbar.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        } else {

            // This runs on every bind of the chosen row, not only after a click, so the callback
            // can fire again when the row is rebound.
            if (lastposition == position) {
                setRadioSelected(true, holder);
                radioSelectVarientCallback.onSelectVarient(addOnProducts.get(position), total_selection);

            } else {
                setRadioSelected(false, holder);
                // The row chosen before the latest click reports its removal when rebound.
                // previousposition is not reset afterwards, so it keeps matching that row on later
                // binds.
                if (position == previousposition) {
                    radioSelectVarientCallback.onRemoveall(addOnProducts.get(position).cube_id, addOnProducts.get(position), total_selection);
                }

            }

            holder.productname.setText(addOnProducts.get(position).title);

            holder.readio_main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isFirstTime = false;
                    // In radio mode any click counts as exactly one selection.
                    total_selection = 1;
                    // Clicking the row that is already chosen changes nothing.
                    if (lastposition != position) {
                        previousposition = lastposition;
                        lastposition = position;
                        // A full rebind is needed because both the old and the new row change
                        // image, and the select and remove callbacks run from binding.
                        notifyDataSetChanged();
                    }
                }
            });

        }


    }


    private void setCheckSelected(boolean onSelect, final AddonRadioCheckViewHolder holder) {

        // Color.parseColor throws IllegalArgumentException if theamColor is not a color string it
        // understands.
        holder.radioImage.setBackgroundColor(Color.parseColor(theamColor));

        if (onSelect) {

            holder.radioImage.setBackgroundColor(Color.parseColor(theamColor));
            holder.radioImage.setImageResource(R.drawable.tic_pub);

        } else {

            holder.radioImage.setImageResource(R.drawable.untic_pub);


        }

    }

    /**
     * Works like setCheckSelected but uses the radio drawables.
     */
    private void setRadioSelected(boolean onSelect, final AddonRadioCheckViewHolder holder) {

        holder.radioImage.setBackgroundColor(Color.parseColor(theamColor));

        if (onSelect) {

            holder.radioImage.setBackgroundColor(Color.parseColor(theamColor));
            holder.radioImage.setImageResource(R.drawable.radio_selected);

        } else {

            holder.radioImage.setImageResource(R.drawable.unselected_radio);
        }

    }

    @Override
    public int getItemCount() {
        return addOnProducts.size();
    }


    /**
     * Scans all of lastpositions. Comparing the Integer with an int unboxes it, so positions are
     * compared by value.
     */
    private boolean is_selected(int position) {
        boolean is_selected = false;

        for (int i = 0; i < lastpositions.size(); i++) {
            if (lastpositions.get(i) == position) {
                is_selected = true;
            }

        }
        return is_selected;
    }

    private void remove_position(int position) {
        for (int i = 0; i < lastpositions.size(); i++) {
            if (lastpositions.get(i) == position) {
                // i is an int, so remove(i) removes by index, not by the Integer value.
                lastpositions.remove(i);
            }

        }
    }
}
