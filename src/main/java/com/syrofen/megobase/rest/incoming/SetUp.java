/*
 * Plain holder for a section's setup values with no annotations, so any name-based JSON binding
 * uses the field names exactly as written.
 */
package com.syrofen.megobase.rest.incoming;

public class SetUp {
    /**
     * Unless overwritten, these three fields default to "NA", the other strings stay null and
     * testimonial_style stays 0.
     */
    public String frontend_title = "NA";
    public String setup_sub_title = "NA";
    public String element_title;
    public String description = "NA";
    public String section_type;
    public String action;
    public String background_color;
    public String background_image;
    public String background_option;
    public String[] no_of_cell;
    public String mobile_type_view;
    public String landing;
    public String loading;
    public String sub_card_type;
    public String hover;
    public int testimonial_style;
    public String web_type_view;
}
