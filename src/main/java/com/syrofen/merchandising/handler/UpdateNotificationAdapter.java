/*
 * Adapts a list of UpdateItem entries into list rows showing each item's name in bold and, for
 * subscription items, a renewal line and the coins deducted. Rows are recycled through a
 * ViewHolder stored as the view's tag, and each call to getView rebinds the row for its position.
 */
package com.syrofen.merchandising.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.response.UpdateItem;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.List;

public class UpdateNotificationAdapter extends BaseAdapter {

	Context context;
	List<UpdateItem> updateItemList;
	LayoutInflater inflater;

	/**
	 * The list reference is kept, not copied, so later changes to it show up after the list view
	 * refreshes; it must not be null.
	 */
	public UpdateNotificationAdapter(Context con,
			List<UpdateItem> updateItemList) {
		context = con;
		this.updateItemList = updateItemList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return updateItemList.size();
	}

	@Override
	public long getItemId(int position) {
		// Uses the row position as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public UpdateItem getItem(int position) {
		return updateItemList.get(position);
	}

	/**
	 * Caches the three text views so that recycled rows skip the findViewById lookups.
	 */
	private class ViewHolder {
		TextView name;
		TextView purchasedOn;
		TextView credits;

	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		ViewHolder holder = null;

		// A new row is inflated only when there is nothing to recycle; otherwise the holder saved
		// in its tag is reused.
		if (convertView == null) {

			holder = new ViewHolder();
			// Inflated with no parent, so layout parameters from the root of the row layout are
			// not applied.
			convertView = inflater
					.inflate(R.layout.update_notification_items, null);

			holder.name = (TextView) convertView
					.findViewById(R.id.feature_name);
			holder.purchasedOn = (TextView) convertView
					.findViewById(R.id.feature_purchased);
			holder.credits = (TextView) convertView
					.findViewById(R.id.feature_credits);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UpdateItem item = getItem(position);
		holder.name
				.setText((android.text.Html.fromHtml("<b>" + item.name + "</b>")));
		
		// Only subscription items set the renewal and coins text; other types leave those two
		// views as they were.
		if (item.inappType.equalsIgnoreCase("subscription")) {
			holder.purchasedOn.setText(Html
					.fromHtml(("<font color='#088A08'>" + "Renewed " + "</font>")
							+ getExpiredTime(item.purchaseTime)));
			holder.credits.setText("Subscription coins deduction - " + item.coins);
		}

		return convertView;
	}

	/**
	 * @param purchaseTime
	 * @return "Today" or the purchase time prefixed with " On "
	 */
	private String getExpiredTime(String purchaseTime) {
		// Returns "Today" as is and prefixes any other value with " On ", so a formatted time T is
		// shown as " On T".
		String time = MeUtility.getInstance().getTime(purchaseTime);
		if (time.equalsIgnoreCase("Today"))
			return "Today";
		else
			return (" On " + time);

	}
}
