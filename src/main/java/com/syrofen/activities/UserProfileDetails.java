/*
 * Assembles the payload for a profile registration or update request. ProfileBuilder gathers
 * values that default to "NA" and seeds the meward id, token key and registration mode from
 * MegoUserData. build() runs the private constructor, which does all the work in one pass. That
 * pass reads the stored registration config and picks the action and identity entries from the
 * stored email and registration mode. It then puts each supplied field into jsonObject, encrypted
 * via getSecureString, only when the config enables it, and keeps a plain copy for the getters.
 * Rejected fields are collected as names, units or ids, which getFieldException turns into a
 * localized message.
 */
package com.syrofen.activities;

import android.content.Context;
import android.util.Patterns;

import com.google.gson.Gson;
import com.syrofen.beans.AddressFeilds;
import com.syrofen.beans.Fields;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.RegConfig;
import com.syrofen.encryption.Encrypter;
import com.syrofen.megouser.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * use this class to make object to be passed in profile update call.
 *
 */
public final class UserProfileDetails {
    /**
     * for profile_register
     */
    public JSONObject jsonObject = new JSONObject();
    /*profile_register Common*/
    private String profilepic = "NA";
    private String firstname = "NA";
    private String lastname = "NA";
    private String agegroup = "NA";
    private String gender = "NA";
    /*profile_register email based*/
    private String phoneno = "NA";
    private String birthday = "NA";
    private String address = "NA";
    private String city = "NA";
    private String state = "NA";
    private String postal = "NA";
    private String country = "NA";
    private String relationship = "NA";
    private String anniversary = "NA";
    private String email = "NA";
    private String countrycode = "NA";
    /*profile_register mobile based*/
    private String registrationmode = "NA";
    private String anon_email = "NA";
    /*profile_register Custom fields*/
    private ArrayList<ProfileCustomField> custom_fields = new ArrayList<>();
    /**
     * Assigned only when a phone number is supplied outside email registration; once it is
     * non-null, the custom field list is kept out of jsonObject.
     */
    private String exception;

    private static final int TYPE_MEGOUSER_FIELD = 1;
    private static final int TYPE_CUSTOM_FIELD = 2;
    /**
     * Chooses which message getFieldException formats. It switches to TYPE_CUSTOM_FIELD as soon as
     * any custom field id is missing from the local database and never switches back.
     */
    private int field = TYPE_MEGOUSER_FIELD;
    /**
     * These are comma-terminated lists. builderF1 collects rejected custom units, and builderF2
     * collects the matching custom field ids in the same order. fieldsBuilder collects the names
     * of disabled fields and unknown custom ids.
     */
    private StringBuilder builderF1 = new StringBuilder();
    private StringBuilder builderF2 = new StringBuilder();
    private StringBuilder fieldsBuilder = new StringBuilder();

