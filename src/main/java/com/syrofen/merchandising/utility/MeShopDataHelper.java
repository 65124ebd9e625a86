/*
 * Parses a shop response into two kinds of records and passes them to MeInappUtility for storage.
 * The optional "fullfeature" array becomes MeShopFull objects inserted as one batch. The required
 * "features" array becomes MeShop objects with nested children, which getAllMeShopData walks
 * recursively while storing every level it builds. A JSONException in the fullfeature loop ends
 * the whole call before "features" is processed. In the features walk, a bad element is skipped on
 * its own.
 */
package com.syrofen.merchandising.utility;

import android.content.Context;

import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.MeShop;
import com.syrofen.merchandising.handler.MeShopFull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeShopDataHelper {

    /**
     * Lazily created single instance returned by getInstance.
     */
    private static MeShopDataHelper helper;

    private MeShopDataHelper()
    {

    }

    /**
     * Creates the helper on the first call and returns that same instance on every call.
     */
    public static MeShopDataHelper getInstance()
    {
        if(helper == null)
            helper = new MeShopDataHelper();

        return helper;
    }

    public void setMeShopData(Context context,String jsonRespone)
    {
        // One try covers both arrays, so any JSONException here skips everything that follows it
        // in this method.
        try {
            JSONObject jsonObject = new JSONObject(jsonRespone);

            List<MeShopFull> meShopFulls = new ArrayList<>();
            // optJSONArray returns null instead of throwing when the key is absent or not an
            // array, so a response without "fullfeature" still reaches the features step.
            JSONArray jsoArray =jsonObject.optJSONArray("fullfeature");

            if(jsoArray != null && !jsoArray.equals("")) {
                for(int i=0;i<jsoArray.length();i++)
                {
                    MeShopFull meShopFull = new MeShopFull();
                    JSONObject jsonArray = jsoArray.getJSONObject(i);

                    // Every field is required. A missing key throws out to the outer catch, and
                    // entries built earlier in this loop are not stored, because the insert only
                    // runs after the loop.
                    meShopFull.setId(jsonArray.getString("id"));
                    meShopFull.setGroupId(jsonArray.getString("groupid"));


                    meShopFull.setDescription(jsonArray.getString("description"));
                    meShopFull.setIcon(jsonArray.getString("icon"));
                    meShopFull.setAutoRenew(jsonArray.getString("auto_renew"));
                    meShopFull.setInappPrice(jsonArray.getString("inapp_price"));
                    meShopFull.setCurrencyType(jsonArray.getString("currency_type"));
                    meShopFull.setCurrencyUnicode(jsonArray.getString("currency_symbol"));

                    meShopFull.setPurchaseStatus(jsonArray.getString("purchasestatus"));
                    meShopFull.setPurchaseTime(jsonArray.getString("purchase_time"));
                    meShopFull.setName(jsonArray.getString("name"));
                    meShopFull.setInappType(jsonArray.getString("inapptype"));

                    meShopFull.setInappID(jsonArray.getString("inapp_id"));
                    meShopFull.setPartialPeriod(jsonArray.getString("partial_period"));
                    meShopFull.setSubscriptionPeriod(jsonArray.getString("subscription_period"));
                    meShopFull.setPartialRemain(jsonArray.getString("partial_period_left"));
                    meShopFull.setSubscriptionRemain(jsonArray.getString("subscription_period_left"));
                    meShopFull.setFreeTrial(jsonArray.getString("free_trial_period"));
                    meShopFull.setFreeTrialRemain(jsonArray.getString("free_trial_period_left"));
                    meShopFull.setGracePeriod(jsonArray.getString("grace_period"));
                    meShopFull.setGracePeriodRemain(jsonArray.getString("grace_period_left"));
                    meShopFull.setDiscountType(jsonArray.getString("discount_type"));
                    meShopFull.setDiscount(jsonArray.getString("discount"));


                    meShopFull.setPurchaseFrom(jsonArray.getString("purchase_from"));

                    meShopFull.setSeasonalFromDate(jsonArray.getString("seasonal_from_date"));
                    meShopFull.setSeasonalToDate(jsonArray.getString("seasonal_to_date"));

                    meShopFull.setSeasonalStatus(jsonArray.getString("seasonal_status"));
                    meShopFull.setDiscountedPrice(jsonArray.getString("discounted_price"));
                    // The child value is kept as the text getString returns and is not parsed into
                    // nested objects, unlike MeShop's children below.
                    meShopFull.setChild(jsonArray.getString("child"));

                    meShopFulls.add(meShopFull);
                }

                // One batch insert of all full-feature entries, reached only when the array exists
                // and every entry parsed.
                MeInappUtility.getInstance().insertFeaturesDataInDbMeShopFull(context,meShopFulls);
            }

            // getJSONArray throws when "features" is missing, which the catch below handles. The
            // returned list is not used here.
            getAllMeShopData(context,jsonObject.getJSONArray("features"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses one level of shop features, recursing into child arrays, and stores the level before
     * returning it to the caller.
     */
    private List<MeShop>getAllMeShopData(Context context,JSONArray jsonArray){
        List<MeShop>meShops = new ArrayList<>();

        MeShop meShop;
        JSONObject object;
        JSONArray jsonArray2=null;
        for(int i=0;i<jsonArray.length();i++)
        {
            meShop  = new MeShop();
            // Per-element try, so one element with a missing field is skipped while the loop
            // continues with the next.
            try {
                object = jsonArray.getJSONObject(i);

                meShop.setId(object.getString("id"));
                meShop.setGroupId(object.getString("groupid"));
                meShop.setDescription(object.getString("description"));
                meShop.setIcon(object.getString("icon"));
                meShop.setAutoRenew(object.getString("auto_renew"));
                meShop.setInappPrice(object.getString("inapp_price"));
                meShop.setCurrencyType(object.getString("currency_type"));
                meShop.setCurrencyUnicode(object.getString("currency_symbol"));

                meShop.setPurchaseStatus(object.getString("purchasestatus"));
                meShop.setPurchaseTime(object.getString("purchase_time"));
                meShop.setName(object.getString("name"));
                meShop.setInappType(object.getString("inapptype"));
                meShop.setInappID(object.getString("inapp_id"));
                meShop.setPartialPeriod(object.getString("partial_period"));
                meShop.setSubscriptionPeriod(object.getString("subscription_period"));
                meShop.setPartialRemain(object.getString("partial_period_left"));
                meShop.setSubscriptionRemain(object.getString("subscription_period_left"));
                meShop.setFreeTrial(object.getString("free_trial_period"));
                meShop.setFreeTrialRemain(object.getString("free_trial_period_left"));
                meShop.setGracePeriod(object.getString("grace_period"));
                meShop.setGracePeriodRemain(object.getString("grace_period_left"));
                meShop.setDiscountType(object.getString("discount_type"));
                meShop.setDiscount(object.getString("discount"));
                meShop.setPurchaseFrom(object.getString("purchase_from"));
                meShop.setSeasonalFromDate(object.getString("seasonal_from_date"));
                meShop.setSeasonalToDate(object.getString("seasonal_to_date"));
                meShop.setSeasonalStatus(object.getString("seasonal_status"));
                meShop.setDiscountedPrice(object.getString("discounted_price"));
                // "connect" is read for MeShop entries only, not for the full-feature entries
                // above.
                meShop.setConnect(object.getString("connect"));


                // Child parsing has its own try block, so a missing or malformed "child" entry
                // still lets this item be added without nested shops.
                try{
                    jsonArray2=object.getJSONArray("child");
                    if(jsonArray2!=null&&!jsonArray2.equals("")&&!jsonArray2.equals("NA"))
                        for(int k=0;k<jsonArray2.length();k++){
                            JSONArray jsonArray3=jsonArray2.getJSONArray(k);
                            if(jsonArray3!=null&&!jsonArray3.equals("")&&!jsonArray3.equals("NA")){
                                // Each inner array is parsed by a recursive call that also stores
                                // its own level. setMeShops is called once per inner array.
                                meShop.setMeShops(getAllMeShopData(context,jsonArray3));

                            }
                        }

                }catch (Exception e){
                    e.printStackTrace();
                }

                // Added only after all required fields were read.
                meShops.add(meShop);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs on every call, so nested levels are inserted separately from the top level. An
        // empty input array inserts an empty list.
        MeInappUtility.getInstance().insertFeaturesDataInDbMeShop(context,meShops);

        return meShops;
    }
}
