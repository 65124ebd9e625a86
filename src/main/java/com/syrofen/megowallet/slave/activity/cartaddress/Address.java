/*
 * Holds one saved contact-and-delivery address and converts it to and from the string stored as a
 * profile custom field value. toString writes the exposed fields as JSON and Base64-encodes it.
 * toAddress reads either that form or a ten-part '#'-separated form. isEmpty decides whether such
 * a string holds an address without keeping the parsed result. getDefaultAddress reads every
 * profile custom field from MegoUserDBase, parses the non-empty ones and picks the one flagged as
 * default, while setField fills an instance one form field at a time.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.beans.ProfileCustomField;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

public class Address implements Serializable {
    /**
     * Only Expose-annotated fields are written by toString; the SerializedName keys firstname,
     * phone and age are the JSON names that toAddress reads back.
     */
    @Expose
    @SerializedName("firstname")
    public String user_name;
    @Expose
    public String lastname;
    @Expose
    public boolean isnoverify;
    @Expose
    public String gender;
    @Expose
    @SerializedName("phone")
    public String number;
    @Expose
    public String birthday;
    @Expose
    public String address;
    @Expose
    public String postal;
    @Expose
    public String relationship;
    @Expose
    public String anniversary;
    @Expose
    public String email;
    @Expose
    public String country;
    @Expose
    public String state;
    @Expose
    public String city;
    @Expose
    public String locality;
    @Expose
    public String latitude;
    @Expose
    public String longitude;
    @Expose
    public String is_default;
    @Expose
    public String cube_id;
    @Expose
    public String store_id;
    @Expose
    public String user_store;
    @Expose
    public String countrycode;
    @Expose
    public String label;

    /**
     * Not exposed, so it never reaches the encoded string; toString copies it into is_default as
     * "true" or "false", and toAddress restores it with Boolean.parseBoolean, so any other
     * is_default text reads as false.
     */
    public boolean is_def = false;
    @Expose
    @SerializedName("age")
    public String agegroup;

    /**
     * Form ids that setField does not map to a named property land here; a JSON parse in toAddress
     * replaces the whole list with the decoded one.
     */
    @Expose
    public ArrayList<ProfileCustomField> custom_fields = new ArrayList<>();

    public static final String ADDRESS_ISEPARATOR = ",";
    /**
     * Joins addressline2 onto address in setField and splits the legacy string form; the URL-safe
     * Base64 alphabet has no '#', so an encoded string never splits into ten parts.
     */
    public static final String ADDRESS_SEPARATOR = "#";
    @Expose public String store_type;

    /**
     * A cube_id set here survives only the legacy parse; a JSON payload overwrites it with the
     * payload's own cube_id, which may be null.
     */
    public Address (String cube_id) {
        this.cube_id = cube_id;
    }

    @Override
    public String toString() {
        // Must run before serializing because is_def is not exposed; an object with is_def true
        // encodes is_default as "true".
        is_default = String.valueOf(is_def);
        // The locality placeholder is stored as empty text, and the field itself is changed, not
        // just the output.
        if (locality != null && locality.equals(AddressConstant.LOCALITY_BYPASS)) locality = "";

        String add = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
        System.out.println("Address.toString "+add);
        // URL_SAFE with NO_WRAP gives a single line using '-' and '_' instead of '+' and '/', so
        // the result contains no '#' or newline.
        byte[] buffer = Base64.encode(add.getBytes() , Base64.URL_SAFE | Base64.NO_WRAP);
        String encodedstring = new String(buffer, Charset.forName("UTF-8"));
        System.out.println("Address.toString "+encodedstring);
        // Reads the freshly encoded string back into this object, so custom_fields becomes the
        // decoded copy of the list.
        toAddress(encodedstring);

        return encodedstring;
    }

    public boolean toAddress(String add) {
        // Null, empty or "NA" in any case means no address; the object is left unchanged and false
        // is returned.
        if (add == null || add.equals("") || add.equalsIgnoreCase("NA")) return false;
        try {
            String tempstr = add;

            // Either the old '#'-separated format or Base64-encoded JSON
            String[] str = tempstr.split(ADDRESS_SEPARATOR);
            // The legacy form is used only when splitting on '#' gives exactly TOTAL_FIELDS (10)
            // parts and the first part, the name, is valid. For example,
            // "Ann#555#IN#KA#Pune#411001#Camp#Road#true#S1" takes this branch, and cube_id keeps
            // the constructor value.
            if (str.length == AddressConstant.TOTAL_FIELDS && isValid(str[0])) {
                user_name = str[AddressConstant.NAME_INDEX];
                number = str[AddressConstant.NUMBER_INDEX];

                country = str[AddressConstant.COUNTRY_INDEX];
                state = str[AddressConstant.STATE_INDEX];
                city = str[AddressConstant.CITY_INDEX];
                address = str[AddressConstant.ADDRESS_INDEX];
                locality = str[AddressConstant.LOCALITY_INDEX];
                is_def = Boolean.parseBoolean(is_default);
                store_id = str[AddressConstant.STOREID_INDEX];
            } else {
                // Any string that is not legacy is treated as Base64; a decoding error throws and
                // is caught below, returning false.
                String encodedstring = new String(Base64.decode(add.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
                System.out.println("Address.toAddress "+encodedstring);
                if (encodedstring.trim().equals("") || encodedstring.trim().equalsIgnoreCase("NA"))
                    return  false;

                // Plain Gson is used here, not the Expose-filtered instance, so any matching JSON
                // key is read; a null result covers input that Gson treats as empty.
                Address o = new Gson().fromJson(encodedstring, Address.class);
                if (o == null)
                    return false;
                // The exposed fields are copied; is_def is not in the payload and is taken
                // from is_default.
                label = o.label;
                latitude = o.latitude;
                longitude = o.longitude;
                store_type = o.store_type;
                isnoverify = o.isnoverify;
                is_default = o.is_default;
                cube_id = o.cube_id;
                store_id = o.store_id;
                user_store = o.user_store;
                is_def = Boolean.parseBoolean(is_default);

                country = o.country;
                state = o.state;
                city = o.city;
                locality = o.locality;
                email = o.email;

                user_name = o.user_name;
                lastname = o.lastname;
                agegroup = o.agegroup;
                gender = o.gender;
                number = o.number;
                birthday = o.birthday;
                address = o.address;
                postal = o.postal;
                relationship = o.relationship;
                anniversary = o.anniversary;
                countrycode = o.countrycode;

                // The list object is taken from the decoded copy, not merged. Every assignment
                // happens after parsing succeeds, so a failed parse leaves all fields as they
                // were.
                custom_fields = o.custom_fields;
            }


            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the empty string, which isEmpty treats as no address and toAddress rejects.
     */
    public String delete() {
        return "";
    }

    /**
     * Mirrors the parsing in toAddress without changing any object. It judges a JSON address by
     * its country and a legacy one by its name part, so a decoded JSON whose country is missing or
     * "NA" counts as empty even when a name is set.
     */
    public static boolean isEmpty(String add) {
        System.out.println("Address.isEmpty "+add);

        if (add == null || add.equals("") || add.equalsIgnoreCase("NA")) return true;

        try {
            // A legacy string contains '#', which URL-safe Base64 rejects, so such input normally
            // reaches the outer catch and is split there.
            String encodedstring = new String(Base64.decode(add.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
            System.out.println("Address.toAddress " + encodedstring);

            try {
                if (encodedstring.trim().equals("") || encodedstring.trim().equalsIgnoreCase("NA"))
                    return true;

                // Text that decodes but is not JSON throws here and is retried as a '#'-separated
                // string.
                Address o = new Gson().fromJson(encodedstring, Address.class);
                return o == null || !isValid(o.country);
            } catch (Exception e) {
                // Not JSON: fall back to the '#'-separated format
                String[] str = encodedstring.split(ADDRESS_SEPARATOR);
                return !(str.length == AddressConstant.TOTAL_FIELDS && isValid(str[0]));
            }
        }catch (Exception e) {
            String[] str = add.split(ADDRESS_SEPARATOR);
            // Non-empty only with exactly ten parts and a valid first part; "Ann#555" gives two
            // parts and counts as empty.
            return !(str.length == AddressConstant.TOTAL_FIELDS && isValid(str[AddressConstant.NAME_INDEX]));
        }
    }

    /**
     * Returns null when no stored field holds an address; otherwise returns one parsed Address,
     * chosen as below.
     */
    public static Address getDefaultAddress(Context context) {
        ArrayList<ProfileCustomField> cfadd = new ArrayList<>();
        HashMap<String, ProfileCustomField> cfhash = new HashMap<>();

        MegoUserDBase db = new MegoUserDBase(context);
        ArrayList<String>  list = db.fetchAllCubeIds();
        System.out.println("Test AddressDetailNew.addAllAddresses "+list.toString());

        // Every profile custom field is a candidate; a field counts as an address when isEmpty
        // finds its value non-empty.
        ArrayList<ProfileCustomField> fields = db.fetchProfileCustomFields();
        for (int i = 0; i < fields.size(); i++) {
            String add = fields.get(i).value;
            if (!isEmpty(add)) {
                System.out.println("AddressDetailNew.addAllAddresses adding details "+add);
                // Each candidate is parsed here with the field id as cube_id; the chosen one is
                // parsed again below into a fresh object.
                Address detail = new Address(fields.get(i).id);
                cfadd.add(fields.get(i));
                detail.toAddress(add);
                System.out.println("AddressDetailNew.addAllAddresses adding details "+detail.is_def);
                cfhash.put(detail.cube_id, fields.get(i));
            }
        }

        if (cfadd.size() > 0) {
            // A single address is returned as it stands, whether or not it is flagged as default.
            if (cfadd.size() == 1) {
                System.out.println("Test Address.getDefaultAddress if ");
                Address address = new Address(cfadd.get(0).id);
                address.toAddress(cfadd.get(0).value);
                return address;
            } else {
                System.out.println("Test Address.getDefaultAddress else ");
                for (int i = 0; i < cfadd.size(); i++) {
                    System.out.println("Test Address.getDefaultAddress else 1");
                    Address address = new Address(cfadd.get(i).id);
                    System.out.println("Test Address.getDefaultAddress else 2");
                    address.toAddress(cfadd.get(i).value);
                    System.out.println("Test Address.getDefaultAddress "+address.user_name+" "+address.is_def);
                    // The first address whose decoded is_default reads "true" wins; for example,
                    // with three addresses where only the second is flagged, the second is
                    // returned.
                    if (address.is_def) {
                        System.out.println("Test Address.getDefaultAddress else 3");
                        return address;
                    }
                }

                // No address is marked default: use the first one
                Address address = new Address(cfadd.get(0).id);
                address.toAddress(cfadd.get(0).value);
                // Set only on the returned object; nothing is written back to the database.
                address.is_def = true;
                return address;
            }
        }
        return null;
    }

    /**
     * Whitespace-only text such as " " counts as valid; only null, empty and "NA" in any case are
     * rejected.
     */
    public static boolean isValid(String str) {
        System.out.println("Address.isValid "+str);
        return str != null && !str.equals("") && !str.equalsIgnoreCase("NA");
    }

    /**
     * Maps a form field id to a property; name is used only for unmapped ids that become custom
     * fields.
     */
    public void setField(String id, String field, String name) {
        System.out.println("Address.setField"+id+"  "+field);
        switch (id) {
            case "phoneno":
                number = field;
                break;
            case "firstname":
                user_name = field;
                break;
            case "lasttname":
                lastname = field;
                break;
            case "age":
                agegroup = field;
                break;
            case "gender":
                gender = field;
                break;
            case "birthday":
                birthday = field;
                break;
            case "addressline1":
                address = field;
                break;
            case "addressline2":
                // addressline2 must arrive after addressline1, since addressline1 overwrites
                // address. For example, "12 Main St" then "Apt 4" gives "12 Main St#Apt 4", and
                // with no valid first line the result is "#Apt 4".
                if (isValid(address))
                    address = address+Address.ADDRESS_SEPARATOR+field;
                else address = Address.ADDRESS_SEPARATOR+field;
                break;
            case "postalcode":
                postal = field;
                break;
            case "relationship":
                relationship = field;
                break;
            case "anniversary":
                anniversary = field;
                break;
            case "countrycode":
                countrycode = field;
                break;
            case "email":
                email = field;
                break;
            default:
                // Values that are null, empty or "NA" for unmapped ids are dropped; repeated calls
                // with the same id add duplicate entries.
                if (isValid(field)) {
                    ProfileCustomField customField = new ProfileCustomField();
                    customField.id = id;
                    customField.name = name;
                    customField.value = field;
                    custom_fields.add(customField);
                }
                break;
        }
    }
}