    private UserProfileDetails(ProfileBuilder builder) {
        try {
            // Gson parses the stored registration config. A missing string yields null, and a
            // missing section raises a NullPointerException. The catch at the end absorbs it,
            // leaving jsonObject empty.
            RegConfig regConfig = new Gson().fromJson(MegoUserData.getInstance(builder.context).getRegConfig(), RegConfig.class);
            Fields fields = regConfig.configDetails.basic.fields;
            // Local database, used only to look up custom field definitions by id.
            MegoUserDBase megoUserDBase = new MegoUserDBase(builder.context);
            // The picture path is kept only in the plain field; it is never written into
            // jsonObject.
            this.profilepic = builder.profilepic;
            // A stored user email that matches the Android email pattern counts as registered. In
            // that case the builder's action (default "ProfileRegistration") is sent with the
            // encrypted type. Otherwise the action becomes "UnregisterUpdation" and no type is
            // sent. The action is the only top-level entry sent unencrypted.
            if (Patterns.EMAIL_ADDRESS.matcher(MegoUserData.getInstance(builder.context).getUserEmailId()).matches()) {
                jsonObject.put("action", builder.action);

                jsonObject.put("type", getSecureString(builder.context, builder.type));
            } else {
                jsonObject.put("action", "UnregisterUpdation");
            }
            jsonObject.put("mewardid", getSecureString(builder.context, builder.mewardid));
            jsonObject.put("tokenkey", getSecureString(builder.context, builder.tokenkey));
            this.registrationmode = builder.registrationmode;
            jsonObject.put("registrationmode", getSecureString(builder.context, builder.registrationmode));
            /*Mail based Registration*/
            if (MegoUserData.getInstance(builder.context).getReg_mode().equalsIgnoreCase("email")) {
                // In email mode, the email field takes the stored address when it is valid.
                // Otherwise it takes the app token key, and an anonymous email is sent only when
                // the caller supplied one.
                if (Patterns.EMAIL_ADDRESS.matcher(MegoUserData.getInstance(builder.context).getUserEmailId()).matches()) {
                    email = MegoUserData.getInstance(builder.context).getUserEmailId();
                    jsonObject.put("email", getSecureString(builder.context, email));
                } else {
                    email = MegoUserData.getInstance(builder.context).getAppTokenKey();
                    if (hasValue(builder.anon_email)) {
                        anon_email = builder.anon_email;
                        jsonObject.put("anonymous_email", getSecureString(builder.context, anon_email));
                    }
                }

            }/*Mobile Based Registration*/
            else if (MegoUserData.getInstance(builder.context).getReg_mode().equalsIgnoreCase("sms")) {
                // The stored contact is split on ":" and its first two parts are joined, so
                // "44:12345" yields "4412345". A contact without ":" throws
                // ArrayIndexOutOfBoundsException, which ends construction through the catch with
                // only the entries already put.
                final String[] phoneNo = MegoUserData.getInstance(builder.context).getUserContac().split(":");
                phoneno = phoneNo[0] + phoneNo[1];
                // The country code sent comes from the builder, not from the stored contact.
                countrycode = builder.countrycode;
                jsonObject.put("phoneno", getSecureString(builder.context, phoneno));
                jsonObject.put("countrycode", getSecureString(builder.context, builder.countrycode));
            }

                /*Common Fields*/
            if (hasValue(builder.firstname)) {
                // Every common field follows the same rule. It is skipped when hasValue rejects it
                // (null, empty or "NA"), sent encrypted when the config enables it, and otherwise
                // its display name is recorded for the disabled-field message.
                if (fields.isFNameEnabled()) {
                    firstname = builder.firstname;
                    jsonObject.put("firstname", getSecureString(builder.context, firstname));
                } else {
                    makeFieldException("First name");
                }
            }
            if (hasValue(builder.lastname)) {
                if (fields.isLNameEnabled()) {
                    lastname = builder.lastname;
                    jsonObject.put("lastname", getSecureString(builder.context, lastname));
                } else {
                    makeFieldException("Last name");
                }
            }
            if (hasValue(builder.agegroup)) {
                if (fields.isAgeEnabled()) {
                    agegroup = builder.agegroup;
                    jsonObject.put("agegroup", getSecureString(builder.context, agegroup));
                } else {
                    makeFieldException("Age");
                }
            }
            if (hasValue(builder.gender)) {
                if (fields.isGenderEnabled()) {
                    gender = builder.gender;
                    jsonObject.put("gender", getSecureString(builder.context, gender));
                } else {
                    makeFieldException("Gender");
                }
            }
            // The phone number may change only under email registration. In any other mode the
            // update is refused by setting exception, instead of recording a disabled field.
            if (hasValue(builder.phoneno)) {
                if (MegoUserData.getInstance(builder.context).getReg_mode().equalsIgnoreCase("email")) {
                    if (fields.isPhoneEnabled()) {
                        phoneno = builder.phoneno;
                        countrycode = builder.countrycode;

                        jsonObject.put("phoneno", getSecureString(builder.context, phoneno));
                        jsonObject.put("countrycode", getSecureString(builder.context, builder.countrycode));
                    } else {
                        makeFieldException("Phone");
                    }
                } else {
                    exception = "Primary Key cannot be updated";
                }
            }
            if (hasValue(builder.birthday)) {
                if (fields.isBDayEnabled()) {
                    birthday = builder.birthday;
                    jsonObject.put("birthday", getSecureString(builder.context, birthday));
                } else {
                    makeFieldException("Birthday");
                }
            }

            if (hasValue(builder.relationship)) {
                if (fields.isRelationEnabled()) {
                    relationship = builder.relationship;
                    jsonObject.put("relationship", getSecureString(builder.context, relationship));
                } else {
                    makeFieldException("Relationship");
                }
            }

            if (hasValue(builder.anniversary)) {
                if (fields.isAnnivEnabled()) {
                    anniversary = builder.anniversary;
                    jsonObject.put("anniversary", getSecureString(builder.context, anniversary));
                } else {
                    makeFieldException("Anniversary");
                }
            }
            /*Address based Fields*/
            AddressFeilds addressfields = fields.addressfields;
            // Address fields are enabled separately, through the config's addressfields section,
            // but follow the same rule as the common fields.
            if (hasValue(builder.address)) {
                if (addressfields.isAddLine1Enabled()) {
                    address = builder.address;
                    jsonObject.put("address", getSecureString(builder.context, address));
                } else {
                    makeFieldException("Address");
                }
            }
            if (hasValue(builder.city)) {
                if (addressfields.isCityEnabled()) {
                    city = builder.city;
                    jsonObject.put("city", getSecureString(builder.context, city));
                } else {
                    makeFieldException("City");
                }
            }
            if (hasValue(builder.state)) {
                if (addressfields.isStateEnabled()) {
                    state = builder.state;
                    jsonObject.put("state", getSecureString(builder.context, state));
                } else {
                    makeFieldException("State");
                }
            }

            if (hasValue(builder.postal)) {
                if (addressfields.isPCodeEnabled()) {
                    postal = builder.postal;
                    jsonObject.put("postal", getSecureString(builder.context, postal));
                } else {
                    makeFieldException("Postal code");
                }
            }
            if (hasValue(builder.country)) {
                if (addressfields.isCountryEnabled()) {
                    country = builder.country;
                    jsonObject.put("country", getSecureString(builder.context, country));
                } else {
                    makeFieldException("Country");
                }
            }
            /*Custom Fields*/
            Set<ProfileCustomField> mySet = new TreeSet<>(new Comparator<ProfileCustomField>() {
                @Override
                public int compare(ProfileCustomField m1, ProfileCustomField m2) {
                    if (m1.id.equalsIgnoreCase(m2.id)) {
                        return 0;
                    }
                    return 1;
                }
            });

            // The comparator returns 0 for ids that are equal ignoring case, so the TreeSet
            // rejects a later entry that matches one it is compared with. For any other pair it
            // returns 1, placing the new entry after the one it is compared with. The resulting
            // list replaces the builder's list, so the caller's own list is not changed.
            mySet.addAll(builder.custom_fields);
            builder.custom_fields = new ArrayList<>(mySet);
            // Custom fields require the config's isEnabled flag to equal 1; otherwise "Custom
            // Fields" is recorded as disabled and neither custom input is checked.
            if (fields.custom_fields.isEnabled == 1) {
                // A non-empty values list in the config selects the multi-field path, which uses
                // the builder's list; an empty one selects the single field set through
                // setCustom(ProfileCustomField).
                if (fields.custom_fields.values.size() > 0) {
                    /*Number of Custom fields is given*/
                    if (builder.custom_fields != null && builder.custom_fields.size() > 0) {
                        for (int l = 0; l < builder.custom_fields.size(); l++) {
                            // Each id is looked up in the local database, where allowed units are
                            // stored as one "#"-separated string. So "kg#lb" permits "kg" and
                            // "lb"; any other unit records the unit and id, but the field stays in
                            // the list.
                            ProfileCustomField profileCustomField = megoUserDBase.fetchCustomFeild(builder.custom_fields.get(l).id);
                            if (profileCustomField != null) {
                                List<String> unitList = Arrays.asList(profileCustomField.unit.split("#"));
                                if (!unitList.contains(builder.custom_fields.get(l).unit)
                                        ) {
                                    makeException(builder.custom_fields.get(l).unit, builder.custom_fields.get(l).id);
                                }
                            } else {
                                // An unknown id switches the message type, records the id and
                                // removes the entry. Decrementing l makes the loop revisit the
                                // index that the next entry shifted into.
                                field = TYPE_CUSTOM_FIELD;
                                makeFieldException(builder.custom_fields.get(l).id);
                                builder.custom_fields.remove(l);
                                l--;
                            }
                        }

                        // The remaining fields are kept and sent only while exception is unset.
                        // They go as an array of id, name, unit and value objects, left
                        // unencrypted, unlike the other entries.
                        if (exception == null) {
                            custom_fields.addAll(builder.custom_fields);
                            JSONArray jsonArray = new JSONArray();
                            for (int l = 0; l < builder.custom_fields.size(); l++) {
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("id", builder.custom_fields.get(l).id);
                                jsonObject1.put("name", builder.custom_fields.get(l).name);
                                jsonObject1.put("unit", builder.custom_fields.get(l).unit);
                                jsonObject1.put("value", builder.custom_fields.get(l).value);
                                jsonArray.put(jsonObject1);
                            }
                            jsonObject.put("custom_fields", jsonArray);
                        }
                    }
                } else {
                    // With no single field set, nothing happens. A matching unit sends a
                    // one-element array and keeps the field in custom_fields; a wrong unit only
                    // records the unit and id.
                    if (builder.customField != null) {
                        ProfileCustomField profileCustomField = megoUserDBase.fetchCustomFeild(builder.customField.id);
                        if (profileCustomField != null) {
                            List<String> unitList = Arrays.asList(profileCustomField.unit.split("#"));
                            if (!unitList.contains(builder.customField.unit)
                                    ) {
                                makeException(builder.customField.unit, builder.customField.id);
                            } else {
                                ArrayList<ProfileCustomField> add_fields = new ArrayList<>();
                                add_fields.add(builder.customField);
                                JSONArray jsonArray = new JSONArray();
                                for (int l = 0; l < add_fields.size(); l++) {
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("id", add_fields.get(l).id);
                                    jsonObject1.put("name", add_fields.get(l).name);
                                    jsonObject1.put("unit", add_fields.get(l).unit);
                                    jsonObject1.put("value", add_fields.get(l).value);
                                    jsonArray.put(jsonObject1);
                                }
                                jsonObject.put("custom_fields", jsonArray);
                                this.custom_fields.add(builder.customField);
                            }
                        } else {
                            field = TYPE_CUSTOM_FIELD;
                            makeFieldException(builder.customField.id);
                        }

                    }
                }

            } else {
                makeFieldException("Custom Fields");
            }


        } catch (final Exception e) {
            // A failure anywhere above is only printed. build() still returns the object, with
            // jsonObject holding whatever was put before the failure.
            e.printStackTrace();
        }
    }


