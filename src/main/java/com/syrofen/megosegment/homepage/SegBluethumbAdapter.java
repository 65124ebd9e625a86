/*
 * A RecyclerView adapter that shows each SegmentCard_configuration as a thumbnail with rounded
 * corners and an optional caption. Binding passes the item's media, a placeholder view and a
 * corner radius to SegmentUtility.makeImageRequestpintcheck. A tap on the image opens the item's
 * deeplink with its title and filter through SegmentUtility.callDeeplink. The context is held
 * through a WeakReference and fetched with get on each bind and click.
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
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megobase.homepage.RoundedTransformationNew;

import java.lang.ref.WeakReference;
import java.util.List;

public class SegBluethumbAdapter extends RecyclerView.Adapter<SegBluethumbAdapter.ViewHolder> {
	private DisplayMetrics displayMetrics;
	private final List<SegmentCard_configuration> mediumlist;
	private final WeakReference<Context> mContext;

	public SegBluethumbAdapter(DisplayMetrics displayMetrics, List<SegmentCard_configuration> mediumlist, Context context) {
		this.displayMetrics=displayMetrics;
		this.mediumlist = mediumlist;
		this.mContext=new WeakReference<Context>(context);
	}
	@SuppressLint("InflateParams")
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.seg_home_blue_thumb_row, parent, false);
		System.out.println("<< view inflate");
		return new ViewHolder(v);
	}
	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// The corner radius comes from the home_blue_img_corner dimension in pixels, cast to int
		// so any fraction is dropped, and is applied to all four corners.
		SegmentUtility.makeImageRequestpintcheck(holder.img_default,holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext.get(), RoundedTransformationNew.CornerType.ALL, (int) (mContext.get().getResources().getDimension(R.dimen.home_blue_img_corner)),0);
		// A null, "NA" or empty title hides the label.
		if(mediumlist.get(holder.getAdapterPosition()).title == null||(mediumlist.get(holder.getAdapterPosition()).title).equalsIgnoreCase("NA")||(mediumlist.get(holder.getAdapterPosition())).title.equalsIgnoreCase("")){
			holder.txtview.setVisibility(View.GONE);

		}else
		{
			holder.txtview.setVisibility(View.VISIBLE);
			holder.txtview.setText(mediumlist.get(holder.getAdapterPosition()).title);

		}
		holder.mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				// The item is looked up at click time by the holder's current adapter position,
				// not the position it was bound at.
				SegmentUtility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink,mediumlist.get(holder.getAdapterPosition()).title,mContext.get(),mediumlist.get(holder.getAdapterPosition()).filter);
					

			}
		});
	}

	@Override
	public int getItemCount() {

		return mediumlist.size();
	}

	public class ViewHolder  extends RecyclerView.ViewHolder {

		ImageView mImageView;
		final TextView txtview;
		final ImageView img_default;
		public ViewHolder(View itemView) {
			super(itemView);
			img_default=(ImageView)itemView.findViewById(R.id.img_default);
			mImageView = (ImageView) itemView.findViewById(R.id.img_cardone);
			txtview=(TextView)itemView.findViewById(R.id.text_thumb1);
			// Thumbnails are at least half the screen width in both directions; on a
			// 1080-pixel-wide display that is 540 by 540.
			mImageView.setMinimumHeight(displayMetrics.widthPixels/2);
			mImageView.setMinimumWidth(displayMetrics.widthPixels/2);
		}
	}
}
