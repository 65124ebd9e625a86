/*
 * Lists add-on groups for a customisation screen. Each row has a title, subtitle, mandatory marker
 * and a nested AddonRadioChekAdapter of AddOnProducts. Selections and removals in a nested list go
 * to CustomizationAddonCallback with the group title and product price. For mandatory groups it
 * also counts how many have a selection, and reports through ClickEnableCallack whether that count
 * equals the required total given to the constructor.
 */
package com.syrofen.megopublish.addonnew;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syrofen.megopublish.R;
import com.syrofen.theme.bean.GroupAddonVariant;

import java.util.ArrayList;
import java.util.HashSet;

public class AddonAdapterWithVarientTypeActivity extends RecyclerView.Adapter<AddonViewHolderWithVarientTypeActivity> {

    ArrayList<GroupAddonVariant> groupAddonVariants;
    Context context;
    String theamcolor;
    CustomizationAddonCallback customizationAddonCallback;
    ClickEnableCallack clickEnableCallack;
    /**
     * totalmanadoty is the caller's required number of mandatory groups. mandatorytotal counts the
     * mandatory groups that currently hold a selection.
     */
    int totalmanadoty = 0, mandatorytotal = 0;
    /**
     * Positions already counted in mandatorytotal, so a rebind or a repeated first-selection
     * report cannot count a group twice.
     */
    HashSet<Integer> countedGroups = new HashSet<Integer>();
    String currency_symbol;

    public AddonAdapterWithVarientTypeActivity(int totalmanadoty, ArrayList<GroupAddonVariant> groupAddonVariants, String currency_symbol, Context context, String theamcolor, CustomizationAddonCallback customizationAddonCallback,
                                               ClickEnableCallack clickEnableCallack) {
        this.groupAddonVariants = groupAddonVariants;
        this.customizationAddonCallback = customizationAddonCallback;
        this.context = context;
        this.theamcolor = theamcolor;
        this.currency_symbol = currency_symbol;
        this.totalmanadoty = totalmanadoty;
        this.clickEnableCallack = clickEnableCallack;
    }

    @Override
    public AddonViewHolderWithVarientTypeActivity onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newadd_on_product_with_varient_type_activity, parent, false);
        return new AddonViewHolderWithVarientTypeActivity(itemView);
    }

    @Override
    public void onBindViewHolder(final AddonViewHolderWithVarientTypeActivity holder, final int position) {
        holder.titelmain.setText(groupAddonVariants.get(position).title);
        holder.subtitel.setText(groupAddonVariants.get(position).sub_title);
        String checkbox="checkbox";
        LinearLayoutManager ll = new LinearLayoutManager(context);
        boolean is_check_bo = false;
        // A section_type of "checkbox", in any case, makes the nested list a checkbox list; any
        // other value passes false.
        is_check_bo = groupAddonVariants.get(position).section_type.equalsIgnoreCase(checkbox);
        if (groupAddonVariants.get(position).is_addon_mandatory) {
            holder.manatory.setVisibility(View.VISIBLE);
        } else {
            holder.manatory.setVisibility(View.GONE);
        }
        // max_selection must be a numeric string, or Integer.parseInt throws
        // NumberFormatException; the value is passed to the nested adapter.
        int max_select = Integer.parseInt(groupAddonVariants.get(position).max_selection);


        AddonRadioChekAdapter addRadioAdapter = new AddonRadioChekAdapter(context, -1, max_select, is_check_bo, groupAddonVariants.get(position).addon_product, new RadioSelectVarientCallback() {
            @Override
            public void onSelectVarient(AddOnProducts object, int selectioncoun) {
                customizationAddonCallback.addToList(groupAddonVariants.get(position).title, object.cube_id,object.price);
                // Only the first selection in a mandatory group (count 1) hides the marker and
                // counts the group; higher counts only re-check the button. With totalmanadoty 2,
                // a pick in group 0 makes mandatorytotal 1 and disables, and a pick in group 1
                // makes it 2 and enables.
                if (groupAddonVariants.get(position).is_addon_mandatory&&selectioncoun!=0) {
                    if(selectioncoun==1){
                        holder.manatory.setVisibility(View.GONE);
                        if (countedGroups.add(position)) {
                            mandatorytotal = mandatorytotal + 1;
                        }
                    }
                    checkBtnClik();
                }
            }
            @Override
            public void onRemoveall(String title, AddOnProducts object, int selectioncoun) {

                  customizationAddonCallback.removeFromList(title,  object.price);
                if (groupAddonVariants.get(position).is_addon_mandatory) {

                    // When the last selection in a mandatory group is removed, the marker returns
                    // and the group is uncounted; the > 0 check keeps the count from going
                    // negative. Other counts only re-report the current state.
                    if(selectioncoun==0){
                        holder.manatory.setVisibility(View.VISIBLE);
                        if (countedGroups.remove(position) && mandatorytotal > 0) {
                            mandatorytotal = mandatorytotal - 1;
                        }
                        checkBtnClik();
                    }else{
                        checkBtnClik();
                    }

                }
            }
        });

        addRadioAdapter.showPriceOnView(true, currency_symbol);
        holder.addonradio_list.setLayoutManager(ll);
        holder.addonradio_list.setAdapter(addRadioAdapter);
        // Only the final row gets new layout params, with a dp100 bottom margin against a dp10 top
        // and dp15 sides.
        if (position == groupAddonVariants.size() - 1) {
           RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(context.getResources().getDimensionPixelSize(R.dimen.dp15), context.getResources().getDimensionPixelSize(R.dimen.dp10), context.getResources().getDimensionPixelSize(R.dimen.dp15), context.getResources().getDimensionPixelSize(R.dimen.dp100));
           holder.itemView.setLayoutParams(params);
        }
    }
    boolean canAdd;

    /**
     * Enables the add action only when the counted mandatory groups equal the required total. It
     * runs only from selection or removal events in mandatory groups, so nothing is reported
     * before the first such event.
     */
    private void checkBtnClik() {
        System.out.println("AddonAdapterWith click check totalmanadotyser" + totalmanadoty + " >>> totalmanadotyuser " + mandatorytotal);
        if (totalmanadoty == mandatorytotal) {
            canAdd = true;
        } else {
            canAdd = false;
        }
        clickEnableCallack.isEnable(canAdd);

    }


    @Override
    public int getItemCount() {
        return groupAddonVariants.size();
    }


}
