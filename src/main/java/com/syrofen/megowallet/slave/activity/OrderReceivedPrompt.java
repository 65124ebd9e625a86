/*
 * Dialog that shows either a payment-in-progress state, when type is "1", or an order-sent
 * confirmation for any other type, using theme colors from AuthorisedPreference. The constructor
 * only stores its arguments and creates the preference objects. The views are found and filled in
 * onCreate, which Dialog runs on first show, so the order id shown is read from CartPrefrence at
 * that moment and not when the dialog was built.
 */
package com.syrofen.megowallet.slave.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.ArrayList;

public class OrderReceivedPrompt extends Dialog {
	private String type,transactionId;
	private TextView title,subtitle;
	private ImageView image_icon;
	private ProgressBar progressBar;
	private AuthorisedPreference authorisedPreference;
	CartPrefrence cartPrefrence;
	private FrameLayout main_view;
	private ArrayList<LatLng> route;
	public OrderReceivedPrompt(@NonNull Context context, String type, String transactionId, ArrayList<LatLng> route) {
		super(context);
		this.type = type;
		this.transactionId = transactionId;
		this.route = route;
		authorisedPreference = new AuthorisedPreference(context);
		cartPrefrence= new CartPrefrence(context);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_receiveprompt_cart);
		title = (TextView) findViewById(R.id.title);
		subtitle = (TextView) findViewById(R.id.subtitle);
		image_icon = (ImageView) findViewById(R.id.image_icon);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		main_view = (FrameLayout) findViewById(R.id.main_view);

		// The payment state shows 20% progress and tints the icon, the title and the progress bar
		// with the theme color.
		if(type.equalsIgnoreCase("1")) {
			progressBar.setProgress(20);
			title.setText("Hold On!");
			subtitle.setText("We're processing your payment.");
			image_icon.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
			title.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
			// mutate gives this bar its own drawable state, so the color filter does not reach
			// other bars that share the same drawable resource.
			Drawable progressDrawable = progressBar.getProgressDrawable().mutate();
			progressDrawable.setColorFilter(Color.parseColor(authorisedPreference.getThemeColor()), PorterDuff.Mode.SRC_IN);
			progressBar.setProgressDrawable(progressDrawable);
			progressBar.getProgressDrawable().setColorFilter(Color.parseColor(authorisedPreference.getThemeColor()), PorterDuff.Mode.MULTIPLY);
			MeCartUtill.getDrawableTheme(main_view, Color.parseColor("#ffffff"));
		}else{
			// getDimension returns pixels, so setTextSize is told the value is in pixels and it
			// scales only once.
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.megocart_row_margin_small));
			// The order id shown is the table unique id that MenuAppCartSummary saves from the
			// order response before this dialog is shown.
			title.setText("Your order successfuly sent to our Kitchen. You will get your food shortly. [orderId- #"+cartPrefrence.getTableUniqueId()+"]");
			subtitle.setText("Thanks for your patience");
			image_icon.setImageResource(R.drawable.solid_tick);
			progressBar.setVisibility(View.GONE);
			// The layout's background must be a GradientDrawable for this cast; it takes the theme
			// color in place of the white used in the payment state.
			final GradientDrawable gradientDrawable = (GradientDrawable) main_view.getBackground();
			gradientDrawable.setColor(Color.parseColor(authorisedPreference.getThemeColor()));
		}
		fetchOrderStatus();
	}
	public void fetchOrderStatus() {

	}
}
