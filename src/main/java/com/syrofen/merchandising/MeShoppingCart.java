/*
 * Shows the purchase screen: an expandable list of purchasable features under a single full-unlock
 * strip, with a different layout and list adapter for each stored theme number. The MeConstants
 * mode flags decide what can be bought. Coin purchases go through ExceptionHandler and
 * PurchaseManager; store-price purchases go through IABController. onCreate loads meShopParentlist
 * and binds it to one adapter field chosen by themeType. setadapternotify and setAdapterResulSet
 * switch on the same themeType to reach that adapter, so the theme must not change after onCreate.
 * Store results arrive in onPurchaseSuccess, which forwards to onBuySuccess. onBuySuccess updates
 * local purchase records, removes bought entries from meShopParentlist and refreshes the adapter.
 */
package com.syrofen.merchandising;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.merchandising.bean.response.GetCoinsResponse;
import com.syrofen.merchandising.buy.credits.BuyCredits;
import com.syrofen.merchandising.callback.IBuyResponse;
import com.syrofen.merchandising.dialogs.CustomDialog;
import com.syrofen.merchandising.exception.PurchaseException;
import com.syrofen.merchandising.handler.MeCoinFull;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.MeItem;
import com.syrofen.merchandising.handler.MeShopFull;
import com.syrofen.merchandising.handler.MegoInAppEventLog;
import com.syrofen.merchandising.handler.MissingFigure;
import com.syrofen.merchandising.handler.PurchaseManager;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.subscription.SubscribedItem;
import com.syrofen.merchandising.subscription.UnSubscription;
import com.syrofen.merchandising.theme.HouzzMeParentAdatper;
import com.syrofen.merchandising.theme.Iluiana_MeParentAdatper;
import com.syrofen.merchandising.theme.LeoMeParentAdatper;
import com.syrofen.merchandising.theme.MaximMeParentAdatper;
import com.syrofen.merchandising.theme.Newtheme_MeParentAdatper;
import com.syrofen.merchandising.theme.Pinterest_MeParentAdapter;
import com.syrofen.merchandising.theme.Zomato_MeParentAdapter;
import com.syrofen.merchandising.utility.IABController;
import com.syrofen.merchandising.utility.IABManager;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.ArrayList;
import java.util.List;

public class MeShoppingCart extends Activity implements  IBuyResponse, IServerResponse, IABController.IPurchaseResult
{
	/**
	 * The activity itself, held so that anonymous listeners and dialogs can pass a Context without
	 * qualifying MeShoppingCart.this.
	 */
	Context context = this;
	ImageView cartIcon;
	LinearLayout llTotalCoins;
	LinearLayout unsubscribe;
	Button refreshCoins;
	ImageView coinIcon;
	TextView buyText, coinText,featureHeader;
	TextView totalCoins;
	TextView no_data;
	LinearLayout llmeCoinFull;
	ImageView meCoinFullIcon;
	 ImageView imageviewcart;
	 ImageView verticalDivider;
	TextView meCoinFullFeatureName, meCoinFullDescription, meCoinFullDiscount, meCoinStrikeCredits;
	Button meCoinFullButton;
	
	TextView meShopFullDiscount, meShopStrikePrice;
	Button meShopFullButton;
	LinearLayout headerStrip;
	LinearLayout creditHeaderHolder,buyHeaderHolder,fullCoinHolder,fullShopHolder;
	
	LinearLayout buybycoinlayout,houzztextcart,coinfulldetail,pricefulldetail;
	
	LinearLayout coinDiscountHolder,priceDiscountHolder;
	TextView helperView;
	
	/**
	 * Coin balance parsed once in onCreate from the stored total; the unlock dialogs compare a
	 * feature's credit cost against this value.
	 */
	private int availableCoins;
	IABManager manager;
	/**
	 * Full-unlock offer bought with coins; null means there is no such offer and the coin side of
	 * the strip is hidden.
	 */
	MeCoinFull meCoinFull = null;
	/**
	 * Full-unlock offer bought at a store price; null means there is no such offer and the price
	 * side of the strip is hidden.
	 */
	MeShopFull meShopFull = null;
	private String store;
	/**
	 * Created only where a store-price purchase is possible; setPurchaseResult(this) routes its
	 * results to onPurchaseSuccess and onPurchaseError.
	 */
	private IABController iabController;
	/**
	 * Stays "na" until onCreate reads the "boxid" extra. The extra may be absent, which gives
	 * null; getGroupIndex then matches nothing. Click listeners read this field when clicked, so
	 * they see the extra's value.
	 */
	String boxID = "na";
	/**
	 * Created only in the shop-capable modes; onDestroy checks the same four flags before
	 * releasing its billing processor.
	 */
	MissingFigure missingFigure = null;
	/**
	 * Activation flag read at the end of onCreate; onBuySuccess only prints it.
	 */
	private boolean megoEventConnect;
	
	ExpandableListView parentlistview;
	/**
	 * Parent rows shown by the adapter. The update methods remove entries from this same list in
	 * place and then call setadapternotify, so the adapter must hold this list and not a copy.
	 */
	ArrayList<MeParent> meShopParentlist;
	MeParentAdatper parentAdapter;
	/**
	 * Only one of these adapter fields is assigned, the one that setAdapterbyTheme picks for
	 * themeType. Themes 7 and 8 share parentAdapter7, and themes outside 1 to 8 use parentAdapter.
	 */
	HouzzMeParentAdatper parentAdapter1;
	Iluiana_MeParentAdatper parentAdapter2;
	LeoMeParentAdatper parentAdapter3;
	MaximMeParentAdatper parentAdapter4;
	Newtheme_MeParentAdatper parentAdapter5;
	Zomato_MeParentAdapter parentAdapter6;
	Pinterest_MeParentAdapter parentAdapter7;
	int themeType;
	String thmeColor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The theme is read before any view work because setContentViewAccordingToThemes picks the
		// layout from it, and every findViewById below depends on that layout.
		themeType=MePreference.getInstance(MeShoppingCart.this).getThemeTypes();
		thmeColor=MePreference.getInstance(MeShoppingCart.this).getThemeColor();
		
		
		System.out.println("checktheme<<<<<<<<<<<0="+themeType+"=="+"themecolor=="+thmeColor);
		System.out.println("checktheme<<<<<<<<<<<1"+MeConstants.IS_MEPRO);
		System.out.println("checktheme<<<<<<<<<<<2"+MeConstants.IS_MECOIN);
		System.out.println("checktheme<<<<<<<<<<<3"+MeConstants.IS_MESHOP);
		System.out.println("checktheme<<<<<<<<<<<4"+MeConstants.IS_MEPRO_MECOIN);
		System.out.println("checktheme<<<<<<<<<<<5"+MeConstants.IS_MEPRO_MESHOP);
		System.out.println("checktheme<<<<<<<<<<<6"+MeConstants.IS_MESHOP_MECOIN);
		System.out.println("checktheme<<<<<<<<<<<7"+MeConstants.IS_ALL);

		
		// Must run before the findViewById calls. An id that the chosen layout lacks yields null,
		// so theme-specific views are looked up and used only under matching theme checks.
		setContentViewAccordingToThemes(themeType);
		parentlistview=(ExpandableListView) findViewById(R.id.parentlistview);
		totalCoins = (TextView)findViewById(R.id.txttotal_coins);
		featureHeader = (TextView)findViewById(R.id.title);
		llTotalCoins=(LinearLayout)findViewById(R.id.total_coin_lay);
		unsubscribe=(LinearLayout)findViewById(R.id.unsubscribe);
		creditHeaderHolder=(LinearLayout)findViewById(R.id.creditHeaderHolder);
		buyHeaderHolder=(LinearLayout)findViewById(R.id.buyHeaderHolder);
		headerStrip = (LinearLayout)findViewById(R.id.header_strip);
		refreshCoins=(Button)findViewById(R.id.btn_inapp);
		coinIcon=(ImageView)findViewById(R.id.coin_icon);
		coinText=(TextView)findViewById(R.id.credits);
		cartIcon=(ImageView)findViewById(R.id.cart_icon);
		buyText=(TextView)findViewById(R.id.buy);
		no_data=(TextView)findViewById(R.id.no_data);
		