    /**
     * Every sent value except the action and the custom field array goes through Encrypter with
     * the given context and the constant 5.
     */
    private String getSecureString(final Context context, final String _input) {
        return Encrypter.encryptString(context, _input, 5);
    }

    /**
     * Resets only the payload; the plain getter values and the collected error lists are kept.
     */
    protected void clearObject() {
        jsonObject = new JSONObject();
    }

    /**
     * Getters return plain, unencrypted values. A field not supplied or rejected by the config
     * reads "NA", and email may hold the app token key instead of an address.
     */
    public String getEmail() {
        return email;
    }

    public String getRegistrationMode() {
        return registrationmode;
    }

    public String getCountryCode() {
        return countrycode;
    }

    public String getProfilepic() {
        return profilepic;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getAnonymousEmail() {
        return anon_email;
    }

    public String getLastname() {
        return lastname;
    }

    public String getAgegroup() {
        return agegroup;
    }

    public String getGender() {
        return gender;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostal() {
        return postal;
    }

    public String getCountry() {
        return country;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getAnniversary() {
        return anniversary;
    }

    /**
     * Holds the custom fields that were written into jsonObject; it stays empty when custom fields
     * were disabled or refused, or when construction failed earlier.
     */
    public ArrayList<ProfileCustomField> getCustom_fields() {
        return custom_fields;
    }

    /**
     * Collects raw profile values for a single request; any field left unset keeps "NA" and is
     * skipped by the constructor's hasValue checks.
     */
    public static class ProfileBuilder {
        private Context context;

        private String action = "ProfileRegistration";
        private String type = "ProfilUpdation";
        private String mewardid = "NA";
        private String tokenkey = "NA";
        private String registrationmode = "NA";
        private String profilepic = "NA";
        private String firstname = "NA";
        private String lastname = "NA";
        private String agegroup = "NA";
        private String gender = "NA";
        private String phoneno = "NA";
        private String birthday = "NA";
        private String address = "NA";
        private String city = "NA";
        private String state = "NA";
        private String postal = "NA";
        private String country = "NA";
        private String relationship = "NA";
        private String countrycode = "NA";
        private String anniversary = "NA";
        private String anon_email = "NA";
        private ArrayList<ProfileCustomField> custom_fields = new ArrayList<>();
        private ProfileCustomField customField;

        /**
         * Seeds the identity values from stored MegoUserData, so callers set only profile fields.
         * The context is also what build() uses for the config, the database and encryption.
         */
        public ProfileBuilder(final Context _context) {
            MegoUserData megoUserData = MegoUserData.getInstance(_context);
            this.context = _context;
            this.mewardid = megoUserData.getMewardId();
            this.tokenkey = megoUserData.getTokenKey();
            this.registrationmode = megoUserData.getReg_mode();
        }

        public ProfileBuilder setAnonymousEmail(final String email) {
            this.anon_email = email;
            return this;
        }

        public ProfileBuilder setProfilepic(final String profilepic) {
            this.profilepic = profilepic;
            return this;
        }

        public ProfileBuilder setFirstname(final String firstname) {
            this.firstname = firstname;
            return this;
        }

        public ProfileBuilder setLastname(final String lastname) {
            this.lastname = lastname;
            return this;
        }

        public ProfileBuilder setAgegroup(final String agegroup) {
            this.agegroup = agegroup;
            return this;
        }

        public ProfileBuilder setGender(final String gender) {
            this.gender = gender;
            return this;
        }

        public ProfileBuilder setPhoneno(final String phoneno) {
            this.phoneno = phoneno;
            return this;
        }

        public ProfileBuilder setBirthday(final String birthday) {
            this.birthday = birthday;
            return this;
        }

        public ProfileBuilder setAddress(final String address) {
            this.address = address;
            return this;
        }

        public ProfileBuilder setCity(final String city) {
            this.city = city;
            return this;
        }

        public ProfileBuilder setState(final String state) {
            this.state = state;
            return this;
        }

        public ProfileBuilder setPostal(final String postal) {
            this.postal = postal;
            return this;
        }

        public ProfileBuilder setCountry(final String country) {
            this.country = country;
            return this;
        }

        public ProfileBuilder setCountryCode(final String countryCode) {
            this.countrycode = countryCode;
            return this;
        }

        public ProfileBuilder setRelationship(final String relationship) {
            this.relationship = relationship;
            return this;
        }

        public ProfileBuilder setAnniversary(final String anniversary) {
            this.anniversary = anniversary;
            return this;
        }

        /**
         * Supplies the list used when the config lists custom field values; build() deduplicates
         * it and may drop entries with unknown ids.
         */
        public ProfileBuilder setCustom(final ArrayList<ProfileCustomField> custom_fields) {
            this.custom_fields = custom_fields;
            return this;
        }

        /**
         * Read only when the config's custom values list is empty.
         */
        public ProfileBuilder setCustom(final ProfileCustomField customField) {
            this.customField = customField;
            return this;
        }

        /**
         * All validation and encryption happen here, and each call produces a fresh object from
         * the builder's current values.
         */
        public UserProfileDetails build() {
            return new UserProfileDetails(this);
        }
    }

    /**
     * Treats null, empty and "NA" in any letter case as absent, which matches the "NA" defaults of
     * the builder fields.
     */
    private boolean hasValue(final String data) {
        if (data == null || data.equals("") || data.equalsIgnoreCase("NA")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Appends the name with a trailing comma, which getFieldException strips before formatting.
     */
    private void makeFieldException(final String name) {
        fieldsBuilder.append(name + ",");
    }

    private void makeException(final String unit, final String field) {
        builderF1.append(unit + ",");
        builderF2.append(field + ",");
    }

    /**
     * Field-name problems take priority over unit problems. A message is produced only when the
     * collected text is longer than five characters; otherwise "NA" is returned. For example,
     * fieldsBuilder "Gender,City," with the default field type fills the not-enabled message with
     * "Gender,City". Unit problems fill two slots: the units, and "Custom Fields " followed by the
     * ids.
     */
    private String getFieldException(final Context context) {
        String e = "NA";
        if (field == TYPE_MEGOUSER_FIELD && fieldsBuilder.length() > 5) {
            e = String.format(Locale.getDefault(), context.getResources().getString(R.string.megouser_not_enabled), fieldsBuilder.toString().substring(0, fieldsBuilder.toString().length() - 1));
        } else if (field == TYPE_CUSTOM_FIELD && fieldsBuilder.length() > 5) {
            e = String.format(Locale.getDefault(), context.getResources().getString(R.string.megouser_no_boxId), fieldsBuilder.toString().substring(0, fieldsBuilder.toString().length() - 1));
        } else {
            if (builderF1.length() > 5) {
                e = String.format(Locale.getDefault(), context.getResources().getString(R.string.megouser_no_unit), builderF1.toString().substring(0, builderF1.toString().length() - 1), "Custom Fields " + builderF2.toString().substring(0, builderF2.toString().length() - 1));
            }
        }
        return e;
    }
}
