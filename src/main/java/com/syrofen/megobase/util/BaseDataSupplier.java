/*
 * Reads app configuration for screens. The constructor parses the MeBaseConfig JSON saved in
 * MeSharedPrefMegoBase with Gson, and the getters pull currency, labels, flags and navigation from
 * that one snapshot; theme id and colour come from AuthorisedPreference. A new instance is needed
 * to see a newer stored config. Most getters catch any failure along the field path and return a
 * fixed default such as "NA", a stock label or false. getNavigationListToShow, getMenuThemeId,
 * isPriceShowAfter_ and getInstanceids have no such guard and throw when a level is missing.
 */
package com.syrofen.megobase.util;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.R;
import com.syrofen.megobase.beans.Contact;
import com.syrofen.megobase.beans.Navigation;
import com.syrofen.megobase.beans.NavigationChild;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megohelper.Handler.MegoHelperManager;

import java.util.ArrayList;
import java.util.List;

public class BaseDataSupplier {
    public static int position;
	private Context context;
	private MeBaseConfig meBaseConfig;
	private AuthorisedPreference authorisedPreference;

	public BaseDataSupplier(Context context) {
		this.context = context;
		authorisedPreference = new AuthorisedPreference(context);
		// Gson returns null for null input, so meBaseConfig is null when nothing has been saved.
		meBaseConfig = new Gson().fromJson(MeSharedPrefMegoBase.getInstance(context).getUserObject1(), MeBaseConfig.class);
	}

	public List<Navigation> getNavigationListToShow() {
		List<Navigation> navigationList = new ArrayList<Navigation>();
		// Returns the config's own list rather than the new ArrayList, so callers that modify it
		// change this instance's snapshot.
		navigationList = meBaseConfig.appfunctions.navigation;
		return navigationList;
	}

	private List<Navigation> getNavigationsToShowFromModulusData() {
		MegoHelperManager manager = new MegoHelperManager(context);
		List<Navigation> navigationList = new ArrayList<>();
		for (int i = 0; i < navigationList.size(); i++) {
			Navigation navigation = navigationList.get(i);
			System.out.println("BaseDataSupplier.getNavigationsToShowFromModulusData " + navigation.pagetitle);
			if (navigation.pagetitle.equalsIgnoreCase("My Account")) {
				System.out.println("BaseDataSupplier.getNavigationsToShowFromModulusData if ");
				List<NavigationChild> navigationChildList = navigationList.get(i).navigationChild;
				NavigationChild navigationChild = new NavigationChild();
				navigationChild.pagetitle = "My order";
				navigationChild.pagetype = "My order";
				navigationChild.icon = "";
				navigation.navigationChild.add(navigationChild);
				NavigationChild navigationChild2 = new NavigationChild();
				navigationChild2.pagetitle = "Change Number";
				navigationChild2.pagetype = "changeno";
				navigationChild2.icon = "NA";
				navigation.navigationChild.add(navigationChild2);
				navigationList.add(navigation);

			} else {
				System.out.println("BaseDataSupplier.getNavigationsToShowFromModulusData else ");

			}
		}

		return navigationList;
	}

	/**
	 * Built fresh on each call and not read from the config, with a local drawable in hardcodeicon
	 * and a single-space icon string.
	 */
	public Navigation getLogoutNavigation() {
		Navigation navigation = new Navigation();
		navigation.pagetype = "logout";
		navigation.pagetitle = "Logout";
		navigation.icon = " ";
		navigation.hardcodeicon = R.drawable.logout_pinterest;
		return navigation;
	}

	public MeBaseConfig getMeBaseConfig() {
		return meBaseConfig;
	}

	public Contact getContact() {
		// Unlike the other getters, this checks each level for null and returns null instead of a
		// default.
		if (null != meBaseConfig && null != meBaseConfig.appfunctions && null!= meBaseConfig.appfunctions.contact) {
			return meBaseConfig.appfunctions.contact;
		}
		return null;
	}

	public String getMenuThemeId() {

		// "1" is returned when menuplacement fails MeBaseUtility.isValid, while a null config or
		// appinfo throws.
		if (MeBaseUtility.isValid(meBaseConfig.appinfo.menuplacement)) {
			return  meBaseConfig.appinfo.menuplacement;
		}

		return "1";

	}

	public int getThemeId() {
		return authorisedPreference.getThemeId();
	}