		llmeCoinFull = (LinearLayout)findViewById(R.id.layout_fullfeature);
		meCoinFullIcon = (ImageView)findViewById(R.id.icon);
		verticalDivider=(ImageView)findViewById(R.id.verticalDivider);
		meCoinFullFeatureName = (TextView)findViewById(R.id.label);
		meCoinFullDescription = (TextView)findViewById(R.id.description);
		meCoinFullDiscount = (TextView)findViewById(R.id.fullCoinDiscount);
		
		meShopFullDiscount = (TextView)findViewById(R.id.fullPriceDiscount);
		meCoinStrikeCredits = (TextView)findViewById(R.id.strikeCoins);
		meShopStrikePrice = (TextView)findViewById(R.id.strikePrice);
		meCoinFullButton = (Button)findViewById(R.id.creditfull);
		fullCoinHolder=(LinearLayout)findViewById(R.id.fullCoin_Holder);
		fullShopHolder=(LinearLayout)findViewById(R.id.fullPrice_Holder);
		coinDiscountHolder=(LinearLayout)findViewById(R.id.coinDiscountHolder);
		priceDiscountHolder=(LinearLayout)findViewById(R.id.priceDiscountHolder);
		helperView=(TextView)findViewById(R.id.helperView);
		
		imageviewcart=(ImageView)findViewById(R.id.imageviewcart);
		

		// Only themes 2, 3 and 6 look up these extra containers. Under other themes they stay
		// null, and every later use is guarded by the same theme numbers.
		if(themeType==2)
		{
			
			buybycoinlayout=(LinearLayout)findViewById(R.id.buybycoinlayout);
			houzztextcart=(LinearLayout)findViewById(R.id.houzztextcart);
		}
		
		else if(themeType==3)
		{
			buybycoinlayout=(LinearLayout)findViewById(R.id.buybycoinlayout);
			coinfulldetail=(LinearLayout)findViewById(R.id.fullcoindetail);
			pricefulldetail=(LinearLayout)findViewById(R.id.fullpricedetail);
			
		}
		else if(themeType==4)
		{
			// Theme 4 tints the full-unlock strip with the stored colour string; Color.parseColor
			// throws IllegalArgumentException if that string is not a valid colour.
			llmeCoinFull.setBackgroundColor(Color.parseColor(thmeColor));
		}
		else if(themeType==6)
		{
			buybycoinlayout=(LinearLayout)findViewById(R.id.buybycoinlayout);
			coinfulldetail=(LinearLayout)findViewById(R.id.fullcoindetail);
			pricefulldetail=(LinearLayout)findViewById(R.id.fullpricedetail);
		}
		
		meShopFullButton = (Button)findViewById(R.id.buyfull);
		
		

		// All four views share one listener, which tells them apart by view id.
		refreshCoins.setOnClickListener(clickListener);
		llTotalCoins.setOnClickListener(clickListener);
		unsubscribe.setOnClickListener(clickListener);
		imageviewcart.setOnClickListener(clickListener);
		
		// Integer.parseInt throws NumberFormatException if the stored total is not a whole number,
		// for example "12.5".
		availableCoins=Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
	
		// The billing processor is set up only in modes that include store-price buying; the same
		// condition guards its release in onDestroy.
		if(MeConstants.IS_ALL || MeConstants.IS_MESHOP || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_MEPRO_MESHOP){
		missingFigure = new MissingFigure(context);
		missingFigure.initiateBillingProcessor(context);
		}
		
