// Stand-in for the WifiUtils library (not served by the build's Maven repositories): joins the Wi-Fi
// network of a name and password (WifiManager's network list before Android 10), and tells its
// listener once the phone is on it, once the password is refused, or once the time is up.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

@SuppressWarnings("deprecation")
public final class WifiUtils {
    private final Context context;
    private String ssid;
    private String password;
    private long timeoutMillis = 30000;
    private ConnectionSuccessListener listener;

    private WifiUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    public WifiUtils connectWith(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        return this;
    }

    public WifiUtils setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public WifiUtils onConnectionResult(ConnectionSuccessListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final String name = ssid.replace("\"", "");
        final boolean[] done = {false};
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                        finish(this, done, ConnectionErrorCode.AUTHENTICATION_ERROR_OCCURRED);
                    }
                    return;
                }
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null && info.isConnected() && name.equals(wifi.getConnectionInfo().getSSID().replace("\"", ""))) {
                    finish(this, done, null);
                }
            }
        };
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
        main.postDelayed(() -> finish(receiver, done, ConnectionErrorCode.TIMEOUT_OCCURRED), timeoutMillis);

        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + name + "\"";
        if (password == null || password.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int id = wifi.addNetwork(config);
        if (id == -1 || !wifi.enableNetwork(id, true)) {
            finish(receiver, done, ConnectionErrorCode.COULD_NOT_CONNECT);
        }
    }

    private void finish(BroadcastReceiver receiver, boolean[] done, ConnectionErrorCode error) {
        if (done[0]) {
            return;
        }
        done[0] = true;
        context.unregisterReceiver(receiver);
        if (listener == null) {
            return;
        }
        if (error == null) {
            listener.success();
        } else {
            listener.failed(error);
        }
    }
}
