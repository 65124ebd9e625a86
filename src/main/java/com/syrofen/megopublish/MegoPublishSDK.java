/*
 * Static entry points into the publishing module: they open its screens with intents, hand
 * fragments back through callbacks and run REST lookups whose parsed results go to small callback
 * interfaces. Most entry points first call MainApplication.getInstance().onCreate(context) and
 * then read the token from MainApplication. If that token is null or shorter than two characters,
 * a MegoAuthorizer registration runs first, and the requested action runs only from its success
 * callback; failure shows a toast. Shared state lives outside the class: the static
 * Utility.isLisView flag, AppPreference string keys and local broadcasts with the action
 * "STORE_CHANGE". Every launcher that uses startActivityForResult casts the given Context to
 * Activity.
 */
package com.syrofen.megopublish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.filter.FilteringActivity;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.multistore.DialogRestaurantAdapter;
import com.syrofen.megopublish.multistore.MultyStoreData;
import com.syrofen.megopublish.multistore.StoreIdSelectCallBack;
import com.syrofen.megopublish.otp.VerifyNumberActivity;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.tag.TabMainActivity;
import com.syrofen.megopublish.util.AppConstant;
import com.syrofen.megopublish.util.BottomCartView;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.view.AppCouponActitivty;
import com.syrofen.megopublish.view.AppRootDetail;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.CategoriesDetail;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.incoming.GetRootDetail;
import com.syrofen.rest.incoming.GetSuggestionList;
import com.syrofen.rest.incoming.PlanStatus;
import com.syrofen.rest.incoming.StoreRequest;
import com.syrofen.rest.outgoing.PlanStatusResponse;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.rest.outgoing.SearchDataBase;
import com.syrofen.rest.outgoing.SearchDataBaseMain;
import com.syrofen.rest.outgoing.store.StoreResponse;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.MegoBaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static except getStoreFirst, which needs an instance before it can be called.
 */
public class MegoPublishSDK {

	/**
	 * Receives the PackFragmentAdvance built for a box id; getProduct calls it at once when a
	 * token exists, or later from the authorization success callback.
	 */
	public interface ICategoryPage {
		public void onDone(Fragment fragment);
	}

	/**
	 * Like ICategoryPage, but also receives the view returned by the fragment's getFabButton, so
	 * the caller can place both together.
	 */
	public interface ICategoryPageFab {
		public void onDone(Fragment fragment, View view);
	}

	/**
	 * Sets the static list-view flag from the current theme, creates a PackFragmentAdvance for
	 * boxid and passes it with its fab view to page; it performs no token check, which
	 * getProductWithFab does before calling it.
	 */
	static public void callFragmentWithFab(final Context context,
                                           String boxid, ICategoryPageFab page) {

		MainApplication.getInstance().onCreate(context);

		// Theme 13 sets Utility.isLisView to 1 and every other theme sets it to 0. The flag is
		// static and shared, so the most recent call decides its value for everything that reads
		// it.
		if (MainApplication.getAppStyle().themeNumber != 13)
			Utility.isLisView = 0;
		else
			Utility.isLisView = 1;

		PackFragmentAdvance frag = new PackFragmentAdvance();
		frag.setBoxid(boxid);

		System.out.println("<<<checking MegoPublishSDK.callFragment ZomatoFragment");

		// The fab view is taken from the fragment before onDone runs, so the callback receives the
		// fragment and its view in one call.
		page.onDone(frag, frag.getFabButton(context));

	}

	/**
	 * Same steps as callFragmentWithFab, except that the fragment is marked with isFromWeb(true)
	 * before it is handed over.
	 */
	static public void callFragmentWithFabWeb(final Context context,
			String boxid, ICategoryPageFab page) {

		MainApplication.getInstance().onCreate(context);

		if (MainApplication.getAppStyle().themeNumber != 13)
			Utility.isLisView = 0;
		else
			Utility.isLisView = 1;

		PackFragmentAdvance frag = new PackFragmentAdvance();
		frag.setBoxid(boxid);
		frag.isFromWeb(true);

		System.out.println("<<<checking MegoPublishSDK.callFragment ZomatoFragment");

		page.onDone(frag, frag.getFabButton(context));

	}

	/**
	 * Private, so it is reached only through getProduct, after the token check or authorization;
	 * only the fragment is passed to the callback, with no fab view.
	 */
	static private void callFragment(final Context context, String boxid,
			ICategoryPage page) {

		MainApplication.getInstance().onCreate(context);

		if (MainApplication.getAppStyle().themeNumber != 13)
			Utility.isLisView = 0;
		else
			Utility.isLisView = 1;

		PackFragmentAdvance frag = new PackFragmentAdvance();
		frag.setBoxid(boxid);

		page.onDone(frag);

	}

