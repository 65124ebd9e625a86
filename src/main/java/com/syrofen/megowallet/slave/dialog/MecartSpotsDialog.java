/*
 * Thin SpotsDialog subclass whose factory builds, configures and shows the dialog in one call.
 */
package com.syrofen.megowallet.slave.dialog;

import android.content.Context;

import dmax.dialog.SpotsDialog;

/**
 * The cart's loading dialog: the spots dialog with a message, shown at once and not cancelled by
 * a touch outside.
 */
public class MecartSpotsDialog extends SpotsDialog {

    public MecartSpotsDialog(Context context, String message) {
        super(context, message);
    }

    /**
     * Returns the dialog already on screen, so the caller keeps the handle it needs to dismiss it.
     */
    public static MecartSpotsDialog startProgressDialog(Context context, String message) {
        MecartSpotsDialog dialog = new MecartSpotsDialog(context, message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
