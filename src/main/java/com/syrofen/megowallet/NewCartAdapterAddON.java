/*
 * Shows a list of add-on products in a RecyclerView, one row per AddOnProducts with group name,
 * title and an optional formatted price. The constructor reads the decimal precision from
 * CartPrefrence once and builds the NumberFormat that every bound row uses. MeCartUtill.setValue
 * combines that format with the preferences to produce the price text. Rows are inflated from
 * recycle_addon_item and filled by position from the list passed in, which is held directly rather
 * than copied.
 */
package com.syrofen.megowallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megowallet.slave.cart_database.AddOnProducts;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class NewCartAdapterAddON extends RecyclerView.Adapter<NewCartAdapterAddON.ViewHolder> {
	private Context mContextItm;

	private List<AddOnProducts> list;
	private WeakReference<Context> context;
	private NumberFormat decimalFormat;
	private CartPrefrence meCartPrefrence;
    MegoCartController cartController;


	public NewCartAdapterAddON(Context context, List<AddOnProducts> list) {
		this.list = list;
		this.mContextItm = context;
        this.context = new WeakReference<Context>(mContextItm);

		meCartPrefrence = CartPrefrence.getInstance(context);
		decimalFormat = new DecimalFormat("0.00");
		// The 0.00 pattern is only a starting value; the format actually used is whatever
		// initDecimalFormate returns for the stored precision.
		decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
        cartController = MegoCartController.getInstance(context);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView txt_title,txt_groupname,txt_price;
		public ViewHolder(View convertView) {
			super(convertView);
			txt_groupname = (TextView)convertView.findViewById(R.id.group_name);
			txt_title = (TextView)convertView.findViewById(R.id.title);
			txt_price = (TextView)convertView.findViewById(R.id.price);

		}
	}

	@Override
	public NewCartAdapterAddON.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.recycle_addon_item, parent, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(NewCartAdapterAddON.ViewHolder holder, final int position) {

		holder.txt_groupname.setText(list.get(position).group_name+" : ");
		holder.txt_title.setText(list.get(position).title);
		// Both branches set visibility because holders are reused; without the GONE branch, a row
		// lacking a discounted price could show a previous row's price.
		if(MeCartUtill.isNotNull(list.get(position).discounted_price)){
			holder.txt_price.setVisibility(View.VISIBLE);
			holder.txt_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat,list.get(position).discounted_price));
		}else{
			holder.txt_price.setText("");
			holder.txt_price.setVisibility(View.GONE);
		}

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the view shows no rows.
		if (list == null)
			return 0;
		return list.size();
	}
}
