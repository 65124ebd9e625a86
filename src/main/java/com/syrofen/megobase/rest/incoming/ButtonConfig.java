/*
 * Button settings for a link target and its layout; every value is a string and each JSON key
 * equals the field name.
 */
package com.syrofen.megobase.rest.incoming;

public class ButtonConfig {

    public String button_url;

    public String button_name;

    public String redirect_type;

    public String module;

    public String sub_module;

    public String sub_module_type;

    public String horizontal;

    public String vertical;

    public String component;

    public String component_name;

    public String sub_component;

    public String button_default;
}
