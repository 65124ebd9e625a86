/*
 * Builds and shows three modal dialogs. The customization dialog lists a product's variants
 * through CustomeFieldAdapter. Each RecItemClick report updates the price label and fills a cloned
 * copy of the product, which the add button hands to CustomeClick before closing. The go-to-cart
 * prompt opens the cart only when a named controller class is present, and the bulk order prompt
 * offers a phone call or an email to the given contacts.
 */
package com.syrofen.megopublish.Customefield;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.MecomMainView;

public class DialougeCustomization {

  /**
   * Working copy of the product being customized, replaced on every showAddCustomeItemDialouge
   * call; the adapter callback writes the chosen variant into it.
   */
  MecomMainView mecomMainViewback;
  String parent_boxid_cart;

  /**
   * Returns the dialog already shown, so callers need not call show.
   */
  public Dialog showAddCustomeItemDialouge(final Context context, final MecomMainView mecomMainView, boolean isaddcartclick, final String currenysymbol, final CustomeClick customeClick) {

    final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);  // Create custom dialog object
    dialog.setContentView(R.layout.custom_field_dialouge_new);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.getWindow().setGravity(Gravity.CENTER);
    dialog.show();

    TextView itemname = (TextView) dialog.findViewById(R.id.itemname);
    RelativeLayout downaddcartbtn = (RelativeLayout) dialog.findViewById(R.id.downaddcart);
    RelativeLayout background = (RelativeLayout) dialog.findViewById(R.id.background);
    itemname.setText(mecomMainView.tittle);
    RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.customefiels);

    final TextView price = (TextView) dialog.findViewById(R.id.price);

    downaddcartbtn.setBackgroundColor(Color.parseColor(MainApplication.getTheamColor()));
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

    // Cloning keeps the caller's object untouched while variant fields are written. If cloning
    // fails, the original itself becomes the copy and is changed directly.
    try {
      mecomMainViewback = mecomMainView.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      mecomMainViewback = mecomMainView;
    }

    // Fires when the default variant first binds and on each row tap, so the price label and copy
    // reflect the latest selection. For a tapped variant priced 250, the label reads "Add "
    // followed by 250 formatted with the symbol.
    CustomeFieldAdapter customeFieldAdapter = new CustomeFieldAdapter(mecomMainView.variant_detials, context, currenysymbol, new RecItemClick() {
      @Override
      public void recitemcli(String id, String currentinappprice) {

        price.setText("Add " + Utility.getPricewithSymbol(currenysymbol, currentinappprice));

        // The chosen variant's id goes into boxId while the product's own cube id is kept as both
        // product and parent id. prevprice keeps the product's original price next to the variant
        // price.
        mecomMainViewback.parent_boxid_cart = mecomMainView.product_cubeid;
        mecomMainViewback.product_cubeid = mecomMainView.product_cubeid;
        mecomMainViewback.boxId = id;
        mecomMainViewback.currentinappprice = currentinappprice;
        mecomMainViewback.prevprice = mecomMainView.currentinappprice;
        mecomMainViewback.tittle = mecomMainView.tittle;
        mecomMainViewback.product_type = mecomMainView.product_type;
        mecomMainViewback.imageUrl = mecomMainView.imageUrl;
      }

    });
    // If no variant was reported, the copy passed on is the unchanged clone of the product.
    downaddcartbtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        customeClick.onclick(mecomMainViewback);

        dialog.dismiss();


      }
    });
    // Tapping the background area also closes the dialog without calling back.
    background.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(customeFieldAdapter);
    return dialog;
  }

  /**
   * Asks whether to open the cart; unlike the customization dialog, it ignores taps outside and
   * returns nothing.
   */
  public void gotocartPrompt(final Context context) {

    final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);  // Create custom dialog object
    dialog.setContentView(R.layout.extra_item_prompt);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(false);
    dialog.getWindow().setGravity(Gravity.CENTER);
    dialog.show();
    TextView no = (TextView) dialog.findViewById(R.id.no);
    TextView yes = (TextView) dialog.findViewById(R.id.yes);
    no.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
    yes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        try {
          // The cart is opened only when that class can be found at run time. The dialog is
          // dismissed either way, unless an exception is thrown first, in which case it stays
          // open.
          if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            MegoPublishCart megoPublishCart = new MegoPublishCart(context);
            megoPublishCart.getCartInstance().startForResult(context, "NA");


          }
          dialog.dismiss();

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Shows contact options for bulk orders; the email and phone texts are shown as given and reused
   * by the action buttons.
   */
  public Dialog bulkOrderPrompt(final Context context, final String emailtxt, final String phonenotxt) {

    final Dialog dialog = new Dialog(context, R.style.MaterialDialogNoAnim);  // Create custom dialog object
    dialog.setContentView(R.layout.bulk_order_prompt);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(false);
    dialog.getWindow().setGravity(Gravity.CENTER);
    dialog.show();
    TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
    TextView callbtn = (TextView) dialog.findViewById(R.id.call);
    TextView email = (TextView) dialog.findViewById(R.id.emailid);
    TextView phoneno = (TextView) dialog.findViewById(R.id.phoneno);
    ImageView close_icom = (ImageView) dialog.findViewById(R.id.crossicon);
    Utility.getDrawableTheme(cancel, Color.parseColor(MainApplication.getTheamColor()));
    Utility.getDrawableTheme(callbtn, Color.parseColor("#7b7b7b"));
    email.setText(emailtxt);
    phoneno.setText(phonenotxt);
    close_icom.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
    callbtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Without CALL_PHONE, the request is made with code 4 and the dialog stays open, so the
        // user taps call again once access is granted. The context must be an Activity for the
        // cast.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
          != PackageManager.PERMISSION_GRANTED) {
          // request the permission.
          String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};
          ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, 4);
        } else {
          // The permission is already granted

          Utility.callPhonecall(context, phonenotxt);
          dialog.dismiss();
        }
      }
    });
    email.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Opens email through Utility with the given address, then closes the dialog.
        Utility.openEmail(context, emailtxt);
        dialog.dismiss();
      }
    });
    return dialog;
  }
}
