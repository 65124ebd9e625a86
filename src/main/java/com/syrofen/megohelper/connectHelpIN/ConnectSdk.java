/*
 * Holds a Context field and declares no methods or other behavior.
 */
package com.syrofen.megohelper.connectHelpIN;

import android.content.Context;

public class ConnectSdk {

	Context context;

}
