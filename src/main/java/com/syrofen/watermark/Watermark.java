/*
 * Places a branding watermark inside a caller's ViewGroup and wires its taps to open a web page or
 * a store listing. One shared instance, built on the first getInstance call, keeps a weak
 * reference to that call's Context and a WatermarkPref obtained from it. initialize writes the
 * authorization reply into those preferences and registers a callback. setWatermark then clears
 * the target group and asks WatermarkUtill whether the requested type is enabled: if so, it
 * inflates the matching layout and attaches listeners; if not, it hides the group. A tap goes to
 * the caller's listener when one is supplied, otherwise to processClick.
 */
package com.syrofen.watermark;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class Watermark {

	 /**
	  * Static, so it lives for the whole process once created.
	  */
	 private static Watermark controller;
	 private LinearLayout.LayoutParams layoutParams;
	 /**
	  * Held weakly so the long-lived singleton does not pin the Context. Every ctx.get() in this
	  * class can return null once that Context is collected.
	  */
	 private WeakReference<Context> ctx;
	 private WatermarkPref watermarkPref;
	 protected static final String Splash = "Splash";
	 protected static final String Popup = "Popup";
	 protected static final String Footer = "Footer";
	 protected static final String FREE = "free";
	 protected static final String Menu = "Menu";
	    /**
	     * Only the first caller's Context is used; later calls ignore their argument and return
	     * the existing instance.
	     */
	    public static Watermark getInstance(Context context){
	        if(controller == null){
	            controller = new Watermark(context);
	        }
	        return controller;
	    }

	    private Watermark(Context context){
	        ctx = new WeakReference<Context>(context);
	        watermarkPref = WatermarkPref.getInstance(ctx.get());
	        // One params object, MATCH_PARENT in both directions and centred, is reused for every
	        // watermark this class adds.
	        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	        layoutParams.gravity = Gravity.CENTER;
	    }

	    /**
	     * Takes the plan and watermark placements from the authorization reply, counts the days
	     * since installation, and registers an authorization callback.
	     */
	    public void initialize(MegoAuthorizer mAuthorizer, JSONObject obj){
	    	WatermarkUtill.parseResponse(obj, watermarkPref);
	    	WatermarkUtill.calculateDayDifference(watermarkPref, obj.optString("app_installed_date"));
	    	checkAutherization(mAuthorizer, obj);
	       
	    }
	    
	    /**
	     * Registers a listener on the authorizer: the success callback does nothing and the
	     * failure callback prints the alert.
	     */
	    private void checkAutherization(MegoAuthorizer mAuthorizer, JSONObject object){
	    	
			mAuthorizer.register(new IAuthorized() {

				@Override
				public void onSucessAuthorization(String name, String exp,
						String culture) {
				}

				@Override
				public void onFailureAuthorization(String alert) {
					System.out.println("====GP==WatermarkUtill.onFailureAuthorization===" + alert);
				}
			});
	    }
	    
	    /**
	     * Builds the watermark for one type. A disabled type sets the whole group GONE.
	     * setWatermark never makes a group visible again, so a group hidden here stays hidden even
	     * after a later call adds a view to it.
	     */
	    private void init(ViewGroup viewGroup, WatermarkUtill.WatermarkType watermarkType, final View.OnClickListener onClickListener){
	    	System.out.println("====GP==WatermarkController.init--"+watermarkType+"====="+WatermarkUtill.isEnabled(watermarkType, watermarkPref));
	    	if (WatermarkUtill.isEnabled(watermarkType, watermarkPref)) {
	    		System.out.println("====GP==WatermarkController.init--");
	    		final WatermarkUtill.WatermarkType type = watermarkType;
	            View inflatedView = inflateWatermark(watermarkType);
	            // A type that is enabled but has no layout gets null here. Nothing is added, and
	            // the group stays visible and empty.
	            if(inflatedView != null) {
	                viewGroup.addView(inflatedView, layoutParams);
	                // If a layout lacks either TextView id, findViewById returns null. The
	                // NullPointerException from setOnClickListener is caught here, and any
	                // listener bound before it stays in place.
	                try 
	                 {
	                	TextView mevofit_click = (TextView) inflatedView.findViewById(R.id.mevofit_click);
	                	TextView download_now_button = (TextView) inflatedView.findViewById(R.id.download_now_button);
	                	System.out.println("====GP==WatermarkController.init--download_now_button "+download_now_button);
	                	 mevofit_click.setOnClickListener(new View.OnClickListener(){
	                
	                         @Override
	                         public void onClick(View v) 
	                         {
	                            Uri uri = Uri.parse("http://www.fitbrand.example/");
	                         	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	                 			// ctx.get() may be null once the Context is collected; NEW_TASK lets
	                 			// the non-Activity context kept here start it.
	                 			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                 			ctx.get().startActivity(intent);
	                         }
	                     });
	                	 download_now_button.setOnClickListener(new View.OnClickListener(){
	    	                
	                         @Override
	                         public void onClick(View v) 
	                         {
	                        	 
	                        	    System.out.println("====GP==WatermarkController.init--setOnClickListener ");
	                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.fitnessapp");
	                         	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	                 			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                 			ctx.get().startActivity(intent);
	                         }
	                     });
						
					} catch (Exception e) {
						e.printStackTrace();
						System.out.println("got exception is here "+e);
					}

	                // Only MENU2 gets listeners on individual child views; every other type makes
	                // the whole group clickable. These lookups sit outside the try, so a MENU2
	                // layout without watermark_mevo or watermark_choco throws out of init.
	                if(type == WatermarkUtill.WatermarkType.MENU2){
	                	System.out.println("Watermark.init robin 1");
	                    viewGroup.findViewById(R.id.watermark_mevo).setOnTouchListener(new View.OnTouchListener() {
	                        @Override
	                        public boolean onTouch(View v, MotionEvent event){
	                            // Acts on ACTION_DOWN and returns false, so the touch is not
	                            // consumed and the view's normal click handling still runs.
	                            if(event.getAction() == MotionEvent.ACTION_DOWN) {
	                                if(onClickListener != null){
	                                    onClickListener.onClick(v);
	                                } else {
	                                    processClick();
	                                }
	                            }
	                            return false;
	                        }
	                    });
	                    viewGroup.findViewById(R.id.watermark_choco).setOnClickListener(new View.OnClickListener() {
	                        @Override
	                        public void onClick(View v){
	                            // Acts only when WatermarkUtill reports a non-null redirect URL
	                            // for this type. Otherwise the tap is ignored, unlike the touch
	                            // handler above, which always acts.
	                            if(WatermarkUtill.isNotNull(WatermarkUtill.getRedirectUrl(watermarkPref, type))) {
	                                if (onClickListener != null) {
	                                    onClickListener.onClick(v);
	                                } else {
	                                    processClick();
	                                }
	                            }
	                        }
	                    });
	                } else {
	                    // The listener is set on the container, so taps anywhere in it trigger the
	                    // action. Child views with their own click listeners, such as the two
	                    // TextViews bound above, handle their taps themselves.
	                    viewGroup.setOnClickListener(new View.OnClickListener() {
	                        @Override
	                        public void onClick(View v){
	                        	System.out.println("Watermark.onClick home ");
	                            if (onClickListener != null) {
	                                onClickListener.onClick(v);
	                            } else {
	                                processClick();
	                            }
	                        }
	                    });
	                }
	            }
	    	} else {
	    		System.out.println("====GP==WatermarkController.init false--");
	            viewGroup.setVisibility(View.GONE);
	        }
	    }

	    /**
	     * Default tap action when the caller gives no listener: opens the fixed brand web address.
	     */
	    private void processClick(){
	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.fitbrand.example/"));
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        ctx.get().startActivity(intent);
	    }

	    /**
	     * Passes a null listener, so taps fall back to processClick.
	     */
	    private void init(ViewGroup viewGroup,WatermarkUtill.WatermarkType watermarkType){
	        init(viewGroup, watermarkType , null);
	    }

	    /**
	     * Maps each type to a layout. POPUP and FOOTER share the prompt layout, MENU and MENU3
	     * share menumevo2, and any other value returns null. Inflating with a null root means the
	     * caller's LayoutParams decide the size.
	     */
	    private View inflateWatermark(WatermarkUtill.WatermarkType type){
	    	System.out.println("value is here "+type);
	        if(type == WatermarkUtill.WatermarkType.SPLASH){
	            return View.inflate(ctx.get(), R.layout.mego_watermark_splash, null);
	        } else  if(type == WatermarkUtill.WatermarkType.SPLASH2){
	            return View.inflate(ctx.get(), R.layout.mego_watermark_splash2, null);
	        }else if (type == WatermarkUtill.WatermarkType.POPUP) {
	            return View.inflate(ctx.get(), R.layout.mego_watermark_prompt, null);
	        } else if(type == WatermarkUtill.WatermarkType.MENU){
	            return View.inflate(ctx.get(), R.layout.mego_watermark_menumevo2	, null);
	        } else if(type == WatermarkUtill.WatermarkType.FOOTER){
	            return View.inflate(ctx.get(), R.layout.mego_watermark_prompt, null);
	        } else if(type == WatermarkUtill.WatermarkType.MENU2){
	            return View.inflate(ctx.get(), R.layout.mego_watermark_prompt2, null);
	        }else if(type == WatermarkUtill.WatermarkType.MENU3){
	            return View.inflate(ctx.get(), R.layout.mego_watermark_menumevo2, null);
	        }  

	        else {
	            return null;
	        }
	    }

	    /**
	     * Same as the three-argument form with no listener, so taps go to processClick.
	     */
	    public void setWatermark(ViewGroup viewGroup, WatermarkUtill.WatermarkType watermarkType) {
	    	setWatermark(viewGroup, watermarkType, null);
	    }
	    
	    /**
	     * A null group is only logged. Existing children are removed first, so repeated calls
	     * replace the watermark instead of stacking copies. Listeners set on the group by an
	     * earlier call are replaced when init sets new ones.
	     */
	    public void setWatermark(ViewGroup viewGroup, WatermarkUtill.WatermarkType watermarkType, View.OnClickListener onClickListener) {
	    	if(viewGroup == null) {
	    		System.out.println("====GP==WatermarkController.setWatermark===viewGroup");
	    		return;
	    	}
	        if(viewGroup.getChildCount() > 0) {
	            viewGroup.removeAllViews();
	        }
	        init(viewGroup, watermarkType , onClickListener);
	    }

	    @Deprecated
	    public View setWatermark(WatermarkUtill.WatermarkType watermarkType){
	        return new LinearLayout(ctx.get().getApplicationContext());
	    }

}
