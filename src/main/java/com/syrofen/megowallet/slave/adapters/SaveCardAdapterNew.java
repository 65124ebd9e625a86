/*
 * Lists saved cards as masked numbers with a brand icon and lets at most one be selected. The
 * selection is kept twice: as the card object (`selectedCard`) and as the checked checkbox view
 * (`currentCheckBoxSelected`), and binding keeps the two in step while rows are recycled. Picking
 * a card makes the host `PaymentOptionNew` activity clear its wallet-gateway choice. A long press
 * asks to confirm, then hands the card to the activity's `removeSavedCard`. The constructor casts
 * the context, so it must be that activity.
 */
package com.syrofen.megowallet.slave.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.PaymentOptionNew;
import com.syrofen.megowallet.slave.dialog.CartDialog;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SaveCardAdapterNew extends RecyclerView.Adapter<SaveCardAdapterNew.ViewHolder> {

    private static final String visa = "visa";
    private static final String master_card = "master_card";
    private static final String american_express = "american_express";
    private int selected_item = -1;
    private Activity context;
    private List<SavedCardData> arrayList;
    private CartPrefrence meCartPrefrence;
    private SavedCardData selectedCard;
    private boolean status;
    private String cvcText;
    private PaymentOptionNew paymentOptionNew;
    private CheckBox currentCheckBoxSelected;
    /**
     * Replaced in the constructor, so a card with last4 "4242" is shown as "XXXX-XXXX-XXXX-4242".
     */
    private String dot = "**** **** **** ";

    public SaveCardAdapterNew(Activity context) {
        this.context = context;
        meCartPrefrence = CartPrefrence.getInstance(context);
        paymentOptionNew = (PaymentOptionNew) context;
        this.dot = "XXXX-XXXX-XXXX-";

    }

    public int getCurrentItem() {
        return selected_item;
    }

    public String getCvvText() {
        return cvcText;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_card_row_zomaato_new, parent, false);
        return new ViewHolder(itemView);


    }

    /**
     * The list is kept by reference and the whole view is refreshed; a selected card is cleared,
     * since the new list holds new card objects.
     */
    public void setList(List<SavedCardData> arrayList) {
        this.arrayList = arrayList;
        uncheckSaved();
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The card object itself is stored as the checkbox tag, so a click can recover the card
        // from the view alone.
        holder.cardNumber.setText(dot + arrayList.get(position).last4);
        holder.savedCardCheckBox.setTag(arrayList.get(position));
        // Cards are matched by reference, so only the exact instance held in `selectedCard` is
        // shown checked.
        boolean isSelected = arrayList.get(position) == selectedCard;
        holder.savedCardCheckBox.setChecked(isSelected);
        // The view reference follows the selected card. It is set when the card is bound, and
        // cleared when its checkbox is rebound to a different card, so a recycled row can't keep a
        // stale selection.
        if (isSelected) {
            currentCheckBoxSelected = holder.savedCardCheckBox;
        } else if (currentCheckBoxSelected == holder.savedCardCheckBox) {
            currentCheckBoxSelected = null;
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckBoxes(holder.savedCardCheckBox);
            }
        });
        if (position == arrayList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // A missing or unknown brand falls back to the Mastercard icon.
        if (MeCartUtill.isNotNull(arrayList.get(position).cartBrandType)) {
            String cardBrandType = arrayList.get(position).cartBrandType;
            if (cardBrandType.equalsIgnoreCase(visa)) {
                holder.cartBrandType.setImageResource(R.drawable.visa);
            } else if (cardBrandType.equalsIgnoreCase(master_card)) {
                holder.cartBrandType.setImageResource(R.drawable.mastercard);
            } else if (cardBrandType.equalsIgnoreCase(american_express)) {
                holder.cartBrandType.setImageResource(R.drawable.american);
            } else {
                holder.cartBrandType.setImageResource(R.drawable.mastercard);
            }
        } else {
            holder.cartBrandType.setImageResource(R.drawable.mastercard);
        }
        // Returning true consumes the long press, so the ordinary click (and a selection toggle)
        // does not also fire.
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog(position);
                return true;
            }
        });
    }

    /**
     * The card reference is always cleared. The view is only touched when it is still checked.
     */
    public void uncheckSaved() {
        selectedCard = null;
        if (currentCheckBoxSelected != null && currentCheckBoxSelected.isChecked()) {
            currentCheckBoxSelected.setChecked(false);
            currentCheckBoxSelected = null;
        }
    }

    /**
     * The checked view's tag is preferred. When the selected card's row is off-screen and no view
     * is held, the stored card object is returned instead.
     */
    public SavedCardData getCheckSaved() {
        if (currentCheckBoxSelected != null) {
            return (SavedCardData) currentCheckBoxSelected.getTag();

        } else {
            return selectedCard;
        }
    }

    /**
     * A tap always clears the wallet-gateway choice first. With no held checkbox, the tapped card
     * becomes selected. Tapping the checked card again deselects everything. Tapping another card
     * unchecks the old one and selects the new one.
     */
    private void setCheckBoxes(CheckBox tempCheckBox) {
        if (paymentOptionNew != null) {
            paymentOptionNew.uncheckWalletGateways();

        }
        if (currentCheckBoxSelected == null) {
            tempCheckBox.setChecked(true);
            currentCheckBoxSelected = tempCheckBox;
            selectedCard = (SavedCardData) tempCheckBox.getTag();
        } else if (tempCheckBox.isChecked()) {
            currentCheckBoxSelected = null;
            selectedCard = null;
            tempCheckBox.setChecked(false);

        } else {
            currentCheckBoxSelected.setChecked(false);
            tempCheckBox.setChecked(true);
            currentCheckBoxSelected = tempCheckBox;
            selectedCard = (SavedCardData) tempCheckBox.getTag();
        }
    }

    /**
     * OK passes the card at the position captured when the row was bound. Cancel only writes a log
     * entry.
     */
    private void showDialog(final int position) {
        CartDialog dialog = new CartDialog(context, R.style.CartDialogTheme, context.getResources().getString(R.string.are_you_sure_delete_card), "", new CartDialog.CustomDialogListener() {
            @Override
            public void onClickOk(String text) {
                ((PaymentOptionNew) context).removeSavedCard(arrayList.get(position));
            }

            @Override
            public void onClickCancel() {
                Logger.getLogger("").log(Level.INFO, "");
            }

        }, CartDialog.DIALOG_CART);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Before the first `setList` call there is no list, so the adapter shows no rows.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public void updateAdapter() {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox savedCardCheckBox;
        private RelativeLayout rootLayout;
        private TextView cardNumber;
        ImageView cartBrandType;
        View line;

        private ViewHolder(View itemView) {
            super(itemView);
            savedCardCheckBox = (CheckBox) itemView.findViewById(R.id.savedCardCheckBox);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootLayout);
            cardNumber = (TextView) itemView.findViewById(R.id.rv_select_save_card);
            cartBrandType = (ImageView) itemView.findViewById(R.id.iv_card_type);
            line = (View) itemView.findViewById(R.id.line);
        }
    }

}