	public String getThemeColor() {
		return authorisedPreference.getThemeColor();
	}
	public String getCurrencySymbol() {
		String currencyType="NA";
		try {
			// currency_format "0" selects currency_symbol and any other format selects the
			// currency field; e.g. format "0" with symbol "$" returns "$".
			if (isCurrencySignBased()) {
				currencyType=	meBaseConfig.appfunctions.currency_symbol;
			} else {
				currencyType=meBaseConfig.appfunctions.currency;
			}
		}catch(Exception e){
			currencyType="NA";
		}
		return currencyType;
	}

	public String getCurrencyDecimal() {
		String currencyType="NA";
		try {
				// Returns the raw field, so a null decimal_places comes back as null, whereas
				// getDecimalPlaces maps it to "NA".
				currencyType=	     meBaseConfig.appfunctions.decimal_places;

		}catch(Exception e){
			currencyType="NA";
		}
		return currencyType;
	}
	public String getCurrencyFormat() {
		String currencyType="NA";
		try {
			currencyType=	    meBaseConfig.appfunctions.currency_format;

		}catch(Exception e){
			currencyType="NA";
		}
		return currencyType;
	}

	public String getCurrency() {
		String currencyType="NA";
		try {
			currencyType=	meBaseConfig.appfunctions.currency;

		}catch(Exception e){
			currencyType="NA";
		}
		return currencyType;
	}
	public String getDecimalPlaces() {
		try {
			if (MeBaseUtility.isNotNull(meBaseConfig.appfunctions.decimal_places)) {

				return meBaseConfig.appfunctions.decimal_places;
			} else {
				return "NA";
			}

		} catch (Exception e) {
			return "NA";
		}
	}

	public boolean isCurrencySignBased() {
		boolean isSignBased = false;

		try {
			// A null currency_format throws on equalsIgnoreCase and is caught, so a missing format
			// counts as not sign based.
			if (null != meBaseConfig && meBaseConfig.appfunctions.currency_format.equalsIgnoreCase("0"))
				isSignBased = true;
		} catch (Exception e) {
			isSignBased = false;
		}

		return isSignBased;
	}

	public boolean isPriceShowAfter() {
		try {
			// Only the exact string "1" counts, so "01" or " 1" give false, as does a missing
			// price_show.
			boolean isPriceShowAfter = meBaseConfig.appfunctions.price_show.equals("1") ? true : false;
			if (isPriceShowAfter) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			return false;
		}

	}


	public String isPriceShowAfter_() {

		// Raw price_show string with no guard; isPriceShowAfter gives the boolean form.
		String ispriceshow = meBaseConfig.appfunctions.price_show;


		return ispriceshow;
	}

	public String getStoreId() {
	     try {
			 // Read from shared preferences on each call, unlike the config fields fixed at
			 // construction.
			 String id=MeSharedPrefMegoBase.getInstance(context).getstoreid();
			 System.out.println("BaseController.getStoreId "+id);
			 return id;
		 }catch (Exception e){
			 return "NA";
		 }

	}

	public  String getPopularText(){
		try {
				String text=	getMeBaseConfig().appinfo.product_labels.popular.text;
				// An empty text falls back to the stock label, and a null text throws on equals
				// and is caught, giving the same label.
				if (!text.equals("")){
					return text;
				}else {
					return "Popular Products";
				}
		}catch (Exception e){
			return "Popular Products";
		}
	}

    public  String getRecentText(){
		try {
			String text=	getMeBaseConfig().appinfo.product_labels.recent.text;
			if (!text.equals("")){
				return text;
			}else {
				return "Recent Products";

			}
		}catch (Exception e){
			return "Recent Products";
		}
	}

    public  String getLatestText(){
		try {
			String text=	getMeBaseConfig().appinfo.product_labels.latest.text;
			if (!text.equals("")){
				return text;
			}else {
				return "Latest Products";
			}

		}catch (Exception e){
			return "Latest Products";
		}
	}
	public  String getTopText(){
		try {
			String text=	getMeBaseConfig().appinfo.product_labels.topselling.text;
			if (!text.equals("")){
				return text;
			}else {
				return "Latest Products";
			}

		}catch (Exception e){
			return "Latest Products";
		}
	}
    public String  getSimmilarText(){
		return "Simmilar Products";

	}
	public String isstoretype(){
		try {
			return  meBaseConfig.appfunctions.storetype;

		}catch (Exception e){
           return "";
		}

	}
	public boolean isfav(){
		return false;

	}



