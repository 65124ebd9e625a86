/*
 * Parses a JSON response string into coin feature records and stores them through MeInappUtility.
 * setMeCoinData reads an optional "fullfeature" array into MeCoinFull objects and inserts them as
 * one batch. It then reads a required "features" array and hands it to getAllMeProData, which
 * builds MeCoin objects and recurses into nested "child" arrays. The class keeps no state besides
 * its single instance, and setMeCoinData is synchronized on that instance. JSON errors are printed
 * and swallowed, so callers get no failure signal.
 */
package com.syrofen.merchandising.utility;

import android.content.Context;

import com.syrofen.merchandising.handler.MeCoin;
import com.syrofen.merchandising.handler.MeCoinFull;
import com.syrofen.merchandising.handler.MeInappUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeCoinDataHelper {

	/**
	 * Lazily created single instance handed out by getInstance.
	 */
	private static MeCoinDataHelper helper;

	private MeCoinDataHelper()
	{
	}
	
	public static MeCoinDataHelper getInstance()
	{
		// Created on the first call; every later call returns the same object.
		if(helper == null)
			helper = new MeCoinDataHelper();
		return helper; 
		
	}
	
	public synchronized void setMeCoinData(Context context,String jObject)
	{
		
		try
		{
			 JSONObject jObj1 = new JSONObject(jObject);
		 		List<MeCoinFull> feature = new ArrayList<MeCoinFull>();  
		 		
				// optJSONArray yields null when the key is absent or not an array, so this section
				// is optional, unlike "features" below.
				JSONArray jarray = jObj1.optJSONArray("fullfeature");
				if(jarray == null || jarray.equals(""))
				{
					
				}
				else
				{
			 		for(int k =0;k<jarray.length();k++)
					{
						MeCoinFull ff = new MeCoinFull();
					
					
				 		JSONObject jobj = jarray.getJSONObject(k);
				 		
				 		// getString throws when a key is missing. That aborts the whole method, so
				 		// this batch is never inserted and "features" is never read.
				 		ff.setId(jobj.getString(MeConstants.ID));
				 		ff.setGroupId(jobj.getString(MeConstants.GROUP_ID));
				 		ff.setDescription(jobj.getString(MeConstants.DESCRIPTION));
				 		ff.setIcon(jobj.getString(MeConstants.ICON));
				 		ff.setAutorenew(jobj.getString(MeConstants.AUTO_RENEW));
				 		ff.setTotalCredit(jobj.getString(MeConstants.TOTAL_CREDIT));
				 		ff.setPurchaseStatus(jobj.getString(MeConstants.PURCHASE_STATUS));
				 		ff.setPurchaseTime(jobj.getString(MeConstants.PURCHASE_TIME));
				 		ff.setName(jobj.getString(MeConstants.NAME));
				 		ff.setInapptype(jobj.getString(MeConstants.INAPP_TYPE));
				 		ff.setParitalPeriod(jobj.getString(MeConstants.PARTIAL_PERIOD));
				 		ff.setSubscriptionPeriod(jobj.getString(MeConstants.SUBSCRIPTION_PERIOD));
				 		ff.setDiscountType(jobj.getString(MeConstants.DISCOUNT_TYPE));
				 		ff.setDiscount(jobj.getString(MeConstants.DISCOUNT));
				 		ff.setDiscountedPrice(jobj.getString(MeConstants.DISCOUNTED_CREDIT));
				 		ff.setChild(jobj.getString(MeConstants.CHILD));
					
				 		feature.add(ff);
					}
					// Inserted once after the loop, as a single list.
					MeInappUtility.getInstance().insertFeaturesDataInDbMeCoinFull(context, feature); 
				}
				
				// getJSONArray throws if "features" is absent, which skips the coin insert; any
				// full-feature insert above has already happened.
				JSONArray jarray1 = jObj1.getJSONArray("features");
				
				
				getAllMeProData(context,jarray1);
				
		
		}catch(JSONException jj)
		{
			jj.printStackTrace();
		}
		
	}
	
	/**
	 * Turns each array element into a MeCoin, stores the list through insertFeaturesDataInDbMeCoin
	 * and returns it. Elements that fail to parse are dropped one by one instead of failing the
	 * whole array.
	 */
	private List<MeCoin> getAllMeProData(Context context,JSONArray jarray)
	{
		List<MeCoin> allData  = new ArrayList<MeCoin>();
    	for(int i=0;i<jarray.length();i++)
    	{
    		MeCoin pm = new MeCoin();

    		// A missing key here drops only this element, which is never added to allData; the
    		// loop goes on with the next index.
    		try {
				JSONObject jobj = jarray.getJSONObject(i);
				pm.setId(jobj.getString(MeConstants.ID));
				pm.setGroupId(jobj.getString(MeConstants.GROUP_ID));
				pm.setDescription(jobj.getString(MeConstants.DESCRIPTION));
				pm.setIcon(jobj.getString(MeConstants.ICON));
				pm.setAutoRenew(jobj.getString(MeConstants.AUTO_RENEW));
				pm.setTotalCredits(jobj.getString(MeConstants.TOTAL_CREDIT));
				pm.setPurchaseStatus(jobj.getString(MeConstants.PURCHASE_STATUS));
				pm.setPurchaseTime(jobj.getString(MeConstants.PURCHASE_TIME));
				pm.setName(jobj.getString(MeConstants.NAME));
				pm.setInappType(jobj.getString(MeConstants.INAPP_TYPE));
				
				pm.setPartialPeriod(jobj.getString(MeConstants.PARTIAL_PERIOD));
				
				pm.setSubscriptionPeriod(jobj.getString(MeConstants.SUBSCRIPTION_PERIOD));
				pm.setPartialRemain(jobj.getString(MeConstants.PARTIAL_PERIOD_LEFT));
				pm.setSubscriptionRemain(jobj.getString(MeConstants.SUBSCRIPTION_PERIOD_LEFT));
				pm.setFreeTrial(jobj.getString(MeConstants.FREE_TRIAL_PERIOD));
				pm.setFreeTrialRemain(jobj.getString(MeConstants.FREE_TRIAL_PERIOD_LEFT));
				pm.setGraceStatus(jobj.getString(MeConstants.GRACE_STATUS));
				pm.setGracePeriod(jobj.getString(MeConstants.GRACE_PERIOD));
				pm.setGracePeriodRemain(jobj.getString(MeConstants.GRACE_PERIOD_LEFT));
				pm.setDiscountType(jobj.getString(MeConstants.DISCOUNT_TYPE));
				pm.setDiscount(jobj.getString(MeConstants.DISCOUNT));
				pm.setPurchaseFrom(jobj.getString(MeConstants.PURCHASE_FROM));
				pm.setSeasonalFromDate(jobj.getString(MeConstants.SEASONAL_FROM_DATE));
				pm.setSeasonalToDate(jobj.getString(MeConstants.SEASONAL_TO_DATE));
				pm.setSeasonalStatus(jobj.getString(MeConstants.SEASONAL_STATUS));
				pm.setDiscountedPrice(jobj.getString(MeConstants.DISCOUNTED_CREDIT));
				pm.setConnect(jobj.getString(MeConstants.CONNECT));
				// Child parsing has its own catch, so a bad or absent "child" is printed and the
				// parent is still added at the end.
				try
				{
					// Each entry of "child" must itself be an array. Each inner array goes through
					// this same method, which also inserts that nested list into storage before
					// the parent list is inserted.
					JSONArray cArr = jobj.getJSONArray("child");
					if(cArr == null || cArr.equals("") ||cArr.equals("NA"))
					{
						
					}
					else
					{
						for(int j=0;j<cArr.length();j++)
						{
								JSONArray cJArr = cArr.getJSONArray(j);
							if(cJArr == null || cJArr.equals("") ||cJArr.equals("NA"))
							{
								
							}
							else
							{
								List<MeCoin> allCData = getAllMeProData(context,cJArr);
								pm.setMeCoins(allCData);
							}
						}
					}
				}catch(Exception ee)
				{
					ee.printStackTrace();
				}
				allData.add(pm);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    	// Runs even when the array is empty, passing an empty list.
    	MeInappUtility.getInstance().insertFeaturesDataInDbMeCoin(context, allData); 
    	return allData;
	}

}
