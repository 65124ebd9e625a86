/*
 * Holds an Android Context reference and has no behavior of its own.
 */
package com.syrofen.megosegment.megohelper.connectHelpIN;

import android.content.Context;

public class ConnectSdk {

	Context context;

}
