/*
 * Routes a navigation-drawer selection to the screen or action it names. Each call to
 * clickMenuItem carries a box id, a page type and a title. After a short delay the drawer is
 * closed, and one if/else chain runs the first branch whose test matches; most tests compare
 * pageType, but a few compare pageTitle. A branch either starts an activity, hands boxId and
 * pageTitle to an SDK call, or first runs an ad through EngineHandler and navigates only inside
 * that ad's callback. The data supplier and shared-preference wrapper set up in the constructor
 * are read only by the booking branch.
 */
package com.dralero;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.app.deleveryman.PurchaseHistoryActivity;
import com.selrivik.megobooking.Activity.history.BookingHistroy;
import com.selrivik.megobooking.BookingManager;
import com.example.silvi.megobasene.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.activities.SDK_;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megobase.contact.ContactActivity;
import com.syrofen.megobase.gallery.activity.GalleryActivity;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megobase.store.activity.StoreActivity;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megohelper.Handler.MegoHelperException;
import com.syrofen.megohelper.Handler.MegoHelperManager;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserConfig;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.coupon.CouponActivity;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.messagecenter.MessageCenterSDK;

import java.util.ArrayList;
import java.util.Locale;

import util.AppPreference;

public class MenuClickHandler
{

    /**
     * Every branch acts through this activity: it closes the drawer, swaps content, starts
     * activities and serves as the Context for each SDK call.
     */
    private MainActivity mainActivity;
    /**
     * The same delay applies to every page type; the helper survey, feedback and FAQ branches post
     * a further 500 ms, so those screens open about 750 ms after the tap.
     */
    private final int MENU_CLICK_DELAY = 250;  //  delay in ms before handling a menu click
    private BaseDataSupplier baseDataSupplier;
    private MeSharedPrefMegoBase meSharedPrefMegoBase;

    /**
     * Builds the supplier and preference wrapper once so that each booking click reuses them.
     */
    public MenuClickHandler(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
        meSharedPrefMegoBase = MeSharedPrefMegoBase.getInstance(mainActivity);
        baseDataSupplier = new BaseDataSupplier(mainActivity);
    }