    /**
     * Clears the recent-items table through the MegoPublishDatabase instance for this context.
     */
    public static void clearRecentData(Context context) {
        MegoPublishDatabase.getInstance(context).clearRecentTable();
    }

    /**
     * Builds a new BottomCartView on each call and returns only its view; clearDbCallBack is
     * passed straight to that view.
     */
    static public View getBottomCartView(Context context,BottomCartView.ClearDbCallBack clearDbCallBack){
        BottomCartView bottomCartView= new BottomCartView(context,clearDbCallBack);
        return bottomCartView.getView();
    }

	/**
	 * Context must be an Activity because the screen is started for a result with request code
	 * 188, the same code callCoupon uses; the from argument is not placed in the intent.
	 */
	static public void callProductDetail(Context context,String id,String from) {

		Intent intent=new Intent(context, ItemDetailActivity.class);
		intent.putExtra("boxiddirect", id);
		intent.putExtra("fromdirect", false);
		intent.putExtra("fromrecent", true);
		((Activity) context).startActivityForResult(intent,188);
	}

	/**
	 * Unlike callProductDetail, this uses plain startActivity, so any Context works and no result
	 * comes back; it also adds the from_web flag.
	 */
	static public void callProductDetail_Web(Context context,String id,String from) {
		System.out.println("MegoPublishSDK.callProductDetail_Web check box id main"+id);

		Intent intent=new Intent(context, ItemDetailActivity.class);
		intent.putExtra("boxiddirect", id);
		intent.putExtra("fromdirect", false);
		intent.putExtra("fromrecent", true);
		intent.putExtra("from_web", true);
		context.startActivity(intent);
	}

	/**
	 * The from string becomes the "title" extra, while the extra named "from" is always the
	 * boolean true.
	 */
	static public void callChangeNumber(Context context,String from) {

		Intent intent=new Intent(context, VerifyNumberActivity.class);
		intent.putExtra("from", true);
		intent.putExtra("title", from);
		context.startActivity(intent);
	}

	static public void callSearchItem(Context context,String title,String boxId,String type) {

		System.out.println("MegoPublishSDK.callSearchItem check bu search\t\t"+title+"\t\t"+boxId+"\t\t"+type);

		// Matching ignores case, so "Category" also goes through getCategoryProduct, which
		// includes the token check.
		if(type.equalsIgnoreCase("category")){

			getCategoryProduct(context, title, boxId);

		}else {

			// In the search branch, boxId rather than title is sent as search_text; search_boxid
			// is empty, id is 0 and "details" is an empty Bundle.
			Intent intent = new Intent(context, AppSearchActivity.class);
			Bundle bundle = new Bundle();
			intent.putExtra("search_text", boxId);
			intent.putExtra("search_boxid", "");
			intent.putExtra("id", 0);
			intent.putExtra("type", type);
			intent.putExtra("details", bundle);
			context.startActivity(intent);
		}
	}

	static public void callCategoryTag(Context context) {
		context.startActivity(new Intent(context, TabMainActivity.class));

	}

