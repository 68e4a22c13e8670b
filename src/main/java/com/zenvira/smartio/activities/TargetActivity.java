/*
 * Runs the receiving side of a device pairing screen: it starts a local server, or an internet
 * session, through the TransferManager singleton and shows a verification code that the other
 * device uses to connect. onResume calls refreshConnectionState, which picks a branch from
 * internet mode, Wi-Fi state and the transfer protocol; the local branches call updateQrCode,
 * which posts a JSON description of this device as an ApiRequest whose answer arrives in
 * onApiResponse and fills the code and network views. A peer's connection request opens an
 * accept/reject dialog; accepting opens the transfer screen and closes this one. Every prompt
 * shares the single dialog field, and lastIpAddress/lastNetworkSsid keep a resume on an unchanged
 * network from sending another request. onDestroy cancels pending work and, if no connection was
 * made, stops the server and any hotspot on a background thread.
 */
package com.zenvira.smartio.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.greenrobot.GRApplication;
import com.zenvira.smartio.models.TransferProtocol;
import com.zenvira.smartio.util.HotspotManager;
import com.zenvira.smartio.util.JsonUtils;
import com.zenvira.smartio.util.ServiceEvent;
import com.zenvira.smartio.util.WifiApState;
import com.brabedor.datatransferapp.filesharing.R;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import g2.AdManagerHandle;
import ads.AdListener;
import g2.AdPlacement;

import api.RequestType;
import i2.MessageDialog;
import s2.EventNames;
import q2.AnalyticsTracker;
import com.getkeepsafe.taptargetview.TapTarget;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import g2.BannerAdCallbacks;
import listeners.PurchaseListener;

import transfer.ActionLists;
import transfer.ConnectionListener;
import device.DeviceNames;
import com.zenvira.smartio.util.SessionManager;
import transfer.TransferManager;

import z2.AdManager;
import utils.ApiRequest;
import helpers.BillingHelper;
import helpers.CountdownTimer;
import z2.DeviceInfo;
import z2.DialogUtils;
import z2.FeatureFlags;
import z2.Logger;
import helpers.PrefsStore;
import z2.TaskRunner;
import z2.ViewColorHelper;

/**
 * Registers with TransferManager and its ad, request and purchase sources as a listener. Most
 * transfer callbacks below have empty bodies; the ones with bodies handle connection requests,
 * rejections, disconnects, hotspot changes, device type selection, web and API responses,
 * purchases and banner events.
 */
public class TargetActivity extends BaseActivity implements ConnectionListener, BannerAdCallbacks, ApiRequest.ApiRequestCallback, PurchaseListener, AdListener {

    /**
     * Set to this in onCreate. closeActivity finishes through it and then nulls it, so a second
     * closeActivity call falls back to plain finish().
     */
    public TargetActivity hostActivity;
    /**
     * Latch that lets showHotspotTurnedOffDialog run its body at most once per activity instance,
     * even if the hotspot listener and onHotspotStateChanged both report the shutdown.
     */
    public boolean hotspotErrorShown;
    /**
     * One MessageDialog reference shared by every prompt on this screen; each prompt passes the
     * current value to AppUtils.prepareDialog and stores the result, so the most recent prompt is
     * the one dismissRequestDialog closes.
     */
    public MessageDialog dialog;
    /**
     * Released and cleared in onDestroy when it is non-null.
     */
    public BillingHelper sessionHandle;
    public AppCompatTextView networkSsidView;
    public AppCompatTextView networkPasswordView;
    public AppCompatTextView networkSecurityView;
    public WifiStateReceiver wifiReceiver;
    public Handler uiHandler;
    /**
     * Read from the EXTRA_AS_TRIAL_BOOL intent extra in init; enables trial mode when a server is
     * started and is passed on to the transfer screen under the same extra key.
     */
    public boolean trialMode;

    public TextView deviceNameView;
    public ProgressDialog progressDialog;
    public TextView scanTextView;
    public Logger eventLog;
    public TapTargetSequence tapTargetSequence;
    /**
     * True while a tap target sequence started from the help button is on screen; the back key,
     * cancellation and finish reset it to false.
     */
    public boolean sequenceShowing;
    public TextView waitingView;
    public LinearLayout networkPasswordLayout;
    public LinearLayout networkSecurityLayout;
    /**
     * The single QR request in flight; cancelQrRequest detaches and drops it before a new one is
     * created, so at most one response reaches onApiResponse.
     */
    public ApiRequest qrRequest;
    /**
     * IP address and Wi-Fi SSID of the last request sent by updateQrCode; a later call with the
     * same pair and updateCompulsory false returns without sending anything.
     */
    public String lastIpAddress;
    public String lastNetworkSsid;
    /**
     * Created only when this app runs its own hotspot (not internet mode, not an existing
     * network), with a 10000 ms duration; onHotspotStateChanged restarts it while the hotspot is
     * up.
     */
    public CountdownTimer countDownTimer;
    public AlertDialog alertDialog = null;
    public AppCompatTextView verificationCodeView;
    public ConstraintLayout verificationCodeLayout;
    public ConstraintLayout qrCodeLayout;
    public RelativeLayout internetLayout;
    public TextView noNetworkView;
    public LinearLayout adLayout;
    public AdManagerHandle bannerAd;
    /**
     * Counts failed QR responses; onApiResponse retries after one second on the first and second
     * failures and shows the no-internet dialog on the third.
     */
    public int retryCount = 0;
    public AppCompatTextView verificationCodeInfoView;
    public RelativeLayout networkInfoLayout;

    /**
     * Run on a new thread from onDestroy when no peer is connected.
     */
    public Runnable disconnectTask = this::resetConnection;

    /**
     * Posted on uiHandler 1 s after a failed QR request; removed in onDestroy.
     */
    public Runnable qrRetryTask = this::retryQrRequest;

