/*
 * Holds the child views of one redeem-history row, looked up by the same ids as the earned holder,
 * so either holder fits any row layout that has those ids. The constructor tags the row with
 * itself, so getView can fetch it back with getTag when the row is recycled.
 */
package com.syrofen.megoauth.history;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.R;

public class ViewHolderRedeemData {
	protected ImageView appicon;
	protected TextView title;
	protected TextView desc;
	protected ImageButton choice;
	protected TextView credits;
	private LinearLayout desclayout;
	private LinearLayout appIconholderlayout;
	protected View randomcolor;
	public ViewHolderRedeemData(View v,int position){
		this.appicon = (ImageView) v.findViewById(R.id.image);
		this.title = (TextView) v.findViewById(R.id.title);
		this.desc = (TextView) v.findViewById(R.id.desc);
		this.choice = (ImageButton) v.findViewById(R.id.choice_image);
		this.credits = (TextView) v.findViewById(R.id.earnedcredits);
		this.desclayout = (LinearLayout) v.findViewById(R.id.description);
		this.appIconholderlayout=(LinearLayout) v.findViewById(R.id.app_icon_holder);
		this.randomcolor= v.findViewById(R.id.randomcolor);
		v.setTag(this);
	}
}
