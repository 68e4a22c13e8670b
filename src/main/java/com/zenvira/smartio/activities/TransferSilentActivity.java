package com.zenvira.smartio.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.brabedor.datatransferapp.filesharing.R;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiEndpoints;

import l2.ListItemCallbacks;
import adapters.ListItemKeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import capabilities.AllowedCapabilities;
import w2.SessionCallbacks;
import com.zenvira.smartio.util.SessionManager;

import z2.DeviceInfo;
import utils.ApiRequest;
import z2.FeatureChecker;
import z2.PermissionChecker;
import utils.DialogHelper;

import com.zenvira.smartio.util.JsonUtils;

/**
 * Handles a push payload from EXTRA_DATA. A "verfication" type registers the device; anything else
 * parses the target and starts a transfer connection. Log lines are batched and uploaded against
 * serverId.
 */
public class TransferSilentActivity extends BaseActivity implements SessionCallbacks,
        ApiRequest.ApiCallback {

    public String targetIp = "";
    public String serverId = "";
    public String targetDevice = "";
    public boolean useInternet = true;

    public ArrayList<String> capabilities = new ArrayList<>();

    public ApiRequest task;

    public SharedPreferences prefs = App.getInstance().preferences;
    public TransferSilentActivity self = this;
    public ArrayList<String> logBuffer = new ArrayList<>();

    public final Handler handler = new Handler();

    public static String getTargetIp(TransferSilentActivity activity) {
        return activity.targetIp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_silent);
        try {
            // A missing extra or bad JSON lands in the catch below, which shows the error and
            // opens HomeActivity.
            String gcmMessage = getIntent().getStringExtra("EXTRA_DATA");
            JSONObject data = new JSONObject(gcmMessage);
            // The type must match this spelling exactly, ignoring case.
            if (JsonUtils.getString(data, "type").equalsIgnoreCase("verfication")) {
                registerDevice();
            } else {
                addLog("GCM Message Received:" + gcmMessage);
                parseMessage(data);
                // This must come after parseMessage. connectedMode is the inverse of the parsed
                // useInternet flag.
                App.getInstance().connectedMode = !useInternet;
                loadVoucher();
                // connect reads targetIp and useInternet, so it must run after parseMessage.
                connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            addLog("Error parsing GCM Message:" + e.getMessage());
            DialogHelper.showMessage(this, getString(com.inmobi.ads.R.string.app_name), "Error parsing GCM Message:" + e.getMessage());
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSessionStarted() {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onSessionStep(int step) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onSessionCancelled() {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onSessionPaused() {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onSessionProgress(int progress) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onSessionReset() {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onItemReceived(String path, String name) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onError(final int code) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onWarning(String message) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onTimeout() {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onDisconnected() {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onConnected() {

        restoreSelectedSessions();
        checkPermissions();


    }

    @Override
    public void onRemoteNameChanged(String name) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onPeersUpdated(ArrayList<String> peers) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onFileListUpdated(ArrayList<String> names) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onItemsAdded(ArrayList<String> items) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onItemsRemoved(ArrayList<String> items) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onItemsCompleted(ArrayList<String> items) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onFileStarted(String name, long byteCount) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onStopped() {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onFileProgress(String name, long current, long total) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onMessageReceived(String text) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onDeviceFound(String deviceName) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onDeviceLost(String deviceName) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onCodeReceived(int code) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onStateChanged(int state) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onStatusChanged(int status) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onConnectionAccepted(String ip) {
        addLog("Connection Accepted From:" + ip);
        // When useInternet is false, an accepted connection rebuilds the groups and checks
        // permissions here instead of in onConnected.
        if (!useInternet) {
            restoreSelectedSessions();
            checkPermissions();
        }
    }

    @Override
    public void onDisconnectedFrom(String ip) {
        addLog("Disconnected from:" + ip);
    }

    @Override
    public void onTransferStarted(String message, long total) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onCountUpdate(int remaining, long lastBytes) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onFinished() {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onTaskFinished(final ApiRequest task) {
        // this.task is cleared first because flushLog only starts a new upload while task is null.
        if (this.task != null) {
            this.task.listener = null;
            this.task = null;
        }
        // requestType 1 marks the verification request from registerDevice. Any other finished
        // task was a log upload, so the remaining queued lines are flushed.
        if (task.requestId == 1) {
            hideLoading();
            String message = "";
            try {
                JSONObject jsonObject = new JSONObject(task.response);
                if (jsonObject.has("description")) {
                    String description = jsonObject.getString("description");
                    // A literal "description" value is replaced by the localized string.
                    if (description.equals("description")) {
                        message = getString(R.string.description);
                    } else {
                        message = description;
                    }
                } else {
                    message = "No Description returned!";
                }
                if (jsonObject.has("success")) {
                    String success = jsonObject.getString("success");
                    // Only "1", compared ignoring case, marks the device verified and sends the
                    // kIntentDeviceVerified local broadcast.
                    if (success.equalsIgnoreCase("1")) {
                        InsureActivity.setVerified(true);
                        Intent intent = new Intent("kIntentDeviceVerified");
                        LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);
                    }
                }

            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
                // On a parse failure, the exception message is what the dialog shows.
                message= localJSONException.getMessage();
            }
            DialogHelper.showDialog(this, getString(com.inmobi.ads.R.string.app_name), message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else {
            flushLog();
        }
    }

    @Override
    public void onTargetText(String text) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onLog(String message) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onNotice(String message) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    /**
     * Lines queue while an upload is in flight and go out with the next flush.
     */
    public void addLog(String line) {

        logBuffer.add(line);

        flushLog();
    }

    public void flushLog() {
        // At most one upload runs at a time. All queued lines are joined into one message, so "a"
        // and "b" are sent as "a\nb\n".
        if (logBuffer.size() > 0 && task == null) {
            task = new ApiRequest(ApiEndpoints.SESSION_LOG);
            StringBuilder lines = new StringBuilder();
            while (logBuffer.size() > 0) {
                String line = logBuffer.get(0);
                logBuffer.remove(0);
                lines.append(line).append("\n");
            }
            task.addParam("message", lines.toString());
            // serverId stays "" until parseMessage sets it.
            task.addParam("session_id", serverId);
            task.listener = this;
            task.execute();
        }
    }

    /**
     * Returns true only when every field parsed. On failure, fields read before the error keep
     * their new values and the rest keep their old ones.
     */
    public final boolean parseMessage(JSONObject json) {
        boolean ok = false;
        try {
            targetIp = JsonUtils.getString(json, "targetIP");
            serverId = JsonUtils.getString(json, "serverId");
            targetDevice = JsonUtils.getString(json, "target_device");
            int iu = JsonUtils.getInt(json, "useInternet");
            // A JSON value of 1 gives useInternet false. That sets connectedMode true and makes
            // connect take the startInternetDiscovery branch. Any other value gives true.
            useInternet = iu != 1;

            // Going through String.valueOf accepts either a JSON array or a string holding one.
            JSONArray capabilities = new JSONArray(String.valueOf(json.get("capabilities")));
            this.capabilities = JsonUtils.toStringList(capabilities);
            // Capabilities this device cannot serve are dropped, so restoreSelectedSessions never
            // builds groups for them. remove drops only the first occurrence.
            if (this.capabilities.contains(AllowedCapabilities.FEATURE_DEPENDENT)) {
                if (!FeatureChecker.isSupported())
                    this.capabilities.remove(AllowedCapabilities.FEATURE_DEPENDENT);
            }
            if (this.capabilities.contains(AllowedCapabilities.SMS)) {
                if (!PermissionChecker.isGranted())
                    this.capabilities.remove(AllowedCapabilities.SMS);
            }
            if (this.capabilities.contains(AllowedCapabilities.MMS)) {
                if (!PermissionChecker.isGranted())
                    this.capabilities.remove(AllowedCapabilities.MMS);
            }
            if (this.capabilities.contains(AllowedCapabilities.DEVICE_DEPENDENT)) {
                if (AppUtils.isDeviceRestricted())
                    this.capabilities.remove(AllowedCapabilities.DEVICE_DEPENDENT);
            }
            ok = true;
        } catch (JSONException e) {
            e.printStackTrace();
            addLog("Error parsing GCM Message:" + e.getMessage());

        }
        return ok;
    }

    public final void restoreSelectedSessions() {

        // Groups are cleared first, so repeated connections do not add duplicates.
        App.getInstance().listAdapter.clearGroups();

        ArrayList<String> sessions = SessionManager.getInstance().getSelectedSessions();
        ArrayList<String> activeSessions = SessionManager.getInstance().getActiveSessions();
        for (String type : sessions) {
            // A group is added only for a type that is selected, active, and in the parsed
            // capabilities. The order follows getSelectedSessions.
            if (activeSessions.contains(type) && capabilities.contains(type)) {

                // Flags are stored as the strings "true" and "false". checkPermissions reads
                // SELECTED back through AppUtils.isTrue.
                HashMap<String, Object> group = new HashMap<>(4);
                group.put(ListItemKeys.TYPE, type);
                group.put(ListItemKeys.SELECTED, String.valueOf(true));
                group.put(ListItemKeys.VISIBLE, String.valueOf(true));
                group.put(ListItemKeys.COMPLETED, String.valueOf(false));
                App.getInstance().listAdapter.addGroup(group);
            }
        }
    }

    /**
     * If a selected SMS or MMS group exists while the session is still waiting for permission, the
     * request is deferred until onSmsPermissionResponse. Otherwise requestPermissions runs at once
     * with null.
     */
    public final void checkPermissions() {
        boolean wait = false;
        for (int i = 0; i < App.getInstance().listAdapter.getGroupCount(); i++) {
            HashMap group = App.getInstance().listAdapter.getGroup(i);
            if (AppUtils.isTrue(group.get(ListItemKeys.SELECTED))) {

                if (group.get(ListItemCallbacks.KEY_TYPE).equals(AllowedCapabilities.SMS)
                        || group.get(ListItemCallbacks.KEY_TYPE).equals(AllowedCapabilities.MMS)) {
                    if (SessionManager.getInstance().isWaitingPermission()) {
                        addLog("Waiting for SMS/MMS Permissions on Target...");
                        wait = true;
                        break;
                    }
                }
            }
        }
        if (!wait) {
            requestPermissions(null);
        }
    }

    public final void requestPermissions(final ArrayList<String> types) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    @Override
    public void onSmsPermissionResponse(boolean granted) {
        addLog("On SMS/MMS Permissions Response:" + (granted ? "granted" : "denied"));
        ArrayList<String> types = null;
        // When granted, null is passed; when denied, the SMS and MMS types are passed.
        if (!granted) {
            types = new ArrayList<>();
            types.add(AllowedCapabilities.SMS);
            types.add(AllowedCapabilities.MMS);
        }
        requestPermissions(types);
    }

    @Override
    public void onPermissionResult(int response) {
        ListItemCallbacks listener = App.getInstance().listener;
        throw null;
    }

    public final void connect() {
        // Here true takes the WiFi path and false takes the internet path. Both set internetMode
        // to false.
        if (useInternet) {
            if (DeviceInfo.isWifiConnected()) {
                App.getInstance().connecting = true;
                App.getInstance().internetMode = false;
                addLog("Sending Connection Request to:" + targetIp);

                SessionManager.getInstance().resetConnection();

                SessionManager.getInstance().startDiscovery();
                // Callbacks are attached before connectTo, so connection events reach this
                // activity.
                SessionManager.getInstance().callbacks = self;

                // connectTo runs 2000 ms after discovery starts, on the main-thread handler. It
                // reads targetIp at that moment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SessionManager.getInstance().connectTo(getTargetIp(TransferSilentActivity.this));
                    }
                }, 2000);
            } else {
                addLog("Not connected to any WiFi... abort");
            }
        } else {
            if (DeviceInfo.isInternetConnected()) {
                App.getInstance().connecting = true;
                App.getInstance().internetMode = false;
                addLog("Sending Connection Request to:" + targetIp);
                SessionManager.getInstance().resetConnection();
                SessionManager.getInstance().startInternetDiscovery();
                SessionManager.getInstance().callbacks = self;
                SessionManager.getInstance().connectTo(targetIp);
            } else {
                addLog("Not connected to internet... abort");
            }
        }
    }

    public final void registerDevice() {

        String voucher = InsureActivity.getVoucher();
        // A null or empty voucher shows a message and closes on OK, without sending any request.
        if (voucher == null || voucher.length() == 0) {
            DialogHelper.showDialog(this, getString(com.inmobi.ads.R.string.app_name), getString(R.string.no_voucher_unable_to_register), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else {
            showLoading();
            task = new ApiRequest(ApiEndpoints.DEVICE_VERIFICATION);
            task.addParam("voucher", voucher);
            task.listener = this;
            // requestType 1 routes the response to the verification branch of onTaskFinished.
            task.requestId = 1;
            task.execute();
        }
    }

    public final void loadVoucher() {
        String voucher = InsureActivity.getVoucher();
        if (voucher != null && voucher.length() > 0) {
            // This request has no listener and does not touch the task field, so it never blocks
            // log flushing, and its response is not handled here.
            ApiRequest request = new ApiRequest(ApiEndpoints.VOUCHER);
            request.addParam("voucher", voucher);
            request.send();
        }
    }

    @Override
    public String getScreenName() {
        return "TransferSilentActivity";
    }

    @Override
    public void onTotalSize(long size) {}

    @Override
    public void onTransferPaused() {}

    @Override
    public void onTransferResumed() {}

    @Override
    public void onTransferCancelled() {}

    @Override
    public void onSpeedChanged(double speed) {}

    @Override
    public void onItemProgress(String name, double progress) {}

    @Override
    public void onTransferCompleted() {}

    @Override
    public void onConnectionLost() {}

    @Override
    public void onReconnected() {}

    @Override
    public void onModeChanged(boolean first, boolean second) {}

    @Override
    public void onItemCount(String name, int count) {}

    @Override
    public void onPermissionState(boolean granted, int code) {}

    @Override
    public void onStatusMessage(String message) {}

    @Override
    public void onOverallProgress(double progress) {}

    @Override
    public void onRequestCompleted(int code, String message, Boolean success, Error error) {}

    @Override
    public void onSessionEnded() {}

    @Override
    public void onDeviceName(String name) {}

    @Override
    public void onPeerIdentified(String peer) {}

    @Override
    public void onVerification(boolean verified, String message) {}

    @Override
    public void onCapabilitiesReceived(ArrayList<String> types) {}

    @Override
    public void onPeerState(String peer, boolean first, boolean second) {}

    @Override
    public void onServerStopped() {}

    @Override
    public void onErrorMessage(String message) {}

    @Override
    public void onRetry(int attempt) {}
}
