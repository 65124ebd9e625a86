/*
 * Style and target settings for one button, keyed by field name; the font size and colors are kept
 * as strings, not numbers.
 */
package com.syrofen.megobase.rest.incoming;

public class ButtonSetup {

    public String button_url;

    public String font_size;

    public String redirect_type;

    public String background_color;

    public String font_color;

    public String module;

    public String sub_module;

    public String sub_module_type;

    public String vertical;

    public String component;

    public String component_name;

    public String sub_component;
}
