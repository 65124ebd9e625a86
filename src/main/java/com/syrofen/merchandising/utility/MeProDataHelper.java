/*
 * Turns a JSON response containing a "features" array into MePro objects, including nested child
 * lists, and hands each parsed list to MeInappUtility for storage. setMeProData is the entry
 * point: it reads the top-level object and passes the array to getAllMeProData. getAllMeProData
 * recurses into each feature's "child" array. After storing a list, every call of getAllMeProData
 * also asks ProUtility to unlock features with ads when MePreference's ads flag reads "1".
 */
package com.syrofen.merchandising.utility;

import android.content.Context;

import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.MePro;
import com.syrofen.merchandising.handler.SyroFenDbHelper;
import com.syrofen.merchandising.handler.ProUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeProDataHelper {

    /**
     * Lazily created single instance returned by getInstance.
     */
    private static MeProDataHelper helper;
    private SyroFenDbHelper dbHelper;

    private MeProDataHelper()
    {
    }

    /**
     * Creates the helper on the first call and returns that same instance on every call.
     */
    public static MeProDataHelper getInstance()
    {
        if(helper == null)

            helper = new MeProDataHelper();
            return helper;
    }

    public void setMeProData(Context context,String jsonData)
    {
        // If the outer JSON is invalid or lacks "features", the exception is printed and nothing
        // is parsed or stored.
        try {
            JSONObject json = new JSONObject(jsonData);
            // The returned list is discarded. Storage and ad unlocking already happen inside
            // getAllMeProData.
            getAllMeProData(context,json.getJSONArray("features"));
        } catch (JSONException e) {
            e.printStackTrace();
            if(dbHelper == null)
                dbHelper = new SyroFenDbHelper(context);
        }
    }

    /**
     * Builds one MePro per array element. Every field is read with getString, so a missing key
     * throws JSONException. The per-element catch then skips only that element, and the remaining
     * elements are still parsed and added.
     */
    private List<MePro> getAllMeProData(Context context, JSONArray jsonArray)
    {

        List<MePro>proList = new ArrayList<>();
        MePro pro;
        JSONObject json;
        JSONArray jsonArray2=null;

        for(int i=0;i<jsonArray.length();i++)
        {
            pro = new MePro();
            try {

              System.out.println("json is herere "+jsonArray.toString());
                json = jsonArray.getJSONObject(i);
                System.out.println("json is herere jsonobject"+json.toString());

                pro.setId(json.getString("id"));
                pro.setGroupId(json.getString("groupid"));
                pro.setName(json.getString("name"));
                pro.setDescription(json.getString("description"));
                System.out.println("got all mepro data is here "+json.getString("description"));
                pro.setIcon(json.getString("icon"));

                pro.setPurchaseStatus(json.getString("purchasestatus"));
                pro.setSubscribedFrom(json.getString("purchase_from"));
                pro.setFeatureType(json.getString("feature_type"));
                pro.setTrialType(json.getString("trial_type"));
                pro.setTrialPeriod(json.getString("trial_period"));
                pro.setTotalCount(json.getString("total_count"));
                pro.setPeriodLeft(json.getString("period_left"));
                pro.setCountLeft(json.getString("count_left"));
                pro.setStartDays(json.getString("startdays"));
                pro.setMaxType(json.getString("max_type"));
                pro.setMaxCount(json.getString("max_count"));
                pro.setMaxCountLeft(json.getString("max_count_left"));
                pro.setMaxUnit(json.getString("max_unit"));

                pro.setPurchaseTime(json.getString("purchase_time"));
                pro.setUnlockWithAds(json.getString("unlock_with_ads"));
                pro.setLimitStatus(json.getString("limit_status"));
                pro.setLimitPeriod(json.getString("limit_period"));
                pro.setLimitPeriodLeft(json.getString("limit_period_left"));
                pro.setLimitUnit(json.getString("limit_unit"));
                pro.setLimitValue(json.getString("limit_value"));
                pro.setDeepLinkUrl(json.getString("deep_link_url"));
                pro.setOwnShopStatus(json.getString("onshop_status"));

                pro.setLockStatus(json.getString("feature_lock_status"));
                pro.setConnect(json.getString("connect"));

                pro.setLimitValueLeft(json.getString("limit_value_left"));
                pro.setCountLastUsedTime(json.getString("feature_expire_time"));





                // Children are parsed in their own try block, so a missing or malformed "child"
                // entry leaves this feature without a nested list but still adds it.
                try{
                    // "child" is read as an array whose entries are themselves arrays of feature
                    // objects.
                    jsonArray2=json.getJSONArray("child");
                    if(jsonArray2!=null&&!jsonArray2.equals("")&&!jsonArray2.equals("NA"))
                        for(int k=0;k<jsonArray2.length();k++){
                            JSONArray jsonArray3=jsonArray2.getJSONArray(k);
                            if(jsonArray3!=null&&!jsonArray3.equals("")&&!jsonArray3.equals("NA")){
                                // Each inner array is parsed by a recursive call, which also
                                // stores that level and may trigger the ad unlock. setList is
                                // called once per inner array, with that array's parsed list.
                                pro.setList(getAllMeProData(context,jsonArray3));

                            }
                        }

                }catch (Exception e){
                    e.printStackTrace();
                }




                // Reached only after every required field was read, so incomplete entries never
                // enter the list.
                proList.add(pro);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs once per call, so the top level and each nested level are each inserted separately.
        MeInappUtility.getInstance().insertFeaturesDataInDbMePro(context,proList);
        // The ads flag is checked after this level's insert, on every call including the recursive
        // ones.
        if(MePreference.getInstance(context).isAdsEnable().equalsIgnoreCase("1")) {
            ProUtility proUtility = ProUtility.getInstance(context);
            proUtility.unlockFeaturesWithAds(1);
        }

        // Returned to a recursive caller, which attaches it to the parent feature.
        return proList;
    }
}
