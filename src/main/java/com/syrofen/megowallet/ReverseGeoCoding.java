package com.syrofen.megowallet;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Turns a position into its postal address with the OpenStreetMap reverse lookup. The lookup
 * blocks, so it is built off the main thread; every part stays null when it fails.
 */
public class ReverseGeoCoding {

    private static final String LOOKUP_URL = "https://nominatim.openstreetmap.org/reverse?format=json&addressdetails=1&lat=%f&lon=%f";

    private String address1;
    private String city;
    private String state;
    private String country;
    private String pin;

    public ReverseGeoCoding(double latitude, double longitude) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(String.format(Locale.US, LOOKUP_URL, latitude, longitude)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("User-Agent", "megowallet");
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();
            JSONObject address = new JSONObject(body.toString()).optJSONObject("address");
            if (address != null) {
                address1 = join(address.optString("house_number", null), address.optString("road", null), address.optString("suburb", null));
                city = first(address, "city", "town", "village", "county");
                state = address.optString("state", null);
                country = address.optString("country", null);
                pin = address.optString("postcode", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String first(JSONObject address, String... keys) {
        for (String key : keys) {
            if (address.has(key)) {
                return address.optString(key);
            }
        }
        return null;
    }

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null && part.length() > 0) {
                builder.append(builder.length() == 0 ? "" : ", ").append(part);
            }
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    public String getAddress1() {
        return address1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPIN() {
        return pin;
    }
}
