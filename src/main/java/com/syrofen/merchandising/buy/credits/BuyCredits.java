/*
 * Shows purchasable credit packages and the user's current coin balance. On create it picks a
 * layout from the stored theme type, binds its views and asks the server for the package list; on
 * resume it asks for the packages again and also for the balance. Both requests answer through
 * onSuccessResponse, keyed by the integer tag passed to the request controller (13 for packages, 2
 * for balance), which parses the JSON with Gson and either rebuilds the list adapter or stores and
 * shows the balance. Activity results are handed on to the adapter.
 */
package com.syrofen.merchandising.buy.credits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.BuyCoinsRequest;
import com.syrofen.merchandising.bean.request.GetCoinsRequest;
import com.syrofen.merchandising.bean.response.BuyCoinsItem;
import com.syrofen.merchandising.bean.response.BuyCoinsResponse;
import com.syrofen.merchandising.bean.response.GetCoinsResponse;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.utility.MePreference;

import java.util.ArrayList;
import java.util.List;

public class BuyCredits extends Activity implements IServerResponse, View.OnClickListener{
	
	private Context context = this;
	private LinearLayout earndRedeemHistory;
	
	
	private TextView currencySymbol, totalCredits;
	private ListView buyCreditsListView;
	
	private BuyCreditsAdapter buyCreditsAdapter;
	private BuyCreditsItem buyCreditsItem;
	/**
	 * Rebuilt from scratch on every success callback, so it only ever holds the rows from the
	 * latest package response.
	 */
	private List<BuyCreditsItem> buyCreditsItemList;
	
	private ImageView backPress;
	/**
	 * Read once in onCreate and reused both for the layout choice and by the adapter for row
	 * styling.
	 */
	int themetypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		themetypes=MePreference.getInstance(BuyCredits.this).getThemeTypes();
   	 System.out.println("BuyCredits.onSuccessResponse responseType >>>> "+themetypes);
   	 
   	 // The layout has to be set here, before the findViewById calls below, or those lookups would
   	 // find no views.
   	 setViewAccordingView(themetypes);
		
		buyCreditsListView = (ListView) findViewById(R.id.creditsItemListView);
		totalCredits = (TextView) findViewById(R.id.totalCredits);
		currencySymbol = (TextView) findViewById(R.id.currencyLabel);
		backPress = (ImageView) findViewById(R.id.backPress);
		earndRedeemHistory = (LinearLayout) findViewById(R.id.earndRedeemHistory);
		
		backPress.setOnClickListener(this);
		earndRedeemHistory.setOnClickListener(this);
		
		requestBuyCreditsData(context);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		requestBuyCreditsData(context);
		refreshCoins(context);
	}
	
	@Override
	public void onSuccessResponse(Object responseObject, int responseType) {
		System.out.println("BuyCredits.onSuccessResponse responseType >>>> "+responseType);
		Gson gson = new Gson();
		buyCreditsItemList = new ArrayList<BuyCreditsItem>();
		
		// The tag matches the one given in requestBuyCreditsData, so this branch handles the
		// package list.
		if(responseType ==13)
		{
			try {
				BuyCoinsResponse response = gson.fromJson(responseObject.toString(), BuyCoinsResponse.class);
				
				// Each server item becomes one row; the currency symbol comes from the response
				// level, so every row shares it.
				for(BuyCoinsItem item : response.coinsItemList)
				{
					buyCreditsItem = new BuyCreditsItem();
					buyCreditsItem.setCurrencySymbol(response.currencyType);
					buyCreditsItem.setBuyPrice(item.itemPrice);
					buyCreditsItem.setCredits(item.itemCoins);
					buyCreditsItem.setBoxID(item.itemID);
					buyCreditsItem.setInappType(item.itemInappType);
					buyCreditsItem.setInappID(item.itemInappID);
					
					buyCreditsItemList.add(buyCreditsItem);
				}
				
				for(BuyCreditsItem item : buyCreditsItemList)
				{
					System.out.println("Hello BuyCredits.credits >> "+item.getCredits());
					System.out.println("Hello BuyCredits.currency >> "+item.getCurrencySymbol());
					System.out.println("Hello BuyCredits.price >> "+item.getBuyPrice());
				}
				
				currencySymbol.setText(response.currencyType);
				
				// A new adapter replaces the old one each time, so a repeated request redraws the
				// whole list rather than appending to it.
				buyCreditsAdapter= new BuyCreditsAdapter(context, buyCreditsItemList,themetypes);
				buyCreditsListView.setAdapter(buyCreditsAdapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(responseType == 2)
		{
			GetCoinsResponse response = null;
			try {
				response = gson.fromJson(responseObject.toString(), GetCoinsResponse.class);
				// The balance is saved to preferences first and then read back for display, so the
				// label shows what was stored.
				MePreference.getInstance(context).setTotalCoins(response.coins);
				totalCredits.setText(MePreference.getInstance(context).getTotalCoins());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results from screens started elsewhere are passed straight to the adapter to handle.
		buyCreditsAdapter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onErrorResponse(String errorMessage, int responseType) {
		System.out.println("Hello BuyCredits.onErrorResponse responseType >>>> "+responseType);
		System.out.println("Hello BuyCredits.onErrorResponse errorMessage >>>> "+errorMessage);
		
	}
	
	private void requestBuyCreditsData(Context context)
	{
		new RestAPIRequestController(context, this, 13, true).buyCreditsRequest(new BuyCoinsRequest(context));	
	}
	
	private void refreshCoins(Context context)
	{
		new RestAPIRequestController(context, this, 2, true).getCoinsRequest(new GetCoinsRequest(context));
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.backPress)
		{
			finish();
		}
		else if(v.getId() == R.id.earndRedeemHistory)
		{
			// Opens the earned and redeemed history through the authorizer library.
			MegoAuthorizer.getHistory(context);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}


	public void setViewAccordingView(int themetype)
	{
		// Theme 3 selects the alternate layout; any other value, including 0, uses the default
		// one.
		switch (themetype) {
		case  3:
			setContentView(R.layout.leo_activity_buy_credits);
			break;
			
		default:
			setContentView(R.layout.activity_buy_credits);
			System.out.println("BuyCredits.onSuccessResponse responseType >>>>2 "+themetype);
			break;
		}
	}
}
