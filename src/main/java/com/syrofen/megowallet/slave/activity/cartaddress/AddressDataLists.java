/*
 * Caches the country, state, city and locality choices for the address form in one process-wide
 * instance, so a repeated query for the same country or state can reuse the lists. setList stores
 * one level and empties the levels below it. isPrevious tells whether the cached list for a level
 * still matches the requested ids, and getList hands that list back.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import com.syrofen.megowallet.slave.rest.outgoing.AddressList;

import java.util.ArrayList;

class AddressDataLists {
    ArrayList<AddressList> stateList;
    ArrayList<AddressList> countryList;
    ArrayList<AddressList> cityList;
    ArrayList <AddressList> localityList;
    private String lastQueriedCountryId;
    private String lastQueriedStateId;


    private static AddressDataLists addressDataLists = new AddressDataLists();

    private AddressDataLists () {
        stateList      = new ArrayList<>();
        countryList    = new ArrayList<>();
        cityList       = new ArrayList<>();
        localityList   = new ArrayList<>();
    }

    static AddressDataLists getInstance() {
        return addressDataLists;
    }

    /**
     * Types 1 to 4 mean country, state, city and locality. Old lists are cleared before being
     * replaced, so a caller still holding a list from getList sees it emptied, and passing that
     * same list back in stores an empty list.
     */
    public void setList(int type, String countryId, String stateId, ArrayList<AddressList> list) {
        switch (type) {
            case 1:
                stateList.clear();
                cityList.clear();
                localityList.clear();
                countryList = list;
                break;

            case 2:
                lastQueriedCountryId = countryId;
                stateList.clear();
                cityList.clear();
                localityList.clear();
                stateList = list;
                break;

            case 3:
                lastQueriedCountryId = countryId;
                lastQueriedStateId = stateId;
                cityList.clear();
                localityList.clear();
                cityList = list;
                break;

            case 4:
                localityList.clear();
                localityList = list;
                break;
        }
    }

    /**
     * Any type other than 1 or 2 checks the city level; countryId must be non-null from type 2 on,
     * and stateId from type 3 on.
     */
    boolean isPrevious(int type, String countryId, String stateId) {
        if (type == 1) {
            return countryList.size() > 0;
        }
        else if (type == 2) {
            return countryId.equals(lastQueriedCountryId) && countryList.size() > 0 &&
                    stateList.size() > 0;
        }
        else {
            return  countryId.equals(lastQueriedCountryId) && countryList.size() > 0 && stateId.equals(lastQueriedStateId) &&
                    stateList.size() > 0 && cityList.size() > 0;
        }
    }

    /**
     * Localities are never returned here; any type other than 1 or 2 gives the city list.
     */
    ArrayList<AddressList> getList(int type) {
        if (type == 1)
            return countryList;
        else if (type == 2)
            return stateList;
        else
            return cityList;
    }

    public void clear() {
        countryList.clear();
        stateList.clear();
        cityList.clear();
        localityList.clear();
        lastQueriedCountryId = lastQueriedStateId = null;

    }
}
