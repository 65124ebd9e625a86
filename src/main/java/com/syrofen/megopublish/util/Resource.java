package com.syrofen.megopublish.util;

import android.content.Context;

/**
 * Looks up a view id by its name in the app's resources; 0 when there is none.
 */
public class Resource {

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
