/*
 * A RecyclerView adapter that shows each SegmentCard_configuration as a square icon tile with an
 * optional label. Binding hands the item's media and a placeholder view to
 * SegmentUtility.makeImageRequest, shows the title unless it is null, "NA" or empty, and installs
 * a click listener that either dials or opens the item's deeplink with its title and filter. The
 * list passed to the constructor is kept as the field itself, so its size at each call to
 * getItemCount decides how many rows exist.
 */
package com.syrofen.megosegment.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.util.List;

public class SegBlueIconAdapter extends RecyclerView.Adapter<SegBlueIconAdapter.ViewHolder> {
	private final List<SegmentCard_configuration> mediumlist;
	private final Context mContext;
	private DisplayMetrics displayMetrics;
	private final String contact_no;

	public SegBlueIconAdapter(DisplayMetrics displayMetrics,List<SegmentCard_configuration> mediumlist,Context context) {
		this.mediumlist = mediumlist;
		this.mContext=context;
		this.displayMetrics=displayMetrics;
		contact_no="";
	}
	@SuppressLint("InflateParams")
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_home_5blue_icon_item, parent, false);
		
		return new ViewHolder(v);
	}
	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {

		// Items are read through getAdapterPosition rather than the position argument, here and in
		// the click listener, so a click looks up whatever item the holder shows at click time.
		SegmentUtility.makeImageRequest(holder.default_img,holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext );
		if((mediumlist.get(holder.getAdapterPosition()).title)!=null&&(!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA"))&&
				(!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase(""))){
			holder.txt_icon.setVisibility(View.VISIBLE);
			holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
		}else
		{
			holder.txt_icon.setVisibility(View.GONE);
		}

		holder.ll_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An item whose title is "Call" dials contact_no, which is always the empty string
				// here; a null title goes to the deeplink.
				if("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title)){
					SegmentUtility.phone_Calling(contact_no,mContext);

				}else
				{
					
					SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink,mediumlist.get(holder.getAdapterPosition()).title,mContext,mediumlist.get(holder.getAdapterPosition()).filter);					}
			}
		});

	}

	@Override
	public int getItemCount() {

		return mediumlist.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		final ImageView mImageView;
		final ImageView default_img;
		final TextView txt_icon;
		LinearLayout ll_one;



		public ViewHolder(View itemView) {
			super(itemView);

			ll_one=(LinearLayout)itemView.findViewById(R.id.ll_one);
			mImageView = (ImageView) itemView.findViewById(R.id.img_card2);
			default_img=(ImageView)itemView.findViewById(R.id.default_img);
			txt_icon=(TextView)itemView.findViewById(R.id.txt_icon);
			// Each tile is a square one seventh of the screen height on a side; on a
			// 1920-pixel-high display that is 274 pixels, since integer division drops the
			// remainder.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((displayMetrics.heightPixels/7), (displayMetrics.heightPixels/7));
			ll_one.setLayoutParams(params);
		}

	}
}
