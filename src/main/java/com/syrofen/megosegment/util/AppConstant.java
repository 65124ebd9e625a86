package com.syrofen.megosegment.util;

/**
 * Class responsible for holding the static constant number values used over the application..!
 */

public class AppConstant {
    /**
     * Item type codes passed to RoundedTransformation; only the values 0 to 2 select a shape
     * there.
     */
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_SUBCATAGORY = 1;
    public static final int TYPE_PACKDETAIL = 2;
    public static final int TYPE_PACK = 3;
    public static final int TYPE_ITEM = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_ALBUM = 6;
}
