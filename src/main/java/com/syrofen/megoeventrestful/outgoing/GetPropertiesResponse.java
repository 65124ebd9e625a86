/*
 * Gson target whose data array holds the rule-condition properties.
 */
package com.syrofen.megoeventrestful.outgoing;

import com.syrofen.megoeventbuilder.bean.Property;

import java.util.ArrayList;

public class GetPropertiesResponse {

    public ArrayList<Property> data;
}
