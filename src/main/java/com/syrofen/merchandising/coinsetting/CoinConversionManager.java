/*
 * Loads coin-redemption settings, converts coins to a currency price and back, and sends
 * coin-update, coin-total, purchase, multi-purchase and auto-renew-cancel requests through
 * RestAPIRequestController. Requests that name this object as listener come back to
 * onSuccessResponse or onErrorResponse by request code (2 coin total, 3 purchase, 14 coin update).
 * The shop purchase and unsubscribe calls use their own listeners and report to an
 * IUpdatePurchaseSuccess. Conversion and coin results go to the IConvertCoinsIn taken from the
 * constructor's Context or passed in later, and purchase and coin-update errors go to whichever
 * MevoError was registered last. The settings, the last box ID and the cached redemption values
 * are shared fields, so calls made one after another overwrite each other's state.
 */
package com.syrofen.merchandising.coinsetting;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.merchandising.bean.request.DeactivateAutoRenewRequest;
import com.syrofen.merchandising.bean.request.GetCoinsRequest;
import com.syrofen.merchandising.bean.request.MultiplePurchaseRequest;
import com.syrofen.merchandising.bean.request.PurchaseRequest;
import com.syrofen.merchandising.bean.request.UpdateCoinSettingRequest;
import com.syrofen.merchandising.bean.response.CoinsSettingResponce;
import com.syrofen.merchandising.bean.response.DeactivateAutoRenewResponse;
import com.syrofen.merchandising.bean.response.GetCoinsResponse;
import com.syrofen.merchandising.bean.response.PurchaseResponse;
import com.syrofen.merchandising.callback.IConvertCoinsIn;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.MeShop;
import com.syrofen.merchandising.handler.ProItem;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.service.UpdateCountIntentService;
import com.syrofen.merchandising.transaction.MevoException;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.ArrayList;
import java.util.List;

public class CoinConversionManager implements IServerResponse {
    int istruecount = 0;
    int isfalsecount = 0;
    Context context;
    Gson gson;
    String coinSettingJson;
    /**
     * Parsed coin-redemption settings; null until the constructor or setdataFromAssets supplies
     * them.
     */
    CoinsSettingResponce coinsSettingResponce;
    IConvertCoinsIn convertCoinsIn;
    MevoError mevoError;
    /**
     * boxID holds the box last passed to purchaseStatusUpdate or purchaseStatusShopUpdate; the
     * multi-box shop request reads it when unlocking.
     */
    String boxID, skuid, boxfnId;
    /**
     * Strings copied from the first redemption point of the first coins point by setPriceByCoins,
     * getCurrencyEqualCoin and getCoinsByPriceValue.
     */
    String redeem_currency, redeem_currencytype, redeem_currenyprice, redeem_pricepoint, redeem_pricecoins;
    /**
     * redemprice_coins stays null until a conversion succeeds, and its value is then sent as the
     * third argument of later convertResult calls, failing ones included.
     */
    Float redemprice_coins, redeemcurrnecy_price, totalprice;


    /**
     * The stored "coinSetting" JSON is parsed only when it isn't "NA". The Context is cast to
     * IConvertCoinsIn, so a Context that doesn't implement it throws ClassCastException here.
     */
    public CoinConversionManager(Context mContext) {
        this.context = mContext;
        gson = new Gson();


        if (!MePreference.getInstance(context).getUserObject("coinSetting").equalsIgnoreCase("NA")) {
            coinSettingJson = MePreference.getInstance(context).getUserObject("coinSetting");
            coinsSettingResponce = gson.fromJson(coinSettingJson, CoinsSettingResponce.class);
        }

        setOnSuccessListner((IConvertCoinsIn) mContext);

    }

