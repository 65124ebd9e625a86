/*
 * Shows one selectable row per payment-gateway name in `walletData` and keeps at most one row
 * checked. A row click runs `setCheckBoxes`, which asks the host `PaymentOptionNew` activity (the
 * `context`, cast at each call) to clear its saved-card and Stripe choices. It then recolours the
 * activity's continue button and toggles the row's checkbox against
 * `previousCheckBoxClicked`/`previousSelectedState`. Choosing COD outside pick-up mode also opens
 * that row's pincode panel, and its status comes from `isCoDAvaiable`. The activity reads or
 * clears the gateway choice through `getCheckBoxWalletClicked` and `uncheckGateways`.
 */
package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.PaymentOptionNew;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.CODAvailabilityResponse;
import com.syrofen.megowallet.slave.rest.incoming.PaymentGatewayResponse;
import com.syrofen.megowallet.slave.rest.outgoing.CODAvailabilityRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.ArrayList;

public class PaymentOptionPaypalAdapter extends RecyclerView.Adapter<PaymentOptionPaypalAdapter.PaymentOptionPaypalViewHolder>
{
    /**
     * COD pincode panel that is currently open. It is remembered so the next row click can hide it
     * before another row is handled.
     */
    public LinearLayout codLinearCheckAvailabilty;
    /**
     * Decides whether the COD panel shows "Available" and whether the continue button is enabled
     * after picking COD. It is only set by the four-argument constructor and is false otherwise.
     */
    boolean isCoDAvaiable;
    private Context context;
    private ArrayList<String> walletData;
    /**
     * Checkbox of the row tapped last. With `previousSelectedState` it forms the adapter's
     * single-selection state; the flag says whether that box is currently checked.
     */
    private CheckBox previousCheckBoxClicked;
    private boolean previousSelectedState;
    private boolean shouldIncludeCreditCard;
    private PaymentGatewayResponse paymentGatewayResponse;



    /**
     * Takes the gateway list straight from the response rather than a copy, so removing "stripe"
     * here also changes `paymentGatewayResponse.wallet_data`. Only the first case-insensitive
     * "stripe" entry is removed, and the loop stops right after the removal.
     */
    public PaymentOptionPaypalAdapter(Context context, PaymentGatewayResponse paymentGatewayResponse)
    {
        this.context = context;
        this.paymentGatewayResponse = paymentGatewayResponse;
        this.walletData = paymentGatewayResponse.wallet_data;

        for (String data : walletData) {
            if(data.equalsIgnoreCase("stripe"))
            {
                walletData.remove(data);
                break;
            }
        }
    }




    /**
     * Uses the given list as is, without filtering out "stripe". The credit-card flag is stored
     * here but is not read anywhere else in this class.
     */
    public PaymentOptionPaypalAdapter(Context context, ArrayList<String> walletData, boolean shouldIncludeCreditCard, boolean isCoDAvaiable)
    {
        this.context = context;
        this.walletData = walletData;
        this.shouldIncludeCreditCard = shouldIncludeCreditCard;
        this.isCoDAvaiable = isCoDAvaiable;
    }

    /**
     * Lets the activity drop the gateway choice, for example when a saved card is picked. It does
     * nothing if no row is checked.
     */
    public void uncheckGateways()
    {
        if(previousCheckBoxClicked != null && previousSelectedState)
        {
            previousCheckBoxClicked.setChecked(false);
            previousSelectedState=false;
            previousCheckBoxClicked = null;
        }
    }

    /**
     * Returns null unless a row is both remembered and checked. A row tapped twice (checked, then
     * unchecked) therefore reads as no selection.
     */
    public CheckBox getCheckBoxWalletClicked()
    {
        if(previousSelectedState && previousCheckBoxClicked!=null)
        {
            return previousCheckBoxClicked;
        }
        else
        {
            return  null;
        }
     }

