package com.zenvira.smartio.util.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import connection.ConnectionEventsListener;

/** Tells the sending screen whether its phone is on a Wi-Fi network, at each change. */
public class WiFiStatusReceiver extends BroadcastReceiver {
    private ConnectionEventsListener listener;
    private boolean registered;

    public void register(Context context, ConnectionEventsListener listener) {
        this.listener = listener;
        if (!registered) {
            registered = true;
            context.registerReceiver(this, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        }
    }

    public void unregister(Context context) {
        listener = null;
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (listener == null) {
            return;
        }
        if (info != null && info.isConnected()) {
            listener.onWifiConnected();
        } else {
            listener.onConnectionUnknown();
        }
    }
}