	public String  getIconMainLink(){
		try {
			return  meBaseConfig.appfunctions.imageLink;

		}catch (Exception e){
           return "NA";
		}

	}


    public boolean isTopShow(){
		int flag;
        try {
           // Only a show value of 1 means visible, e.g. 0 or 2 give false, and any exception on
           // the path returns false.
           flag= getMeBaseConfig().appinfo.product_labels.topselling.show;
		} catch (Exception e) {
			e.printStackTrace();
            return  false;
		}
        return flag==1?true:false;
	}
	public boolean isSimmilarShow(){
		int flag;
		try {
			flag= getMeBaseConfig().appinfo.product_labels.trending.show;
		} catch (Exception e) {
			e.printStackTrace();
			return  false;
		}
		return flag==1?true:false;
	}
	public boolean isFrequentShow(){
		int flag;
		try {
			flag= getMeBaseConfig().appinfo.product_labels.topselling.show;
		} catch (Exception e) {
			e.printStackTrace();
			return  false;
		}
		return flag==1?true:false;
	}

	/**
	 * Collects the boxid of each top-level navigation entry whose pagetype equals "Products"
	 * ignoring case, in list order; child entries are not searched.
	 */
	public ArrayList<String> getInstanceids(){
		ArrayList<String> list_instance=new ArrayList<>();
		List<Navigation> navigationList = new ArrayList<Navigation>();
		navigationList=meBaseConfig.appfunctions.navigation;
		for (int e=0;e<navigationList.size();e++){
			if (navigationList.get(e).pagetype.equalsIgnoreCase("Products")){
                 list_instance.add(navigationList.get(e).boxid);
			}else {

			}
		}
		return  list_instance;
	}

	/**
	 * Two gates apply: the showonpage flag for the requested page (product_detail_page when true,
	 * home_page otherwise) must be true, then latest.show must be 1; e.g. the detail page with
	 * product_detail_page true and show 1 returns true, while show 0 returns false.
	 */
	public boolean isLatestShow(boolean flag_detailpage){
		int flag;
        try {
			if (flag_detailpage){
				if (getMeBaseConfig().appinfo.product_labels.showonpage.product_detail_page){
					try {
						flag = getMeBaseConfig().appinfo.product_labels.latest.show;
					} catch (Exception e) {
					  e.printStackTrace();

						return false;
					}
					return flag == 1 ? true : false;

				}else {
					return  false;
				}
			}else {
				if (getMeBaseConfig().appinfo.product_labels.showonpage.home_page){
					try {
						flag = getMeBaseConfig().appinfo.product_labels.latest.show;
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}
					return flag == 1 ? true : false;
				}else {
					return  false;
				}
			}
		}catch (Exception e){
			return false;
		}

	}
	/**
	 * Same two gates as isLatestShow, with popular.show as the second check.
	 */
	public boolean isPopularShow(boolean  flag_detailpage){
		int flag;
		try {
			if (flag_detailpage){
				if (getMeBaseConfig().appinfo.product_labels.showonpage.product_detail_page){
					try {
						flag = getMeBaseConfig().appinfo.product_labels.popular.show;
					} catch (Exception e) {
						e.printStackTrace();

						return false;
					}
					return flag == 1 ? true : false;

				}else {
					return  false;
				}
			}else {
				if (getMeBaseConfig().appinfo.product_labels.showonpage.home_page){
					try {
						flag = getMeBaseConfig().appinfo.product_labels.popular.show;
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}
					return flag == 1 ? true : false;
				}else {
					return  false;
				}
			}
		}catch (Exception e){
			return false;
		}


	}
	/**
	 * Same two gates as isLatestShow, with recent.show as the second check.
	 */
	public boolean isRecentShow(boolean  flag_detailpage){

		int flag;
		try {
			if (flag_detailpage){
				if (getMeBaseConfig().appinfo.product_labels.showonpage.product_detail_page){
					try {
						flag = getMeBaseConfig().appinfo.product_labels.recent.show;
					} catch (Exception e) {
						e.printStackTrace();

						return false;
					}
					return flag == 1 ? true : false;

				}else {
					return  false;
				}
			}else {
				if (getMeBaseConfig().appinfo.product_labels.showonpage.home_page){
					try {
						flag = getMeBaseConfig().appinfo.product_labels.recent.show;
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}


					return flag == 1 ? true : false;
				}else {
					return  false;
				}
			}
		}catch (Exception e){
			return false;
		}
	}




}
