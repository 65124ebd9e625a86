/*
 * Wraps a BillingProcessor for one Activity. Callers register an IBuyStatus, then call
 * onBuyClicked or onSubscriptionClicked, which first save the box ID and in-app type to
 * MePreference. The host Activity must forward its onActivityResult here so the processor can
 * complete the flow. The purchase callback then reads the saved box ID and type back from
 * MePreference and reports them to the IBuyStatus, together with the product ID and purchase
 * token. It is a plain class that holds the Activity, not an Activity subclass.
 */
package com.syrofen.merchandising.google;

import android.app.Activity;
import android.content.Intent;

import com.syrofen.merchandising.android.iab.v3.BillingProcessor;
import com.syrofen.merchandising.android.iab.v3.TransactionDetails;
import com.syrofen.merchandising.callback.IBuyStatus;
import com.syrofen.merchandising.utility.MePreference;

public class InAppGoogleActivity
{
    /**
     * SetSubscriptiontoServer passes this same value to its own BillingProcessor.
     */
    public static final String LICENSE_KEY=null;

    private BillingProcessor bp;
    private Activity context;
    private IBuyStatus buyStatus;
    /**
     * Read inside onProductPurchased. When it is true, the bought SKU is consumed before success
     * is reported, so it must be set before the purchase completes.
     */
    public boolean isConsumeRequired;
    /**
     * The processor and its handler are built at once, and the handler reads this instance's
     * isConsumeRequired, buyStatus and context when callbacks arrive.
     */
    public InAppGoogleActivity(final Activity context,String firstArg,String secondArg){

        this.context=context;

        bp = new BillingProcessor(context,LICENSE_KEY,new BillingProcessor.IBillingHandler() {

            @Override
            public void onProductPurchased(String sku, TransactionDetails details) {

                System.out.println("Hello 5858 clicked on sucess skuID is here >>>> "+sku);

                System.out.println("Hello InAppGoogleActivity before IF block isConsumeRequired >>>> "+isConsumeRequired);
                if(isConsumeRequired)
                {
                    System.out.println("Hello InAppGoogleActivity inside IF block isConsumeRequired >>>> ");
                    System.out.println("Hello InAppGoogleActivity isConsumeRequired >>>> "+isConsumeRequired);
                    bp.consumePurchase(sku);
                }
                System.out.println("Hello purchease token is here 1 >>>> "+details.purchaseToken);
                // missing or too short token: reload owned purchases and take the stored one
                if(details.purchaseToken==null || details.purchaseToken.length()<5)
                {
                    // The reload comes before the lookup by sku, so the token copied into details
                    // comes from the refreshed owned purchases. For example, a 3-character token
                    // is replaced here.
                    bp.loadOwnedPurchasesFromGoogle();
                    String purchaseToken= bp.getPurchaseTransactionDetails(sku).purchaseToken;
                    details.purchaseToken=purchaseToken;
                    System.out.println("Hello purchease token is here 2 >>>> "+details.purchaseToken);
                }

                // These values are not passed to the callback. They are whatever the most recent
                // onBuyClicked or onSubscriptionClicked stored.
                String boxId= MePreference.getInstance(context).getTransactionBoxID();
                String inappType= MePreference.getInstance(context).getTransactionInappType();

                // buyStatus must have been set through setBuyStatus before a purchase completes,
                // because it is dereferenced here and in onBillingError.
                buyStatus.onSuccess(boxId, inappType, details.productId, details.purchaseToken);
            }
            @Override
            public void onBillingError(int errorCode, Throwable errorResponse) {

                System.out.println("Hello 5858 clicked on error id is here  "+errorCode +" and got here is s"+errorResponse);

                // The listener always gets an empty message; the error code and throwable are only
                // printed.
                buyStatus.onError("");
            }
            @Override
            public void onBillingInitialized() { System.out.println("Hello 5858 clicked on onBillingInitialized  ");}

            @Override
            public void onPurchaseHistoryRestored() {
                System.out.println("Hello 5858 clicked on onPurchaseHistoryRestored  ");

            }
        });

    }

    /**
     * The preferences are written before bp.purchase, so the success callback can read them back.
     */
    public void onBuyClicked(String boxId,String productId,String inappType){
        MePreference.getInstance(context).setTransactionBoxID(boxId);
        MePreference.getInstance(context).setTransactionInappType(inappType);
        bp.purchase(context, productId);
    }

    /**
     * Same as onBuyClicked, but the product is started through bp.subscribe.
     */
    public void onSubscriptionClicked(String boxId,String productId,String inappType){
        MePreference.getInstance(context).setTransactionBoxID(boxId);
        MePreference.getInstance(context).setTransactionInappType(inappType);
        bp.subscribe(context,productId);
    }

    public void setBuyStatus(IBuyStatus buyStatus){
        this.buyStatus=buyStatus;

    }

    /**
     * Delegates directly to the processor without reloading owned purchases first.
     */
    public boolean getisProductSubscribed(String productId)
    {
        boolean isProductSubscribed=bp.isSubscribed(productId);
        return isProductSubscribed;
    }

    public boolean getisProductPurcheased(String productId)
    {
        boolean isProductPurcheased=bp.isPurchased(productId);
        return isProductPurcheased;
    }

    /**
     * Without this forwarding from the host Activity, bp never receives the purchase result.
     */
    public void onActivityResult(int requestCode, int resultCode,Intent data)
    {
        System.out.println("Hello 4545 details is here 30 3 onActivityResult InappGoogleActivity");
        bp.handleActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
    }
}