	/**
	 * The from argument is ignored. When the wallet controller class is on the classpath, its
	 * request code is used so the wallet side gets the result; otherwise WALLET_REQUEST_CODE_DUMMY.
	 */
	static public void callMyFavourite(Context context,String from) {

		Intent intent=new Intent(context, MyFavActivity.class);

		// The request code is chosen exactly as in callMyFavourite.
		if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")){
			((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
		}else{
			((Activity) context).startActivityForResult(intent,AppConstant.WALLET_REQUEST_CODE_DUMMY);
		}
	}

	static public void callMyFavouriteWithTile(Context context,String title) {

		// Same launch as callMyFavourite, with the title added under AppConstant.MY_FAV_TITLE.
		Intent intent=new Intent(context, MyFavActivity.class).putExtra(AppConstant.MY_FAV_TITLE,title);

		if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")){
			((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
		}else{
			((Activity) context).startActivityForResult(intent,AppConstant.WALLET_REQUEST_CODE_DUMMY);
		}
	}

	/**
	 * Opens the filter screen for one box id with no token check and no MainApplication setup.
	 */
	static public void callFilter(Context context,String boxid) {
		Intent intent=new Intent(context, FilteringActivity.class);
		intent.putExtra("boxid",boxid);
		context.startActivity(intent);
	}

	static public void callRootCategory(Context context,String from,String name) {

		MainApplication.getInstance().onCreate(context);
		// The arguments go to LaunchActivity as name first and then from, the reverse of this
		// method's parameter order.
		ActivityResolver.LaunchActivity(context,name,from);
	}

	/**
	 * Opens the category screen for cubeid through callCategory, after the token check or
	 * authorization.
	 */
	static public void callList(final Context context, final String cubeid, final String tittle) {

		MainApplication.getInstance().onCreate(context);

		String authennticateToken=MainApplication.getTokenKey();

		// A token counts as present only when it is not null and has at least two characters; a
		// one-character token such as "x" still goes through authorization.
		if(authennticateToken!=null && authennticateToken.length()>=2){
			callCategory(context, cubeid, tittle);
		}else {
			AppPreference preference = new AppPreference(context);

			MegoAuthorizer authorizer = new MegoAuthorizer(context);
			// On success the same callCategory call is repeated with the captured arguments; on
			// failure only a toast with the reason appears and nothing is launched.
			authorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String request, String auth_token, String req_id) {

					callCategory(context, cubeid, tittle);

				}

				@Override
				public void onFailureAuthorization(String reason) {
					Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	/**
	 * Same flow as callList, but the final step is callCategory_Web, which launches through the
	 * eight-argument LaunchActivity.
	 */
	static public void callList_Web(final Context context, final String cubeid, final String tittle) {

		MainApplication.getInstance().onCreate(context);

		String authennticateToken=MainApplication.getTokenKey();

		if(authennticateToken!=null && authennticateToken.length()>=2){
			callCategory_Web(context, cubeid, tittle);
		}else {
			AppPreference preference = new AppPreference(context);

			MegoAuthorizer authorizer = new MegoAuthorizer(context);
			authorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String request, String auth_token, String req_id) {

					callCategory_Web(context, cubeid, tittle);

				}

				@Override
				public void onFailureAuthorization(String reason) {
					Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Same flow as callList, but it ends in the four-argument callCategory, which passes
	 * filterjson on to LaunchActivity.
	 */
	static public void callList(final Context context, final String cubeid,
			final String tittle, final String filterjson) {

		MainApplication.getInstance().onCreate(context);

		String authennticateToken=MainApplication.getTokenKey();

		if(authennticateToken!=null && authennticateToken.length()>=2){
			callCategory(context, cubeid, tittle, filterjson);
		}else {
			AppPreference preference = new AppPreference(context);

			MegoAuthorizer authorizer = new MegoAuthorizer(context);
			authorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String request, String auth_token, String req_id) {
					callCategory(context, cubeid, tittle, filterjson);

				}

				@Override
				public void onFailureAuthorization(String reason) {
					Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
				}
			});
		}

	}

	/**
	 * Builds the category fragment through callFragment and returns it via page; if authorization
	 * fails, page is never called.
	 */
	static public void getProduct(final Context context, final String boxid,
			final ICategoryPage page) {

		MainApplication.getInstance().onCreate(context);

		String authennticateToken=MainApplication.getTokenKey();

		if(authennticateToken!=null && authennticateToken.length()>=2){
			callFragment(context, boxid, page);
		}else {
			AppPreference preference = new AppPreference(context);

			MegoAuthorizer authorizer = new MegoAuthorizer(context);
			authorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String request, String auth_token, String req_id) {

					callFragment(context, boxid, page);

				}

				@Override
				public void onFailureAuthorization(String reason) {
					Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
				}
			});
		}


	}

