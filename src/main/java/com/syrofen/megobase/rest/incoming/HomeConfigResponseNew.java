/*
 * Newer home page reply with a category-config flag that starts at zero, its sections and a seller
 * status.
 */
package com.syrofen.megobase.rest.incoming;

import java.util.ArrayList;

public  class HomeConfigResponseNew {

    public int is_cat_config=0;

    public ArrayList<MainDefaultConfigNew> default_pages_config;

    public String sellerstatus;
}
