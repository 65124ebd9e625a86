/*
 * Builds and starts the screens that show a MecomMainView item. View types 0 and 1 open
 * AppMainActitivty, other types open ItemDetailActivity, one overload opens AppRootDetail, and
 * digital products open Subscription. Each overload wraps the item in a Bundle stored under the
 * extra "details" and adds the extras its target reads. It then calls startActivityForResult on
 * the Context cast to Activity and applies the enter and exit animations from
 * MainApplication.getAppStyle(). Request codes come from MegoPublishCart when the wallet
 * controller class is loaded, otherwise AppConstant.WALLET_REQUEST_CODE_DUMMY; two overloads use a
 * fixed 188 instead.
 */
package com.syrofen.mecomapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.util.AppConstant;
import com.syrofen.megopublish.subscription.Subscription;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppRootDetail;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.ShopSetting;

import java.util.ArrayList;

/**
 * Holds only static helpers and keeps no state between calls.
 */
public class ActivityResolver {

	/**
	 * Main launcher. For view_type 0 or 1 it sends id, type and from_web to AppMainActitivty. For
	 * 3 and 6 it opens ItemDetailActivity marked isfromstuff, with the number in the bundle. For 4
	 * it opens ItemDetailActivity not marked isfromstuff and adds position, fromFav and the full
	 * list. Any other value takes the isfromstuff path with those extras but no type in the
	 * bundle. Any exception, such as a non-Activity context or a null details, is caught and the
	 * method returns without launching.
	 */
	public static void LaunchActivity(Context con, int view_type, String integrationID, MecomMainView details, final ArrayList<MecomMainView> allitemdetails, int position, boolean fromFav, boolean fromWeb) {
		Intent intent_to_launch  = null;
		try {
			Bundle bundle_to_send = new Bundle();
			if(view_type == 0||view_type == 1) {
				intent_to_launch = new Intent(con, AppMainActitivty.class);
				intent_to_launch.putExtra("id", integrationID);
				intent_to_launch.putExtra("type", details.type);

				// The item travels inside a nested Bundle under the extra "details", not as a
				// top-level parcelable extra, so receivers read it through
				// getBundleExtra("details").
				bundle_to_send.putParcelable("details", details);
				intent_to_launch.putExtra("details", bundle_to_send);
				intent_to_launch.putExtra("from_web", fromWeb);
			}else if(view_type == 3) {
				intent_to_launch = new Intent(con, ItemDetailActivity.class);
				intent_to_launch.putExtra("id", integrationID);
				intent_to_launch.putExtra("isfromstuff", true);
				bundle_to_send.putParcelable("details", details);
				bundle_to_send.putInt("type", view_type);
				intent_to_launch.putExtra("from_web", fromWeb);
				intent_to_launch.putExtra("details", bundle_to_send);
			}else if(view_type == 6) {
				intent_to_launch = new Intent(con, ItemDetailActivity.class);
				intent_to_launch.putExtra("id", integrationID);
				intent_to_launch.putExtra("isfromstuff", true);
				bundle_to_send.putParcelable("details", details);
				bundle_to_send.putInt("type", view_type);
				intent_to_launch.putExtra("from_web", fromWeb);
				intent_to_launch.putExtra("details", bundle_to_send);
			}else if(view_type == 4) {
				intent_to_launch = new Intent(con, ItemDetailActivity.class);
				intent_to_launch.putExtra("id", integrationID);

				intent_to_launch.putExtra("isfromstuff", false);

				bundle_to_send.putInt("type", view_type);
				bundle_to_send.putParcelable("details", details);

				// details_icon holds the label image list when it is non-empty, otherwise the
				// label text when it is non-null. With neither, the key is left out of the bundle.
				if(details.label_image != null && details.label_image.size() > 0)
					bundle_to_send.putSerializable("details_icon",details.label_image);
				else if(details.label_text != null)
					bundle_to_send.putSerializable("details_icon",details.label_text);
				intent_to_launch.putExtra("position", position);
				intent_to_launch.putExtra("details", bundle_to_send);
				intent_to_launch.putExtra("fromFav",fromFav);
				intent_to_launch.putExtra("from_web", fromWeb);
				intent_to_launch.putParcelableArrayListExtra("allitemdetails",allitemdetails);
			}else {
				intent_to_launch = new Intent(con, ItemDetailActivity.class);
				intent_to_launch.putExtra("id", integrationID);
				intent_to_launch.putExtra("isfromstuff", true);

				bundle_to_send.putParcelable("details", details);
				intent_to_launch.putExtra("details", bundle_to_send);

				if(details.label_image != null && details.label_image.size() > 0)
					bundle_to_send.putSerializable("details_icon",details.label_image);
				else if(details.label_text != null)
					bundle_to_send.putSerializable("details_icon",details.label_text);
				intent_to_launch.putExtra("position", position);
				intent_to_launch.putExtra("from_web", fromWeb);
				intent_to_launch.putExtra("fromFav", fromFav);
				intent_to_launch.putParcelableArrayListExtra("allitemdetails",allitemdetails);
			}
			// Both branches choose the same request code. They use the wallet code when the wallet
			// class is on the classpath and WALLET_REQUEST_CODE_DUMMY otherwise, so result handlers must accept either
			// value.
			if(view_type== 0||view_type== 1){
				// Starting for a result lets the caller's onActivityResult see the code chosen
				// here. If getAppStyle() returns null during the transition override that follows,
				// the exception is caught only after the activity has already started, so only the
				// animation is lost.
				if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
					((Activity) con).startActivityForResult(intent_to_launch, MegoPublishCart.getWalletRequestCode());
				else
					((Activity) con).startActivityForResult(intent_to_launch,AppConstant.WALLET_REQUEST_CODE_DUMMY);
			}else
			{  // launch item detail page
				if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
					((Activity) con).startActivityForResult(intent_to_launch, MegoPublishCart.getWalletRequestCode());
				else
					((Activity) con).startActivityForResult(intent_to_launch,AppConstant.WALLET_REQUEST_CODE_DUMMY);
			}
			((Activity) con).overridePendingTransition(MainApplication.getAppStyle().anim_in,MainApplication.getAppStyle().anim_out1);
		}catch(Exception E) {

		}
	}
	/**
	 * Opens AppMainActitivty for one item and passes a filter string under "homepagefilter", with
	 * the fixed request code 188 instead of the wallet code. Reading details.type happens before
	 * the launch, so a null details is caught and nothing starts.
	 */
	public static void LaunchActivity(Context con, String integrationID, MecomMainView details, String intenFilter) {
		try {
			Bundle bundle_to_send = new Bundle();
			Intent intent_to_launch = new Intent(con, AppMainActitivty.class);
			intent_to_launch.putExtra("id", integrationID);
			intent_to_launch.putExtra("type", details.type);
			bundle_to_send.putParcelable("details", details);
			intent_to_launch.putExtra("details", bundle_to_send);
			intent_to_launch.putExtra("homepagefilter", intenFilter);
			System.out.println("ActivityResolver.LaunchActivity check for filter "+intenFilter);
			((Activity) con).startActivityForResult(intent_to_launch, 188);
			
			((Activity) con).overridePendingTransition(MainApplication.getAppStyle().anim_in,MainApplication.getAppStyle().anim_out1);
		}catch(Exception e) {

		}
	}

