/*
 * Builds the bottom cart bar and the dialog that clears the cart. getView inflates the bar and
 * themes its button. It asks MegoUser for the user's details on an async callback and stores an
 * "is_verified" flag in AppPreference. The go-to-cart tap reads that flag to choose between number
 * verification and the cart screen. The clear icon opens callDialog, which empties the cart tables
 * and reports the outcome through ClearDbCallBack. The context must be an Activity because it is
 * cast for MegoUser and for startActivityForResult.
 */
package com.syrofen.megopublish.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.otp.VerifyNumberActivity;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;
import com.syrofen.megouser.sdkinterfaces.UserDetails;

public class BottomCartView
{

	/**
	 * Created once in the constructor. It supplies the item count, opens the cart and clears the
	 * tables.
	 */
	private MegoPublishCart megoPublishCart;
	private Context context;
	private RelativeLayout ll_cart;
	private AppPreference appPreference;
	private TextView ll_gotocart;
	private ClearDbCallBack clearDbCallBack;
	private ImageView cleardb;
	
	/**
	 * Pass an Activity as context: getView and the click handler cast it to Activity and would
	 * throw ClassCastException otherwise.
	 */
	public BottomCartView(Context context,ClearDbCallBack clearDbCallBack) 
	{
		this.context=context;
		megoPublishCart=new MegoPublishCart(context);
		this.clearDbCallBack=clearDbCallBack;
	}
	
	
	/**
	 * Each call inflates a new bar and reassigns the view fields. It returns null when the cart is
	 * empty, so callers must check for null before adding the result.
	 */
	public View getView(){
		
		View cartview=LayoutInflater.from(context).inflate(R.layout.bottom_cartlayout, null);
		ll_cart=(RelativeLayout)cartview.findViewById(R.id.ll_cart);
		appPreference=new AppPreference(context);
		ll_gotocart=(TextView)cartview.findViewById(R.id.ll_gotocart);
		cleardb=(ImageView)cartview.findViewById(R.id.cleardb);
		
		Utility.getDrawableTheme(ll_gotocart,Color.parseColor(MainApplication.getAppStyle().colorType));
		
		// The callback may arrive after getView returns. Until then, a tap reads whatever
		// "is_verified" value was stored earlier.
		MegoUser.getInstance((Activity) context).getUserDetailsNew(new IUserDetail()
		{
			@Override
			public void onDone(UserDetails details) 
			{
				// Logging only. If details is null, getPhoneNo throws and the exception is caught
				// here; the check below guards null on its own.
				try {
					System.out.println("AppMainActitivty.onDone check value >>>>>>>>>UserDetails >>" + details);
					System.out.println("AppMainActitivty.onDone Check Value >>>>>>>>>" + Utility.isValid(details.getPhoneNo()));
					System.out.println("AppMainActitivty.onDone Check Value >>>>>>>>>" + details.getPhoneNo());

				} catch (Exception e) {
					System.out.println("AppMainActitivty.onDone Check Value Exception >>>>> " + e);
				}
				// The user counts as verified only when details exist and the phone number passes
				// Utility.isValid. Every other case writes false.
				if (details != null && details.getPhoneNo() != null && Utility.isValid(details.getPhoneNo())) {
					appPreference.setBoolean("is_verified", true);
				}else{
					appPreference.setBoolean("is_verified", false);
				}
			}
		});
		
		// The count is read once, when the view is built; later cart changes do not update this
		// bar.
		int count=megoPublishCart.getCartInstance().getTotalCartItem();
		ll_gotocart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view)
			{

				if (!appPreference.getBoolean("is_verified")) {
					// The result for request code 55 comes back to the hosting activity's
					// onActivityResult, not to this class.
					Intent intent = new Intent(context, VerifyNumberActivity.class);
					((Activity) context).startActivityForResult(intent, 55);
				} else {
					try {
						// The cart opens only when the cart controller class can be loaded;
						// otherwise the tap does nothing.
						if (Utility.isClassPresent(AppConstant.CARTCLASSNAME)) {
							megoPublishCart.getCartInstance().startForResult(context, "NA");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		
		cleardb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) 
			{
				callDialog(context);
				
			}
		});
		
		
		// Listeners are attached before this check, but the view is returned only when at least
		// one item is in the cart.
		if(count>0){
			return cartview;
		}else{
				return null;
		}
	}
	
	/**
	 * Three exits: the cross icon and cancel both dismiss and call failure; ok clears the cart and
	 * calls success.
	 */
	public void callDialog(final Context context) {
		final Dialog dialog=new Dialog(context);
		// A transparent window background lets the layout's own shape show, and the title bar is
		// removed before content is set.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.megopublish_cartclear_dialog);
		// Copy the current window attributes, then widen the dialog to full width and centre it.
		WindowManager.LayoutParams params=new WindowManager.LayoutParams();
		params.copyFrom(dialog.getWindow().getAttributes());
		params.width=WindowManager.LayoutParams.MATCH_PARENT;
		params.height=WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(params);
		TextView cancel=(TextView)dialog.findViewById(R.id.cancel);
		TextView ok=(TextView)dialog.findViewById(R.id.ok);
		View view=(View)dialog.findViewById(R.id.crossicon);
		
		view.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View clicked) 
			{
				dialog.dismiss();
				clearDbCallBack.failure();
			}
		});
		
		// The cancel button takes the app theme colour and ok takes a fixed grey.
		Utility.getDrawableTheme(cancel,Color.parseColor(MainApplication.getAppStyle().colorType));
		Utility.getDrawableTheme(ok,Color.parseColor("#cecacb"));
		
		
		cancel.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View clicked) 
			{
				dialog.dismiss();
				clearDbCallBack.failure();
			}
		});
		
		ok.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View clicked) 
			{
				// Both tables are cleared before success is called, so the callback sees an empty
				// cart.
				megoPublishCart.getCartInstance().clearTable("home_publish");
				megoPublishCart.getCartInstance().clearIconTable();
				dialog.dismiss();
				clearDbCallBack.success();
			}
		});
		dialog.show();
		
	}

	/**
	 * Receives the result of the clear-cart dialog.
	 */
	public interface ClearDbCallBack
	{
		void success();
		void failure();
  	  	
	}
	
}
