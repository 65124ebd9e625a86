/*
 * Shows the cart split into a physical card and a digital card, each with its item count and total
 * price, or an empty-cart view when the controller returns no items. On each resume, initialize()
 * reloads all cart items and records which modes appear. It then fills the matching cards and
 * starts one service sync per present mode under a single progress dialog. The two sync callbacks
 * share aBoolean and bBoolean so that, with both modes present, the dialog closes only after both
 * syncs succeed, while a failure in either closes it at once. Tapping a card saves that mode to
 * the preference store and opens CartSummary with it as the "mode" extra.
 */
package com.syrofen.megowallet.slave.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.ServiceHandler;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.dialog.MecartSpotsDialog;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import java.text.NumberFormat;
import java.util.ArrayList;

public class CartTypeContainerActivity extends BaseActivity{
	  /**
	   * Replaced by the controller's result on each refresh and may then be null, which the
	   * refresh methods treat like an empty cart.
	   */
	  private ArrayList<CartItem> cartItemsList = new ArrayList<CartItem>();
	  private TextView  physicalPriceText,physicalItemQtyText,digitalPriceText,digitalItemQtyText;
	  protected NumberFormat decimalFormat;
	  public View customActionBar;
	  private CardView card,card1,empty_card_view;
	  private LinearLayout ll_main;
	  private MegoCartController controller;
	  /**
	   * Each holds the mode text exactly as stored on a cart item, not a fixed label; empty means
	   * the last refresh found no item of that kind. Any non-empty mode other than "Physical"
	   * (case ignored) counts as digital.
	   */
	  String strPhysicical = "",strDigital = "";
	  private CartPrefrence meCartPrefrence;
	  private MecartSpotsDialog spotsDialog;
	  /**
	   * aBoolean is set when the digital sync succeeds and bBoolean when the physical sync
	   * succeeds; each callback reads the other's flag to decide whether to close the dialog.
	   */
	  private boolean aBoolean = false,bBoolean = false;
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	  @Override
	    protected void onCreate(@Nullable Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.first_cart_mine);