    /**
     * Code 14 (coin update) reports result 0 with status 2. Code 2 (coin total) saves the server's
     * count to preferences and reports it, read back from preferences, with status 8. A parse
     * failure on code 2 is printed and makes no callback, and other codes, including purchase code
     * 3, are not acted on.
     */
    @Override
    public void onSuccessResponse(Object response, int mRequestCode) {


        if (mRequestCode == 14) {

            convertCoinsIn.convertResult(0, 2);

        } else if (mRequestCode == 2) {
            try {
                GetCoinsResponse getCoinsResponse = gson.fromJson(response.toString(), GetCoinsResponse.class);
                MePreference.getInstance(context).setTotalCoins(getCoinsResponse.coins);
                convertCoinsIn.convertResult(Integer.parseInt(MePreference.getInstance(context).getTotalCoins()), 8);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Only purchase (3) and coin-update (14) errors are forwarded, wrapped in a MevoException, to
     * the handler last set by registerMevoError; other codes are dropped.
     */
    @Override
    public void onErrorResponse(String errorMsg, int mReqeuestCode) {
        if (mReqeuestCode == 3) {

            mevoError.mevoError(new MevoException(errorMsg), errorMsg);

        } else if (mReqeuestCode == 14) {
            mevoError.mevoError(new MevoException(errorMsg), errorMsg);
        }

    }

    /**
     * Replaces the parsed settings with ones from the given JSON; the coinSettingJson field is
     * left unchanged.
     */
    public void setdataFromAssets(String response) {

        coinsSettingResponce = gson.fromJson(response, CoinsSettingResponce.class);


    }
    /**
     * The reply arrives in onSuccessResponse or onErrorResponse under request code 14.
     */
    public void setUpdateCoins(int updatecoin, String txnid, String updatecoin_title, String updatecoin_des)
    {
        initiateCoinsUpdateRequest(String.valueOf(updatecoin), txnid, updatecoin_title, updatecoin_des);


    }

    private void setOnSuccessListner(IConvertCoinsIn mIoncCovertCoins) {
        this.convertCoinsIn = mIoncCovertCoins;
    }

    /**
     * When offline, only a toast is shown and the listener gets no callback.
     */
    public void setCoinsConvertIntoPrice(int coins, IConvertCoinsIn mIoncCovertCoins) {
        this.convertCoinsIn = mIoncCovertCoins;
        if (MeUtility.getInstance().isNetworkOnline(context)) {

            setPriceByCoins(coins, convertCoinsIn);
        } else {

            Toast.makeText(context, "No Internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Every coin update uses request code 14 and the second TRANSACTION_MODE entry.
     */
    public void initiateCoinsUpdateRequest(String coins, String txnId, String title, String desc) {
        RestAPIRequestController apiRequestController = new RestAPIRequestController(context, this, 14, true);
        apiRequestController.updateCoinsRequest(new UpdateCoinSettingRequest(context, coins, MeConstants.TRANSACTION_MODE[1], txnId, title, desc));


    }

    /**
     * Missing settings, or a percentage that isn't a whole number (such as "12.5" or null), give
     * 0.
     */
    public int getPercentageDiscount() {

        if (coinsSettingResponce != null) {
            try {


                String coin_Discount = coinsSettingResponce.coin_redemption_bills_percentage;
                System.out.println("value of data is here " + coin_Discount);


                return Integer.parseInt(coin_Discount);
            } catch (Exception e) {

                System.out.println("value of data is here exception is here");
                System.out.println("value of data is here " + e);

                return 0;
            }

        } else {


            return 0;
        }
    }

    /**
     * With expiry_limit_status "2", the setting is valid only when all three dates are present
     * (not "NA") and today falls between start and expiry inclusive; any other status is valid.
     */
    private boolean checkDaysLimit() {


        boolean isvailed = false;
        if (coinsSettingResponce.expiry_limit_status.equalsIgnoreCase("2")) {
            String startDate = coinsSettingResponce.setting_start_date;
            String endDate = coinsSettingResponce.setting_expiry_date;
            String todayDate = coinsSettingResponce.server_current_date;


            if (!startDate.equalsIgnoreCase("NA") && !endDate.equalsIgnoreCase("NA") && !todayDate.equalsIgnoreCase("NA") ) {


                int diff = MeUtility.getInstance().getSignedDiffInDays(startDate, endDate);
                int position = MeUtility.getInstance().getSignedDiffInDays(startDate, todayDate);
                // Example: start to expiry is 30 days and start to today is 10, so 30 >= 10 >= 0
                // is valid; a today before start gives a negative position and is invalid.
                if (diff >= position && position >= 0) {

                    isvailed = true;
                }
            }

        } else {

            isvailed = true;

        }


        return isvailed;


    }

    /**
     * Status codes passed to convertResult are 4 for no coins points, 3 for no redemption points,
     * 1 for a converted price and 0 for more coins entered than held. Exceptions, such as null
     * settings or unparsable numbers, are swallowed and no callback is made.
     */
    private void setPriceByCoins(int enterCoins, IConvertCoinsIn mIoncCovertCoins) {
        this.convertCoinsIn = mIoncCovertCoins;


        try {

            if (coinsSettingResponce.coins_points == null || coinsSettingResponce.coins_points.size() <= 0) {



                mIoncCovertCoins.convertResult(0, 4, redemprice_coins != null ? redemprice_coins.intValue() : 0);

                return;
            }
            // The stored total must parse as an int; otherwise the catch below ends the call with
            // no callback.
            int availablecoin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

            if (coinsSettingResponce.coins_points.get(0).redemption_points == null || coinsSettingResponce.coins_points.get(0).redemption_points.size() <= 0) {



                mIoncCovertCoins.convertResult(0, 3, redemprice_coins != null ? redemprice_coins.intValue() : 0);

                return;
            }
            // Entering exactly the available balance is allowed.
            if (enterCoins <= availablecoin) {
                redeem_currenyprice = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).redeem_currency_price;
                redeem_pricepoint = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).redeem_price_points;

                redeemcurrnecy_price = Float.parseFloat(redeem_currenyprice);
                redemprice_coins = Float.parseFloat(redeem_pricepoint);


                // This is float division: with 100 points worth 10 currency units, 256 coins give
                // 256 / 100 * 10 = 25.6, which getRedeemprice turns into 26.
                totalprice = (enterCoins / redemprice_coins) * redeemcurrnecy_price;





                mIoncCovertCoins.convertResult(getRedeemprice(totalprice), 1, redemprice_coins.intValue());


            } else {


                mIoncCovertCoins.convertResult(0, 0, redemprice_coins != null ? redemprice_coins.intValue() : 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each box gets its own code-3 request; each loop pass overwrites boxID and the error handler,
     * so both end up referring to the last box.
     */
    public void setPurchaseStatus(ArrayList<String> list) {

        for (int i = 0; i < list.size(); i++) {

            purchaseStatusUpdate(list.get(i));
        }

    }

    private void purchaseStatusUpdate(String boxip) {
        boxID = boxip;
        initiatePurchaseRequestMeCoin(boxip, "Inapp");
        // Registered right after the request is started. It records the outcome in preferences as
        // flag "0" with a fixed message, or flag "1" with the error text.
        registerMevoError(new MevoError() {


            @Override
            public void mevoError(MevoException exception, String exceptionMsg) {
                if (exception == null) {

                    MePreference.getInstance(context).setException("0");
                    MePreference.getInstance(context).setExceptionMsg("No Exception Raised");

                } else {
                    MePreference.getInstance(context).setException("1");
                    MePreference.getInstance(context).setExceptionMsg(exceptionMsg);

                }
            }
        });

    }

    /**
     * Results come back to this object under code 3, where only errors are acted on.
     */
    public void initiatePurchaseRequestMeCoin(String boxid, String purchaseType) {
        RestAPIRequestController apiRequestController = new RestAPIRequestController(context, this, 3, true);
        apiRequestController.makePurchaseRequest(new PurchaseRequest(context,boxid,purchaseType));
    }
    /**
     * All boxes go in one request, also under code 3 and this object's callbacks.
     */
    public void initiateMultiplePurchaseRequestMeCoin(ArrayList<String> boxList, String purchaseType)
    {
        RestAPIRequestController apiRequestController = new RestAPIRequestController(context, this, 3, true);

        apiRequestController.makeMultiplePurchaseRequest(new MultiplePurchaseRequest(context,boxList,purchaseType));
    }

    /**
     * Each box gets its own shop request and its own reply, so isucessstatus may be called once
     * per box.
     */
    public void setPurchaseMeShopStatus(ArrayList<String> list, IUpdatePurchaseSuccess isucessstatus) {
        for (int i = 0; i < list.size(); i++) {

            purchaseStatusShopUpdate(list.get(i), isucessstatus);
        }
    }

    private void purchaseStatusShopUpdate(String boxip, IUpdatePurchaseSuccess isucessstatus) {
        boxID = boxip;
        initiatePurchaseRequestMeShop(boxip, "Inapp", isucessstatus);
        registerMevoError(new MevoError() {


            @Override
            public void mevoError(MevoException exception, String exceptionMsg) {
                if (exception == null) {

                    MePreference.getInstance(context).setException("0");
                    MePreference.getInstance(context).setExceptionMsg("No Exception Raised");

                } else {
                    MePreference.getInstance(context).setException("1");
                    MePreference.getInstance(context).setExceptionMsg(exceptionMsg);

                }
            }
        });
    }

    /**
     * When the message contains "successfully", the box is marked purchased, its child features
     * are unlocked if it has any, its sub-child boxes are unlocked, and "updated" is reported. The
     * already-purchased message is reported as a success with that text. Any other message goes to
     * the registered MevoError and is queued as pending data for this box. A transport error
     * reports "not Update".
     */
    public void initiatePurchaseRequestMeShop(String boxid, String purchaseType, IUpdatePurchaseSuccess isucessstatus) {
            RestAPIRequestController apiRequestController = new RestAPIRequestController(context, new IServerResponse() {

            @Override
            public void onSuccessResponse(Object response, int mRequestCode) {
                if (mRequestCode == 3) {
                    PurchaseResponse getMainResponse = gson.fromJson(response.toString(), PurchaseResponse.class);
                    if (getMainResponse.msg.contains("successfully")) {
                        MeInappUtility.getInstance().updatePurchaseStatus(context, boxid, 1);


                        if (MeInappUtility.getInstance().isPurchasedIDContainsChildFeatures(context, boxid)) {
                            MeInappUtility.getInstance().unlockChildFeaturesOfPurchasedParent(context, boxid, 1);
                        }

                        List<String> subChildFeaturesIds = MeInappUtility.getInstance().getPurchasedParentSubChildBoxIDs(context, boxid);
                        if (subChildFeaturesIds != null)
                            MeInappUtility.getInstance().unlockAllSubChildOfPurchasedParent(context, subChildFeaturesIds, "1");


                        isucessstatus.onPurchaseSuccess("updated");
                    } else if (getMainResponse.msg.contains("Sorry ! box is already purchase")) {
                        isucessstatus.onPurchaseSuccess("Sorry ! box is already purchase");
                    } else {

                        mevoError.mevoError(new MevoException(response.toString()), response.toString());

                        // The pending row stores whatever request JSON preferences hold at this
                        // moment, tagged "1" with the box ID.
                        String requestJson = MePreference.getInstance(context).getRequestJson();
                        MeInappUtility.getInstance().insertPendingRequestData(context, requestJson, "1",boxid);


                    }

                }
            }

            @Override
            public void onErrorResponse(String errorMsg, int mReqeuestCode) {

                isucessstatus.onPurchaseFailure("not Update");
            }
        },3, true);
        PurchaseRequest purchaseRequest = new PurchaseRequest(context,boxid,purchaseType);
        // Only the single-box shop request sets this action; the multi-box one sends its request
        // as built.
        purchaseRequest.action = "BoxPurchaseThroughInApp";
        apiRequestController.makePurchaseRequestMeShop(purchaseRequest);
    }

    /**
     * Handles replies the same way as the single-box shop request, but unlocking and pending data
     * use the boxID field rather than the entries of boxList.
     */
    public void initiateMultiplePurchaseRequestMeShop(ArrayList<String> boxList, String purchaseType, IUpdatePurchaseSuccess isucessstatus) {
        RestAPIRequestController apiRequestController = new RestAPIRequestController(context, new IServerResponse() {

            @Override
            public void onSuccessResponse(Object response, int mRequestCode) {
                if (mRequestCode == 3) {
                    PurchaseResponse getMainResponse = gson.fromJson(response.toString(), PurchaseResponse.class);
                    if (getMainResponse.msg.contains("successfully")) {
                        MeInappUtility.getInstance().updatePurchaseStatus(context, boxID, 1);


                        if (MeInappUtility.getInstance().isPurchasedIDContainsChildFeatures(context, boxID)) {
                            MeInappUtility.getInstance().unlockChildFeaturesOfPurchasedParent(context, boxID, 1);
                        }

                        List<String> subChildFeaturesIds = MeInappUtility.getInstance().getPurchasedParentSubChildBoxIDs(context, boxID);
                        if (subChildFeaturesIds != null)
                            MeInappUtility.getInstance().unlockAllSubChildOfPurchasedParent(context, subChildFeaturesIds, "1");

                        isucessstatus.onPurchaseSuccess("updated");
                    } else if (getMainResponse.msg.contains("Sorry ! box is already purchase")) {
                        isucessstatus.onPurchaseSuccess("Sorry ! box is already purchase");
                    } else {

                        mevoError.mevoError(new MevoException(response.toString()), response.toString());

                        String requestJson = MePreference.getInstance(context).getRequestJson();
                        MeInappUtility.getInstance().insertPendingRequestData(context, requestJson, "1", boxID);


                    }

                }
            }

            @Override
            public void onErrorResponse(String errorMsg, int mReqeuestCode) {

                isucessstatus.onPurchaseFailure("not Update");
            }
        },3,true);
        apiRequestController.makeMultiplePurchaseRequest(new MultiplePurchaseRequest(context,boxList,purchaseType));

    }

    /**
     * Shared by every request made through this object; each call replaces the previous handler.
     */
    public void registerMevoError(MevoError mevoError) {
        this.mevoError = mevoError;
    }

    /**
     * Unlocks the parent first when one of its children is purchased, so the check that follows
     * sees the parent as purchased.
     */
    public boolean getPurchaseCartFeatureStatus(Context context, String boxId) {
        updateCartPurchaseStatus(boxId);
        return MeInappUtility.getInstance().isFeaturePurchased(context, boxId);
    }


    private void updateCartPurchaseStatus(String boxID) {
        if (MeInappUtility.getInstance().isOneOfTheChildPurchased(context, boxID)) {
            MeInappUtility.getInstance().unlockParentWithAllChildPurchased(context, boxID, 1);
        }
    }


    public void updateCartSuccessPurchaseStatus(ArrayList<String> boxid, IUpdatePurchaseSuccess isucessstatus) {
        setPurchaseMeShopStatus(boxid, isucessstatus);

    }


    /**
     * The item lists are for the parent box from getBoxid, which runs the parent-unlock step
     * before the lookup.
     */
    public void getMeShopItemList(MeShopItemList meshopList) {


        String boxid = getBoxid();
        List<MeShop> mShops = new ArrayList<MeShop>();
        List<ProItem> proItemslist = new ArrayList<ProItem>();


        mShops = MeInappUtility.getInstance().getMeshopSecondChildItemList(context, boxid);
        proItemslist = MeInappUtility.getInstance().getMeProSecondChildItemList(context, boxid);
        if (meshopList != null) {

            meshopList.shoplist(mShops, proItemslist);
        } else {

            meshopList.noItemslist(MeConstants.TRANSACTION_ERROR_CODE[2]);
        }


    }

    /**
     * Returns "points#currencyPrice#currencyType" from the first redemption point, for example
     * "100#10#USD". It returns null when settings are null, when there are no coins points or
     * redemption points, or when the stored total coins won't parse as an int.
     */
    public String getCurrencyEqualCoin() {
        String equalamount = null;
        try {

            if (coinsSettingResponce.coins_points == null || coinsSettingResponce.coins_points.size() <= 0) {


                return equalamount;
            }
            int availablecoin = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

            if (coinsSettingResponce.coins_points.get(0).redemption_points == null || coinsSettingResponce.coins_points.get(0).redemption_points.size() <= 0) {


                return equalamount;
            }


            redeem_currency = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).redeem_currency_price;
            redeem_pricecoins = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).redeem_price_points;
            redeem_currencytype = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).rede_currency_type;

        } catch (Exception e) {

            return equalamount;

        }

        try {

            equalamount = redeem_pricecoins + "#" + redeem_currency + "#" + redeem_currencytype;


        } catch (Exception e) {

        }


        return equalamount;


    }

    /**
     * Reads the parent SKU ID, runs the parent-unlock step for it, then reads the ID again so the
     * caller gets the value as it stands after that step.
     */
    private String getBoxid() {

        skuid = MeInappUtility.getInstance().getSkuIdParentId(context);
        updateCartPurchaseStatus(skuid);
        return MeInappUtility.getInstance().getSkuIdParentId(context);


    }

    public void setUnsubscription(Context context, String boxid, IUpdatePurchaseSuccess unsubscription) {

        unsubscribeProduct(context, boxid, unsubscription);

    }

    /**
     * Uses request code 7. Success is reported only when the message contains the thank-you text
     * and status is 0; any other reply, or one that fails to parse, reports nothing. A transport
     * error reports "unsubscribe fail".
     */
    private void unsubscribeProduct(Context context, String boxid, IUpdatePurchaseSuccess isucessstatus) {

        RestAPIRequestController apiRequestController = new RestAPIRequestController(context, new IServerResponse() {

            @Override
            public void onSuccessResponse(Object response, int mRequestCode) {
                if (mRequestCode == 7) {
                    try {
                        DeactivateAutoRenewResponse autoRenewResponse = gson.fromJson(response.toString(), DeactivateAutoRenewResponse.class);
                        if (autoRenewResponse.msg.contains("Thank you. Status updated successfully") && autoRenewResponse.status == 0) {


                            isucessstatus.onPurchaseSuccess("unsubscribe success");
                        }
                    } catch (Exception msgRes) {



                        msgRes.printStackTrace();

                    }

                }
            }

            @Override
            public void onErrorResponse(String errorMsg, int mReqeuestCode) {


                isucessstatus.onPurchaseFailure("unsubscribe fail");
            }
        }, 7, true);

        apiRequestController.unsubscribeProduct(new DeactivateAutoRenewRequest(context,boxid));
    }

    /**
     * Looks up the pro item matching the stored pro SKU ID, which setUpdateTrialCount reads
     * without a null check.
     */
    public ProItem getFreeCountProList() {

        boxfnId = MeInappUtility.getInstance().getSkuIdProId(context);


        ProItem proItem = null;

        proItem = MeInappUtility.getInstance().getMeProItemList(context, boxfnId);

        return proItem;
    }

    /**
     * Uses one trial: the count left drops by one in the database, the box ID is saved to
     * preferences, and the number used (total minus the new count left) goes to the service.
     * Example: a total of 5 with 3 left becomes 2 left, so 3 is sent. Limit and max count are
     * always sent as 0.
     */
    public void setUpdateTrialCount() {

        String boxId = getFreeCountProList().getId();
        int count_total = ProUtility.getInstance(context).getCountTotal(boxId);
        int count_left = ProUtility.getInstance(context).getCountLeft(boxId);
        count_left = count_left - 1;
        ProUtility.getInstance(context).updateCountInDB(boxId, count_left);
        MePreference.getInstance(context).setUpdateCountBoxID(boxId);

        int count = count_total - count_left;
        int limit = 0, maxcount = 0;

        updateCount(boxId, count, limit, maxcount);


    }

    /**
     * Every value is sent as a string extra, and the service carries out the update.
     */
    private void updateCount(final String boxId, final int count, final int limit, final int maxcount) {
        Intent serviceIntent = new Intent(context, UpdateCountIntentService.class);
        serviceIntent.putExtra("boxid", boxId);
        serviceIntent.putExtra("countvalue", String.valueOf(count));
        serviceIntent.putExtra("limitvalue", String.valueOf(limit));
        serviceIntent.putExtra("maxcountvalue", String.valueOf(maxcount));
        context.startService(serviceIntent);


    }


    public boolean isPresenttShop(String boxId) {

        boolean isboxPresents = MeInappUtility.getInstance().isboxIdPresentChoco(context, boxId);
        return isboxPresents;

    }

    /**
     * The reply comes to onSuccessResponse under code 2, which stores and reports the total.
     */
    public void getCoinsTotal(Context context) {
        RestAPIRequestController requestController = new RestAPIRequestController(context, this, 2, false);
        requestController.getCoinsRequest(new GetCoinsRequest(context));
    }

    /**
     * The handlers registered in this class write each outcome to preferences as a flag and a
     * message.
     */
    public interface MevoError {
        void mevoError(MevoException e, String msg);
    }

    // Rounds to the nearest whole number using the first decimal digit; values below one give 0.
    private int getRedeemprice(float pricecoins) {

        // The float's text supplies both the whole part and the first decimal digit.
        String convertresult = Float.toString(pricecoins);
        Double iresult = new Double(convertresult);
        String mystring = iresult.toString();
        int decimalpoint = convertresult.indexOf('.');
        String finalvalue = mystring.substring(0, decimalpoint);
        int result = Integer.parseInt(finalvalue);

        // The first digit after the point, for example 6 for "25.6"; later digits are ignored, so
        // 25.49 stays 25.
        int secondIntegervalue = Integer.parseInt(convertresult.substring(decimalpoint).substring(1, 2));

        int newin_result;
        if (result > 0) {


            // Digits 5 to 9 round up: 25.6 gives 26 and 25.4 gives 25.
            if ((secondIntegervalue) > 4) {
                newin_result = (result + 1);

            } else {


                newin_result = result;
            }


        } else {
            // Negative input such as -3.7 has whole part -3 and also gives 0.
            newin_result = 0;
        }

        return (newin_result);
    }

    /**
     * Rounds the price, integer-divides by the currency price, then multiplies by the points.
     * Example: 25.6 rounds to 26, and with price 10 and 100 points, 26 / 10 = 2, giving 200 coins.
     * Missing settings, a non-integer string such as "10.5", or a zero currency price give 0.
     */
    public int getCoinsByPriceValue(float price) {
        int result = 0;
        if (coinsSettingResponce != null && coinsSettingResponce.coins_points != null && coinsSettingResponce.coins_points.size() > 0) {
            if (coinsSettingResponce.coins_points.get(0).redemption_points != null && coinsSettingResponce.coins_points.get(0).redemption_points.size() > 0) {

                redeem_currenyprice = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).redeem_currency_price;
                redeem_pricepoint = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).redeem_price_points;

                try {

                    result = (getRedeemprice(price) / Integer.parseInt(redeem_currenyprice)) * Integer.parseInt(redeem_pricepoint);
                } catch (Exception e) {

                }

            }
        }
        return result;
    }

}