    /**
     * Returns at once, and all work runs later in the posted Runnable. new Handler() binds to the
     * calling thread's Looper, so this must be called on a thread that has one, such as the UI
     * thread. pageType must be non-null because every branch test calls a method on it; pageTitle
     * is dereferenced only when the chain reaches its title-based tests.
     */
    public void clickMenuItem(final String boxId, final String pageType, final
    String pageTitle)
    {

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run()
            {

                // Runs before the chain, so the drawer closes even for a page type that matches no
                // branch or an empty one.
                mainActivity.closeDrawer();

                // Uses case-sensitive equals, unlike most later tests, so "products" would not
                // match here.
                if (pageType.equals("Products")) {

                    System.out.println("BaseFragment.run navigation click 1");

                    // The SDK returns both the page fragment and a floating-button view; neither
                    // is shown until the ad callback fires.
                    MegoPublishSDK.getProductWithFab(mainActivity, boxId, new MegoPublishSDK.ICategoryPageFab() {
                        @Override
                        public void onDone(final Fragment fragment, final View view) {
                            EngineHandler.getInstance(mainActivity).callMediaAd("201", new EngineHandler.AdsCallBAck() {
                                @Override
                                public void onDone() {

                                    mainActivity.addToMainContent(fragment, true, pageTitle);
                                    mainActivity.goneMessageCenter();
                                    // Clearing the container before adding keeps only the new
                                    // page's button and removes any left over from the previous
                                    // page.
                                    FrameLayout main_buttonfab = (FrameLayout) mainActivity.findViewById(R.id.buttonfab);
                                    main_buttonfab.removeAllViews();
                                    main_buttonfab.setVisibility(View.VISIBLE);
                                    main_buttonfab.addView(view);
                                }
                            });
                        }
                    });

                } else if (pageType.equals("Contact/links")) {

                    System.out.println("BaseFragment.run navigation click 2");

                    EngineHandler.getInstance(mainActivity).callMediaAd("300", new EngineHandler.AdsCallBAck() {
                        @Override
                        public void onDone() {

                            Intent intent = new Intent(mainActivity, ContactActivity.class);
                            mainActivity.startActivity(intent);
                        }
                    });
                } else if (pageType.equals("getDirectionsHardcoded")) {
                    // Takes the first contact address from the stored config. An empty address
                    // list, or a latitude or longitude that is not numeric, throws here and
                    // nothing in this method catches it.
                    MeBaseConfig meBaseConfigBean = MeBaseUtility.getMeBaseConfigBean(mainActivity);
                    String map = "http://maps.google.com/maps?daddr=%f,%f (%s)";
                    // Locale.ENGLISH forces a dot decimal separator whatever the device locale.
                    // For example, latitude "12.5", longitude "77.25" and address "Main St" give
                    // "...daddr=12.500000,77.250000 (Main St)", because %f prints six decimals.
                    String finalString = String.format(Locale.ENGLISH, map, Float.parseFloat(meBaseConfigBean.appfunctions.contact.address.get(0).latitude), Float.parseFloat(meBaseConfigBean.appfunctions.contact.address.get(0).longitude), meBaseConfigBean.appfunctions.contact.address.get(0).address);
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(finalString));
                    mainActivity.startActivity(intent);

                } else if (pageType.equals("mystorehardcoded")) {
                    System.out.println("BaseFragment.run navigation click 2");
                    Intent intent_cart = new Intent(mainActivity, StoreActivity.class);
                    mainActivity.startActivity(intent_cart);
                } else if (pageType.equalsIgnoreCase("pages")) {

                } else if (pageType.equalsIgnoreCase("category")) {

                    EngineHandler.getInstance(mainActivity).callMediaAd("201", new EngineHandler.AdsCallBAck() {
                        @Override
                        public void onDone() {

                            MegoPublishSDK.getCategoryProduct(mainActivity, boxId, pageTitle);
                        }
                    });

                } else if (pageType.equals("productdetail")) {


                    EngineHandler.getInstance(mainActivity).callMediaAd("201", new EngineHandler.AdsCallBAck() {
                        @Override
                        public void onDone() {

                            MegoPublishSDK.callProductDetail(mainActivity, boxId, pageTitle);
                        }
                    });

                } else if (pageType.equalsIgnoreCase("home_pages")) {

                    // Opens the configured home-builder page for this box id, with no ad shown
                    // first.
                    MegoBaseController.getInstance(mainActivity).getHomebuilder(mainActivity, boxId, pageTitle);
                } else if (pageType.equalsIgnoreCase("home")) {

                    // The floating button is shown again only when "isMessagecenterConfig" is
                    // stored as true; if it was never stored, the default of false leaves the
                    // button's visibility as it was.
                    mainActivity.refreshHomepage();

                    if (AppPreference.getInstance(mainActivity).getBoolean("isMessagecenterConfig", false)) {
                        mainActivity.main_buttonfab.setVisibility(View.VISIBLE);
                    }

                } else if (pageType.equalsIgnoreCase("hardcodedYourLocation")) {

                } else if (pageType.equalsIgnoreCase("favourite")) {


                    MegoPublishSDK.callMyFavouriteWithTile(mainActivity, pageTitle);

                } else if (pageTitle.equalsIgnoreCase("Order f")) {
                    // This test reads pageTitle, not pageType, so any item titled "Order f" in any
                    // letter case reaches it, as long as its type matched none of the earlier
                    // branches.
                    MegoCartController.getInstance(mainActivity).startOrderSummary();

                } else if (pageType.equalsIgnoreCase("logout")) {

                    // The callback does not read status; the toast and the session reset below run
                    // on every completion, and error is only logged.
                    MegoUser.logout(mainActivity, new SDK_.ILogout() {
                        @Override
                        public void onDone(boolean status, String error) {

                            Toast.makeText(mainActivity, "Logout Sucessfully.", Toast.LENGTH_SHORT).show();
                            System.out.println("MenuClickHandler.onDone logout status " + error);

                            // Rebuilds the user SDK configuration before initSDK runs, and initSDK
                            // runs before the anonymous session is requested.
                            new MegoUserConfig.ConfigBuilder(mainActivity)
                                    .setGoogleKey(mainActivity.getString(mig.mebase.handler.R.string.googleplusid))
                                    .enableResourceAppIcon()
                                    .enableResourceAppBackground()
                                    .build();

                            MegoUser.getInstance(mainActivity).initSDK();

                            // The completion body is empty, so the view and token updates below
                            // are not tied to it and run as soon as this call returns.
                            MegoUser.getInstance(mainActivity).initializeAnonymous(new IUpdateAccount() {
                                @Override
                                public void onComplete(MegoUserException e) {

                                }
                            });
                            mainActivity.setbottomCartView();
                            mainActivity.updateUserData();
                            mainActivity.sendRegistrationToServer(mainActivity, FirebaseInstanceId.getInstance().getToken());
                            // Fully qualified because it is a different AppPreference class from
                            // the imported util.AppPreference read in the home branch; it clears
                            // the "is_verified" flag.
                            new com.syrofen.megopublish.prefrences.AppPreference(mainActivity).setBoolean("is_verified", false);
                        }
                    });
                } else if (pageTitle.equalsIgnoreCase("about us")) {

                    // This branch and the next three match on the title rather than the type, and
                    // all call the same home builder as the "home_pages" type.
                    MegoBaseController.getInstance(mainActivity).getHomebuilder(mainActivity, boxId, pageTitle);
                } else if (pageTitle.equalsIgnoreCase("veg combo")) {

                    MegoBaseController.getInstance(mainActivity).getHomebuilder(mainActivity, boxId, pageTitle);
                } else if (pageTitle.equalsIgnoreCase("non-veg combo")) {

                    MegoBaseController.getInstance(mainActivity).getHomebuilder(mainActivity, boxId, pageTitle);
                } else if (pageTitle.equalsIgnoreCase("Our packing")) {

                    MegoBaseController.getInstance(mainActivity).getHomebuilder(mainActivity, boxId, pageTitle);
                } else if (pageType.equalsIgnoreCase("helperSurvey")) {

                    // The helper survey, feedback and FAQ screens are posted a further 500 ms; a
                    // MegoHelperException is only printed, leaving the click with no visible
                    // effect.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            try {
                                new MegoHelperManager(mainActivity).showUserSurveyAdMenu();
                            } catch (MegoHelperException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);

                } else if (pageType.equalsIgnoreCase("helperFeedback")) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                new MegoHelperManager(mainActivity).showFeedback();
                                System.out.println("MenuClickHandler.run feedback");
                            } catch (MegoHelperException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                } else if (pageType.equalsIgnoreCase("helperFaq")) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            try {
                                new MegoHelperManager(mainActivity).showFAQ("");
                                System.out.println("MenuClickHandler.run faq");
                            } catch (MegoHelperException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                } else if (pageType.equalsIgnoreCase("helperrate")) {

                    // Unlike the other helper screens, rating is shown immediately, with no added
                    // delay.
                    try {
                        new MegoHelperManager(mainActivity).showratingReview();
                    } catch (MegoHelperException e) {
                        e.printStackTrace();
                    }
                } else if (pageType.equalsIgnoreCase("General Gallery"))

                {

                    mainActivity.startActivity(new Intent(mainActivity, GalleryActivity.class));
                }
                /******
                 * Mystore_cart SDK setup
                 ****************/

                else if (pageType.equalsIgnoreCase("cart")) {

                    mainActivity.startActivity(new Intent(mainActivity, CartSummary.class));

                } else if (pageType.equalsIgnoreCase("Order history")) {
                    // Collects up to two map points, the store first and then the shipping
                    // address. Each point is parsed in its own try, so a missing or non-numeric
                    // store coordinate does not block the shipping point; in that case the list
                    // holds one entry, and the shipping point sits at index 0 instead of 1.
                    CartPrefrence cartPrefrence = new CartPrefrence(mainActivity);
                    ArrayList<LatLng> arrayListLatlong = new ArrayList<>();
                    try {
                        arrayListLatlong.add(new LatLng(Double.parseDouble(cartPrefrence.getStoreLat()), Double.parseDouble(cartPrefrence.getStoreLng())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        arrayListLatlong.add(new LatLng(Double.parseDouble(cartPrefrence.getShippingLat()), Double.parseDouble(cartPrefrence.getShippingLng())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PurchaseHistoryActivity.callPurchaseHistory(mainActivity, arrayListLatlong, "Purchase History");

                }


                else if (pageType.equalsIgnoreCase("blogHardcoded")) {

                } else if (pageType.equalsIgnoreCase("redeemHardcoded")) {
                    // Redeem and "my rewards" open the same history screen.
                    MegoAuthorizer.getHistory(mainActivity);
                } else if (pageType.equalsIgnoreCase("couponHardcoded")) {
                    Intent intent = new Intent(mainActivity, CouponActivity.class);
                    mainActivity.startActivity(intent);
                } else if (pageType.equalsIgnoreCase("facebook") || pageType.equalsIgnoreCase("youtube") || pageType.equalsIgnoreCase("google-plus") || pageType.equalsIgnoreCase("pinterest") || pageType.equalsIgnoreCase("twitter") || pageType.equalsIgnoreCase("instagram")) {
                    // Passes the network name itself, one of six accepted in any letter case, to
                    // MeBaseUtility.
                    MeBaseUtility.callSocialPage(mainActivity, pageType);
                } else if (pageType.equalsIgnoreCase("favHardcoded")) {

                    MegoPublishSDK.callMyFavouriteWithTile(mainActivity, pageTitle);
                } else if (pageType.equalsIgnoreCase("facebook") || pageType.equalsIgnoreCase("youtube") || pageType.equalsIgnoreCase("google-plus") || pageType.equalsIgnoreCase("pinterest") || pageType.equalsIgnoreCase("twitter") || pageType.equalsIgnoreCase("instagram")) {
                    MeBaseUtility.callSocialPage(mainActivity, pageType);

                } else if (pageType.equalsIgnoreCase("Booking history")) {

                    mainActivity.startActivity(new Intent(mainActivity, BookingHistroy.class));
                } else if (pageType.equalsIgnoreCase("message_center")) {

                    MessageCenterSDK.startMessageCenterUser(mainActivity, false);
                } else if (pageType.equalsIgnoreCase("MyStore")) {
                    mainActivity.startActivity(new Intent(mainActivity, StoreActivity.class));
                } else if (pageType.equalsIgnoreCase("refer")) {
                    mainActivity.startActivity(new Intent(mainActivity, ReferNEarnActivity.class));
                } else if (pageType.equalsIgnoreCase("booking")) {
                    BookingManager bookingManager = new BookingManager(mainActivity);
                    // Currency and its symbol come from the data supplier and the store id from
                    // the shared-preference wrapper built in the constructor.
                    bookingManager.callBooking(boxId, "NA", baseDataSupplier.getCurrency(), baseDataSupplier.getCurrencySymbol(), meSharedPrefMegoBase.getstoreid());
                } else if (pageType.equalsIgnoreCase("Mobile verification")) {
                    MegoPublishSDK.callChangeNumber(mainActivity, "Change number");
                } else if (pageType.equalsIgnoreCase("my rewards")) {

                    MegoAuthorizer.getHistory(mainActivity);
                } else if (pageType.equalsIgnoreCase("wishlist")) {

                    MegoPublishSDK.callMyFavouriteWithTile(mainActivity, pageTitle);
                } else if (pageType.equalsIgnoreCase("share")) {

                    openShareIntent();
                }


                // Logs every page type, matched or not. For the ad-gated branches this runs before
                // their callbacks navigate.
                System.out.println("MenuClickHandler.run pagetype " + pageType);
            }
        }, MENU_CLICK_DELAY);
    }

    /**
     * Sends plain text whose subject is the app name and whose body is the stored share message, a
     * space, a newline and then the stored app URL. createChooser shows the app picker on every
     * share instead of using a default app; an app named "Shop" gives the title Share "Shop" via.
     */
    private void openShareIntent() {
        System.out.println("MenuClickHandler.run inside share call");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        String shareAppUrl = new AuthorisedPreference(mainActivity).getString("shareappurl");
        String shareAppMessage = new AuthorisedPreference(mainActivity).getString("sharetext");

        intent.putExtra(Intent.EXTRA_SUBJECT, mainActivity.getResources().getString(com.wang.avi.R.string.app_name));

        intent.putExtra(Intent.EXTRA_TEXT, shareAppMessage + " \n" + shareAppUrl);
        mainActivity.startActivity(Intent.createChooser(intent, "Share \"" + mainActivity.getResources().getString(com.wang.avi.R.string.app_name) + "\" via"));

    }
}
