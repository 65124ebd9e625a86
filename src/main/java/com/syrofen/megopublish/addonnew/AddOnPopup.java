/*
 * Shows centred, cancelable dialogs that list add-on products. The plain dialog hands its list to
 * AddonAdaptorNew, whose rows change the cart themselves. The variant dialog shows the main
 * product's name and price and fills its list through AddonAdapterWithVarient. It keeps one chosen
 * variant per add-on row in a local list fed by the RadioSelectCallbackfirst callback, and submit
 * sends each stored variant to Utility.getCartCount before closing. openVarientAddonPage starts
 * VarientAddonActivity instead of showing a dialog.
 */
package com.syrofen.megopublish.addonnew;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

public class AddOnPopup {
    Context context;


    public AddOnPopup(Context context) {
        this.context = context;
    }

    /*Add-on is without varient*/
    public void intAddonDialouge(ArrayList<MecomMainView> addonList, String curencysymbol) {
         final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.add_on_popup_main_view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        Button nothanks = (Button) dialog.findViewById(R.id.nothanks);
        ImageView cancel_button = (ImageView) dialog.findViewById(R.id.cancel_button);
        RecyclerView addonlist = (RecyclerView) dialog.findViewById(R.id.addonlist);

        AddonAdaptorNew aan = new AddonAdaptorNew(addonList, context, curencysymbol);
        addonlist.setLayoutManager(new LinearLayoutManager(context));
        addonlist.setAdapter(aan);

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        
        // Both close controls only dismiss, because cart changes were already made by the row
        // buttons in AddonAdaptorNew.
        nothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /*addon with varient add-on add-on is added here addonList1 list contains the main info of addon */
    public void intAddonDialougeWithVarient(ArrayList<MecomMainView> addonList1, final String curencysymbol, String name, String discPrice) {
        final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.add_on_popup_main_view_with_varient);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        Button submit = (Button) dialog.findViewById(R.id.submit);
        // Holds the chosen variant for each add-on row at that row's adapter position, with null
        // for rows that have not reported. It is final so the callback and the submit listener
        // share it.
        final ArrayList<MecomMainView> listFreeProduct = new ArrayList<>();

        ImageView cancel_button = (ImageView) dialog.findViewById(R.id.cancel_button);
        // Tints the submit button's stroke with the app theme colour, which must parse as a colour
        // string.
        Utility.getDrawableThemeStrokeGradient(submit, Color.parseColor(MainApplication.getTheamColor()));
        TextView titel = (TextView) dialog.findViewById(R.id.titel);
        TextView price = (TextView) dialog.findViewById(R.id.price);
        TextView currency = (TextView) dialog.findViewById(R.id.currency_symbol);
        titel.setText(name);
        currency.setText(curencysymbol);
        // The price is formatted with the symbol and then the symbol is stripped, since the symbol
        // has its own TextView. If the formatted text were "$12.50" with symbol "$", "12.50"
        // remains.
        String discPrice1= Utility.getPricewithSymbol(curencysymbol, discPrice);
        discPrice1=discPrice1.replace(curencysymbol, "");
        price.setText((discPrice1));
        RecyclerView addonlist = (RecyclerView) dialog.findViewById(R.id.addonlist);

        AddonAdapterWithVarient aan = new AddonAdapterWithVarient(addonList1, context, MainApplication.getTheamColor(), new RadioSelectCallbackfirst() {
            @Override
            public void addToList(MecomMainView object, int position) {
                // Example: the list is empty and row 2 reports, so two nulls are added. remove(2)
                // then throws and is ignored, and add(2, object) gives [null, null, object]. If
                // row 0 reports next, remove(0) drops its null and the add puts the object at
                // index 0, so a later report from a row replaces its earlier one.
                while (listFreeProduct.size() < position) {
                    listFreeProduct.add(null);
                }
                try {
                    listFreeProduct.remove(position);
                } catch (Exception e) {
                }
                // Rows that have not reported yet are held as empty slots, so the insert at this
                // position stays within the list size.
                try {
                    listFreeProduct.add(position, object);
                } catch (Exception e) {
                }
            }
        });
        addonlist.setLayoutManager(new LinearLayoutManager(context));
        addonlist.setAdapter(aan);

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null slots are skipped. Every other entry is added to the cart once, with 1 as
                // the position argument.
                for (int i = 0; i < listFreeProduct.size(); i++) {
                    if (listFreeProduct.get(i) == null) {
                        continue;
                    }
                    Utility.getCartCount(context, listFreeProduct.get(i), true, 1, curencysymbol);
                    System.out.println("AddOnPopup.onClick addon free product add count " + i + " name " + listFreeProduct.get(i).tittle);

                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Uses its own context parameter rather than the field, and starts the activity with no
     * extras.
     */
    public void openVarientAddonPage(Context context) {
        Intent ii=new Intent(context,VarientAddonActivity.class);
        context.startActivity(ii);
    }
}
