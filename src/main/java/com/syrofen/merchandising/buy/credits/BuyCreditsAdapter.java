/*
 * List adapter for coin packs that also drives their purchase. Each row shows currency, price and
 * coin count, and tapping the price starts an in-app purchase through an IABController bound to
 * the hosting activity. The coin amount is saved to preferences before the purchase, and when the
 * controller reports success through IPurchaseResult, that saved amount is sent to the server as a
 * coin update tagged 14. Row layouts follow the theme number passed in by the activity.
 */
package com.syrofen.merchandising.buy.credits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.UpdateCoinsRequest;
import com.syrofen.merchandising.bean.response.UpdateCoinsResponse;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.utility.IABController;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.List;

public class BuyCreditsAdapter extends BaseAdapter implements IABController.IPurchaseResult, IServerResponse{
	
	private LayoutInflater inflater;
	int themetypes;
	private Context context;
	private IABController iabController;
	
	private List<BuyCreditsItem> buyCreditsItemList;
	
	/**
	 * Store code read once in the constructor; only "1" starts a purchase in the row click
	 * handler.
	 */
	private String store;
	
	public BuyCreditsAdapter(Context context, List<BuyCreditsItem> buyCreditsItemList,int themetypes)
	{
		this.context = context;
		this.buyCreditsItemList = buyCreditsItemList;
		
		this.themetypes = themetypes;
		inflater = LayoutInflater.from(context);
		
		// The cast requires an Activity context; the controller is set up for the stored store and
		// given this adapter as its result listener before any row can be tapped.
		iabController = new IABController((Activity)context);
		store = MePreference.getInstance(context).getStore();
		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(this);
	}

	@Override
	public int getCount() {
		return buyCreditsItemList.size();
	}

	@Override
	public BuyCreditsItem getItem(int position) {
		return buyCreditsItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated and their TextViews cached in a ViewHolder tag; recycled rows
		// reuse the cached views.
		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = getThemeView(themetypes);
			holder.currencySymbol = (TextView) convertView.findViewById(R.id.currencyLabel);
			holder.buyPrice = (TextView) convertView.findViewById(R.id.creditsBuyPrice);
			holder.credits = (TextView) convertView.findViewById(R.id.credits);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listener below can capture the item for this position.
		final BuyCreditsItem buyCreditsItem = getItem(position);
		
		holder.currencySymbol.setText(buyCreditsItem.getCurrencySymbol());
		holder.buyPrice.setText(buyCreditsItem.getBuyPrice());
		holder.credits.setText(buyCreditsItem.getCredits());
		
		// A fresh listener is set on each bind, so a recycled row always buys the pack it now
		// shows.
		holder.buyPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(store.equalsIgnoreCase("1"))
				{
					// Saved before the purchase starts because onPurchaseSuccess reads the amount
					// back from preferences instead of receiving it.
					MePreference.getInstance(context).setPurchasedCoins(buyCreditsItem.getCredits());
					// The coin amount stays saved even when this network check fails and only the
					// toast is shown.
					if (MeUtility.getInstance().isNetworkOnline(context)) {
						iabController.onBuyClicked(buyCreditsItem.getBoxID(), buyCreditsItem.getInappID(), "partial");
					} else {
						Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
					}
				}
				else if(store.equalsIgnoreCase("2"))
				{
					
				}
				else if(store.equalsIgnoreCase("3"))
				{
					
				}
			}
		});
		
		
		return convertView;
	}
	
	private class ViewHolder {
		TextView currencySymbol, credits, buyPrice;
	}

	@Override
	public void onPurchaseSuccess(String price, String titile, String mName, String message) {
		System.out.println("Hello BuyCreditsAdapter.onPurchaseSuccess inappType >>>> "+price);
		System.out.println("Hello BuyCreditsAdapter.onPurchaseSuccess boxID >>>> "+titile);
		System.out.println("Hello BuyCreditsAdapter.onPurchaseSuccess skuID >>>> "+mName);
		
		// Uses the amount stored at click time; a later tap on another pack overwrites it.
		updateCoinsRequest(context, MePreference.getInstance(context).getPurchasedCoins());
	}
	
	private void updateCoinsRequest(Context context, String coins)
	{
		// Tag 14 matches the branch in onSuccessResponse; the first TRANSACTION_MODE entry is sent
		// as the mode.
		new RestAPIRequestController(context, this, 14, true).updateCoinsRequestForMevo(
				new UpdateCoinsRequest(context, coins, MeConstants.TRANSACTION_MODE[0]));
	}

	@Override
	public void onPurchaseError(String message) {
		
	}

	@Override
	public void onSuccessResponse(Object responseObject, int responseType) {
		Gson gson = new Gson();
		if(responseType == 14)
		{
			UpdateCoinsResponse response;
			try {
				response = gson.fromJson(responseObject.toString(), UpdateCoinsResponse.class);
				// A null msg throws here and is swallowed by the catch; a success only logs, and
				// nothing on screen changes.
				if(response.msg.contains("successfully"))
				{
					System.out.println("Hello BuyCreditsAdapter.onSuccessResponse msg: "+response.msg);
					System.out.println("Hello BuyCreditsAdapter.onSuccessResponse coins: "+response.totalCoins);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

	@Override
	public void onErrorResponse(String responseObject, int responseType) {
		System.out.println("Hello BuyCreditsAdapter.onErrorResponse errorMessage: "+responseObject);
		System.out.println("Hello BuyCreditsAdapter.onErrorResponse responseType: "+responseType);
	}
	

	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Must be called from the activity's onActivityResult so the billing controller receives
		// purchase results.
		iabController.onActivityResult(requestCode, resultCode, data);
	}
	
	private View getThemeView(int themeType) {
		// Themes 1 to 5 each pick a row layout, with 1 and any unknown value such as 0 using the
		// standard buy_credits_item. Inflating with a null parent means the root layout params
		// from the XML are not applied.
		switch (themeType) {
		
		case 1:
			return  inflater.inflate(R.layout.buy_credits_item, null);
			
			case 2:
				return  inflater.inflate(R.layout.iluiana_buy_credits_item, null);
				
		
			case 4:
				return  inflater.inflate(R.layout.maxim_buy_credits_item, null);
			
			case 5:
				return  inflater.inflate(R.layout.new_buy_credits_item, null);
			
			case 3:
				return  inflater.inflate(R.layout.leo_buy_credits_item, null);


			default:
				
				return  inflater.inflate(R.layout.buy_credits_item, null);
			}
	}
}