	/**
	 * Opens AppRootDetail with only an id and a title, using request code 188. There is no try
	 * block here, so a context that is not an Activity throws ClassCastException to the caller,
	 * and no transition is overridden.
	 */
	public static void LaunchActivity(Context con, String title, String integrationID) {
		Intent intent_to_launch  = null;
	
		intent_to_launch = new Intent(con, AppRootDetail.class);
		intent_to_launch.putExtra("id", integrationID);
		intent_to_launch.putExtra("title", title);

			((Activity) con).startActivityForResult(intent_to_launch,188);
	}

	/**
	 * Variant for callers that pass coupon flags. For view_type 0 or 1 it adds from_coupon,
	 * from_Lpr and details.boxId as "cuponcode". It stores ordertype under "coupon_type" when
	 * fromCoupon is true and under "action_type" when fromLpr is true, or under both when both are
	 * true. Types 3 and 6 get no special case and take the fallback path with every type other
	 * than 0, 1 and 4. Unlike the main launcher, no from_web extra is sent.
	 */
	public static void LaunchActivitySDK(Context con, int view_type, String integrationID, MecomMainView details, ArrayList<MecomMainView> allitemdetails, int position, boolean fromFav, boolean fromCoupon, String ordertype, boolean fromLpr) {
		Intent intent_to_launch  = null;
		try {
			Bundle bundle_to_send = new Bundle();
			if(view_type == 0||view_type == 1) {
				intent_to_launch = new Intent(con, AppMainActitivty.class);
				intent_to_launch.putExtra("id", integrationID);
				intent_to_launch.putExtra("type", details.type);

				bundle_to_send.putParcelable("details", details);
				intent_to_launch.putExtra("details", bundle_to_send);

				intent_to_launch.putExtra("from_coupon", fromCoupon);
				intent_to_launch.putExtra("from_Lpr", fromLpr);
				intent_to_launch.putExtra("cuponcode", details.boxId);

				if(fromCoupon)
					intent_to_launch.putExtra("coupon_type", ordertype);
				if(fromLpr) {
					intent_to_launch.putExtra("action_type", ordertype);
				}

			}else if(view_type == 4) {
				intent_to_launch = new Intent(con, ItemDetailActivity.class);
				intent_to_launch.putExtra("id", integrationID);

				intent_to_launch.putExtra("isfromstuff", false);

				bundle_to_send.putInt("type", view_type);
				bundle_to_send.putParcelable("details", details);
				if(details.label_image != null && details.label_image.size() > 0)
					bundle_to_send.putSerializable("details_icon",details.label_image);
				else if(details.label_text != null)
					bundle_to_send.putSerializable("details_icon",details.label_text);
				intent_to_launch.putExtra("position", position);
				intent_to_launch.putExtra("details", bundle_to_send);
				intent_to_launch.putExtra("fromFav",fromFav);
				intent_to_launch.putParcelableArrayListExtra("allitemdetails",allitemdetails);
			}else {
				intent_to_launch = new Intent(con, ItemDetailActivity.class);
				intent_to_launch.putExtra("id", integrationID);
				intent_to_launch.putExtra("isfromstuff", true);

				bundle_to_send.putParcelable("details", details);
				intent_to_launch.putExtra("details", bundle_to_send);

				if(details.label_image != null && details.label_image.size() > 0)
					bundle_to_send.putSerializable("details_icon",details.label_image);
				else if(details.label_text != null)
					bundle_to_send.putSerializable("details_icon",details.label_text);
				intent_to_launch.putExtra("position", position);
				intent_to_launch.putExtra("fromFav", fromFav);
				intent_to_launch.putParcelableArrayListExtra("allitemdetails",allitemdetails);
			}
			if(view_type== 0||view_type== 1){
				if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
					((Activity) con).startActivityForResult(intent_to_launch, MegoPublishCart.getWalletRequestCode());
				else
					((Activity) con).startActivityForResult(intent_to_launch,AppConstant.WALLET_REQUEST_CODE_DUMMY);
			}else
			{  // launch item detail page
				if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
					((Activity) con).startActivityForResult(intent_to_launch, MegoPublishCart.getWalletRequestCode());
				else
					((Activity) con).startActivityForResult(intent_to_launch,AppConstant.WALLET_REQUEST_CODE_DUMMY);
			}
			((Activity) con).overridePendingTransition(MainApplication.getAppStyle().anim_in,MainApplication.getAppStyle().anim_out1);
		}catch(Exception E) {

		}
	}
	/**
	 * Launcher that carries shop data: colortye, boxidtobasket, totalqty, count and shop_setting
	 * go out as colortype, box_parant, box_parant_parant, total_count and shop_setting. The 0 or 1
	 * path sends only totalqty. The log line reads details before any try block, so a null details
	 * throws to the caller instead of being caught.
	 */
	public static void LaunchActivity(Context con, int view_type, String integrationID, MecomMainView details, ArrayList<MecomMainView> allitemdetails, int position,
									  boolean fromFav, String colortye, String boxidtobasket, String totalqty, int count, ShopSetting shop_setting) {
		Intent intent_to_launch  = null;
		System.out.println("ActivityResolver.LaunchActivity check it call or not boxx"+boxidtobasket+"\t\t"+totalqty+"\t\t"+view_type+"\t\t"+details.product_type);
		
		// A product_type equal to "Digital", in any letter case, goes to Subscription. This branch
		// uses plain startActivity with no request code or animation, outside the try block, so
		// failures here reach the caller.
		if(Utility.isValid(details.product_type) && details.product_type.equalsIgnoreCase("Digital")){
			Intent intent=new Intent(con,Subscription.class);
			Bundle bundle_to_send = new Bundle();
			bundle_to_send.putParcelable("details", details);
			intent.putExtra("box_id", details.boxId);
            intent.putExtra("details", bundle_to_send);
			con.startActivity(intent);
		}else{
		try {
			Bundle bundle_to_send = new Bundle();
			if(view_type == 0||view_type == 1) {
				intent_to_launch = new Intent(con, AppMainActitivty.class);
				intent_to_launch.putExtra("id", integrationID);
				intent_to_launch.putExtra("type", details.type);

				bundle_to_send.putParcelable("details", details);
				intent_to_launch.putExtra("details", bundle_to_send);
				intent_to_launch.putExtra("box_parant_parant", totalqty);

			}
			else if(view_type == 4) {
				intent_to_launch = new Intent(con, ItemDetailActivity.class);
				intent_to_launch.putExtra("id", integrationID);

				intent_to_launch.putExtra("isfromstuff", false);

				bundle_to_send.putInt("type", view_type);
				bundle_to_send.putParcelable("details", details);
				if(details.label_image != null && details.label_image.size() > 0)
					bundle_to_send.putSerializable("details_icon",details.label_image);
				else if(details.label_text != null)
					bundle_to_send.putSerializable("details_icon",details.label_text);
				System.out.println("ActivityResolver.LaunchActivity upu upu ");

				// customfieldarray is added only for a non-empty variant list; otherwise the
				// receiver finds the key absent.
				if(details.variant_detials != null && details.variant_detials.size()>0){
					System.out.println("ActivityResolver.LaunchActivity up "+details.variant_detials.size());
					bundle_to_send.putSerializable("customfieldarray",details.variant_detials);
				}
				intent_to_launch.putExtra("position", position);
				intent_to_launch.putExtra("details", bundle_to_send);
				intent_to_launch.putExtra("fromFav",fromFav);
				intent_to_launch.putExtra("colortype",colortye);
				intent_to_launch.putExtra("box_parant",boxidtobasket);
				intent_to_launch.putExtra("box_parant_parant",totalqty);
				intent_to_launch.putExtra("total_count",count);
				// titlepush is always an empty string, and only the view_type 4 path sends it.
				intent_to_launch.putExtra("titlepush","");

				intent_to_launch.putExtra("shop_setting",shop_setting);
				System.out.println("ActivityResolver.LaunchActivity check value bundle>>>>> "+bundle_to_send+"\t\t"+intent_to_launch.getBundleExtra("details"));
				intent_to_launch.putParcelableArrayListExtra("allitemdetails",allitemdetails);
			}else {
				intent_to_launch = new Intent(con, ItemDetailActivity.class);
				intent_to_launch.putExtra("id", integrationID);
				intent_to_launch.putExtra("isfromstuff", true);

				bundle_to_send.putParcelable("details", details);
				intent_to_launch.putExtra("details", bundle_to_send);

				if(details.label_image != null && details.label_image.size() > 0)
					bundle_to_send.putSerializable("details_icon",details.label_image);
				else if(details.label_text != null)
					bundle_to_send.putSerializable("details_icon",details.label_text);
				System.out.println("ActivityResolver.LaunchActivity else else");
				if(details.variant_detials != null && details.variant_detials.size()>0){
					System.out.println("ActivityResolver.LaunchActivity "+details.variant_detials.size());
					bundle_to_send.putSerializable("customfieldarray",details.variant_detials);
				}
				intent_to_launch.putExtra("position", position);
				intent_to_launch.putExtra("fromFav", fromFav);
				intent_to_launch.putExtra("colortype",colortye);
				intent_to_launch.putExtra("box_parant",boxidtobasket);
				intent_to_launch.putExtra("box_parant_parant",totalqty);
				intent_to_launch.putExtra("total_count",count);
				intent_to_launch.putExtra("shop_setting",shop_setting);
				intent_to_launch.putParcelableArrayListExtra("allitemdetails",allitemdetails);

			}
			if(view_type== 0||view_type== 1){
				if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
					((Activity) con).startActivityForResult(intent_to_launch, MegoPublishCart.getWalletRequestCode());
				else
					((Activity) con).startActivityForResult(intent_to_launch,AppConstant.WALLET_REQUEST_CODE_DUMMY);
			}else
			{  // launch item detail page
				if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
					((Activity) con).startActivityForResult(intent_to_launch, MegoPublishCart.getWalletRequestCode());
				else
					((Activity) con).startActivityForResult(intent_to_launch,AppConstant.WALLET_REQUEST_CODE_DUMMY);
			}
			((Activity) con).overridePendingTransition(MainApplication.getAppStyle().anim_in,MainApplication.getAppStyle().anim_out1);
		}catch(Exception E) {

		}
	}}
}
