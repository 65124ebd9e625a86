/*
 * Read-only list adapter for past coin purchases: each row shows currency, price, purchase date
 * and coins bought from a BuyCreditsHistoryItem, with no click handling. The list is kept as the
 * reference passed in, so its size and order come straight from the caller's list.
 */
package com.syrofen.merchandising.buy.credits;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrofen.merchandising.R;

import java.util.List;

public class BuyCreditsHistoryAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private Context context;
	
	private List<BuyCreditsHistoryItem> buyCreditsHistoryItemList;
	
	public BuyCreditsHistoryAdapter(Context context, List<BuyCreditsHistoryItem> buyCreditsHistoryItemList)
	{
		this.context = context;
		this.buyCreditsHistoryItemList = buyCreditsHistoryItemList;
		
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return buyCreditsHistoryItemList.size();
	}

	@Override
	public BuyCreditsHistoryItem getItem(int position) {
		return buyCreditsHistoryItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflates against the parent without attaching, so the ListView adds the row itself
			// while the XML layout params still apply.
			convertView = inflater.inflate(R.layout.buy_credits_history_item, parent, false);
			holder.currencySymbol = (TextView) convertView.findViewById(R.id.currencyLabel);
			holder.buyPrice = (TextView) convertView.findViewById(R.id.creditsBuyPrice);
			holder.buyDate = (TextView) convertView.findViewById(R.id.creditsBuyDate);
			holder.credits = (TextView) convertView.findViewById(R.id.boughtCredits);
			
			convertView.setTag(holder);
		} else {
			// Recycled rows reuse the TextViews cached in the tag instead of looking them up
			// again.
			holder = (ViewHolder) convertView.getTag();
		}
		
		BuyCreditsHistoryItem buyCreditsHistoryItem = getItem(position);
		
		holder.currencySymbol.setText(buyCreditsHistoryItem.getCurrencySymbol());
		holder.buyPrice.setText(buyCreditsHistoryItem.getCreditsBuyPrice());
		holder.buyDate.setText(buyCreditsHistoryItem.getCreditsBuyDate());
		holder.credits.setText(buyCreditsHistoryItem.getCreditsBought());
		
		return convertView;
	}
	
	private class ViewHolder {
		TextView currencySymbol, credits, buyPrice, buyDate;
	}
}
