package com.syrofen.megopublish.view;

/**
 * One category under a root box, as MegoPublishSDK.getCategoriesDetail hands it out.
 */
public class CategoriesDetail {

    public String box_id;
    public String title;
}
