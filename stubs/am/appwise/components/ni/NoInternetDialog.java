// Stand-in for NoInternetDialog (am.appwise.components:NoInternetDialog, not served): a dialog that shows while the
// device has no network and dismisses itself once a connection comes back.
package am.appwise.components.ni;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

public class NoInternetDialog extends Dialog {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isConnected()) {
                if (isShowing()) {
                    dismiss();
                }
            } else if (!isShowing()) {
                show();
            }
        }
    };
    private final Context host;
    private boolean registered;

    private NoInternetDialog(Context context) {
        super(context);
        host = context;
        TextView text = new TextView(context);
        text.setText("No internet connection");
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
        host.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void onDestroy() {
        if (registered) {
            host.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public NoInternetDialog build() {
            NoInternetDialog dialog = new NoInternetDialog(context);
            if (!dialog.isConnected()) {
                dialog.show();
            }
            return dialog;
        }
    }
}