    public TargetActivity() {
    }

    /**
     * Used for a peer that needs a newer version: closes the dialog and rejects that peer's
     * request by id, leaving this screen open.
     */
    private void onUpdateRequestClick(String peerId, View view) {
        AppUtils.dismissDialog(dialog);
        TransferManager.getInstance().rejectConnection(peerId);
    }

    /**
     * Opens the transfer screen first and finishes this activity; the accept call is posted on
     * uiHandler 100 ms later, so it runs after openConnectedScreen has returned.
     */
    private void onAcceptClick(View view) {
        dismissRequestDialog();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TransferManager.getInstance().acceptConnection();
            }
        }, 100);
        eventLog.log("Connection Accepted");
        openConnectedScreen();
    }

    /**
     * Shows a non-cancelable progress dialog that stays until onConnectionRejectionProcessed
     * closes the screen after TransferManager has handled the rejection.
     */
    private void onRejectClick(String peerId, View view) {
        dismissRequestDialog();
        AnalyticsTracker.trackEvent(EventNames.Conct_Req_No, null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(hostActivity, "", getString(com.tapjoy.sdk.R.string.please_wait), false, false);
        eventLog.log("Connection Rejected");
        TransferManager.getInstance().rejectConnection(peerId);
    }

    private void onTapTargetClick(View view) {
        showTapTargetIfNeeded();
    }

    /**
     * The hotspot is turned off only when this app started it (useExistingNetwork false). The
     * listener is cleared before stopServer so no callback arrives at an activity that is already
     * destroyed.
     */
    private void resetConnection() {
        if (!App.getInstance().useExistingNetwork) {
            HotspotManager.disableHotspot(getApplicationContext());
        }
        TransferManager wm = TransferManager.getInstance();
        wm.listener = null;
        wm.stopServer();
    }

    private void onHotspotOffClick(View view) {
        closeActivity();
    }

    /**
     * Opens the system Wi-Fi settings screen without dismissing the dialog.
     */
    private void onOpenWifiSettingsClick(View view) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * OK handlers of the error dialogs below all dismiss the dialog and close the screen; the user
     * must start pairing again.
     */
    private void onInternetRetryClick(View view) {
        AppUtils.dismissDialog(dialog);
        closeActivity();
    }

    private void onQrErrorOkClick(View view) {
        AppUtils.dismissDialog(dialog);
        closeActivity();
    }

    private void onNameErrorOkClick(View view) {
        AppUtils.dismissDialog(dialog);
        closeActivity();
    }

    /**
     * Sends the user to location settings; when they return, onResume checks location again and
     * only then calls refreshConnectionState.
     */
    private void onLocationSettingsClick(View view) {
        AppUtils.dismissDialog(dialog);
        AppUtils.openLocationSettings(this);
    }

    /**
     * Only dismisses the dialog; the screen stays on the insert-SD-card message set by
     * showNoSdCard.
     */
    private void onSdCardOkClick(View view) {
        dismissRequestDialog();
    }

    private void onIpErrorOkClick(View view) {
        AppUtils.dismissDialog(dialog);
        closeActivity();
    }

    private void onIpUnavailableClick(View view) {
        AppUtils.dismissDialog(dialog);
        closeActivity();
    }

    /**
     * VERSION_CODES.O is API level 26.
     */
    public final boolean isOreoOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * The dialog has no close button and cannot be cancelled, so its OK button, which opens
     * location settings, is the only way to dismiss it.
     */
    public final void showLocationRequiredDialog() {
        dialog = AppUtils.prepareDialog(this, dialog);
        dialog.setCloseButtonVisible(false);
        dialog.setTitle(R.string.action_required);
        dialog.setMessage(R.string.turn_on_your_location_services_to_proceed_further);
        dialog.setCancelable(false);
        dialog.setPositiveButton(com.tapjoy.sdk.R.string.ok, view -> onLocationSettingsClick(view));
        dialog.show();
    }

    /**
     * Brings server, labels and verification code in line with the current network. Branch order
     * matters: missing storage wins, then internet mode with internet, then a connected Wi-Fi on
     * the LOCAL_WIFI protocol, then the hotspot protocol, else no network. Each path reports a
     * status to SessionManager: the IP with "0" on success, or "NA" with "-3" (no storage), "-2"
     * (no IP on Wi-Fi), "-1" (no network), and "NA" with "0" for an internet session.
     */
    public final void refreshConnectionState() {
        // The second argument is true whenever the screen is not in internet mode.
        String deviceName = DeviceNames.getDeviceName(this, !App.getInstance().internetMode);
        deviceNameView.setText(deviceName);

        // Checked first and returns early, so no server or session is started while external
        // storage is missing.
        if (!AppUtils.isExternalStorageAvailable()) {
            eventLog.log("external Storage Not Available");
            if (alertDialog != null) {
                alertDialog.cancel();
                alertDialog = null;
            }
            dialog = AppUtils.prepareDialog(this, dialog);
            dialog.setCloseButtonVisible(true);
            dialog.setTitle(R.string.error);
            dialog.setMessage(R.string.insert_sd_card);
            dialog.setPositiveButton(com.tapjoy.sdk.R.string.ok, view -> onSdCardOkClick(view));
            dialog.show();

            showNoSdCard();
            SessionManager.getInstance().reportStatus("NA", "-3");

            return;
        }

        // Internet mode stops any local server before starting the internet session, then
        // registers this activity as listener. The label shows the device name without an IP.
        if (App.getInstance().internetMode && DeviceInfo.isInternetAvailable()) {
            if (alertDialog != null) {
                alertDialog.cancel();
                alertDialog = null;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(this, "", getString(com.tapjoy.sdk.R.string.please_wait), false, false);
            TransferManager wm = TransferManager.getInstance();
            wm.stopServer();
            wm.startInternetSession();
            wm.listener = this;
            wm.setAdvertising(true);
            setNetworkUi(true);
            deviceNameView.setText(deviceName);

            SessionManager.getInstance().reportStatus("NA", "0");

        } else if (!App.getInstance().internetMode && DeviceInfo.isWifiConnected()
                && App.getInstance().transferProtocol == TransferProtocol.LOCAL_WIFI) {
            String ipAddress = DeviceNames.getIpAddress(this);
            // Without an IP the peer cannot reach this device: the error dialog closes the screen
            // on OK and the server is stopped.
            if (ipAddress == null || ipAddress.length() == 0) {
                showErrorDialogWithAction(
                        getString(R.string.error),
                        getString(R.string.unable_to_get_ip),
                        view -> onIpErrorOkClick(view));
                TransferManager.getInstance().stopServer();
                setNetworkUi(false);
                eventLog.log("invalid IP: " + ipAddress);
                SessionManager.getInstance().reportStatus("NA", "-2");

            } else {
                TransferManager wm = TransferManager.getInstance();
                // The server is started only when it is not already running, so repeated onResume
                // calls reuse the running server and only refresh labels and the code.
                if (!wm.isServerRunning()) {
                    wm.stopServer();
                    wm.listener = this;
                    wm.startServer();
                    wm.setAdvertising(true);
                    wm.publishDeviceInfo();
                    if (trialMode) {
                        wm.enableTrialMode();
                    }
                }
                setNetworkUi(true);
                deviceNameView.setText(deviceName + " (" + ipAddress + ")");
                SessionManager.getInstance().reportStatus(ipAddress, "0");
                // Not compulsory, so a resume on an unchanged IP and SSID sends no new request.
                updateQrCode(ipAddress,
                        App.getInstance().transferProtocol, deviceName, false);
                // Registration is guarded by the receiver's own flag, so calling this on each
                // resume registers it only once.
                wifiReceiver.registerWifiListener();
            }

        } else if (App.getInstance().transferProtocol == TransferProtocol.WIFI_HOTSPOT) {
            String ipAddress = DeviceNames.getIpAddress(this);
            if (TextUtils.isEmpty(ipAddress)) {
                setNetworkUi(false);
                eventLog.log("wifi not Connected.");
                SessionManager.getInstance().reportStatus("NA", "-1");
                return;
            }

            TransferManager wm = TransferManager.getInstance();
            if (!wm.isServerRunning()) {
                wm.stopServer();
                wm.listener = this;
                wm.startServer();
                wm.setAdvertising(true);
                wm.publishDeviceInfo();
                if (trialMode) {
                    wm.enableTrialMode();
                }
            }
            setNetworkUi(true);
            deviceNameView.setText(deviceName + " (" + ipAddress + ")");
            SessionManager.getInstance().reportStatus(ipAddress, "0");
            updateQrCode(ipAddress,
                    App.getInstance().transferProtocol, deviceName, false);

        } else {
            TransferManager.getInstance().stopServer();
            setNetworkUi(false);
            eventLog.log("wifi not Connected.");
            SessionManager.getInstance().reportStatus("NA", "-1");
        }
    }

    /**
     * Ignores presses while a sequence is already showing, so the help button cannot start it
     * twice.
     */
    public final void showTapTargetIfNeeded() {
        if (sequenceShowing) {
            return;
        }
        Log.v("TapTargetView", "sequence is null = " + (tapTargetSequence == null));

        if (tapTargetSequence != null) {
            sequenceShowing = true;
            tapTargetSequence.start();
        }
    }

    /**
     * Stores the peer's platform and sends an action list to it. If the peer has the same platform
     * and a list is already loaded, that list is sent as is. Otherwise a cached list is looked up
     * under "<peer>_to_<own>" in lower case; a peer "Windows" and own platform "Android" give the
     * key "windows_to_android".
     */
    @Override
    public void onDeviceTypeSelected(String selectedDevice) {
        App.getInstance().peerPlatform = selectedDevice;
        String device1 = DeviceInfo.getPlatform(false);
        if (selectedDevice.equalsIgnoreCase(device1) &&
                App.getInstance().hasActionList) {

            TransferManager.getInstance().sendActionList();
            return;
        }

        String action = selectedDevice.toLowerCase() + "_to_" + device1.toLowerCase();

        // A cached list replaces the current one; hasActionList follows whether the stored JSON is
        // non-empty, and the list is sent even if it is empty.
        if (PrefsStore.getInstance().contains(action)) {
            App.getInstance().actionList = PrefsStore.getInstance().getString(action, "");
            App.getInstance().hasActionList = JsonUtils.isNotEmpty(
                    App.getInstance().actionList);
            TransferManager.getInstance().sendActionList();

        } else {
            // With nothing cached, the current list is sent only when purchased items exist; then
            // actions are loaded for the peer platform, with the build flag true only when both
            // platforms match exactly (case-sensitive, unlike the check above).
            String purchases = AppUtils.getPurchasedItems();
            if (purchases != null && !TextUtils.isEmpty(purchases)) {
                TransferManager.getInstance().sendActionList();
            }

            App.getInstance().loadActions(selectedDevice, ActionLists.build(device1.equals(selectedDevice)));
        }
    }

    /**
     * Runs from qrRetryTask. It reads the IP again and forces the request with updateCompulsory
     * true, since the last IP and SSID were already recorded by the failed attempt and would
     * otherwise suppress it.
     */
    public final void retryQrRequest() {
        Log.v("checkRequest", "mRequest.hasError");
        String deviceName = DeviceNames.getDeviceName(this, !App.getInstance().internetMode);
        String ip = DeviceNames.getIpAddress(this);
        if (ip == null || ip.length() == 0) {
            Log.v("checkRequest", "mRequest.hasError");
            showErrorDialogWithAction(
                    getString(R.string.error),
                    getString(R.string.unable_to_get_ip),
                    view -> onIpUnavailableClick(view));
        } else {
            updateQrCode(ip, App.getInstance().transferProtocol, deviceName, true);
        }
    }

    /**
     * Sends the device description to the server to obtain a verification code. The result is
     * handled asynchronously in onApiResponse; until then the network info is hidden and a
     * progress indicator shows.
     */
    public final void updateQrCode(String ip, TransferProtocol protocol, String name, boolean updateCompulsory) {
        eventLog.log("updateQR, ip => " + ip + ", protocol => " + protocol + ", updateCompulsory => " + updateCompulsory);
        if (ip == null || TextUtils.isEmpty(ip)) {
            showErrorDialog(getString(R.string.error), getString(R.string.unable_to_get_ip));
            return;
        }

        String current = AppUtils.getWifiSsid(getApplicationContext());
        eventLog.log("lastIPAddress => " + lastIpAddress + ", lastNetworkSSID => " + lastNetworkSsid + ", current => " + current);
        // On the first call lastIpAddress is null, so the comparison fails and a request is always
        // sent.
        if (ip.equals(lastIpAddress) && current.equals(lastNetworkSsid) && !updateCompulsory) {
            //same ip and ssid no need to update qr code.
            return;
        }

        // Recorded before the request is sent, so if it fails only a compulsory call (the retry
        // path) sends it again for the same network.
        lastIpAddress = ip;
        lastNetworkSsid = current;
        eventLog.log("try to update data");

        networkInfoLayout.setVisibility(View.GONE);

        showProgress(getString(com.tapjoy.sdk.R.string.please_wait));
        // Any earlier request is cancelled and detached first so its late response cannot
        // overwrite the new one.
        cancelQrRequest();
        qrRequest = new ApiRequest(RequestType.QR_CODE);

        String qr_code = buildQrContent(ip, protocol, name);

        eventLog.log("qr_code => " + qr_code);
        qrRequest.addParam("qr_code", qr_code);
        qrRequest.requestId = 3214;
        qrRequest.callback = this;
        TaskRunner.execute(qrRequest);
    }

    /**
     * Builds the JSON string sent as "qr_code". Every protocol gets ip_address, device_type
     * "android", protocol, appidentifier and supported_version 1. LOCAL_WIFI adds device_name and
     * ssid, WIFI_HOTSPOT adds device_name and hotspot_info, and WIFI_DIRECT or any other protocol
     * adds nothing more.
     */
    public final String buildQrContent(String ip, TransferProtocol protocol, String deviceName) {
        JSONObject obj = new JSONObject();
        JsonUtils.putString(obj, "ip_address", ip);
        JsonUtils.putString(obj, "device_type", "android");
        JsonUtils.putString(obj, "protocol", protocol.toString());
        JsonUtils.putString(obj, "appidentifier", getString(com.tapjoy.sdk.R.string.app_name) + "");
        // Same value as minSupportedVersion in onConnectionRequest, the highest version this
        // screen accepts from a peer.
        JsonUtils.putInt(obj, "supported_version", 1);
        if (protocol == TransferProtocol.LOCAL_WIFI) {
            JsonUtils.putString(obj, "device_name", deviceName);
            JsonUtils.putString(obj, "ssid", AppUtils.getWifiSsid(getApplicationContext()));
        } else if (protocol == TransferProtocol.WIFI_HOTSPOT) {
            JsonUtils.putString(obj, "device_name", deviceName);
            // hotspot_info is stored as the string form of the hotspot info, not as a nested
            // object, so a reader must parse that value a second time.
            JsonUtils.putString(obj, "hotspot_info", HotspotManager.getHotspotInfo(getApplicationContext()).toString());
        } else if (protocol == TransferProtocol.WIFI_DIRECT) {
            // nothing extra is added for Wi-Fi Direct
        }

        Log.v("QRCodeContent", "Content of QR Code = " + obj.toString());

        return obj.toString();
    }

    /**
     * setNetworkUi(false) sets the no-network text, so the storage message must be written after
     * it to stay visible.
     */
    public void showNoSdCard() {
        setNetworkUi(false);
        noNetworkView.setText(R.string.insert_sd_card);
    }

    /**
     * Fills the network panel shown with the verification code. In hotspot mode it shows SSID,
     * password and security from the hotspot JSON; a missing key throws JSONException after the
     * earlier fields are already set. In other modes only the SSID is known, so the password and
     * security rows are hidden.
     */
    public final void updateWifiInfoViews() {
        if (App.getInstance().transferProtocol == TransferProtocol.WIFI_HOTSPOT) {
            String hotspotInfo = HotspotManager.getHotspotInfoJson(getApplicationContext());
            if (!TextUtils.isEmpty(hotspotInfo)) {
                try {
                    JSONObject obj = new JSONObject(hotspotInfo);
                    networkSsidView.setText(obj.getString("ssid"));
                    networkPasswordView.setText(obj.getString("password"));
                    networkSecurityView.setText(obj.getString("security"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            String ssid = AppUtils.getWifiSsid(getApplicationContext());
            // remove the double quotes around the SSID
            ssid = ssid.replace("\"", "");
            networkSsidView.setText(ssid);
            networkPasswordLayout.setVisibility(View.GONE);
            networkSecurityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handled only while TransferManager is active. A failure marks the logger as having reported
     * an error and shows the error; a successful DEVICE_NAME response updates the label when the
     * name is non-empty and publishes the device info again.
     */
    @Override
    public void onWebResponse(int requestType, String responseData, Boolean success, Error error) {
        if (TransferManager.getInstance().isActive) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (!success) {
                eventLog.log("Web Error" + error.getMessage());
                eventLog.errorReported = true;
                DialogUtils.showError(this, error, true);
            } else if (requestType == RequestType.DEVICE_NAME) {
                try {
                    JSONObject data = new JSONObject(responseData);
                    String name = data.getString("name");
                    if (name != null && name.length() > 0) {
                        deviceNameView.setText(name);
                    }
                    TransferManager.getInstance().publishDeviceInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Carries the trial flag into the transfer screen, records the accepted-request event and
     * closes this screen.
     */
    public final void openConnectedScreen() {
        Intent resultData = AdManager.createTransferIntent(hostActivity);
        resultData.putExtra("EXTRA_AS_TRIAL_BOOL", trialMode);
        startActivity(resultData);
        AnalyticsTracker.trackEvent(EventNames.Conct_Req_Yes, null);
        closeActivity();
    }

    /**
     * A peer whose highest supported version is above 1 gets the update-required dialog, and OK
     * rejects it; for example version 2 is rejected, while 1 (or 0) gets the accept/reject dialog.
     * Any dialog already showing is dismissed first.
     */
    @Override
    public void onConnectionRequest(final String id, String name, int maxSupportedVersion) {
        eventLog.log("Got New Connection Request: " + id + " :: " + name + " :: supported version => " + maxSupportedVersion);
        dismissRequestDialog();
        final int minSupportedVersion = 1;
        if (minSupportedVersion < maxSupportedVersion) {
            showErrorDialogWithAction(
                    getString(R.string.update_required),
                    AppUtils.formatText(getString(R.string.update_app_message)),
                    view -> onUpdateRequestClick(id, view));
        } else {
            dialog = new MessageDialog(this);
            dialog.setTitleText(getString(R.string.connection_request));
            dialog.setMessageText(getString(R.string.accept_connection_from) + "\n" + name + "?");
            dialog.setCloseButtonVisible(false);
            dialog.setCancelable(false);
            dialog.setPositiveButton(com.tapjoy.sdk.R.string.yes, view -> onAcceptClick(view));
            dialog.setNegativeButton(com.tapjoy.sdk.R.string.no, view -> onRejectClick(id, view));

            // Does the same as onRejectClick except for the analytics event: shows the progress
            // dialog and rejects the peer by id.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dismissRequestDialog();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = ProgressDialog.show(hostActivity, "", getString(com.tapjoy.sdk.R.string.please_wait), false, false);
                    eventLog.log("Connection Rejected");
                    TransferManager.getInstance().rejectConnection(id);
                }
            });

            dialog.show();
        }
    }

    /**
     * Finishes through hostActivity while it is set and not already finishing, then nulls it; any
     * later call, or a call while it is finishing, uses this activity's finish().
     */
    public final void closeActivity() {
        Activity host = hostActivity;
        if (host != null && !host.isFinishing()) {
            hostActivity.finish();
            hostActivity = null;
        } else {
            finish();
        }
    }

    /**
     * TransferManager has completed the rejection; closing the screen also ends the progress
     * dialog shown by the reject path.
     */
    @Override
    public void onConnectionRejectionProcessed() {
        eventLog.log("Connection Rejection Request Processed");
        closeActivity();
    }

    /**
     * Event name is the banner network's name followed by the click suffix; onBannerImpression
     * builds its name the same way with the filled suffix.
     */
    @Override
    public void onBannerClick() {
        String action = App.getInstance().adProvider.getAdConfig().getNetworkName(AdPlacement.Banner) + EventNames.bnr_ad_click;
        AnalyticsTracker.trackCustomEvent(action, null);
    }

    @Override
    public void onBannerImpression() {
        String action = App.getInstance().adProvider.getAdConfig().getNetworkName(AdPlacement.Banner) + EventNames.banr_ad_filled;
        AnalyticsTracker.trackCustomEvent(action, null);
    }

    /**
     * Screen width minus 20 dp on each side. On a 1080 px wide screen where 20 dp is 60 px this
     * gives 1080 - 120 = 960 px; the cast drops any fraction.
     */
    public final int computeQrSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float padding = 20;
        return (int) (displayMetrics.widthPixels - (2 * AppUtils.dpToPx(padding, this)));
    }

    /**
     * Called when a running sequence is cancelled: clears the flag, cancels it and builds a fresh
     * sequence so the help button can start it again.
     */
    public final void advanceTapTargetSequence() {
        if (sequenceShowing) {
            sequenceShowing = false;
            if (tapTargetSequence != null) {
                tapTargetSequence.cancel();
                startTapTargetSequence();
            }
        }
    }

    /**
     * Only a task whose status is RUNNING is cancelled, and a RuntimeException from cancel is only
     * logged. Clearing the callback before dropping the reference keeps a late result from
     * reaching onApiResponse.
     */
    public final void cancelQrRequest() {
        if (qrRequest != null) {
            if (qrRequest.getStatus() == AsyncTask.Status.RUNNING) {
                try {
                    qrRequest.cancel(true);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            qrRequest.clear();
            qrRequest.callback = null;
            qrRequest = null;
        }
    }

    public final void dismissRequestDialog() {
        AppUtils.dismissDialog(dialog);
    }

    /**
     * Checks the hotspot's real state on each change. Where a local-only hotspot is supported, an
     * active hotspot restarts the countdown and an inactive one shows the turned-off dialog;
     * otherwise the access-point state is used, with ENABLED or ENABLING counting as up. The
     * dialog is posted with runOnUiThread because this callback may run off the main thread.
     */
    @Override
    public void onHotspotStateChanged(int status) {
        if (AppUtils.isLocalOnlyHotspotSupported()) {
            if (!HotspotManager.isHotspotActive(getApplicationContext())) {
                runOnUiThread(this::showHotspotTurnedOffDialog);
            } else {
                countDownTimer.start();
            }

        } else {
            WifiApState wifiApState = HotspotManager.getWifiApState(getApplicationContext());
            if (WifiApState.WIFI_AP_STATE_ENABLED == wifiApState ||
                    wifiApState == WifiApState.WIFI_AP_STATE_ENABLING) {
                countDownTimer.start();
            } else {
                runOnUiThread(this::showHotspotTurnedOffDialog);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.v("relaunchAfterCrash", getLogTag() + ", onCreate");
        hostActivity = this;
        eventLog = App.getInstance().logger;
        eventLog.log("TargetActivity");
        if (!App.getInstance().internetMode) {
            if (!App.getInstance().useExistingNetwork) {
                // show the hotspot-off dialog as soon as the hotspot stops
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    HotspotManager.setOnHotspotStoppedListener(
                            this::showHotspotTurnedOffDialog);
                }

                final int HOTSPOT_TURN_OFF_TIMEOUT = 10000;
                countDownTimer = new CountdownTimer(HOTSPOT_TURN_OFF_TIMEOUT, this);
                countDownTimer.start();
            } else {
                eventLog.log("-> Using Existing network");
            }
        }

        // init must run before startTapTargetSequence and the banner load, because it binds
        // adLayout and creates uiHandler and wifiReceiver, which later code uses.
        init();
        startTapTargetSequence();

        AnalyticsTracker.trackEvent(EventNames.rcvr_actvn_view, null);
        bannerAd = AdManager.loadBanner(this, this, adLayout);
    }

    /**
     * Tears down in dependency order: pending QR work and the retry callback first, so no response
     * or retry runs after this point, then the receiver, timer and dialog, then the network.
     */
    @Override
    public void onDestroy() {
        tapTargetSequence = null;

        cancelQrRequest();
        uiHandler.removeCallbacks(qrRetryTask);

        if (wifiReceiver != null) {
            wifiReceiver.unregisterWifiListener();
            wifiReceiver = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        dismissRequestDialog();

        // When no peer is connected, the server (and any hotspot this app started) is stopped on a
        // separate thread instead of the main thread.
        if (!TransferManager.getInstance().isConnected()) {
            new Thread(disconnectTask).start();
        }

        if (sessionHandle != null) {
            sessionHandle.release();
            sessionHandle = null;
        }

        AdManager.destroyBanner(bannerAd, this);
        super.onDestroy();
    }

    /**
     * Back first closes a showing tap target sequence and stays on the screen; with no sequence,
     * it closes the screen and consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back button: close the tap target sequence first, otherwise leave the screen
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (sequenceShowing) {
                sequenceShowing = false;
                if(tapTargetSequence != null) {
                    tapTargetSequence.cancel();
                    return false;
                }
            }
            eventLog.log("Back Clicked");
            closeActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marks the receiver screen active. On API 26+ with location off, it only shows the location
     * dialog and skips network setup until location is enabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().receiverScreenActive = true;

        if (isOreoOrNewer() && !AppUtils.isLocationEnabled(this)) {
            eventLog.log("Required Location and location is not turn on");
            showLocationRequiredDialog();
        } else {
            refreshConnectionState();
        }
    }

    /**
     * The status argument is not checked: the purchased flag is saved, the transfer screen opens
     * and the purchase state is sent to the peer.
     */
    @Override
    public void onPurchaseResult(boolean status) {
        onPurchaseDone();
        PrefsStore.getInstance().putBoolean("is-app-purchased", Boolean.TRUE);
        openConnectedScreen();
        TransferManager.getInstance().sendPurchaseState(false, 1);
    }

    public final void onPurchaseDone() {
    }

    // common method for showing the hotspot turned off dialog
    public final void showHotspotTurnedOffDialog() {
        // Returns at once after the first call, so the dialog is built only once per activity
        // instance.
        if (hotspotErrorShown) {
            return;
        }
        hotspotErrorShown = true;
        // The network is gone, so the pending code request and its progress indicator are dropped
        // before the dialog appears.
        cancelQrRequest();
        hideProgress();
        dialog = AppUtils.prepareDialog(this, dialog);
        dialog.setCloseButtonVisible(true);
        dialog.setCancelable(false);
        dialog.setMessage(R.string.unfortunately_hotspot_has_been_turn_off);
        dialog.setPositiveButton(com.tapjoy.sdk.R.string.ok, view -> onHotspotOffClick(view));
        // If the activity is already finishing, showing a dialog is skipped and the screen is
        // closed directly.
        if(!TargetActivity.this.isFinishing()) {
            dialog.show();
        } else {
            closeActivity();
        }
    }

    /**
     * Builds a new sequence each time; finishing or cancelling it calls back here (through
     * advanceTapTargetSequence for cancel) so a fresh one is ready for the next help button press.
     */
    public final void startTapTargetSequence() {
        ArrayList<TapTarget> targets = new ArrayList<>();
        tapTargetSequence = new TapTargetSequence(this);
        tapTargetSequence.targets(targets);
        tapTargetSequence.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                Log.v("TapTargetView", "onSequenceFinish ");
                sequenceShowing = false;
                startTapTargetSequence();
            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
                Log.v("TapTargetView", "onSequenceCanceled on " + lastTarget.id());
                advanceTapTargetSequence();
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                Log.v("TapTargetView", "Clicked on " + lastTarget.id());
            }
        });
        tapTargetSequence.continueOnCancel(true);
        tapTargetSequence.considerOuterCircleCanceled(true);
    }

    /**
     * Binds views and sets the initial layout: internet mode shows the internet panel, otherwise
     * the verification code panel. It also loads this platform's actions, sizes the code area,
     * creates the Wi-Fi receiver and main-thread handler, reads the trial extra and hides the help
     * button.
     */
    public final void init() {
        networkInfoLayout = findViewById(R.id.networkInfoLayout);

        AppCompatTextView wifiNameView = findViewById(R.id.wifiName);
        AppCompatTextView wifiPasswordView = findViewById(R.id.wifiPwd);
        AppCompatTextView wifiSecurityView = findViewById(R.id.wifiSecurity);

        verificationCodeInfoView = findViewById(R.id.verificationCodeInfo);
        networkSsidView = findViewById(R.id.networkSSID);
        networkPasswordView = findViewById(R.id.networkPassword);
        networkSecurityView = findViewById(R.id.networkSecurity);
        networkPasswordLayout = findViewById(R.id.networkPasswordLayout1);
        networkSecurityLayout = findViewById(R.id.networkSecurityLayout1);

        verificationCodeView = findViewById(R.id.verificationCode);
        verificationCodeLayout = findViewById(R.id.verificationCodeLayout);

        qrCodeLayout = findViewById(R.id.qrCodeLayoutView);
        internetLayout = findViewById(R.id.internetLayoutView);
        adLayout = findViewById(R.id.layoutAdView);

        if (App.getInstance().internetMode) {
            internetLayout.setVisibility(View.VISIBLE);
            qrCodeLayout.setVisibility(View.GONE);
            verificationCodeLayout.setVisibility(View.GONE);
            setHeaderTitle(getString(R.string.title_target_activity) + " (" + getString(R.string.internet));
            ViewColorHelper.applyBackground(getApplicationContext(), adLayout, R.color.colorWhite);
        } else {
            verificationCodeLayout.setVisibility(View.VISIBLE);
            internetLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
            ViewColorHelper.applyBackground(getApplicationContext(), adLayout, com.google.zxing.client.android.R.color.zxing_custom_viewfinder_mask);
            verificationCodeInfoView.setText(AppUtils.formatText(getString(R.string.receiver_activiation_code_directions)));
            setHeaderTitle(getString(R.string.activation_code));
        }

        setHeaderSubtitle(App.getSubtitle());
        setupHeader();
        // Loads actions for the device's own platform with the build flag true, the same-platform
        // case in onDeviceTypeSelected.
        App.getInstance().loadActions(DeviceInfo.getPlatform(false), ActionLists.build(true));

        // The code container's height is set to the screen width minus margins from computeQrSize.
        int size = computeQrSize();
        ConstraintLayout layout = findViewById(R.id.qrCodeLayout);
        ConstraintLayout.LayoutParams params =
                ((ConstraintLayout.LayoutParams) layout.getLayoutParams());
        params.height = size;
        layout.setLayoutParams(params);

        scanTextView = findViewById(R.id.scanTextmessage);
        ImageView imageView = findViewById(R.id.imageView);
        wifiReceiver = new WifiStateReceiver();
        // Created during onCreate on the main thread, so posted tasks such as qrRetryTask run on
        // the UI thread.
        uiHandler = new Handler();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            trialMode = extras.getBoolean("EXTRA_AS_TRIAL_BOOL");
        }
        deviceNameView = findViewById(R.id.lblDeviceName);
        waitingView = findViewById(R.id.lblWaiting);
        noNetworkView = findViewById(R.id.lblNoNetwork);
        setupHelpButton();

        helpButton.setOnClickListener(this::onTapTargetClick);
        helpButton.setVisibility(View.GONE);

        // The SMS edition uses its own directions; otherwise the long app name is formatted into
        // the generic text.
        String message = FeatureFlags.isSmsEdition() ?
                getString(R.string.sms_receiver_qr_directions) : String.format(
                getString(R.string.receiver_qr_directions), getString(R.string.app_name_long));
        scanTextView.setText(message);
    }

    @Override
    public String getLogTag() {
        return "TargetActivity";
    }

    /**
     * Shows or hides the no-network message; the waiting label is toggled only when an existing
     * network is used. The false path always resets the message text, so callers that want a
     * different text must set it afterwards.
     */
    public final void setNetworkUi(boolean availableStatus) {
        boolean hotspotStatus = App.getInstance().useExistingNetwork;
        if (availableStatus) {
            noNetworkView.setVisibility(View.INVISIBLE);
            if (hotspotStatus) {
                waitingView.setVisibility(View.VISIBLE);
            }
        } else {
            noNetworkView.setText(R.string.no_network_found);
            noNetworkView.setVisibility(View.VISIBLE);
            if (hotspotStatus) {
                waitingView.setVisibility(View.INVISIBLE);
            }
        }
        Log.v("TargetActivity_", "back from setUI");
    }

    @Override
    public void onTransferStateChanged(String s, boolean b, String s1, boolean b1) {
    }

    @Override
    public void onIndexChanged(int i) {
    }

    @Override
    public void onProgressUpdate(String userId, long progress) {
    }

    @Override
    public void onFilesReceived(String action, boolean b, ArrayList<String> ids, boolean b1, boolean b2) {
    }

    @Override
    public void onTimeUpdated(long elapsedTime) {
    }

    @Override
    public void onBytesUpdate(String userId, long deltaBytes) {
    }

    @Override
    public void onServiceEvent(ServiceEvent event) {
    }

    /**
     * Clears this activity as listener and rebuilds the state; refreshConnectionState sets the
     * listener again only on branches that start a server or session.
     */
    @Override
    public void onDisconnected(String reason) {
        eventLog.log("Disconnected Called in TargetActivity? why?");
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
        TransferManager.getInstance().listener = null;
        refreshConnectionState();
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onNameChanged(String name) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onCount(int i) {
    }

    @Override
    public void onSize(String action, long size) {
    }

    @Override
    public void onWaitEnd() {
    }

    @Override
    public void onVersionChecked(int serverVersion) {
    }

    @Override
    public void onStatusChanged(boolean start, int percentage) {
    }

    @Override
    public void onEvent(String eventName) {
    }

    @Override
    public void onCountChanged(int count) {
    }

    @Override
    public void onCleared() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onSessionClosed() {
    }

    @Override
    public void onAction(String actionName) {
    }

    @Override
    public void onLevel(int level) {
    }

    @Override
    public void onValue(String action, double count) {
    }

    @Override
    public void onRequestUpdated(String peerId, boolean b, String deviceName, boolean b1, boolean b2) {
    }

    @Override
    public void onSync() {
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onLabel(String action) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onMessageReceived(String message) {
    }

    @Override
    public void onCodeChanged(int code) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onPermissionsGranted(String[] permissions) {
    }

    @Override
    public void onAppReady(GRApplication application) {
    }

    /**
     * Clears the request first, so a new one can start. On failure it retries through qrRetryTask;
     * on success it needs "success" equal to 1 and a "code", then shows the code and network info.
     * Otherwise, or on malformed JSON, an error dialog closes the screen on OK.
     */
    @Override
    public void onApiResponse(ApiRequest request) {
        cancelQrRequest();
        if (request.failed) {
            this.retryCount++;
            // First and second failures each schedule a retry one second later; the third shows
            // the no-internet dialog instead.
            if (this.retryCount >= 3) {
                hideProgress();
                dialog = AppUtils.prepareDialog(this, dialog);
                dialog.setCloseButtonVisible(true);
                dialog.setTitle(com.tapjoy.sdk.R.string.app_name);
                dialog.setMessage(R.string.internet_not_available);
                dialog.setPositiveButton(com.tapjoy.sdk.R.string.settings, view -> onOpenWifiSettingsClick(view));
                dialog.setPositiveButton(com.tapjoy.sdk.R.string.ok, view -> onInternetRetryClick(view));
                dialog.show();
            } else {
                // qrRetryTask calls retryQrRequest, which forces a new request even on the same
                // network.
                uiHandler.postDelayed(qrRetryTask, 1000);
            }
            return;
        }

        hideProgress();

        boolean error = false;
        try {
            JSONObject data = new JSONObject(request.response);
            int success = data.getInt("success");
            if (success == 1) {
                String code = data.getString("code");
                verificationCodeView.setText(code);
                verificationCodeLayout.setVisibility(View.VISIBLE);
                networkInfoLayout.setVisibility(View.VISIBLE);
                updateWifiInfoViews();
            } else {
                error = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error = true;
        }

        if (error) {
            dialog = AppUtils.prepareDialog(this, dialog);
            dialog.setCloseButtonVisible(true);
            dialog.setTitle(R.string.error);
            dialog.setMessageText(getString(R.string.an_error_occurred_try_again));
            dialog.setPositiveButton(com.tapjoy.sdk.R.string.ok, view -> onQrErrorOkClick(view));
            dialog.show();
        }
    }

    /**
     * OK always closes the screen. Used when updateQrCode gets no IP and when the Wi-Fi receiver
     * reports no connection.
     */
    public final void showErrorDialog(String title, String message) {
        dialog = AppUtils.prepareDialog(this, dialog);
        dialog.setCloseButtonVisible(true);
        dialog.setCancelable(false);
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        dialog.setPositiveButton(com.tapjoy.sdk.R.string.ok, view -> onNameErrorOkClick(view));
        dialog.show();
    }

    /**
     * Like showErrorDialog, but the caller decides what OK does, for example rejecting a peer that
     * needs an update.
     */
    public final void showErrorDialogWithAction(String title, String message,
                                           View.OnClickListener clickListener) {
        dialog = AppUtils.prepareDialog(this, dialog);
        dialog.setCancelable(false);
        dialog.setCloseButtonVisible(true);
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        dialog.setPositiveButton(com.tapjoy.sdk.R.string.ok, clickListener);
        dialog.show();
    }

    /**
     * Inner receiver for Wi-Fi network state broadcasts; it reads and changes the activity's
     * dialogs and triggers code updates. The registered flag keeps register and unregister paired,
     * as unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public class WifiStateReceiver extends BroadcastReceiver {

        public boolean registered;

        public WifiStateReceiver() {
        }

        public void registerWifiListener() {
            if (registered) {
                return;
            }
            registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(this, intentFilter);
        }

        public void unregisterWifiListener() {
            if (registered) {
                registered = false;
                unregisterReceiver(this);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("WifiAction", "action = " + intent.getAction().toLowerCase());
            boolean connected = false;
            String errorMsg = null;
            NetworkInfo networkInfo = intent.getParcelableExtra(
                    WifiManager.EXTRA_NETWORK_INFO
            );
            // Counts as connected only when the broadcast reports a connected network and an SSID
            // can be read. Open dialogs are dismissed, and the code refresh is posted to uiHandler
            // for LOCAL_WIFI whenever the network is connected, even without an SSID.
            if (networkInfo != null && networkInfo.isConnected()) {
                String ssid = AppUtils.getWifiSsid(context);
                if (ssid == null) {
                    connected = false;
                    errorMsg = getString(R.string.unable_to_get_ip);
                } else {
                    connected = true;
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (dialog != null && dialog.isShowing()) {
                    AppUtils.dismissDialog(dialog);
                }

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String ip = DeviceNames.getIpAddress(TargetActivity.this);
                        String deviceName = DeviceNames.getDeviceName(TargetActivity.this, !App.getInstance().internetMode);
                        updateQrCode(ip, TransferProtocol.LOCAL_WIFI, deviceName, false);
                    }
                });
            }

            // Any broadcast that does not end connected, including intermediate states while
            // connecting, shows an error dialog whose OK closes the screen; the message is the
            // missing-IP text when the SSID was unreadable, else the Wi-Fi-not-connected text.
            if (!connected) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (errorMsg == null) {
                    errorMsg = getString(R.string.wifi_not_connected);
                }
                showErrorDialog(getString(R.string.error), errorMsg);
            }
        }
    }
}