	        meCartPrefrence = CartPrefrence.getInstance(getApplication());
	              meCartPrefrence.setItemType("CART_ITEMS");
	        controller = MegoCartController.getInstance(getApplication());
	        // Built from the stored decimal precision and used for both price labels.
	        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat,
	      				meCartPrefrence.getDecimalPrecision());

	        card = (CardView) findViewById(R.id.card);
	        card1 = (CardView) findViewById(R.id.card1);
	        empty_card_view = (CardView) findViewById(R.id.empty_card_view);

	        ll_main = (LinearLayout) findViewById(R.id.ll_main);

	       
	   		  customActionBar= MeCartUtill.setCustomActionBar(CartTypeContainerActivity.this, "Cart", meCartPrefrence);
	             // Binds the four labels that initialize() writes on every resume, so it has to
	             // run here in onCreate, which comes before the first onResume.
	             intiViews();
	    }
	  @Override
	    public void onBackPressed() {
	        super.onBackPressed();
	        finish();
	    } 
	  private void intiViews() {

		  physicalPriceText=(TextView)findViewById(R.id.physicalPriceText);
		  physicalItemQtyText=(TextView)findViewById(R.id.physicalItemQtyText);
		  digitalPriceText=(TextView)findViewById(R.id.digitalPriceText);
		  digitalItemQtyText=(TextView)findViewById(R.id.digitalItemQtyText);
	    	
	}
	  public void onclickPhysicalStore(View v) {
		  System.out.println("CartTypeContainerActivity.onclickDigitalStore 11=="+strPhysicical);
		  // strPhysicical is non-empty only when the last refresh found a physical item, so
		  // otherwise the toast is shown instead of navigating.
		  if(MeCartUtill.isNotNull(strPhysicical)){
			  // The mode is stored in the preferences and also passed as an extra, so CartSummary
			  // can read it either way.
			  meCartPrefrence.setItemModeType(strPhysicical);
			  Intent intent = new Intent(CartTypeContainerActivity.this, CartSummary.class);
				intent.putExtra("mode",strPhysicical);
				startActivity(intent);
		  }else{
			  Toast.makeText(CartTypeContainerActivity.this, "Physical items are not avialable to buy", Toast.LENGTH_SHORT).show();
		  }
		
	}
	  public void onclickDigitalStore(View v) {
			System.out.println("CartTypeContainerActivity.onclickDigitalStore=="+strDigital);
			// Same flow as the physical card, keyed on the digital mode found by the last refresh.
			if(MeCartUtill.isNotNull(strDigital)){
				meCartPrefrence.setItemModeType(strDigital);
				  Intent intent = new Intent(CartTypeContainerActivity.this, CartSummary.class);
					intent.putExtra("mode",strDigital);
					startActivity(intent);
			  }else{
				  Toast.makeText(CartTypeContainerActivity.this, "Digital items are not avialable to buy", Toast.LENGTH_SHORT).show();
			  }
		}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void initialize() {
		// Clears both modes so that a mode removed since the last resume does not linger and keep
		// its card visible.
		strPhysicical = strDigital = "";
		this.cartItemsList =  controller.getWholeCartItems();
        System.out.println("CartTypeContainerActivity.initialize 111 >> "+cartItemsList);

		if (cartItemsList != null && cartItemsList.size() > 0) {
			System.out.println("detn CartTypeContainerActivity.initialize=="+cartItemsList.size());
			// Started before the syncs; only the sync callbacks below close it.
			startDialog("Please wait");
			empty_card_view.setVisibility(View.GONE);
			ll_main.setVisibility(View.VISIBLE);

			if (cartItemsList != null) {
				// A full pass over the list runs before any card is filled. Example: modes
				// [Physical, Digital] give strPhysicical "Physical" and strDigital "Digital".
				// Items with a null or empty mode are skipped, and later items overwrite earlier
				// ones of the same kind.
				for (int i = 0; i < cartItemsList.size(); i++) {
					CartItem product = cartItemsList.get(i);
					System.out.println("detn CartTypeContainerActivity.initialize value product=="+product.mode);

					if(MeCartUtill.isNotNull(product.mode)){
						if(product.mode.equalsIgnoreCase("Physical")){
							System.out.println("detn CartTypeContainerActivity.initialize 111=="+product.mode);
							strPhysicical = product.mode;
						}else{
							strDigital = product.mode;
							System.out.println("detn CartTypeContainerActivity.initialize 11=="+product.mode);
						}
					}
					
				}
			}
			System.out.println("detn CartTypeContainerActivity.initialize===" + strDigital +"=="+strPhysicical);
			if(MeCartUtill.isNotNull(strPhysicical)){
				System.out.println("CartTypeContainerActivity.initialize==" + controller.getTotalCartItemMode(strPhysicical));

				System.out.println("CartTypeContainerActivity.initialize count physical=" + controller.getTotalPriceMode(strPhysicical));

				// Example: a count of 3 from the controller gives the label "(3 Item)".
				String str = "(" + controller.getTotalCartItemMode(strPhysicical) + " Item)";
				physicalItemQtyText.setText(str);
				// The total price is turned into a string and handed to setValue, together with
				// the preferences and the decimal format, to build the displayed price.
				physicalPriceText.setText(MeCartUtill.setValue(meCartPrefrence,decimalFormat,String.valueOf(controller.getTotalPriceMode(strPhysicical))));
				card1.setVisibility(View.VISIBLE);
				// Both mode strings are already final here because the loop above has finished,
				// which the sync callbacks rely on when they check whether two syncs are running.
				initialize(strPhysicical);
			}else{
				// A card hidden here is shown again by a later resume that finds that mode again.
				card1.setVisibility(View.GONE);
			}

			if(MeCartUtill.isNotNull(strDigital)){
				System.out.println("CartTypeContainerActivity.initialize 11==" + controller.getTotalCartItemMode(strDigital));

				System.out.println("CartTypeContainerActivity.initialize count digital=" + controller.getTotalPriceMode(strDigital));

				// Example: a count of 2 gives "(2 Service)".
				String str = "(" + controller.getTotalCartItemMode(strDigital) + " Service)";
				digitalItemQtyText.setText(str);
				digitalPriceText.setText(MeCartUtill.setValue(meCartPrefrence,decimalFormat,String.valueOf(controller.getTotalPriceMode(strDigital))));
				card.setVisibility(View.VISIBLE);
				initialize11(strDigital);
			}else{
				card.setVisibility(View.GONE);
			}

		} else {
			// No dialog is started on this path, and both mode strings stay empty, so tapping
			// either card only shows a toast.
			empty_card_view.setVisibility(View.VISIBLE);
			ll_main.setVisibility(View.GONE);
		}

	}
	/**
	 * Refreshes the labels the way initialize() does, but it starts no dialog and no sync, never
	 * sets a card visible, and does not clear the mode strings first.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void initializeonPause() {
		this.cartItemsList =  controller.getWholeCartItems();
		if (cartItemsList != null && cartItemsList.size() > 0) {
			empty_card_view.setVisibility(View.GONE);
			ll_main.setVisibility(View.VISIBLE);

			if (cartItemsList != null) {
				for (int i = 0; i < cartItemsList.size(); i++) {
					CartItem product = cartItemsList.get(i);

					if(MeCartUtill.isNotNull(product.mode)){
						if(product.mode.equalsIgnoreCase("Physical")){
							strPhysicical = product.mode;
						}else{
							strDigital = product.mode;
						}
					}
					
				}
			}
			System.out.println("CartTypeContainerActivity.initialize===" + strDigital +"=="+strPhysicical);
			if(MeCartUtill.isNotNull(strPhysicical)){
				System.out.println("CartTypeContainerActivity.initialize==" + controller.getTotalCartItemMode(strPhysicical));

				System.out.println("CartTypeContainerActivity.initialize count physical=" + controller.getTotalPriceMode(strPhysicical));

				String str = "(" + controller.getTotalCartItemMode(strPhysicical) + " Item)";
				physicalItemQtyText.setText(str);
				physicalPriceText.setText(MeCartUtill.setValue(meCartPrefrence,decimalFormat,String.valueOf(controller.getTotalPriceMode(strPhysicical))));
			}else{
				card1.setVisibility(View.GONE);
			}

			if(MeCartUtill.isNotNull(strDigital)){
				System.out.println("CartTypeContainerActivity.initialize 11==" + controller.getTotalCartItemMode(strDigital));

				System.out.println("CartTypeContainerActivity.initialize count digital=" + controller.getTotalPriceMode(strDigital));

				String str = "(" + controller.getTotalCartItemMode(strDigital) + " Service)";
				digitalItemQtyText.setText(str);
				digitalPriceText.setText(MeCartUtill.setValue(meCartPrefrence,decimalFormat,String.valueOf(controller.getTotalPriceMode(strDigital))));
			}else{
				card.setVisibility(View.GONE);
			}

		} else {
			empty_card_view.setVisibility(View.VISIBLE);
			ll_main.setVisibility(View.GONE);
		}

	}
	public void onclickBackBtn(View view) {
		finish();
	}
	 @Override
	    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	protected void onResume() {
	    	super.onResume();
		// Runs on every resume, so returning from CartSummary shows recomputed counts and totals.
		initialize();
			
		}

	// Syncs the physical items; the dialog closes once both modes (if present) have answered
	private void initialize(String modetype) {
		System.out.println("CartTypeContainerActivity.initialize value mode="+modetype);
		ServiceHandler serviceHandler = new ServiceHandler(this,controller);
		serviceHandler.updateCartFromCartSummaryModeDoubleStart11(modetype,new MegoCartCallback.StatusListener() {
			@Override
			public void onSucess(double totalAmount) {
				// The flag is set before the check so that the digital callback, if it finishes
				// later, sees this sync as done.
				bBoolean = true;
				System.out.println("CartTypeContainerActivity.onSucess jordan phy="+totalAmount+"==bBoolean=="+bBoolean +"==aBoolean=="+aBoolean);
				// With both modes present, the dialog is closed only if the digital sync already
				// succeeded. With one mode present, this is the only sync and closes it at once.
				if(MeCartUtill.isNotNull(strPhysicical) && MeCartUtill.isNotNull(strDigital)){
					if(aBoolean){
						stopDialog();
					}
				}else{
					stopDialog();
				}

			}

			@Override
			public void onFailure(String failureMsg) {
				// A failure closes the dialog whether or not the other sync is still running.
				stopDialog();
			}
		}, null);

	}
	// Syncs the digital items; the dialog closes once both modes (if present) have answered
	private void initialize11(String modetype) {
		System.out.println("CartTypeContainerActivity.initialize value 11mode="+modetype);
		ServiceHandler serviceHandler = new ServiceHandler(this,controller);
		serviceHandler.updateCartFromCartSummaryModeDoubleStart1(modetype,new MegoCartCallback.StatusListener() {
			@Override
			public void onSucess(double totalAmount) {
				// Mirrors the physical callback, with the flag roles swapped.
				aBoolean = true;
				System.out.println("CartTypeContainerActivity.onSucess jordan digital="+totalAmount+"==bBoolean=="+bBoolean +"==aBoolean=="+aBoolean);
				if(MeCartUtill.isNotNull(strPhysicical) && MeCartUtill.isNotNull(strDigital)){
					if(bBoolean){
						stopDialog();
					}
				}else{
					stopDialog();
				}
			}

			@Override
			public void onFailure(String failureMsg) {
				stopDialog();
			}
		}, null);

	}
	private void startDialog(String msg) {
		// Any earlier dialog is dismissed first so that repeated resumes do not stack progress
		// dialogs.
		if (spotsDialog != null) {
			spotsDialog.dismiss();
			spotsDialog.cancel();
			spotsDialog = null;
		}
		spotsDialog = MecartSpotsDialog.startProgressDialog(CartTypeContainerActivity.this, msg);
	}

	public void stopDialog() {
		// Errors thrown while dismissing are ignored, and the field keeps its reference after
		// closing.
		try {
			if (spotsDialog != null) {
				spotsDialog.dismiss();
				spotsDialog.cancel();
			}
		} catch (Exception e) {
		}
	}
}
