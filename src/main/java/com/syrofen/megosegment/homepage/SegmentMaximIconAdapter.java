/*
 * Shows a list of card icons, one per SegmentCard_configuration. Each item loads the card's media
 * through SegmentUtility.makeImageRequest and shows a label only when the title has a usable
 * value. A tap on the item's inner layout either dials the adapter's fixed contact number, when
 * the title is "Call", or hands the card's deeplink, title and filter to
 * SegmentUtility.callDeeplink.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.util.List;

public class SegmentMaximIconAdapter extends RecyclerView.Adapter<SegmentMaximIconAdapter.ViewHolder> {

	private final List<SegmentCard_configuration> mediumlist;
	private final Context mContext;
	/**
	 * Set once in the constructor; it is the only number the "Call" tap passes to phone_Calling.
	 */
	private final String contact_no;

	public SegmentMaximIconAdapter(List<SegmentCard_configuration> medium,
								   Context context) {
		// The caller's list is stored as is, not copied, so the item count and bindings follow
		// whatever that list holds.
		this.mediumlist = medium;
		this.mContext = context;
		this.contact_no = "5550001234";
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.seg_home_maxim_icon_item, parent, false);
		ViewHolder card = new ViewHolder(itemView);
		return card;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		final ImageView mImageView;
		final TextView txt_icon;
		final ImageView img_back;
		final LinearLayout ll_iconl;

		public ViewHolder(View itemView) {
			super(itemView);
			mImageView = itemView.findViewById(R.id.img_card);
			img_back = itemView.findViewById(R.id.img_back);
			txt_icon = itemView.findViewById(R.id.txt_icon);
			ll_iconl = itemView.findViewById(R.id.ll_iconl);

		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// The row is read from the holder, and the position parameter is not used.
		final int finalI = holder.getAdapterPosition();
		SegmentUtility.makeImageRequest(holder.img_back, holder.mImageView,
				mediumlist.get(finalI).media,mContext);
		// A label counts as missing when the title is null, "NA" in any case (so "na" also hides
		// it) or empty. The view is then GONE, so it takes no space, rather than INVISIBLE.
		if (mediumlist.get(finalI).title != null
				&& !mediumlist.get(finalI).title.equalsIgnoreCase("NA")
				&& !mediumlist.get(finalI).title.equalsIgnoreCase("")) {
			holder.txt_icon.setText(mediumlist.get(finalI).title);
			holder.txt_icon.setVisibility(View.VISIBLE);
		} else {
			holder.txt_icon.setVisibility(View.GONE);
		}

		// Only taps on ll_iconl are handled, not taps on the whole item view.
		holder.ll_iconl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The position is read again at tap time so a moved item opens its current entry;
				// a null title, which binding allows, follows the deeplink.
				if ("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title)) {
					System.out.println("MaximIconAdapter.onClick call");
					SegmentUtility.phone_Calling(contact_no,mContext);
				} else {
					SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink,
							mediumlist.get(holder.getAdapterPosition()).title,mContext,
							mediumlist.get(holder.getAdapterPosition()).filter);
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		return mediumlist.size();
	}

}