		// The mode flags are checked in order: combined coin and price modes first, then
		// price-only, then coin-only. If none of these flags is set, no list is loaded and no
		// adapter is attached.
		if(MeConstants.IS_ALL || MeConstants.IS_MESHOP_MECOIN)
		{
			meShopFull = MeInappUtility.getInstance().getMeShopFullData(context);
			meCoinFull = MeInappUtility.getInstance().getMeCoinFullData(context);
			
			// Four cases follow, by which full-unlock offers exist: price only, coins only, both,
			// or neither.
			if(meShopFull!=null && meCoinFull==null)
			{
				
				
				if(meShopFull != null)
				{
					// The store controller is built before the buy button's listener is attached,
					// because the listener calls onBuyClicked on it.
					iabController = new IABController(MeShoppingCart.this);
					store = MePreference.getInstance(context).getStore();
					iabController.initiateInAppStore(store);
					iabController.setPurchaseResult(this);
					
					System.out.println("<<<<<<<<<<<<<<<=====Meshop2"+meShopFull);

					// Currency symbol for the shop offer, used as a prefix on the button label and
					// on the percentage-case strike price.
					String itemPriceStore = MeInappUtility.getInstance().getCurrencySymbolMeShopFull(context, meShopFull.getId());
					meCoinFullFeatureName.setText(context.getResources().getString(R.string.app_name));
					meCoinFullDescription.setText(meShopFull.getName());
					meCoinStrikeCredits.setVisibility(View.GONE);
					meCoinFullDiscount.setVisibility(View.INVISIBLE);
					if(themeType==6)
					{
						coinDiscountHolder.setVisibility(View.INVISIBLE);
					}
					
					// The discount text is parsed as a float and truncated toward zero, so "12.75"
					// shows as 12%. Float.parseFloat throws if the text is not numeric, and this
					// runs before the discount type is checked.
					int value = (int)Float.parseFloat(meShopFull.getDiscount());
					
					meShopFullButton.setText(itemPriceStore+" "+meShopFull.getDiscountedPrice());
					meCoinFullButton.setVisibility(View.INVISIBLE);
					// A discount is shown only when the type matches and the text is not the
					// literal "0" or "0.00". Any other text, such as "0.0", passes the check.
					if(meShopFull.getDiscountType().equalsIgnoreCase("Percentage") && !meShopFull.getDiscount().equalsIgnoreCase("0") && !meShopFull.getDiscount().equalsIgnoreCase("0.00"))
					{
						meShopFullDiscount.setText(String.valueOf(value)+"%");
						meShopStrikePrice.setText(itemPriceStore+meShopFull.getInappPrice());
					}
					else if(meShopFull.getDiscountType().equalsIgnoreCase("Fixed") && !meShopFull.getDiscount().equalsIgnoreCase("0") && !meShopFull.getDiscount().equalsIgnoreCase("0.00"))
					{
						// In the fixed case the raw discount text is shown, and the strike price
						// has no currency-symbol prefix.
						meShopFullDiscount.setText(meShopFull.getDiscount());
						meShopStrikePrice.setText(meShopFull.getInappPrice());
					}
					else
					{
						// With no discount, INVISIBLE keeps the discount label's space in the row,
						// while GONE collapses the strike price completely.
						meShopFullDiscount.setVisibility(View.INVISIBLE);
						meShopStrikePrice.setVisibility(View.GONE);
						if(themeType==3 || themeType==6)
						{
							priceDiscountHolder.setVisibility(View.INVISIBLE);
						}
					}
				}
				else
				{
					llmeCoinFull.setVisibility(View.GONE);
					headerStrip.setBackgroundColor(Color.parseColor("#BDBDBD"));	
					if(themeType==6)
					{
						headerStrip.setBackgroundColor(getResources().getColor(R.color.megopro_white));
					}
					
				}
				
				// Network state is checked at click time, not here, so a connection lost after the
				// screen opened still blocks the purchase request.
				meShopFullButton.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View v) 
					{
						MeUtility meUtility = MeUtility.getInstance();
						boolean networkStatus = meUtility.isNetworkOnline(context);
						if(networkStatus)
						{
							iabController.onBuyClicked(meShopFull.getId(),meShopFull.getInappID(),meShopFull.getInappType());
						}
						else
						{
							Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			else if(meCoinFull!=null && meShopFull==null)
			{
			
				
				if(meCoinFull != null)
				{
					System.out.println("checktheme<<<<<<<<<<9"+meCoinFull+"==="+"checkshop==="+meShopFull);
					meCoinFullFeatureName.setText(context.getResources().getString(R.string.app_name));
					meCoinFullDescription.setText(meCoinFull.getName());
					
					// The coin button is labelled with the discounted credit amount, while the
					// affordability check on unlock uses getTotalCredit.
					meCoinFullButton.setText(meCoinFull.getDiscountedPrice());
					meShopFullDiscount.setVisibility(View.INVISIBLE);
					meShopStrikePrice.setVisibility(View.GONE);
					fullShopHolder.setVisibility(View.GONE);
					if(themeType==3 || themeType==6)
					{
						pricefulldetail.setVisibility(View.GONE);
					}
					
					// Unlike the price side, coin discounts skip the zero check and show whenever
					// the type is "Percentage" or "Fixed", case-insensitively.
					if(meCoinFull.getDiscountType().equalsIgnoreCase("Percentage"))
					{
						meCoinFullDiscount.setText(meCoinFull.getDiscount()+"%");
						meCoinStrikeCredits.setText(meCoinFull.getTotalCredit());
					}
					else if(meCoinFull.getDiscountType().equalsIgnoreCase("Fixed"))
					{
						meCoinFullDiscount.setText(meCoinFull.getDiscount());
						meCoinStrikeCredits.setText(meCoinFull.getTotalCredit());
					}
					else
					{
						meCoinFullDiscount.setVisibility(View.INVISIBLE);
						meCoinStrikeCredits.setVisibility(View.GONE);
						if(themeType==6)
						{
							coinDiscountHolder.setVisibility(View.INVISIBLE);
						}
					}
				}
				else
				{
					llmeCoinFull.setVisibility(View.GONE);
					headerStrip.setBackgroundColor(Color.parseColor("#BDBDBD"));	
					if(themeType==6)
					{
						headerStrip.setBackgroundColor(getResources().getColor(R.color.megopro_white));
					}
					
				}
				
				meCoinFullButton.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View v)
					{
						// The dialog receives the discounted price, "0", the kind "full_permanent"
						// and the current boxID; its result string arrives later in finish.
						final CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, meCoinFull.getDiscountedPrice(), "0", "full_permanent", "", "", boxID);
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() 
						{

							@Override
							public void finish(String result) 
							{
								// Only "unlock" starts a purchase; any other result closes the
								// dialog without action.
								if(result.equals("unlock"))
								{
									// The cost is the full credit total, not the discounted price.
									// For example, a total of "500" against 300 available coins
									// shows the not-enough toast, while 300 against 300 proceeds
									// because equality counts as enough.
									int coincharge = Integer.parseInt(meCoinFull.getTotalCredit());
									MeUtility meUtility = MeUtility.getInstance();
									boolean networkStatus = meUtility.isNetworkOnline(context);
									
									if(networkStatus)
									{
										if(coincharge <= availableCoins)
										{
											// The product id is passed as null; coin purchases are
											// keyed by the feature id alone.
											purchaseMeCoinFullFeature(context, meCoinFull.getId(), null);
										}
										else
										{
											Toast.makeText(context, "Credits required is not enough in your account.", Toast.LENGTH_SHORT).show();
										}
									}
									else
									{
										Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
									}
									
								}
							}
						});
						dialog.show();
						
					}
				});
			}
			else if(meCoinFull!=null && meShopFull!=null)
			{
				// With both offers present, one store controller serves the price button and the
				// coin button goes through the dialog, so both buttons stay visible.
				System.out.print("checkfull<<<<<<<<<<<<<<<=====Meshop2"+meCoinFull+"==="+"checkshop==="+meShopFull);
				iabController = new IABController(MeShoppingCart.this);
				store = MePreference.getInstance(context).getStore();
				iabController.initiateInAppStore(store);
				iabController.setPurchaseResult(this);
			
				
				System.out.print("<<<<<<<<<<<<<<<=====Meshop2"+meShopFull);

				String itemPriceStore = MeInappUtility.getInstance().getCurrencySymbolMeShopFull(context, meShopFull.getId());
				meCoinFullFeatureName.setText(context.getResources().getString(R.string.app_name));
				meCoinFullDescription.setText(meShopFull.getName());
				
				// Same truncating discount parse as in the price-only case, for example "33.3"
				// becomes 33.
				int value = (int)Float.parseFloat(meShopFull.getDiscount());
				
				meShopFullButton.setText(itemPriceStore+" "+meShopFull.getDiscountedPrice());
				meCoinFullButton.setText(meCoinFull.getDiscountedPrice());
				
				if(meShopFull.getDiscountType().equalsIgnoreCase("Percentage") && !meShopFull.getDiscount().equalsIgnoreCase("0") && !meShopFull.getDiscount().equalsIgnoreCase("0.00"))
				{
					meShopFullDiscount.setText(String.valueOf(value)+"%");
					meShopStrikePrice.setText(itemPriceStore+meShopFull.getInappPrice());
				}
				else if(meShopFull.getDiscountType().equalsIgnoreCase("Fixed") && !meShopFull.getDiscount().equalsIgnoreCase("0") && !meShopFull.getDiscount().equalsIgnoreCase("0.00"))
				{
					meShopFullDiscount.setText(meShopFull.getDiscount());
					meShopStrikePrice.setText(meShopFull.getInappPrice());
				}
				else
				{
					meShopFullDiscount.setVisibility(View.INVISIBLE);
					meShopStrikePrice.setVisibility(View.GONE);
					if(themeType==3 || themeType==6)
					{
						priceDiscountHolder.setVisibility(View.INVISIBLE);
					}
				}
				
				// The coin discount rules here match the coin-only case: no zero check, and the
				// strike credits show the full total.
				if(meCoinFull.getDiscountType().equalsIgnoreCase("Percentage"))
				{
					meCoinFullDiscount.setText(meCoinFull.getDiscount()+"%");
					meCoinStrikeCredits.setText(meCoinFull.getTotalCredit());
				}
				else if(meCoinFull.getDiscountType().equalsIgnoreCase("Fixed"))
				{
					meCoinFullDiscount.setText(meCoinFull.getDiscount());
					meCoinStrikeCredits.setText(meCoinFull.getTotalCredit());
				}
				else
				{
					meCoinFullDiscount.setVisibility(View.INVISIBLE);
					meCoinStrikeCredits.setVisibility(View.GONE);
					if(themeType==6)
					{
						coinDiscountHolder.setVisibility(View.INVISIBLE);
					}
				}
				
				meShopFullButton.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View v) 
					{
						MeUtility meUtility = MeUtility.getInstance();
						boolean networkStatus = meUtility.isNetworkOnline(context);
						if(networkStatus)
						{
							iabController.onBuyClicked(meShopFull.getId(),meShopFull.getInappID(),meShopFull.getInappType());
						}
						else
						{
							Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
						}
					}
				});
			
				meCoinFullButton.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View v)
					{
						// Same unlock dialog and cost check as the coin-only branch above; boxID
						// is read when the button is clicked.
						final CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, meCoinFull.getDiscountedPrice(), "0", "full_permanent", "", "", boxID);
						dialog.setOnDialogResult(new CustomDialog.onDialogFinish() 
						{

							@Override
							public void finish(String result) 
							{
								 if(result.equals("unlock"))
								{
									int coincharge = Integer.parseInt(meCoinFull.getTotalCredit());
									MeUtility meUtility = MeUtility.getInstance();
									boolean networkStatus = meUtility.isNetworkOnline(context);
									
									if(networkStatus)
									{
										if(coincharge <= availableCoins)
										{
											purchaseMeCoinFullFeature(context, meCoinFull.getId(), null);
										}
										else
										{
											Toast.makeText(context, "Credits required is not enough in your account.", Toast.LENGTH_SHORT).show();
										}
									}
									else
									{
										Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
									}
									
								}
							}
						});
						dialog.show();
						
					}
				});
			}
		
			else if(meCoinFull==null && meShopFull==null)
			{
				
				
				// With no full-unlock offer, the strip is removed and the header turns grey. Theme
				// 6 then overrides that grey with its own colour, so the order of these two calls
				// matters.
				llmeCoinFull.setVisibility(View.GONE);
				headerStrip.setBackgroundColor(Color.parseColor("#BDBDBD"));
				if(themeType==6)
				{
					headerStrip.setBackgroundColor(getResources().getColor(R.color.megopro_white));
				}
			}
			
			// When the "meshop" table has no rows, the header is laid out like coin-only mode: the
			// helper view takes weight 2, the buy column is hidden and the credit column gets
			// weight 1.3 against 2.7 for the title.
			if(MeInappUtility.getInstance().isTableBlank(context, "meshop"))
			{
				helperView.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams param=(LinearLayout.LayoutParams)helperView.getLayoutParams();
				param.weight=2.0f;
				helperView.setLayoutParams(param);
				
				totalCoins.setText(MePreference.getInstance(context).getTotalCoins());
				
				// Reloads the coin offer with the same call used above, so meCoinFull keeps the
				// same data source.
				meCoinFull = MeInappUtility.getInstance().getMeCoinFullData(context);
				
				buyHeaderHolder.setVisibility(View.GONE);
				
				LinearLayout.LayoutParams param1=(LinearLayout.LayoutParams)featureHeader.getLayoutParams();
				param1.weight=2.7f;
				featureHeader.setLayoutParams(param1);
				
				LinearLayout.LayoutParams param2=(LinearLayout.LayoutParams)creditHeaderHolder.getLayoutParams();
				param2.weight=1.3f;
				creditHeaderHolder.setLayoutParams(param2);
			}
			else
			{
				// When shop rows exist, the title shrinks to weight 1.2 and the credit column
				// grows to 1.8, leaving room for the buy column that stays visible.
				LinearLayout.LayoutParams param=(LinearLayout.LayoutParams)featureHeader.getLayoutParams();
				param.weight=1.2f;
				featureHeader.setLayoutParams(param);
				
				LinearLayout.LayoutParams param1=(LinearLayout.LayoutParams)creditHeaderHolder.getLayoutParams();
				param1.weight=1.8f;
				creditHeaderHolder.setLayoutParams(param1);
			}
			
			// The extra is read before setAdapterbyTheme because each adapter constructor receives
			// boxID. It is null when the starting Intent did not set "boxid".
			boxID = getIntent().getStringExtra("boxid");
			System.out.println("Hello MeShoppingCart.onCreate() boxID received is here>>>> "+boxID);
			// The combined modes load rows for both coin and price zones; the shop-only and
			// coin-only branches below call their own loaders.
			meShopParentlist = MeInappUtility.getInstance().getMeDataWithZoneCombination(context);
			
			setAdapterbyTheme(themeType);
			
			// Opens the group whose first-level child has the requested id, so the caller lands on
			// that feature; -1 means no match, and nothing is expanded.
			int groupPos = getGroupIndex(boxID);
			if(groupPos != -1)
			{
				parentlistview.expandGroup(groupPos);
			}
		}
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
		{
			// Price-only mode removes every coin element: the coin column, the refresh button, the
			// balance, the unsubscribe entry and the divider.
			System.out.print("<<<<<<<<<<<<<<<=====Meshop1"+meShopFull);
			if(themeType==2)
			{
				buybycoinlayout.setVisibility(View.GONE);
			}
			else if(themeType==3)
			{
				buybycoinlayout.setVisibility(View.GONE);
				coinfulldetail.setVisibility(View.GONE);
			}
			else if(themeType==6)
			{
				buybycoinlayout.setVisibility(View.GONE);
				coinfulldetail.setVisibility(View.GONE);
			}
			
			// INVISIBLE here keeps these views' space, so the header keeps the same widths it has
			// in other modes.
			fullCoinHolder.setVisibility(View.INVISIBLE);
			refreshCoins.setVisibility(View.INVISIBLE);
			meCoinFullDiscount.setVisibility(View.INVISIBLE);
			unsubscribe.setVisibility(View.GONE);
			llTotalCoins.setVisibility(View.INVISIBLE);
			verticalDivider.setVisibility(View.INVISIBLE);
			
			// In this mode the controller is created whatever the outcome of the offer lookup
			// below.
			iabController = new IABController(MeShoppingCart.this);
			store = MePreference.getInstance(context).getStore();
			iabController.initiateInAppStore(store);
			iabController.setPurchaseResult(this);
			
			meShopFull = MeInappUtility.getInstance().getMeShopFullData(context);
			coinIcon.setVisibility(View.INVISIBLE);
			coinText.setVisibility(View.INVISIBLE);
			
			if(meShopFull != null)
			{
				System.out.print("<<<<<<<<<<<<<<<=====Meshop2"+meShopFull);

				String itemPriceStore = MeInappUtility.getInstance().getCurrencySymbolMeShopFull(context, meShopFull.getId());
				meCoinFullFeatureName.setText(context.getResources().getString(R.string.app_name));
				meCoinFullDescription.setText(meShopFull.getName());
				
				int value = (int)Float.parseFloat(meShopFull.getDiscount());
				
				meShopFullButton.setText(itemPriceStore+" "+meShopFull.getDiscountedPrice());
				meCoinFullButton.setVisibility(View.INVISIBLE);
				if(meShopFull.getDiscountType().equalsIgnoreCase("Percentage") && !meShopFull.getDiscount().equalsIgnoreCase("0") && !meShopFull.getDiscount().equalsIgnoreCase("0.00"))
				{
					meShopFullDiscount.setText(String.valueOf(value)+"%");
					meShopStrikePrice.setText(itemPriceStore+meShopFull.getInappPrice());
				}
				else if(meShopFull.getDiscountType().equalsIgnoreCase("Fixed") && !meShopFull.getDiscount().equalsIgnoreCase("0") && !meShopFull.getDiscount().equalsIgnoreCase("0.00"))
				{
					meShopFullDiscount.setText(meShopFull.getDiscount());
					meShopStrikePrice.setText(meShopFull.getInappPrice());
				}
				else
				{
					meShopFullDiscount.setVisibility(View.INVISIBLE);
					meShopStrikePrice.setVisibility(View.GONE);
					if(themeType==3 || themeType==6)
					{
						priceDiscountHolder.setVisibility(View.INVISIBLE);
					}
				}
			}
			else
			{
				llmeCoinFull.setVisibility(View.GONE);
				headerStrip.setBackgroundColor(Color.parseColor("#BDBDBD"));	
				if(themeType==6)
				{
					headerStrip.setBackgroundColor(getResources().getColor(R.color.megopro_white));
				}
			}
			
			meShopFullButton.setOnClickListener(new View.OnClickListener() 
			{

				@Override
				public void onClick(View v) 
				{
					MeUtility meUtility = MeUtility.getInstance();
					boolean networkStatus = meUtility.isNetworkOnline(context);
					if(networkStatus)
					{
						iabController.onBuyClicked(meShopFull.getId(),meShopFull.getInappID(),meShopFull.getInappType());
					}
					else
					{
						Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
					}
				}
			});

			// As in the combined branch, boxID is set before the adapter is built and the group is
			// expanded.
			boxID = getIntent().getStringExtra("boxid");
			System.out.println("Hello MeShoppingCart.onCreate() boxID received is here>>>> "+boxID);
			meShopParentlist = MeInappUtility.getInstance().getMeDataWithZoneMeShop(context);
			
			setAdapterbyTheme(themeType);
			
			int groupPos = getGroupIndex(boxID);
			if(groupPos != -1)
			{
				parentlistview.expandGroup(groupPos);
			}
		}
		else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
		{
			System.out.println("checckvalues===mecoinfull "+themeType);
			
			// Coin-only mode removes the price column and the price discount holder. Themes 3 and
			// 6 also hide their extra price detail container, because only those themes looked it
			// up.
			priceDiscountHolder.setVisibility(View.GONE);
			fullShopHolder.setVisibility(View.GONE);
			if(themeType==3 || themeType==6)
			{
				pricefulldetail.setVisibility(View.GONE);
				System.out.println("checckvalues===pricefulldetail "+themeType);
			}

			helperView.setVisibility(View.GONE);
			LinearLayout.LayoutParams param=(LinearLayout.LayoutParams)helperView.getLayoutParams();
			param.weight=2.0f;
			helperView.setLayoutParams(param);
			
			// The balance label starts from the stored total; only a type-2 server response in
			// onSuccessResponse rewrites it later.
			totalCoins.setText(MePreference.getInstance(context).getTotalCoins());
			
			meCoinFull = MeInappUtility.getInstance().getMeCoinFullData(context);
			
			buyHeaderHolder.setVisibility(View.GONE);
			
			LinearLayout.LayoutParams param1=(LinearLayout.LayoutParams)featureHeader.getLayoutParams();
			param1.weight=2.7f;
			featureHeader.setLayoutParams(param1);
			
			LinearLayout.LayoutParams param2=(LinearLayout.LayoutParams)creditHeaderHolder.getLayoutParams();
			param2.weight=1.3f;
			creditHeaderHolder.setLayoutParams(param2);
			
			if(meCoinFull!=null)
			{
				meCoinFullFeatureName.setText(context.getResources().getString(R.string.app_name));
				meCoinFullDescription.setText(meCoinFull.getName());
				meCoinFullButton.setText(meCoinFull.getDiscountedPrice());
				
				if(meCoinFull.getDiscountType().equalsIgnoreCase("Percentage"))
				{
					meCoinFullDiscount.setText(meCoinFull.getDiscount()+"%");
					meCoinStrikeCredits.setText(meCoinFull.getTotalCredit());
				}
				else if(meCoinFull.getDiscountType().equalsIgnoreCase("Fixed"))
				{
					meCoinFullDiscount.setText(meCoinFull.getDiscount());
					meCoinStrikeCredits.setText(meCoinFull.getTotalCredit());
				}
				else
				{
					meCoinFullDiscount.setVisibility(View.INVISIBLE);
					meCoinStrikeCredits.setVisibility(View.GONE);
					if(themeType==6)
					{
						coinDiscountHolder.setVisibility(View.INVISIBLE);
					}
				}
			}
			else
			{
				llmeCoinFull.setVisibility(View.GONE);
				headerStrip.setBackgroundColor(Color.parseColor("#BDBDBD"));
				if(themeType==6)
				{
					headerStrip.setBackgroundColor(getResources().getColor(R.color.megopro_white));
				}
			}
			
			meCoinFullButton.setOnClickListener(new View.OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					final CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, meCoinFull.getDiscountedPrice(), "0", "full_permanent", "", "", boxID);
					dialog.setOnDialogResult(new CustomDialog.onDialogFinish() 
					{

						@Override
						public void finish(String result) 
						{
							// "skip" is only logged; like any result other than "unlock", it
							// starts no purchase.
							if(result.equals("skip"))
							{
								System.out.print("hello <<<<skip");
							}
							else if(result.equals("unlock"))
							{
								// Cost check as in the other branches: the credit total must not
								// exceed availableCoins.
								int coincharge = Integer.parseInt(meCoinFull.getTotalCredit());
								MeUtility meUtility = MeUtility.getInstance();
								boolean networkStatus = meUtility.isNetworkOnline(context);
								
								if(networkStatus)
								{
									if(coincharge <= availableCoins)
									{
										purchaseMeCoinFullFeature(context, meCoinFull.getId(), null);
									}
									else
									{
										Toast.makeText(context, "Credits required is not enough in your account.", Toast.LENGTH_SHORT).show();
									}
								}
								else
								{
									Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
								}
								
							}
						}
					});
					dialog.show();
					
				}
			});
			
			boxID = getIntent().getStringExtra("boxid");
			System.out.println("Hello MeShoppingCart.onCreate() boxID received is here>>>> "+boxID);
			// Coin-only mode loads only coin-zone rows into the list.
			meShopParentlist = MeInappUtility.getInstance().getMeDataWithZoneMeCoin(context);
			
			setAdapterbyTheme(themeType);
			
			int groupPos = getGroupIndex(boxID);
			if(groupPos != -1)
			{	
				parentlistview.expandGroup(groupPos);
			}
		}
		
		// Read after the views are set up; onBuySuccess only prints this value.
		megoEventConnect= new AuthorisedPreference(MeShoppingCart.this).isActive("megorewardsinapp_status");
		System.out.println("checked<<<activation===>>>1= "+MeConstants.IS_ALL+"=="+"2=="+MeConstants.IS_MEPRO+"=="+"3=="+MeConstants.IS_MECOIN+"=="+"4=="+MeConstants.IS_MESHOP+"=="+"5=="+"");
	}
	@Override
	public void onBuySuccess(String boxID, String skuID) 
	{

		System.out.println("Hello MeShoppingCart.onBuySuccess() called here>>>>>InAppType>" +
				MeInappUtility.getInstance().getInappType(context, boxID)+"=Megoevent_connect="+megoEventConnect);
		System.out.println("Hello MeShoppingCart.onBuySuccess() called here boxID >>>>>> "+boxID);
		System.out.println("Hello MeShoppingCart.onBuySuccess() called here skuID >>>>>> "+skuID);
		
		// An event is logged only when MeUtility.isMeEventExist returns non-null.
		if(MeUtility.isMeEventExist()!= null){
			MegoInAppEventLog.logEvent(context, "F0DRQXW4D");
		}
		
		
		// Every purchase mode except the ones not listed here passes. With none of these flags
		// set, a success leaves both local records and the list unchanged.
		if(MeConstants.IS_MECOIN || MeConstants.IS_MESHOP || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MEPRO_MESHOP)
		{
			// In price-only modes, each success is handed to ExceptionHandler.startPurchaseMeShop.
			// A PurchaseException is only printed, and processing continues below.
			if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
			PurchaseManager purchase = new PurchaseManager(context, MeShoppingCart.this);
			ExceptionHandler handler = new ExceptionHandler(context);
			try {
				handler.startPurchaseMeShop(boxID,skuID, purchase);
			} catch (PurchaseException e) {
				e.printStackTrace();
			}
			}
			if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			{
				// In combined modes, only purchases whose stored request source is "inapp" go
				// through startPurchaseMeShop; coin-sourced ones skip it.
				if(MePreference.getInstance(context).getPurchaseRequestFrom().equalsIgnoreCase("inapp"))
				{
					PurchaseManager purchase = new PurchaseManager(context, MeShoppingCart.this);
					ExceptionHandler handler = new ExceptionHandler(context);
					try {
						handler.startPurchaseMeShop(boxID,skuID, purchase);
					} catch (PurchaseException e) {
						e.printStackTrace();
					}
				}
			}
			
			// An id found in the coin table takes the per-item path. Any other id is treated as
			// the full-unlock offer and unlocks everything.
			if(MeInappUtility.getInstance().isIDExistsMeCoin(context, boxID))
			{
				// The item is marked purchased first, then its direct children, then its
				// second-level children, so each level is already unlocked when the parent checks
				// further below run.
				MeInappUtility.getInstance().updatePurchaseStatus(context, boxID,1);
				
				
				
				boolean isChildExists = MeInappUtility.getInstance().isPurchasedIDContainsChildFeatures(context, boxID);
				if(isChildExists)
				{
					MeInappUtility.getInstance().unlockChildFeaturesOfPurchasedParent(context, boxID, 1);
					
				}
				
				
				List<String> subChildsList = MeInappUtility.getInstance().getPurchasedParentSubChildBoxIDs(context, boxID);
				if(subChildsList != null)
				{
					MeInappUtility.getInstance().unlockAllSubChildOfPurchasedParent(context, subChildsList, "1");
				}
				
				
				// Partial items record the purchase time so that their time-based access can be
				// computed from it.
				if(MeInappUtility.getInstance().getInappType(context, boxID).equalsIgnoreCase("partial"))
				{
					long date = MeUtility.getInstance().getCurrentDate();
					MeInappUtility.getInstance().setPurchaseTime(context, date, boxID);
				}
				
				// Subscriptions record the purchase time and whether they were paid with coins or
				// at a store price. The payment kind comes from the mode, and in combined modes
				// from the stored request source.
				if(MeInappUtility.getInstance().getInappType(context, boxID).equalsIgnoreCase("subscription"))
				{
					if(MeUtility.isMeEventExist()!= null){
						MegoInAppEventLog.logEvent(context, "");
					}
					
					long date = MeUtility.getInstance().getCurrentDate();
					MeInappUtility.getInstance().setPurchaseTime(context, date, boxID);
					if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
					{
						MeInappUtility.getInstance().updateSubscribedFromColumn(context, boxID, "coins");
						SubscribedItem item = MeInappUtility.getInstance().getSubscribedProduct(context, boxID);
						// The subscribed row is written only if the lookup returns an item. Coin
						// payments store the coins and "NA" for the price.
						if(item != null)
							MeInappUtility.getInstance().insertSubscribedProductInDb(context, boxID, item.getName(), item.getDuration(), "coins", item.getCoins(), 
									item.getPurchaseTime(), "NA", item.getPurchaseStatus());
					}
					else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
					{
						MeInappUtility.getInstance().updateSubscribedFromColumn(context, boxID, "inapp");
						SubscribedItem item = MeInappUtility.getInstance().getSubscribedProduct(context, boxID);
						// Store-price payments store "NA" for the coins and the item's price.
						if(item != null)
							MeInappUtility.getInstance().insertSubscribedProductInDb(context, boxID, item.getName(), item.getDuration(), "inapp", "NA", 
									item.getPurchaseTime(), item.getPrice(), item.getPurchaseStatus());
					}
					else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
					{
						// The same request-source preference is compared here with "price". Any
						// other value, including "inapp", is recorded as a coin payment.
						if(MePreference.getInstance(context).getPurchaseRequestFrom().equalsIgnoreCase("price"))
						{
							MeInappUtility.getInstance().updateSubscribedFromColumn(context, boxID, "inapp");
							SubscribedItem item = MeInappUtility.getInstance().getSubscribedProduct(context, boxID);
							if(item != null)
								MeInappUtility.getInstance().insertSubscribedProductInDb(context, boxID, item.getName(), item.getDuration(), "inapp", "NA", 
										item.getPurchaseTime(), item.getPrice(), item.getPurchaseStatus());
						}
						else
						{
							MeInappUtility.getInstance().updateSubscribedFromColumn(context, boxID, "coins");
							SubscribedItem item = MeInappUtility.getInstance().getSubscribedProduct(context, boxID);
							if(item != null)
								MeInappUtility.getInstance().insertSubscribedProductInDb(context, boxID, item.getName(), item.getDuration(), "coins", item.getCoins(), 
										item.getPurchaseTime(), "NA", item.getPurchaseStatus());
						}
					}
				}
				
				// Removes the bought entry from the visible list at whatever level it sits,
				// through the updateChildDataSet chain.
				updateChildDataSet(boxID);
				
				System.out.println("<<<<<<<<<<<<<checkPurchase=value==13__"+MeInappUtility.getInstance().isAllChildPurchased(context, boxID));
				// If buying this id completed every child of its parent, that parent is unlocked
				// and removed from the list as well. The same check then repeats for second-level
				// children.
				boolean value = MeInappUtility.getInstance().isAllChildPurchased(context, boxID);
				if(value)
				{
					MeItem parentItem = MeInappUtility.getInstance().getParentOfPurchasedChild(context, boxID);
					if(parentItem != null)
					{
						MeInappUtility.getInstance().unlockParentWithAllChildPurchased(context, parentItem.getId(), 1);
						updateParentDataSet(parentItem.getId());
					}
				}
				System.out.println("<<<<<<<<<<<<<checkPurchase=value==15__"+MeInappUtility.getInstance().isAllSubChildPurchased(context, boxID));
				value = MeInappUtility.getInstance().isAllSubChildPurchased(context, boxID);
				if(value)
				{
					MeItem parentItem = MeInappUtility.getInstance().getParentOfPurchasedChild(context, boxID);
					if(parentItem != null)
					{
						MeInappUtility.getInstance().unlockParentWithAllChildPurchased(context, parentItem.getId(), 1);
						updateParentDataSet(parentItem.getId());
					}
				}
			}
			else
			{
				// A full unlock marks every feature purchased and permanent. The screen then
				// empties the list, hides the strip, header and list, shows the no-data text and
				// closes itself.
				MeInappUtility.getInstance().updateFullPurchaseStatus(context, boxID, 1);
				MeInappUtility.getInstance().updateAllPurchaseStatus(context, 1);
				MeInappUtility.getInstance().changeAllFeatureTypeToPermanent(context);
				
				meShopParentlist.clear();
				setadapternotify(themeType);
				llmeCoinFull.setVisibility(View.GONE);
				headerStrip.setVisibility(View.GONE);
				
				 parentlistview.setVisibility(View.GONE);
				 no_data.setVisibility(View.VISIBLE);
				
				 MeShoppingCart.this.finish();
			}
		}
	}
	/**
	 * Store and purchase failures are only logged; the screen state is left as it is.
	 */
	@Override
	public void onBuyFailure(String errorMsg)
	{
		System.out.println("Hello MeShoppingCart.onBuyFailure() called here>>>>>> ");
		System.out.println("Hello MeShoppingCart.onBuyFailure() called here errorMsg >>>>>> "+errorMsg);
	}
	@Override
	protected void onDestroy() 
	{
		System.out.println("Hello MeShoppingCart.onBuyFailure() called here>>>>>>OnDestroy ");
		// The condition must match the one in onCreate that created missingFigure; outside these
		// modes the field stays null.
		if(MeConstants.IS_ALL || MeConstants.IS_MESHOP || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_MEPRO_MESHOP)
			missingFigure.destroyBillingProcessor();
		super.onDestroy();
		
	}
	
	
	private View.OnClickListener clickListener=new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			if(v.getId()==R.id.btn_inapp)
			{
				refreshCoins(context);
			}
			else if(v.getId() == R.id.total_coin_lay)
			{
				// Buying credits opens only in modes that include coins; other modes show a toast
				// instead.
				if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_MEWARD || MeConstants.IS_ALL || MeConstants.IS_MECOIN)
				{
					System.out.println("Hello MeShoppingCart.onClick BuyCredits calling here >>>> ");
					Intent intent = new Intent(context, BuyCredits.class);
					startActivity(intent);
				}
				else
				{
					Toast.makeText(context, "You have no active meWard Zone on your account", Toast.LENGTH_SHORT).show();
				}
			}
			else if(v.getId() == R.id.unsubscribe)
			{
				startActivity(new Intent(context, UnSubscription.class));
				
			}
			else if(v.getId() == R.id.imageviewcart)
			{
				// The cart image acts as a back control and closes this screen.
				MeShoppingCart.this.finish();
			}
		}
	};
	
	@Override
	public void onSuccessResponse(Object responseObject, int responseType) 
	{
		System.out.println("Hello MeShoppingCart.onSuccessResponse() called here>>>>>");
		System.out.println("Hello MeShoppingCart.onSuccessResponse() successObjectResponse >>>>>" +
				""+responseObject);
		System.out.println("Hello MeShoppingCart.onSuccessResponse() responseType >>>>>"+responseType);
		Gson gson = new Gson();
		// response type 2 carries the refreshed coin balance
		if(responseType == 2)
		{
			// Gson maps the response text onto GetCoinsResponse. The new balance is saved first,
			// then the label is read back from the preference; a reply that can't be read leaves both.
			try {
				GetCoinsResponse getCoinResponse = gson.fromJson(responseObject.toString(), GetCoinsResponse.class);
				MePreference.getInstance(context).setTotalCoins(getCoinResponse.coins);
				totalCoins.setText(MePreference.getInstance(context).getTotalCoins());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onErrorResponse(String errorMsg, int responseType) 
	{
		System.out.println("MeShoppingCart.onErrorResponse() called here>>>>");
		System.out.println("MeShoppingCart.onErrorResponse() errorMessage >>>>"+errorMsg);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Runs after onCreate and each time the screen returns to the foreground, for example
		// after BuyCredits closes, in the modes that show a coin balance.
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			refreshCoins(context);
	}
	
	/**
	 * Rechecks the network itself rather than relying on the dialog's check, so it is also
	 * protected if called from elsewhere. The purchase result comes back through the
	 * PurchaseManager built with this activity.
	 */
	private void purchaseMeCoinFullFeature(Context context, String boxID, String productId)
	{
		MeUtility meUtility = MeUtility.getInstance();
		boolean networkStatus = meUtility.isNetworkOnline(context);
		
		if(networkStatus)
		{
			PurchaseManager purchase = new PurchaseManager(context, MeShoppingCart.this);
			ExceptionHandler handler = new ExceptionHandler(context);
			try {
				handler.startPurchase(boxID, purchase);
			} catch (PurchaseException e) {
				// A PurchaseException is only printed; the user sees no message.
				e.printStackTrace();
			}
		}
		else
		{
			showToast(context, context.getResources().getString(R.string.megopro_no_connection));
		}
		
	
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("Onactivity result is called ");
		// Forwards results to the adapter for the current theme, which is how an adapter gets the
		// results of activities it starts.
		setAdapterResulSet(themeType, requestCode, resultCode, data);
	}
	
	/**
	 * @param id box id of a first-level child item
	 * @return index of the parent containing that child in the main list if exists otherwise returns -1
	 */
	
	private int getGroupIndex(String id)
	{
		System.out.println("Hello MeShoppingCart.getGroupIndex() called here>>>>>>");
		for(int i=0;i<meShopParentlist.size();i++)
		{
			for(int j=0;j<meShopParentlist.get(i).getMeShopFirstChilds().size();j++)
			{
				String id2 = meShopParentlist.get(i).getMeShopFirstChilds().get(j).getId();
				System.out.println("Hello MeShoppingCart.getGroupIndex() boxID found is here >>>> "+id2);
				// The comparison ignores case, and the first matching parent wins. A null id never
				// matches, so the method returns -1.
				if(id2.equalsIgnoreCase(id))
					return i;
			}
		}
		return -1;
	}
	
	/**
	 * Removes the first-level child with this id from the first parent that holds it. If no child
	 * matches, the id is tried as a parent id: updateParentDataSet runs for each non-matching
	 * child and for each parent without children. Once a parent is removed, later calls find
	 * nothing.
	 */
	private void updateDataSet(String id)
	{
		System.out.println("Hello got purchased id is here.. updateDataSet 4"+id);
		for(int i=0;i<meShopParentlist.size();i++)
		{
			if(meShopParentlist.get(i).getMeShopFirstChilds().size() > 0)
			{
				for(int j=0;j<meShopParentlist.get(i).getMeShopFirstChilds().size();j++)
				{
					String id2 = meShopParentlist.get(i).getMeShopFirstChilds().get(j).getId();
					if(id2.equalsIgnoreCase(id))
					{
						// The entry is removed from the shared list before notifying, so the
						// adapter redraws without it; the early return stops after a single
						// removal.
						meShopParentlist.get(i).getMeShopFirstChilds().remove(j);
						setadapternotify(themeType);
						System.out.println("Hello got purchased id is here.. removed 1 "+id);
						return;
					}
					else
					{
						System.out.println("Hello got purchased id is here.. else updateDataSet 5"+id);
						updateParentDataSet(id);
					}
				}
			}
			else
				updateParentDataSet(id);
		}
	}
	
	/**
	 * Searches the second-level children first and removes the first one whose id matches. If
	 * nothing matches at that level, it falls back to updateDataSet, which searches the
	 * first-level children and then the parents.
	 */
	private void updateChildDataSet(String id)
	{
		System.out.println("Hello updateChildDataSet called here.... 1");
		for(int i=0;i<meShopParentlist.size();i++)
		{
			System.out.println("Hello updateChildDataSet called here.... inside for loop 1");
			// Null and empty checks on the child lists make parents without children take the
			// fallback instead of failing.
			if(meShopParentlist.get(i).getMeShopFirstChilds() != null && meShopParentlist.get(i).getMeShopFirstChilds().size() > 0)
			{
				System.out.println("Hello updateChildDataSet called here.... inside firstchild if");
				for(int j=0;j<meShopParentlist.get(i).getMeShopFirstChilds().size();j++)
				{
					System.out.println("Hello updateChildDataSet called here.... inside for loop 2");
					if(meShopParentlist.get(i).getMeShopFirstChilds().get(j).getMeShopSecondChilds() != null && meShopParentlist.get(i).getMeShopFirstChilds().get(j).getMeShopSecondChilds().size() > 0)
					{
						for(int k=0;k<meShopParentlist.get(i).getMeShopFirstChilds().get(j).getMeShopSecondChilds().size();k++)
						{
							System.out.println("Hello updateChildDataSet called here.... inside for loop 3");
							String sub_child_id = meShopParentlist.get(i).getMeShopFirstChilds().get(j).getMeShopSecondChilds().get(k).getId();
							System.out.println("Hello updateChildDataSet called here....2 subchild_id "+sub_child_id);
							if(sub_child_id.equalsIgnoreCase(id) && sub_child_id!=null)
							{
								meShopParentlist.get(i).getMeShopFirstChilds().get(j).getMeShopSecondChilds().remove(k);
								setadapternotify(themeType);
								System.out.println("Hello got purchased id is here.. removed 1 "+id);
								return;
							}
							else
							{
								System.out.println("Hello updateChildDataSet else called here.... 3");
								updateDataSet(id);
							}
						}
					}
					else
					{
						updateDataSet(id);
					}
				}
			}
			else
			{
				System.out.println("Hello updateChildDataSet called here.... inside firstchild else");
				updateDataSet(id);
			}
		}
	}
	
	
	/**
	 * Removes the first parent whose id matches, ignoring case, and refreshes the adapter; an id
	 * that matches no parent changes nothing.
	 */
	private void updateParentDataSet(String id)
	{
		System.out.println("Hello got purchased id is here.. updateParentDataSet 6"+id);
		for(int i=0;i<meShopParentlist.size();i++)
		{
			if(meShopParentlist.get(i).getId().equalsIgnoreCase(id))
			{
				MeParent removeParent = meShopParentlist.get(i);
				meShopParentlist.remove(removeParent);
				setadapternotify(themeType);
				System.out.println("Hello got purchased id is here.. removed 2 "+id);
				
				return;
			}
		}
	}
	
	/**
	 * Store results are routed into the same success path as coin purchases; requestId and itemId
	 * are not passed on.
	 */
	@Override
	public void onPurchaseSuccess(String requestId,String boxID,String skuID, String itemId) {

		onBuySuccess( boxID, skuID);
	}
	

	@Override
	public void onPurchaseError(String productId) {
		// The product id is passed where onBuyFailure expects an error message, so only that id is
		// logged.
		onBuyFailure(productId);

	}
	
	//showing toasts
	private void showToast(Context context, String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	
	
	/**
	 * Theme numbers 1 to 8 each select their own layout, and any other value uses the default
	 * layout. Every layout must provide the view ids that onCreate looks up without a theme check.
	 */
	private void setContentViewAccordingToThemes(int themeType) {

		switch (themeType) {

		case 1:
			setContentView(R.layout.houzz_activity_me_shop);
			break;
		case 2:
			setContentView(R.layout.iluiana_activity_me_shop);
			break;
		case 3:
			setContentView(R.layout.leo_activity_me_shop);
			break;
		case 4:
			setContentView(R.layout.maxim_activity_me_shop);
			break;
		case 5:
			setContentView(R.layout.newtheme_activity_me_shop);
			break;
		case 6:
			setContentView(R.layout.zomato_activity_me_shop);
			break;
		case 7:
			setContentView(R.layout.pinterest_activity_me_shop);
			break;
		case 8:
			setContentView(R.layout.google_activity_me_shop);
			break;

		default:
			setContentView(R.layout.activity_me_shop);
			break;

		}

	}
	
	/**
	 * Builds the theme's adapter over meShopParentlist, so the list must be loaded first. Theme 8
	 * reuses the theme-7 adapter class and field, while keeping its own layout.
	 */
	private void setAdapterbyTheme(int themeType) {
		
		switch (themeType) {

		case 1:
			parentAdapter1=new HouzzMeParentAdatper(context, meShopParentlist, MeShoppingCart.this, boxID);
			parentlistview.setAdapter(parentAdapter1);
			break;
		case 2:
			
			parentAdapter2=new Iluiana_MeParentAdatper(context, meShopParentlist, MeShoppingCart.this, boxID);
			parentlistview.setAdapter(parentAdapter2);
			break;
		case 3:
			parentAdapter3=new LeoMeParentAdatper(context, meShopParentlist, MeShoppingCart.this, boxID);
			parentlistview.setAdapter(parentAdapter3);
			break;
		case 4:
			parentAdapter4=new MaximMeParentAdatper(context, meShopParentlist, MeShoppingCart.this, boxID);
			parentlistview.setAdapter(parentAdapter4);
			break;
		case 5:
			parentAdapter5=new Newtheme_MeParentAdatper(context, meShopParentlist, MeShoppingCart.this, boxID);
			parentlistview.setAdapter(parentAdapter5);
			break;
		case 6:
			parentAdapter6=new Zomato_MeParentAdapter(context, meShopParentlist, MeShoppingCart.this, boxID);
			parentlistview.setAdapter(parentAdapter6);
			break;
		case 7:
			parentAdapter7=new Pinterest_MeParentAdapter(context, meShopParentlist, MeShoppingCart.this, boxID);
			parentlistview.setAdapter(parentAdapter7);
			break;
		case 8:
			parentAdapter7=new Pinterest_MeParentAdapter(context, meShopParentlist, MeShoppingCart.this, boxID);
			parentlistview.setAdapter(parentAdapter7);
			break;

		default:
			parentAdapter=new MeParentAdatper(context, meShopParentlist, MeShoppingCart.this, boxID);
			parentlistview.setAdapter(parentAdapter);
			break;

		}

	}
	
	
	/**
	 * Notifies the adapter chosen by setAdapterbyTheme for the same theme. It must run only after
	 * that method, since the other adapter fields stay null.
	 */
	private void setadapternotify(int themeType) {
		
		switch (themeType) {

		case 1:
			parentAdapter1.notifyDataSetChanged();
			break;
		case 2:
			
			parentAdapter2.notifyDataSetChanged();
			break;
		case 3:
			parentAdapter3.notifyDataSetChanged();
			break;
		case 4:
			parentAdapter4.notifyDataSetChanged();
			break;
		case 5:
			parentAdapter5.notifyDataSetChanged();
			break;
		case 6:
			parentAdapter6.notifyDataSetChanged();
			break;
		case 7:
			parentAdapter7.notifyDataSetChanged();
			break;
		case 8:
			parentAdapter7.notifyDataSetChanged();
			break;

		default:
			parentAdapter.notifyDataSetChanged();
			break;

		}

	}
	
	/**
	 * Unlike setadapternotify, each case checks its adapter for null, so results that arrive when
	 * no adapter was built are ignored.
	 */
	private void setAdapterResulSet(int themeType,int requestCode,int resultCode,Intent data) {
		
		switch (themeType) 
		{
		case 1:
			if(parentAdapter1!=null)
				parentAdapter1.onActivityResult(requestCode, resultCode, data);
			break;
		case 2:
			
			if(parentAdapter2!=null)
				parentAdapter2.onActivityResult(requestCode, resultCode, data);
			break;
		case 3:
			
			if(parentAdapter3!=null)
				parentAdapter3.onActivityResult(requestCode, resultCode, data);
			break;
		case 4:
			
			if(parentAdapter4!=null)
				parentAdapter4.onActivityResult(requestCode, resultCode, data);
			break;
		case 5:
			
			if(parentAdapter5!=null)
				parentAdapter5.onActivityResult(requestCode, resultCode, data);
			break;
		case 6:
			
			if(parentAdapter6!=null)
				parentAdapter6.onActivityResult(requestCode, resultCode, data);
			break;
		case 7:
			
			if(parentAdapter7!=null)
				parentAdapter7.onActivityResult(requestCode, resultCode, data);
			break;
		case 8:
			
			if(parentAdapter7!=null)
				parentAdapter7.onActivityResult(requestCode, resultCode, data);
			break;

		default:
			if(parentAdapter!=null)
				parentAdapter.onActivityResult(requestCode, resultCode, data);
			break;

		}

	}
	
	private void refreshCoins(Context context)
	{
	}
	
}