	/**
	 * Same token-or-authorize flow as getProduct, ending in callFragmentWithFab, so page also
	 * receives the fab view.
	 */
	static public void getProductWithFab(final Context context,
			final String boxid, final ICategoryPageFab page) {
		System.out.println("MainActivity.onClick check it clall main13");
		MainApplication.getInstance().onCreate(context);
		String authennticateToken = MainApplication.getTokenKey();
		System.out.println("MainActivity.onClick check it clall main14");
		if (authennticateToken != null && authennticateToken.length() >= 2) {
			callFragmentWithFab(context, boxid, page);
		} else {
			AppPreference preference = new AppPreference(context);

			MegoAuthorizer authorizer = new MegoAuthorizer(context);
			System.out.println("MainActivity.onClick check it clall main16");
			authorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String request,
						String auth_token, String req_id) {
					System.out.println("MainActivity.onClick check it clall main5");
					callFragmentWithFab(context, boxid, page);

				}

				@Override
				public void onFailureAuthorization(String reason) {
					Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
				}
			});
		}

	}

	/**
	 * Web form of getProductWithFab; it ends in callFragmentWithFabWeb, which marks the fragment
	 * as coming from the web.
	 */
	static public void getProductWithFabWeb(final Context context,
                                            final String boxid, final ICategoryPageFab page) {
		System.out.println("MainActivity.onClick check it clall main13");
		MainApplication.getInstance().onCreate(context);
		String authennticateToken = MainApplication.getTokenKey();
		System.out.println("MainActivity.onClick check it clall main14");
		if (authennticateToken != null && authennticateToken.length() >= 2) {
			callFragmentWithFabWeb(context, boxid, page);
		} else {
			AppPreference preference = new AppPreference(context);

			MegoAuthorizer authorizer = new MegoAuthorizer(context);
			System.out.println("MainActivity.onClick check it clall main16");
			authorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String request,
						String auth_token, String req_id) {
					System.out.println("MainActivity.onClick check it clall main5");
					callFragmentWithFabWeb(context, boxid, page);

				}

				@Override
				public void onFailureAuthorization(String reason) {
					Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
				}
			});
		}

	}

	/**
	 * Starts AppRootDetail directly with id and title, with no token check and no MainApplication
	 * setup.
	 */
	static public void callCategoryList(Context context, String cubeid,
			String tittle) {

		Intent intent=new Intent(context, AppRootDetail.class);
		intent.putExtra("id", cubeid);
		intent.putExtra("title", tittle);
		context.startActivity(intent);


	}

	static public void callCategoryList(Context context, String cubeid,
			String tittle,boolean isEnable) {

		Intent intent=new Intent(context, AppRootDetail.class);
		intent.putExtra("id", cubeid);
		intent.putExtra("title", tittle);
		// isEnable is passed to AppRootDetail as the "isshow" extra; it is the only difference
		// from the three-argument overload.
		intent.putExtra("isshow", isEnable);
		context.startActivity(intent);


	}

	static public void callCategoryListWeb(Context context, String cubeid,
			String tittle) {
		System.out.println("MegoPublishSDK.callCategoryListWeb check box id main"+cubeid);

		Intent intent=new Intent(context, AppRootDetail.class);
		intent.putExtra("id", cubeid);
		intent.putExtra("title", tittle);
		// The from_web flag is the only extra this adds beyond callCategoryList.
		intent.putExtra("from_web", true);
		context.startActivity(intent);


	}

	/**
	 * Token-or-authorize wrapper around callCategory_Base; callSearchItem also reaches it for
	 * category results.
	 */
	static public void getCategoryProduct(final Context context,
			final String cubeid, final String tittle) {



		MainApplication.getInstance().onCreate(context);

		String authennticateToken=MainApplication.getTokenKey();

		if(authennticateToken!=null && authennticateToken.length()>=2){

			callCategory_Base(context, cubeid, tittle);

		}else {
			AppPreference preference = new AppPreference(context);

			MegoAuthorizer authorizer = new MegoAuthorizer(context);
			authorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String request, String auth_token, String req_id) {

					callCategory_Base(context, cubeid, tittle);

				}

				@Override
				public void onFailureAuthorization(String reason) {
					Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
				}
			});
		}

	}

	/**
	 * Fetches the root-level detail for a box id and reduces each returned MecomMainView to a
	 * CategoriesDetail holding its box id and title; from goes into the GetRootDetail request.
	 */
	static public void getCategoriesDetail(final Context context,
			String id, String from,final CategoryDetailCallBack callback) {

		// Created before the request and filled inside the response callback, so only one response
		// is expected to write to it.
		ArrayList<CategoriesDetail> list=new ArrayList<CategoriesDetail>();

		System.out.println("MegoPublishSDK.getCategoriesDetail check value of box id main "+id+"\t\t"+id);

		GetRootDetail detail=new GetRootDetail(from);
		detail.setBoxid(id);

		new RestApiController(context, new Response() {
			@Override
			public void onResponseObtained(Object obj,
					int request_code, boolean isObtainedFromLocalCache) {

				try{
					Gson mapper=new Gson();
					RootDetail detail1=mapper.fromJson(obj.toString(),RootDetail.class);

					// A null parse result or an empty mecomItems still reaches onDone, with an
					// empty list.
					if(detail1!=null && detail1.mecomItems!=null && detail1.mecomItems.size()>0){

						for(MecomMainView mainView:detail1.mecomItems){

							CategoriesDetail detail2= new CategoriesDetail();
							detail2.box_id=mainView.boxId;
							detail2.title=mainView.tittle;
							list.add(detail2);
						}
					}

					// onDone runs inside the try block, so an exception thrown by the callback
					// itself is caught and then also reported through onFailure.
					callback.onDone(list);

				}catch (Exception ex){

					callback.onFailure("Exception on response");

				}

			}
			@Override
			public void onErrorObtained(String msg, int err_code) {

				callback.onFailure("onErrorObtained in response");

			}
		}, 4,false).getRootlevelDetail(detail,false);

	}

	/**
	 * Results of getCategoriesDetail: onDone gets the possibly empty list, and onFailure gets a
	 * short fixed message.
	 */
	public interface CategoryDetailCallBack{

		public void onDone(ArrayList<CategoriesDetail> list);
		public void onFailure(String reason);
	}


	/**
	 * Wraps boxid and tittle in a MecomMainView of type "category" with an empty item list and
	 * launches it through LaunchActivitySDK with "NA" as the category type and false as the last
	 * flag.
	 */
	static public void callCategory(Context context, String boxid, String tittle) {

		MainApplication.getInstance().onCreate(context);

		MecomMainView itemBase = new MecomMainView();
		itemBase.tittle = tittle;
		itemBase.boxId = boxid;
		itemBase.type = "category";

		ArrayList<MecomMainView> items = new ArrayList<MecomMainView>();

		ActivityResolver.LaunchActivitySDK(context, 0, "1", (MecomMainView) itemBase, items, 0, false, false,"NA", false);

	}

	/**
	 * Same item setup as callCategory, but it uses the eight-argument LaunchActivity with its last
	 * flag set to true.
	 */
	static public void callCategory_Web(Context context, String boxid, String tittle) {
		System.out.println("MegoPublishSDK.callCategory_Web check box id main"+boxid);

		MainApplication.getInstance().onCreate(context);

		MecomMainView itemBase = new MecomMainView();
		itemBase.tittle = tittle;
		itemBase.boxId = boxid;
		itemBase.type = "category";

		ArrayList<MecomMainView> items = new ArrayList<MecomMainView>();

		ActivityResolver.LaunchActivity(context, 0, "1", (MecomMainView) itemBase, items, 0, false, true);

	}

	/**
	 * Token-or-authorize wrapper around getListt; if authorization fails, callback is never
	 * called.
	 */
	static public void getList(final Context context,final String boxId,final boolean fromSubsc,final IListCallback callback){


		MainApplication.getInstance().onCreate(context);

		String authennticateToken=MainApplication.getTokenKey();

		if(authennticateToken!=null && authennticateToken.length()>=2){

			getListt(context,boxId,fromSubsc,callback);
		}else {
			AppPreference preference = new AppPreference(context);

			MegoAuthorizer authorizer = new MegoAuthorizer(context);
			authorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String request, String auth_token, String req_id) {

					getListt(context,boxId,fromSubsc,callback);

				}

				@Override
				public void onFailureAuthorization(String reason) {
					Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
				}
			});
		}

	}

	/**
	 * Requests page "1" of the "category" level for boxId and delivers its items to callback.
	 */
	static private void getListt(final Context context, String boxId, final boolean fromSubs, final IListCallback callback) {
		final AppPreference perf=new AppPreference(context);
		final Gson mapper=new Gson();
		GetNextPageDetail detail=new GetNextPageDetail("1", "category",boxId);

		new RestApiController(context, new Response() {
			@Override
			public void onResponseObtained(Object obj,
					int request_code, boolean isObtainedFromLocalCache) {

				try{
					RootDetail detail=mapper.fromJson(obj.toString(),RootDetail.class);
					if(detail!=null && detail.mecomItems!=null && detail.mecomItems.size()>0){
						// The raw response is stored under "next_local_data" only when it holds at
						// least one item, so an empty or failed response leaves the previous value
						// in place.
						perf.setString("next_local_data", obj.toString());
						// onDone is inside the try block, so if it throws, the catch calls onDone
						// a second time with an empty list.
						callback.onDone(filterList(context,fromSubs,new ArrayList<MecomMainView>(detail.mecomItems)));

					}else{
						// Every failure path, whether an empty parse, a parse exception or a
						// transport error, delivers an empty list, never null.
						callback.onDone(new ArrayList<MecomMainView>());
					}
				}catch(Exception ex){
					callback.onDone(new ArrayList<MecomMainView>());
				}
			}
			@Override
			public void onErrorObtained(String msg, int err_code) {
				callback.onDone(new ArrayList<MecomMainView>());
			}
		}, 4,false).getNextLevelDetail(detail, false, 0);

	}

	/**
	 * Returns a new ArrayList holding every element of mecomItems in the same order; the result
	 * does not depend on context or fromSubsc.
	 */
	private static List<MecomMainView> filterList(Context context, boolean fromSubsc,List<MecomMainView> mecomItems) {
		List<MecomMainView> list=new ArrayList<MecomMainView>();
		list.addAll(mecomItems);
		return list;
	}

	/**
	 * Token-or-authorize wrapper around getDetaill; if authorization fails, callback is never
	 * called.
	 */
	static public void getDetail(final Context context, final String boxId, final IDetailCallback callback){


		MainApplication.getInstance().onCreate(context);

		String authennticateToken=MainApplication.getTokenKey();

		if(authennticateToken!=null && authennticateToken.length()>=2){

			getDetaill(context,boxId,callback);
		}else {
			AppPreference preference = new AppPreference(context);

			MegoAuthorizer authorizer = new MegoAuthorizer(context);
			authorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String request, String auth_token, String req_id) {

					getDetaill(context,boxId,callback);

				}

				@Override
				public void onFailureAuthorization(String reason) {
					Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
				}
			});
		}

	}

	static private void getDetaill(Context context, String boxId, final IDetailCallback callback) {

		// Same request shape as getListt, but with the level "item", and the response is parsed as
		// a single MegoBaseItem instead of a RootDetail.
		GetNextPageDetail detail=new GetNextPageDetail("1", "item",boxId);

		new RestApiController(context, new Response() {
			@Override
			public void onResponseObtained(Object obj,
					int request_code, boolean isObtainedFromLocalCache) {

				Gson mapper=new Gson();

				try{
					MegoBaseItem detail1=mapper.fromJson(obj.toString(),MegoBaseItem.class);

					// Both branches pass detail1 through unchanged; callers receive null for an
					// empty parse, a parse exception or a transport error.
					if(detail1!=null)
						callback.onDone(detail1);
					else
						callback.onDone(null);
				}catch (Exception ex){
					callback.onDone(null);
				}

			}
			@Override
			public void onErrorObtained(String msg, int err_code) {
				callback.onDone(null);
			}
		}, 4,false).getNextLevelDetail(detail, false, 0);

	}

	/**
	 * Context must be an Activity; the coupon screen is started for result code 188 and then given
	 * the enter and exit animations from the current app style.
	 */
	static public void callCoupon(Context context,String title) {
		MainApplication.getInstance().onCreate(context);

		Intent intent=new Intent(context, AppCouponActitivty.class);
		intent.putExtra("title", title);
		intent.putExtra("isfromhome", true);
		((Activity) context).startActivityForResult(intent,188);
		((Activity) context).overridePendingTransition(MainApplication.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
	}

	/**
	 * Asks whether the plan for a single box id is active; it skips the token check and
	 * MainApplication setup that most entry points use.
	 */
	static public void planStatus(Context context, String boxId, final IPlanStatusCallback callback){

		final Gson mapper=new Gson();

		System.out.println("MegoPublishSDK.planStatus check value call 1");

		RestApiController apiController=new RestApiController(context, new Response() {
			@Override
			public void onResponseObtained(Object obj, int request_code, boolean isObtainedFromLocalCache) {
				try{
					System.out.println("MegoPublishSDK.planStatus check value call 2");
					System.out.println("MegoPublishSDK.onResponseObtained check response value "+obj.toString());
					PlanStatusResponse response=mapper.fromJson(obj.toString(),PlanStatusResponse.class);
					System.out.println("MegoPublishSDK.planStatus check value call 3");

                    // Only the first status item is read. If the list is null or empty, or parsing
                    // throws, neither callback method runs, while a transport error calls
                    // onFailure with an empty string.
                    if(response!=null && response.planstatusItems!=null && response.planstatusItems.size()>0){

						System.out.println("MegoPublishSDK.planStatus check value call 1 "+response.planstatusItems.get(0).status);

                        if(response.planstatusItems.get(0).status)
                            callback.onDone();
                        else
                            callback.onFailure(response.planstatusItems.get(0).msg);

                    }

                }catch (Exception e){
                    System.out.println("MegoPublishSDK.planStatus check value call 1 "+e);
                }
			}

			@Override
			public void onErrorObtained(String msg, int err_code) {
				System.out.println("MegoPublishSDK.planStatus check value call 1 error  "+msg);
				callback.onFailure("");
			}
		},4,true);

		PlanStatus status=new PlanStatus();

		// The request takes a list of box ids; here it always contains exactly the one boxId
		// passed in.
		status.boxid = new ArrayList<>();
		status.boxid.add(boxId);

		apiController.processPurchasedItemRequest(status);
	}

	/**
	 * Performs the same launch as the three-argument callCategory; getCategoryProduct reaches it
	 * after the token check.
	 */
	static public void callCategory_Base(Context context, String boxid, String tittle) {

		MainApplication.getInstance().onCreate(context);

		MecomMainView itemBase = new MecomMainView();
		itemBase.tittle = tittle;
		itemBase.boxId = boxid;
		itemBase.type = "category";

		ArrayList<MecomMainView> items = new ArrayList<MecomMainView>();
		ActivityResolver
				.LaunchActivitySDK(context, 0, "1", (MecomMainView) itemBase, items, 0, false, false,"NA", false);

	}

	/**
	 * Launches a product list whose category type code comes from boxid, with no token check or
	 * MainApplication setup; the last LaunchActivitySDK flag is true here, unlike the false used
	 * by callCategory.
	 */
	static public void callLprProductList(Context context, String tittle,String boxid) {

		MecomMainView itemBase = new MecomMainView();
		itemBase.tittle = tittle;
		itemBase.boxId = boxid;
		itemBase.type = "category";

		ArrayList<MecomMainView> items = new ArrayList<MecomMainView>();

		String categoryType=null;

		// Matching ignores case: "Popular" gives "0", "recent" gives "4", and any unlisted boxid
		// gives "1", the same code as "latest".
		if(boxid.equalsIgnoreCase("latest"))
			categoryType="1";
		else if(boxid.equalsIgnoreCase("popular"))
			categoryType="0";
		else if(boxid.equalsIgnoreCase("topselling"))
			categoryType="2";
		else if(boxid.equalsIgnoreCase("recent"))
			categoryType="4";
		else
			categoryType="1";

		ActivityResolver
				.LaunchActivitySDK(context, 0, "1", (MecomMainView) itemBase, items, 0, false, false,categoryType, true);

	}

	/**
	 * Unlike the three-argument form, this builds no item list and passes filterjson to the
	 * four-argument LaunchActivity.
	 */
	static public void callCategory(Context context, String boxid, String tittle, String filterjson) {

		MainApplication.getInstance().onCreate(context);

		MecomMainView itemBase = new MecomMainView();
		itemBase.tittle = tittle;
		itemBase.boxId = boxid;
		itemBase.type = "category";

		ActivityResolver.LaunchActivity(context, "1", (MecomMainView) itemBase, filterjson);

	}

	/**
	 * Results of getList; every failure after the request delivers an empty list, never null.
	 */
	public interface IListCallback{
		public void onDone(List<MecomMainView> list);
	}

	/**
	 * Results of getDetail; item is null whenever the request or parsing fails.
	 */
	public interface IDetailCallback{
		public void onDone(MegoBaseItem item);
	}

	/**
	 * Results of planStatus; onDone means the first status item was true, and onFailure carries
	 * that item's message, or an empty string on a transport error.
	 */
	public interface IPlanStatusCallback{
		public void onDone();
		public void onFailure(String reason);

	}

	/**
	 * Fetches store data with an empty StoreRequest using request code 90, caches it in
	 * AppPreference and tells local listeners about it.
	 */
	public void getStoreFirst(final Context context){

		final AppPreference preference=new AppPreference(context);

		final StoreRequest storeRequest=new StoreRequest();

		RestApiController apiController=new RestApiController(context, new Response() {
			@Override
			public void onResponseObtained(Object obj, int request_code, boolean isObtainedFromLocalCache) {

				Gson mapper=new Gson();
				StoreResponse response=mapper.fromJson(obj.toString(),StoreResponse.class);

				// Email and phone come from the first store only; when data is null or empty, the
				// previously stored values are kept.
				if(response!=null && response.data!=null && response.data.size()>0){
					preference.setString("store_email_id",response.data.get(0).email);
					preference.setString("Store_Phone_no",response.data.get(0).contactnumber);
				}

				System.out.println("MegoPublishSDK.onResponseObtained store Response");
				// The raw response is stored whether or not it held any stores, overwriting any
				// earlier "NA" marker.
				preference.setString("store_json",obj.toString());

				System.out.println("MegoPublishSDK.onResponseObtained reopen response "+preference.getString("store_json"));

				// MultistoreDialouge also broadcasts "STORE_CHANGE", so receivers must tell this
				// "appmode" message apart from selections by their extras.
				Intent i = new Intent("STORE_CHANGE");
				i.putExtra("message", "appmode");
				LocalBroadcastManager.getInstance(context).sendBroadcast(i);

			}

			@Override
			public void onErrorObtained(String msg, int err_code) {
				System.out.println("MegoPublishSDK.onErrorObtained store Error");
				// On error the cached JSON becomes "NA" and no broadcast is sent, so listeners
				// hear nothing.
				preference.setString("store_json","NA");

			}
		},90);

		apiController.getStore(storeRequest,false);

	}

	/**
	 * Shows a centered store picker and broadcasts the chosen store's id, address and delivery and
	 * pickup flags when OK is tapped.
	 */
	static public void MultistoreDialouge(final Context context, ArrayList<MultyStoreData> storeData){

		// Computed once, before the dialog is built; it selects the subtitle and the id passed to
		// the adapter, and decides whether OK broadcasts.
		final boolean is_store_avail=checkStoreAvailable(storeData);

		final Dialog storedialog = new Dialog(context, R.style.MaterialDialogSheet);
		storedialog.setContentView(R.layout.dialog_restaurant_publish);
		storedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		storedialog.getWindow().setGravity(Gravity.CENTER);
		storedialog.setCancelable(true);
		storedialog.setCanceledOnTouchOutside(false);
		storedialog.setTitle(" ");
		// show() comes before the findViewById calls, which look views up inside the dialog's
		// content.
		storedialog.show();

		TextView subtitle = (TextView) storedialog.findViewById(R.id.subtitle);

		TextView outletsNumber = (TextView) storedialog.findViewById(R.id.outletsNumber);
		// Counts every store in the list, enabled or not.
		outletsNumber.setText(String.valueOf(storeData.size()));

		RecyclerView recyclerView = (RecyclerView) storedialog.findViewById(R.id.recyclerView);
		final TextView txtOk = (TextView) storedialog.findViewById(R.id.txtOk);

		// The adapter receives -1 when no store is enabled and 0 otherwise.
		int store_id=0;
		if (!is_store_avail){
			subtitle.setText("Sorry, there are no store available in your delivery address,\nyou can view from the below mentioned locations");
			store_id=-1;
		}else{
			store_id=0;
			subtitle.setText("Select Restaurant for show set the store");
		}

		// The OK button's background must be a GradientDrawable for this cast, and
		// Color.parseColor throws IllegalArgumentException if the theme color string cannot be
		// parsed.
		GradientDrawable bgShape = (GradientDrawable) txtOk.getBackground();
		bgShape.setColor(Color.parseColor(MainApplication.getTheamColor()));

		recyclerView.setLayoutManager(new LinearLayoutManager(context));

		System.out.println("MegoPublishSDK.MultistoreDialouge dfgdfg");
		final int finalStore_id = store_id;
		recyclerView.setAdapter(new DialogRestaurantAdapter(context,storeData, is_store_avail, new StoreIdSelectCallBack() {
			@Override
			public void setStoreId(String storeId,String fullAddress,final int position, final MultyStoreData multyStoreData) {

				System.out.println("MegoPublishSDK.setStoreId callbacl");

				// OK gets its listener only from these adapter callbacks, and each setStoreId call
				// replaces the previous one, so the last selected store is the one broadcast.
				txtOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// When no store is enabled, tapping OK just closes the dialog and sends
						// nothing.
						if(is_store_avail) {
							Intent i = new Intent("STORE_CHANGE");
							i.putExtra("position",position);
							i.putExtra("storeid",storeId);
							i.putExtra("storeAddress",fullAddress);
							i.putExtra("isDeliveryAvailable",multyStoreData.is_delivery_available);
							i.putExtra("isPickupAvAilable",multyStoreData.is_pickup_available);
							LocalBroadcastManager.getInstance(context).sendBroadcast(i);

							System.out.println("MegoPublishSDK.onClick inner");
						}
							storedialog.dismiss();

					}
				});
			}

			@Override
			public void noStoreAvail() {
				txtOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						storedialog.dismiss();
					}
				});
			}
		}, finalStore_id));

	}

	/**
	 * Returns true as soon as at least one entry has is_enable equal to "true", ignoring case; for
	 * example, ["false", "TRUE"] gives true, while an empty list gives false.
	 */
	public static boolean checkStoreAvailable(ArrayList<MultyStoreData> rList){
		boolean is_store_avail=false;
		for(MultyStoreData data : rList){
			if(data.is_enable.equalsIgnoreCase("true")){
				is_store_avail=true;
			}
		}
		return is_store_avail;
	}

	static public void getSuggestionList(final Context context, final String  key,
										 final SuggestionList list){

		// A key that Utility.isValid rejects fails at once, without any network request.
		if(Utility.isValid(key)){

			GetSuggestionList getSuggestionList=new GetSuggestionList(key,0);

			RestApiController apiController= new RestApiController(context, new Response() {
				@Override
				public void onResponseObtained(Object obj, int request_code, boolean isObtainedFromLocalCache) {
					try{
						Gson gson=new Gson();
						// If parsing yields null, reading data throws a NullPointerException,
						// which is caught and reported as "no suggestion".
						SearchDataBaseMain searchDataBaseMain=gson.fromJson(obj.toString(),SearchDataBaseMain.class);

						System.out.println("MegoPublishSDK.onResponseObtained check size "+searchDataBaseMain.data.size());

						list.onDone(searchDataBaseMain.data);
					}catch (Exception ex){
						ex.printStackTrace();
						list.onFailure("no suggestion");
					}

				}

				@Override
				public void onErrorObtained(String msg, int err_code) {
                    list.onFailure("no suggestion");
				}
			},23,false);


            apiController.getSuggestionList(getSuggestionList);
		}else {
            list.onFailure("no suggestion");
		}
	}

	/**
	 * Results of getSuggestionList; every failure path passes the same "no suggestion" reason.
	 */
	public interface SuggestionList{
		public void onDone(ArrayList<SearchDataBase> searchDataBases);
		public void onFailure(String reason);
	}
}
