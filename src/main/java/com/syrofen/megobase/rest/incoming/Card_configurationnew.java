/*
 * Card description for the newer page layout. It covers text, media, pricing, buttons and borders,
 * plus optional sections for a form, a countdown, item stats, an accordion, a testimonial and a
 * profile. Most fields have no annotations and map to keys of the same name. The form and section
 * fields are marked Expose and have explicit keys, such as fields and form_title. Cards nest
 * through card_configuration and cardiconitems.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public  class  Card_configurationnew {

    public String file_name;

    public String title;

    public String sub_title;

    public String description;


    public String media;

    public String publish;

    public String deeplink;

    public String type;

    public String start_date;

    public String end_date;

    public String start_timestamp;

    public String end_timestamp;

    public String catID;

    public String card_type;

    public  Card_configurationnew card_configuration;

    /**
     * This list and the two button lists start empty rather than null.
     */
    public List<Card_configurationnew> cardiconitems = new ArrayList<Card_configurationnew>();

    public List<ButtonConfig> button_type = new ArrayList<ButtonConfig>();

    public List<ButtonSetup> buttonsetup = new ArrayList<ButtonSetup>();

    /**
     * Line and outline settings are plain ints, with their colors kept as strings.
     */
    public int bottom_line;

    public int bottom_line_size;

    public String bottom_line_color;

    public int section_line;

    public int icon_image_alignment;

    public boolean isThumbnailHarcoded;

    public String discountedPrice;

    public String inAppPrice;

    public ArrayList<HomeFilter> filter;

    /**
     * Read from the fields key; each entry describes one form input.
     */
    @Expose
    @SerializedName("fields")
    public ArrayList<FormFields> formFields;

    @Expose
    @SerializedName("form_title")
    public String formTitle;

    @Expose
    @SerializedName("button_config")
    public ButtonConfigForm button_config;

    @Expose
    @SerializedName("submit_button_text")
    public String submit_button_text;

    @Expose
    @SerializedName("form_subject")
    public String form_subject;

    @Expose
    @SerializedName("form_info_send_at")
    public String form_info_send_at;

    /**
     * Countdown values for the card; see EventLaunch.
     */
    @Expose
    @SerializedName("eventLaunch")
    public EventLaunch eventLaunch;


     @Expose
     @SerializedName("itemstatus")
     public ItemStats itemStatus;

     /**
      * Size and layout are plain ints with no annotations.
      */
     public int width;

    public int height;

    public int card_layout;

    public String medium_card_background_color;
    public String outline_color;
    public int outline_size;
    public int outline_required;
    public int outline_style;

    @Expose
    @SerializedName("accordian")
    public Accordian accordian;


    @Expose
    @SerializedName("testimonial")
    public Testonomial testimonial;

    @Expose
    @SerializedName("profile")
    public Profile profile;

    public String currency_type;

    public String currency_symbol;

}