    @Override
    public PaymentOptionPaypalViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_option_paypal_row,parent,false);
        return new PaymentOptionPaypalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PaymentOptionPaypalViewHolder holder, int position)
    {
        // The last row hides its divider line. Each other row must set it visible again because
        // row views are recycled.
        if(position == walletData.size() - 1)
        {
            holder.line.setVisibility(View.GONE);
        }
        else
        {
            holder.line.setVisibility(View.VISIBLE);
        }
        // The tag set below is the key `setCheckBoxes` reads to spot the COD row. An entry that
        // fails `MeCartUtill.isNotNull` gets no setup and no click listener.
        if(MeCartUtill.isNotNull(walletData.get(position))) {
            if (walletData.get(position).equalsIgnoreCase("paypal")) {
                holder.titleNew.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.new_paypal);
                holder.title.setVisibility(View.VISIBLE);
                holder.iconWallet.setVisibility(View.VISIBLE);
                holder.checkBox.setTag("Paypal");

            }
            else if (walletData.get(position).equalsIgnoreCase("paytm")) {
                holder.titleNew.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.new_paytm);
                holder.title.setVisibility(View.VISIBLE);
                holder.iconWallet.setVisibility(View.VISIBLE);

                holder.checkBox.setTag("Paytm");

            }
            else if(walletData.get(position).equalsIgnoreCase("Credit Card"))
            {
                // Credit Card and COD rows use the text-with-icon view and blank out the image,
                // title and wallet icon. Without this, a recycled row that last showed PayPal or
                // Paytm would keep that logo.
                holder.titleNew.setVisibility(View.VISIBLE);
                holder.titleNew.setText("Credit Card");
                holder.titleNew.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.creditcardnew), null, null, null);
                holder.imageView.setImageDrawable(null);
                holder.title.setText("");
                holder.title.setVisibility(View.GONE);
                holder.iconWallet.setVisibility(View.GONE);
                holder.iconWallet.setImageDrawable(null);
                holder.checkBox.setTag("Credit Card");
            }
            else
            if(walletData.get(position).equalsIgnoreCase("cod"))
            {
                holder.titleNew.setVisibility(View.VISIBLE);
                holder.titleNew.setText("COD");
                holder.titleNew.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.cod), null, null, null);
                holder.imageView.setImageDrawable(null);
                holder.title.setVisibility(View.GONE);
                holder.title.setText("");
                holder.iconWallet.setVisibility(View.GONE);
                holder.iconWallet.setImageDrawable(null);
                holder.checkBox.setTag("COD");
            }
            else if(walletData.get(position).equalsIgnoreCase("payu"))
            {
                holder.titleNew.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.pay_u);
                holder.iconWallet.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.VISIBLE);
                holder.checkBox.setTag("PayU");
            }


            // A fresh listener per bind captures this holder, so the click always acts on the row
            // view currently showing this item.
            holder.rootLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    setCheckBoxes(holder);
                }
            });
        }
    }

    private void setCheckBoxes(PaymentOptionPaypalViewHolder holder)
    {

        CheckBox tempCheckBox = holder.checkBox;
        // Any previously opened COD panel is hidden first, so at most one panel is visible and
        // tapping a non-COD row closes it.
        if(codLinearCheckAvailabilty!=null)
        {
            codLinearCheckAvailabilty.setVisibility(View.GONE);
        }
        try
        {
            ((PaymentOptionNew)context).uncheckSavedCards();
            ((PaymentOptionNew)context).unCheckStripeOption();
            // In pick-up mode COD takes the plain branch: no pincode panel, and the continue
            // button is enabled like any other gateway.
            if(((String) tempCheckBox.getTag()).equalsIgnoreCase("COD") && !CartPrefrence.getInstance(context).isPickUpMode())
            {
                codLinearCheckAvailabilty = holder.linearCheckAvailability;
                openCODOptions(holder);
                // With COD unavailable the continue button turns grey and is disabled. This colour
                // is set before the toggle below, so it follows the tapped row even when the tap
                // unchecks it.
                if(!isCoDAvaiable)
                {
                    ((PaymentOptionNew)context).setContinueBackGroundColor("#d2d2d2",false);
                }
                else
                {
                    ((PaymentOptionNew)context).setContinueBackGroundColor(CartPrefrence.getInstance(context).getThemeColor(),true);
                }
            }
            else
            {
                ((PaymentOptionNew) context).setContinueBackGroundColor(CartPrefrence.getInstance(context).getThemeColor(), true);
            }
        }
        catch (Exception ex)
        {
            // A failure in the activity calls (for example a context that is not
            // `PaymentOptionNew`) is only logged, and the checkbox toggle below still runs.
            ex.printStackTrace();
            System.out.println("PaymentOptionPaypalAdapter.setCheckBoxe ex "+ex);
        }
        // Tapping a different row moves the check. If A is remembered and B is tapped, A is
        // unchecked, B is checked and the flag becomes true.
        if(previousCheckBoxClicked!= tempCheckBox && previousCheckBoxClicked!=null)
        {
            previousCheckBoxClicked.setChecked(false);
            previousCheckBoxClicked = tempCheckBox;
            previousCheckBoxClicked.setChecked(true);
            previousSelectedState=true;
        }

        else
        {
            // Tapping the same row, or the first tap ever, flips its state. Tapping A twice goes
            // checked (flag true), then unchecked (flag false).
            previousCheckBoxClicked = tempCheckBox;
            if(previousSelectedState)
            {
                previousCheckBoxClicked.setChecked(false);
                previousSelectedState=false;
            }
            else
            {
                previousCheckBoxClicked.setChecked(true);
                previousSelectedState=true;
            }

        }

    }

    @Override
    public int getItemCount()
    {
        return walletData.size();
    }

    private void openCODOptions(final PaymentOptionPaypalViewHolder holder) {

        // Resets the panel to its empty state, then fills the pincode from the stored shipping
        // pincode. The status is drawn from `isCoDAvaiable`, not from a fresh lookup.
        holder.linearCheckAvailability.setVisibility(View.VISIBLE);
        holder.pinCodeBg.setBackgroundColor(Color.parseColor("#cfc9c9"));
        holder.pinCode.setText("");
        holder.submitPincode.setBackground(MeCartUtill.initThemeDrawable(context, CartPrefrence.getInstance(context).getThemeColor(), context.getResources().getDimension(R.dimen.size_6)));
        holder.submitPincode.setText("Check");
        holder.useAnotherPincode.setVisibility(View.GONE);
        holder.pinCodeStatusText.setVisibility(View.GONE);
        holder.pinCodeStatusImg.setVisibility(View.GONE);
        holder.pinCode.setText(CartPrefrence.getInstance(context).getSPinCode());
        if(isCoDAvaiable )
        {
            showCODAvailable(holder);
        }
        else
        {
            showCODNotAvailable(holder);
        }
        holder.submitPincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Only a pincode of exactly six characters is sent, otherwise a toast is shown. The reply is
     * read with Gson into `CODAvailabilityResponse`. A null reply or a request error both show the
     * unavailable state.
     */
    private void checkAvailability(final PaymentOptionPaypalViewHolder holder) {

        if (holder.pinCode.getText().toString().length() != 6) {
            Toast.makeText(context, "Please enter a valid pincode ", Toast.LENGTH_SHORT).show();
        } else {
            new RestApiController(context, new Response() {
                @Override
                public void onResponseObtained(Object response, int ServiceID, boolean status) {
                    if (response != null) {
                        Gson gson = new Gson();
                        if (gson.fromJson(response.toString(), CODAvailabilityResponse.class).isCodAvailable) {
                            showCODAvailable(holder);
                        }
                        else {
                            showCODNotAvailable(holder);
                        }
                    } else {
                        showCODNotAvailable(holder);
                    }
                }

                @Override
                public void onErrorObtained(String errorMsg, int ServiceID) {
                    showCODNotAvailable(holder);
                }
            }, 5, true).checkCODAvailbilty(new CODAvailabilityRequest(context, holder.pinCode.getText().toString()));
        }
    }


    /**
     * Both status methods show the status image and text and relabel the button "Change". This one
     * keeps the neutral background and hides the "use another pincode" link.
     */
    private void showCODAvailable(final PaymentOptionPaypalViewHolder holder) {

        holder.pinCodeStatusImg.setVisibility(View.VISIBLE);
        holder.pinCodeStatusText.setVisibility(View.VISIBLE);
        holder.submitPincode.setText("Change");
        holder.pinCodeBg.setBackgroundColor(Color.parseColor("#cfc9c9"));
        holder.pinCodeStatusImg.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.available_cod),null,null,null);
        holder.pinCodeStatusText.setText("Available");
        holder.useAnotherPincode.setVisibility(View.GONE);
    }

    /**
     * Unlike the available case, this one recolours the pincode background and shows the "use
     * another pincode" link.
     */
    private void showCODNotAvailable(final PaymentOptionPaypalViewHolder holder) {

        holder.pinCodeStatusImg.setVisibility(View.VISIBLE);
        holder.pinCodeStatusText.setVisibility(View.VISIBLE);
        holder.submitPincode.setText("Change");
        holder.pinCodeBg.setBackgroundColor(Color.parseColor("#ff5637"));
        holder.pinCodeStatusImg.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.cross_cod), null, null, null);
        holder.pinCodeStatusText.setText("Unavailable");
        holder.useAnotherPincode.setVisibility(View.VISIBLE);
    }


    /**
     * Looks up every child view once when a row is inflated, so binding only sets values.
     */
    public class PaymentOptionPaypalViewHolder extends RecyclerView.ViewHolder
    {

        public CheckBox checkBox;
        public ImageView imageView;
        public ImageView iconWallet;
        public TextView title,titleNew;
        public RelativeLayout rootLayout;
        public View line;
        LinearLayout linearCheckAvailability;
        TextView submitPincode, pinCodeStatusImg, pinCodeStatusText, useAnotherPincode;

        EditText pinCode;
        LinearLayout pinCodeBg;

        public PaymentOptionPaypalViewHolder(View itemView)
        {
            super(itemView);
            checkBox = (CheckBox)itemView.findViewById(R.id.checkBox);
            imageView = (ImageView)itemView.findViewById(R.id.image);
            iconWallet = (ImageView)itemView.findViewById(R.id.iconWallet);
            title = (TextView)itemView.findViewById(R.id.text);
            titleNew = (TextView)itemView.findViewById(R.id.newtext);
            rootLayout = (RelativeLayout)itemView.findViewById(R.id.rootLayout);
            line = (View)itemView.findViewById(R.id.line);
            linearCheckAvailability = (LinearLayout) itemView.findViewById(R.id.checkcodavailablity);
            submitPincode = (TextView) itemView.findViewById(R.id.submit_pincode);
            pinCodeStatusImg = (TextView) itemView.findViewById(R.id.status_pincode_image);
            pinCodeStatusText = (TextView) itemView.findViewById(R.id.status_pincode_text);
            useAnotherPincode = (TextView) itemView.findViewById(R.id.useother);
            pinCode = (EditText) itemView.findViewById(R.id.ed_pincode);
            pinCodeBg = (LinearLayout) itemView.findViewById(R.id.ed_background);
        }
    }


}
