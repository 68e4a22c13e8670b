/*
 * Runs the sender's connect screen. The user either types a six-digit activation code or, in
 * internet mode, picks a peer from a list that discovery keeps filling. The activation request
 * returns a payload that handleQrResult parses. Before parsing, write-settings,
 * location-permission and location-service checks must pass; each check that stops the flow
 * records which one in setupState and keeps the payload in pendingQrCode, so onActivityResult,
 * onRequestPermissionsResult or onResume can resume it. Once the right network is joined, a
 * connection request goes out through the shared SmartIoClient with this activity as delegate.
 * Acceptance opens the next screen and finishes this one; rejection, disconnection and failure
 * each show a message through the one reused messageDialog.
 */
package com.zenvira.smartio.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.models.TransferProtocol;
import com.zenvira.smartio.util.HotspotManager;
import com.zenvira.smartio.util.SetupState;
import com.zenvira.smartio.util.broadcastReceiver.WiFiStatusReceiver;
import com.brabedor.datatransferapp.filesharing.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.thanosfisherman.wifiutils.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import g2.AdManagerHandle;
import g2.BannerAdCallbacks;
import g2.AdPlacement;

import api.RequestType;

import bindings.FormBinding;
import bindings.SourceBinding;

import connection.ConnectionEventsListener;
import connection.ConnectionStateListener;
import device.DeviceNames;
import connection.DiscoveryAgent;
import connection.SmartIoClient;

import i2.MessageDialog;

import s2.EventNames;

import z2.AdManager;
import utils.ApiRequest;
import z2.DeviceInfo;
import z2.FeatureFlags;
import helpers.HotspotHelper;
import z2.Logger;
import helpers.PermissionHelper;
import helpers.PrefsStore;
import z2.TaskRunner;
import helpers.UserDataStore;
import z2.ViewColorHelper;
import z2.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q2.AnalyticsTracker;

import web.WebRequestListener;

/**
 * Serves as the SmartIoClient delegate, the DiscoveryAgent listener, the activation request
 * callback, the Wi-Fi join result listener and the banner listener. Only connection setup matters
 * on this screen, so most transfer and progress callbacks below are left empty.
 */
public class SourceActivity extends BaseActivity implements ConnectionStateListener, ApiRequest.ApiRequestCallback,
        ConnectionSuccessListener, ConnectionEventsListener, WebRequestListener, BannerAdCallbacks {

    /**
     * Passed with the location permission request in onLocationPermissionOk and matched in
     * onRequestPermissionsResult to resume the pending payload.
     */
    private static final int REQUEST_LOCATION_FOR_JOINING_NETWORK = 1156;

    //---allowing android.permission.WRITE_SETTINGS
    private final int REQUEST_CODE_ANDROID_WRITE_SETTINGS = 1236;
    /**
     * Set to this in init. It is used as the dialog context and as the SmartIoClient delegate.
     * finishActivity falls back to finish() while it is still null.
     */
    public SourceActivity activity;

    /**
     * While it is non-null and showing, the peer-list click handler ignores taps.
     * dismissProgressDialog sets it back to null, which lets taps through again.
     */
    public ProgressDialog progressDialog;
    /**
     * Remembered by joinUserNetwork so that failed() can name the network in its message.
     */
    public String pendingSsid;
    /**
     * Set true when the user continues past the missing-SSID dialog and cleared at the start of
     * each handleQrResult. When a rejection is not marked unsupported, this flag switches the
     * message to the ensure-network text.
     */
    public boolean ssidUncertain;

    /**
     * Records which check stopped the payload flow. The setters are checkWriteSettings,
     * checkLocationPermission and checkLocationEnabled, plus handleQrResult (ST_COMPLETE) and
     * resetPendingState (ST_NONE). onResume reads it to decide whether to resume.
     */
    public SetupState setupState;
    /**
     * Filled from the payload's ip_address in handleQrResult. Later, delayed steps such as
     * connectWithMode and connectAfterJoin read it after the parsing code has returned.
     */
    public String receiverIp;
    /**
     * Holds a payload that is waiting for a permission or setting. handleQrResult sets it to null
     * as soon as it starts.
     */
    public String pendingQrCode;
    /**
     * Filled from the payload's device_name. It is sent as the remote name with each connection
     * request.
     */
    public String receiverName;
    public TextView sourceLabel;
    public TapTargetSequence tutorialSequence;
    public boolean tutorialShowing;
    /**
     * Set on rejection so that a disconnect arriving while the rejection dialog is open does not
     * clear the PIN. The dialog's OK button clears it again.
     */
    public boolean connectionRejected;
    public DecoratedBarcodeView scannerView;
    public SourceBinding binding;
    public ApiRequest activationTask;
    public String logTag = "ConnectionIssue";
    public boolean scannerActive;
    public RelativeLayout noNetworkLayout, hasNetworkLayout;
    public AdManagerHandle lifecycleHelper;
    public ListView peerList;
    public EditText searchInput;
    public PeerAdapter peerAdapter;
    /**
     * True only between acceptance and disconnect or rejection. onConnectionDisconnected shows its
     * toast only when this was true.
     */
    public boolean connected;
    /**
     * Set true when a request is sent after joining a receiver hotspot. A rejection then releases
     * the process network binding.
     */
    public boolean waitingForConnection;
    /**
     * One dialog shared by every prompt. AppUtils.createDialog receives the previous instance each
     * time, so showing a new prompt reuses or replaces it.
     */
    public MessageDialog messageDialog;
    public DiscoveryAgent discoveryAgent;
    public Logger logger;
    public WiFiStatusReceiver wifiReceiver;
    public HotspotHelper hotspotHelper;
    /**
     * Counts hotspot connection attempts. connectToHotspot raises it, and the failure handler
     * compares it against the limit.
     */
    public int retryCount;
    /**
     * Created in init while on the main thread. Hotspot callbacks and timed connection steps are
     * posted through it so they run on the UI thread.
     */
    public Handler mainHandler;

    public SourceActivity() {
        // Scanner result callback; it is created here but never attached to the scanner view.
        new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> list) {
            }

            @Override
            public void barcodeResult(BarcodeResult result) {
                // Pauses the scanner before handling the result so no second result arrives during
                // the checks. A null result resumes scanning.
                scannerView.pause();
                if (result == null) {
                    Log.v("barcodeScannerView", "barcodeScannerView resume");
                    scannerView.resume();
                    return;
                }
                scannerActive = true;
                pendingQrCode = result.getText();

                // Each check that fails shows its own prompt, records setupState and returns. The
                // code stays in pendingQrCode so a later callback can continue it.
                if (checkWriteSettings()) return;
                if (!ensureLocationPermission(true)) return;
                if (!ensureLocationEnabled(true)) return;
                handleQrResult(pendingQrCode);
            }
        };
    }

    /**
     * Removes the peer by address, or by id in internet mode. The filter is then run again with
     * the current search text, because with a non-empty search filteredPeers is a separate copy
     * that removePeer does not touch.
     */
    @Override
    public void onNewHostDown(String address, String name) {
        logEvent("onNewHostDown");
        if (peerAdapter.removePeer(address)) {
            logger.log("Removing: " + address + " Name: " + name);
            peerAdapter.getFilter().filter(searchInput.getText());
        }
    }

    @Override
    public void onFileTransferStarted(String str) {
    }

    /**
     * Discovery is detached and stopped first so its callbacks stop reaching a screen that is
     * about to close. The next screen's intent comes from AdManager and receives this screen's
     * extras. The hotspot watcher is unregistered before finishing.
     */
    @Override
    public void onConnectionAccepted(String name) {
        logger.log("Connection Accepted: " + name);
        Log.v("IAMClientPauseView", "connectionRequestAccepted");
        connected = true;
        if (discoveryAgent != null) {
            discoveryAgent.listener = null;
            discoveryAgent.stop();
        }
        Intent b10 = AdManager.getNextIntent(activity);
        b10.putExtras(getIntent());
        startActivity(b10);
        HotspotHelper hotspotHelper = this.hotspotHelper;
        if (hotspotHelper != null && hotspotHelper.registered) {
            hotspotHelper.unregister(getApplicationContext());
        }
        finishActivity();
    }

    /**
     * Closes any progress or loading indicator first, so no dialog stays attached to the finishing
     * window.
     */
    public final void finishActivity() {
        dismissProgressDialog();
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        } else {
            finish();
        }
    }

    @Override
    public void onProgressChanged(double d10) {
    }

    /**
     * No-op cancel listener that showProgressDialog uses when the caller passes none.
     */
    public static void onDialogCancelled(DialogInterface dialogInterface) {
    }

    /**
     * Restarts discovery as soon as a round finishes, so discovery loops until
     * onConnectionAccepted or onDestroy detaches and stops the agent.
     */
    @Override
    public void onDiscoveryFinished() {
        logEvent("onDiscoveryFinished");
        DiscoveryAgent discoveryAgent = this.discoveryAgent;
        if (discoveryAgent != null) {
            discoveryAgent.start();
        }
    }

    @Override
    public void onKdtArrayUpdated() {
        Log.v("AMClientKDTArrayUpdated", "AMClientKDTArrayUpdated SourceActivity");
    }

    @Override
    public void onFileSizeReceived(String str, long j10) {
    }

    @Override
    public void onTransferStarted() {
    }

    @Override
    public void onItemsReceived(ArrayList<String> arrayList) {
    }

    @Override
    public void onItemCountChanged(int i10) {
    }

    @Override
    public void onWaitForInAppPurchase(boolean z10, int i10) {
        Log.v("InAppPurchase", "AMClientWaitForInAppPurchase, " + getLogTag());
    }

    @Override
    public void onConnectionUnknown() {
        binding.form.lblConnectionStatus.setText(R.string.your_device_connection_is_unknown);
    }

    @Override
    public void onTransferCompleted() {
    }

    /**
     * Result callback of the Wi-Fi join started in joinUserNetwork. An authentication error gets
     * the wrong-password text; any other code gets the generic text, formatted with pendingSsid.
     * The loading indicator is removed before the dialog appears, and OK clears the PIN.
     */
    @Override
    public void failed(ConnectionErrorCode whyFailed) {
        logger.log("failed join user WiFi network due to " + whyFailed);
        String failedMessage;
        if (whyFailed == ConnectionErrorCode.AUTHENTICATION_ERROR_OCCURRED) {
            failedMessage = getString(R.string.wrong_password_of_network);
        } else {
            failedMessage = String.format(getString(R.string.failed_to_connect_with_network), pendingSsid);
        }

        dismissLoading();

        messageDialog = AppUtils.createDialog(SourceActivity.this, messageDialog);
        messageDialog.setCancelable(false);
        messageDialog.setCloseVisible(true);
        messageDialog.setMessage(failedMessage);
        messageDialog.setPositiveButtonRes(com.tapjoy.sdk.R.string.ok, this::onJoinFailedOk);

        messageDialog.show();
    }

    @Override
    public void onItemStatusChanged(String str, int i10) {
    }

    @Override
    public void onItemsSent(ArrayList<String> arrayList) {
    }

    @Override
    public void onMessageReceived(String str) {
    }

    @Override
    public void onTransferFinished(boolean z10, boolean z11) {
    }

    @Override
    public void onTransferCancelled(boolean z10) {
    }

    @Override
    public void onSpeedChanged(double d10) {
    }

    @Override
    public void onTransferResumed() {
    }

    @Override
    public void onFileSent(String str) {
    }

    @Override
    public void onFileReceived(String str) {
    }

    @Override
    public void onCategoryStarted(int i10) {
    }

    @Override
    public void onBannerLoaded() {
        // The analytics event name is the banner network's name followed directly by the
        // filled-event suffix, with no separator.
        String networkName = App.getInstance().adNetworks.getNetworkName(AdPlacement.Banner);

        String eventName = EventNames.banr_ad_filled;
        AnalyticsTracker.INSTANCE.logEvent(networkName + eventName, null);
    }

    @Override
    public void onCategorySizeReceived(int i10, long j10) {
    }

    @Override
    public void onPendingItemsChanged(ArrayList<String> arrayList) {
    }

    @Override
    public void onTransferPaused() {
        Log.v("AMClientTransferPaused", "AMClientTransferPaused SourceActivity");
    }

    @Override
    public void onPeerBusy() {
    }

    @Override
    public void onStatusChanged(int i10) {
    }

    /**
     * Handles each discovery poll. The response is ignored once the agent is no longer active.
     */
    @Override
    public void onDiscoveryWebResponse(int requestType, String response, Boolean success, Error error) {
        logEvent("AMDiscoveryAgentOnWebResponse");
        if (discoveryAgent.active) {
            // A failed poll shows the error and returns without restarting discovery. Polling
            // therefore stops until onResume starts it again.
            if (!success) {
                logger.log("Web Error" + error.getMessage());
                DialogUtils.showError(this, error, true);
                return;
            }
            try {
                JSONArray jSONArray = new JSONObject(response).getJSONArray("list");
                // The peer list is replaced as a whole, not merged. It is cleared under the same
                // lock the filter uses, and the adds that follow lock once per entry.
                synchronized (peerAdapter.peers) {
                    peerAdapter.peers.clear();
                }
                for (int index = 0; index < jSONArray.length(); ++index) {
                    JSONObject jSONObject = jSONArray.getJSONObject(index);
                    // Web peers are stored with id and name keys and no ipAddress. So containsPeer
                    // never matches them, and removePeer finds them by id in internet mode.
                    HashMap<String, String> hashMap = new HashMap<String, String>(2);
                    hashMap.put("id", jSONObject.getString("id"));
                    hashMap.put("name", jSONObject.getString("name"));
                    peerAdapter.addPeer(hashMap);
                }

                // Runs the filter again so the list and the search box agree, then starts the next
                // discovery round. If a JSON error occurs, entries added before it stay and
                // discovery is not restarted.
                peerAdapter.getFilter().filter(searchInput.getText());
                discoveryAgent.start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTransferAborted() {
    }

    @Override
    public void onPermissionResult(boolean z10, String str) {
    }

    /**
     * Acts only during a web session and only on failure: it closes the progress dialog and shows
     * the error. Successful replies are ignored here, because acceptance comes through
     * onConnectionAccepted.
     */
    @Override
    public void onWebResponse(int requestType, String response, Boolean success, Error error) {
        if (SmartIoClient.getInstance().webSession) {
            if (!success) {
                dismissProgressDialog();
                logger.log("Web Error" + error.getMessage());
                DialogUtils.showError(this, error, true);
            }
        }
    }

    @Override
    public void onNewHostFound(String address, String name) {
        logEvent("onNewHostFound");
        // Skips a host whose address is already listed. The match ignores case. Local peers are
        // stored with name and ipAddress keys.
        if (!peerAdapter.containsPeer(address)) {
            logger.log("Adding: " + address + " Name: " + name);
            HashMap<String, String> hashMap = new HashMap<String, String>(2);
            hashMap.put("name", name);
            hashMap.put("ipAddress", address);
            peerAdapter.addPeer(hashMap);
            peerAdapter.getFilter().filter(searchInput.getText());
        }
    }

    @Override
    public void onCategoryCompleted(int i10) {
    }

    @Override
    public void onRequestCancelled() {
    }

    @Override
    public void onItemsSkipped(int i10) {
    }

    @Override
    public void onPeerReady() {
    }

    /**
     * Clears the connected state and closes the progress dialog. It stops watching the hotspot and
     * sets connectionRejected, so the disconnect that may follow leaves the form alone.
     */
    @Override
    public void onConnectionRejected(String name, boolean busy, boolean unsupported) {
        logEvent("rejection");
        logger.log("Connection Rejected: " + name);
        connected = false;
        if (waitingForConnection) {
            resetNetworkBinding();
        }
        dismissProgressDialog();
        HotspotHelper hotspotHelper = this.hotspotHelper;
        if (hotspotHelper != null && hotspotHelper.registered) {
            hotspotHelper.unregister(getApplicationContext());
        }
        connectionRejected = true;
        String string2;

        // Only ssidUncertain changes the text, and only when the rejection is not marked
        // unsupported. For example, unsupported=false with ssidUncertain=true gives the
        // ensure-network message, while every other combination gives the unable-to-connect text.
        if (unsupported) {
            string2 = getString(R.string.unable_to_connect_with_host);
        } else if (ssidUncertain) {
            string2 = getString(R.string.ensure_connected_network_description);
        } else {
            string2 = getString(R.string.unable_to_connect_with_host);
        }

        showMessageDialog(string2, this::onRetryAfterReject);
    }

    @Override
    public void onFailedItemsChanged(ArrayList<String> arrayList) {
    }

    /**
     * Saves the remote side's version and device name in UserDataStore under the keys that
     * AppUtils builds.
     */
    @Override
    public void onRemoteInfoReceived(String str) {
        UserDataStore.putValue(AppUtils.remoteVersionKey(), SmartIoClient.getInstance().getRemoteVersion());
        UserDataStore.putString(AppUtils.remoteDeviceKey(), SmartIoClient.getInstance().getRemoteDevice());
    }

    /**
     * Called by the Wi-Fi receiver registered in onStart. When reading the SSID needs location,
     * the name is shown only if permission is held and location services are on; otherwise the
     * status reads unknown. The SSID is stripped of quotes before it is shown.
     */
    @Override
    public void onWifiConnected() {
        if (AppUtils.needsLocationForSsid()) {
            if (PermissionHelper.hasPermissions(this, PermissionHelper.getLocationPermissions())) {
                if (AppUtils.isLocationEnabled(getApplicationContext())) {
                    String currentConnectedSSID = AppUtils.stripQuotes(AppUtils.getConnectedSsid(getApplicationContext()));
                    String format = String.format(getString(R.string.your_device_is_connected_to_the), currentConnectedSSID);
                    binding.form.lblConnectionStatus.setText(format);
                } else {
                    onConnectionUnknown();
                }
            } else {
                onConnectionUnknown();
            }
        } else {
            String currentConnectedSSID = AppUtils.stripQuotes(AppUtils.getConnectedSsid(getApplicationContext()));
            String format = String.format(getString(R.string.your_device_is_connected_to_the), currentConnectedSSID);
            binding.form.lblConnectionStatus.setText(format);
        }
    }

    @Override
    public void onPeerNameReceived(String str) {
    }

    /**
     * Builds the screen state once per onCreate. activity, logger and peerAdapter are set before
     * setupSearchAndList because its listeners and the DiscoveryAgent use them. Internet mode
     * shows the peer-list layout; otherwise the six-box activation form is shown and the scanner
     * layout stays hidden.
     */
    public final void init() {
        activity = this;
        setScreenMode(App.screenMode);
        setToolbarTitle(getString(R.string.activation_code));
        wifiReceiver = new WiFiStatusReceiver();
        initToolbar();
        initHeader();
        helpButton.setOnClickListener(this::onTutorialButton);
        helpButton.setVisibility(View.GONE);
        scannerView = findViewById(R.id.barcodeScannerView);
        scannerActive = false;
        if (FeatureFlags.useBackgroundImage()) {
            ViewColorHelper.setBackgroundDrawable(getApplicationContext(), binding.rootLayout, R.drawable.bg);
        } else {
            ViewColorHelper.setBackgroundColor(getApplicationContext(), binding.rootLayout, R.color.colorWhite);
        }
        noNetworkLayout = findViewById(R.id.rl_noNetwork);
        hasNetworkLayout = findViewById(R.id.rl_hasNetwork);
        peerList = findViewById(R.id.lstFoundPeers);
        searchInput = findViewById(R.id.txtInputSearch);
        sourceLabel = findViewById(R.id.lblSource);
        logger = App.getInstance().logger;
        if (App.getInstance().internetMode) {
            binding.webLayout.setVisibility(View.VISIBLE);
            binding.scannerLayout.setVisibility(View.GONE);
            binding.activationLayout.setVisibility(View.GONE);
        } else {
            binding.form.lblDirections.setText(AppUtils.formatText(getString(R.string.sender_activiation_code_directions)));
            binding.activationLayout.setVisibility(View.VISIBLE);
            binding.webLayout.setVisibility(View.GONE);
            binding.scannerLayout.setVisibility(View.GONE);
        }
        setupState = SetupState.ST_NONE;
        // Limits the scanner's decoder to QR and Code 39 barcodes.
        List<BarcodeFormat> formats = Arrays.asList(new BarcodeFormat[]{BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39});
        scannerView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        clearInputsUnlessWeb(false);
        // Created here, on the main thread during onCreate, so everything posted through it runs
        // on the UI thread.
        mainHandler = new Handler();
        hotspotHelper = new HotspotHelper();
        peerAdapter = new PeerAdapter();
        peerList.setScrollingCacheEnabled(false);
        String e10 = FeatureFlags.useSmsDirections() ?
                getString(R.string.sms_sender_qr_directions) :
                String.format(getString(R.string.sender_qr_directions), getString(R.string.app_name_long));
        binding.lblQrDirections.setText(e10);
        peerList.setAdapter(peerAdapter);
        binding.form.btnContinue.setOnClickListener(this::onContinueClicked);
        binding.form.btnCancel.setOnClickListener(this::onCancelClick);
        setupSearchAndList();
    }

    /**
     * Only internet mode creates the DiscoveryAgent and the list listeners. In other modes
     * discoveryAgent stays null, and every other use of it checks for null.
     */
    public final void setupSearchAndList() {
        if (App.getInstance().internetMode) {
            discoveryAgent = new DiscoveryAgent(this, this, logger);
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Each change in the search box filters the list again with the new text.
                    activity.peerAdapter.getFilter().filter(charSequence);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            peerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public synchronized void onItemClick(AdapterView<?> adapterView, View view, int i, long j10) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        return;
                    }
                    view.setEnabled(false);
                    progressDialog = ProgressDialog.show(activity, "", getString(com.tapjoy.sdk.R.string.please_wait), false, true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            SmartIoClient.getInstance().delegate = null;
                            SmartIoClient.getInstance().reset();
                            finishActivity();
                        }
                    });
                    // The entry comes from filteredPeers, so the position matches what is on
                    // screen. Which key is read matches how the peer was stored: id by
                    // onDiscoveryWebResponse, ipAddress by onNewHostFound.
                    HashMap<String, String> hashMap = peerAdapter.getItem(i);
                    logger.log("sending connection request: Web:" + App.getInstance().internetMode);
                    if (App.getInstance().internetMode) {
                        // The client is reset before the transport is chosen and before the
                        // delegate and name are set, so no earlier session's state carries into
                        // this request.
                        SmartIoClient.getInstance().reset();
                        SmartIoClient.getInstance().useInternet();
                        SmartIoClient.getInstance().delegate = activity;
                        SmartIoClient.getInstance().setRemoteName(hashMap.get("name"));
                        SmartIoClient.getInstance().sendConnectionRequest(hashMap.get("id"));
                        logger.log("Internet based");
                    } else {
                        SmartIoClient.getInstance().reset();
                        SmartIoClient.getInstance().useLocalNetwork();
                        SmartIoClient.getInstance().delegate = activity;
                        SmartIoClient.getInstance().sendConnectionRequest(hashMap.get("ipAddress"));
                        logger.log("Wifi based");
                    }
                    view.setEnabled(true);
                }
            });
        }
    }

    /**
     * Used when the app cannot join the network itself, which is Android 10 and later in
     * handleQrResult. It asks the user to connect by hand, and OK clears the PIN.
     */
    public final void showEnsureNetworkDialog() {
        messageDialog = AppUtils.createDialog(this, messageDialog);
        messageDialog.setCancelable(false);
        messageDialog.setCloseVisible(true);
        messageDialog.setMessageRes(R.string.ensure_connected_network_description);
        messageDialog.setPositiveButtonRes(com.tapjoy.sdk.R.string.ok, this::onNetworkDialogOk);

        messageDialog.show();
    }

    private void onNetworkDialogOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        clearInputsUnlessWeb(true);
    }

    @Override
    public void onPeerVersionReceived(String str) {
    }

    @Override
    public void onErrorReceived(String str) {
    }

    @Override
    public void onRemainingTimeChanged(int i10) {
    }

    /**
     * Shows a toast only if a connection had been accepted. In local mode the toast includes the
     * peer name. The client is then detached and reset.
     */
    @Override
    public void onConnectionDisconnected(String name) {
        logEvent("connectionDisconnected");
        dismissProgressDialog();
        if (connected) {
            if (App.getInstance().internetMode) {
                Toast.makeText(this, R.string.disconnected_from_host, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.disconnected_from) + " " + name, Toast.LENGTH_SHORT).show();
            }
        }
        logger.log("Connection Disconnect: " + name);
        connected = false;
        Log.v("delegate", "delegate null line 530");
        SmartIoClient.getInstance().delegate = null;
        SmartIoClient.getInstance().reset();
        // The PIN is cleared only when no session is active and no rejection dialog is waiting. In
        // that case the rejection's own OK button does the reset.
        if (!App.getInstance().isSessionActive() && !connectionRejected) {
            clearInputsUnlessWeb(true);
        }
    }

    @Override
    public void onQueueSizeChanged(int i10) {
    }

    @Override
    public void onSkippedItemsChanged(ArrayList<String> arrayList) {
    }

    @Override
    public void onFolderReceived(String str) {
    }

    @Override
    public void onValueReceived(String str, String str2) {
    }

    @Override
    public void onTransferReady() {
    }

    /**
     * Returns from the system write-settings screen. If permission is still missing, nothing
     * happens here; setupState stays ST_SETTING_PERMISSION, so the onResume that follows resets
     * it. If granted, the location checks run and then the pending payload is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ANDROID_WRITE_SETTINGS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(this)) {
                    return;
                }
                if (ensureLocationPermission(true) && ensureLocationEnabled(true)) {
                    handleQrResult(pendingQrCode);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When the tutorial is running, the first press cancels it instead of leaving. The flag is
     * cleared before cancel so that restartTutorial, called from the cancel listener, does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        if (tutorialShowing) {
            tutorialShowing = false;
            if (tutorialSequence != null) {
                tutorialSequence.cancel();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onBannerClick() {
        String eventName = App.getInstance().adNetworks.getNetworkName(AdPlacement.Banner);
        eventName = eventName + EventNames.bnr_ad_click;
        AnalyticsTracker.INSTANCE.logEvent(eventName, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set before init, because init reads its views.
        getWindow().setSoftInputMode(18);

        binding = SourceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        if (!App.getInstance().isSessionActive()) {
            // Resets the hotspot attempt counter only when no session is active.
            retryCount = 0;
        }

        showTutorialSequence();
        AnalyticsTracker.INSTANCE.logScreen(EventNames.sndr_actvn_view, null);
        // Releases any process-wide network binding left by an earlier hotspot attempt, so new
        // traffic uses the default network.
        resetNetworkBinding();
        lifecycleHelper = AdManager.loadBanner(this, this, binding.adContainer);
    }

    /**
     * The discovery listener is set to null before stop so no callback arrives during teardown.
     * The banner handle from onCreate is released last, before the superclass call.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        if (wifiReceiver != null) {
            wifiReceiver.unregister(getApplicationContext());
            wifiReceiver = null;
        }

        if (discoveryAgent != null) {
            discoveryAgent.listener = null;
            discoveryAgent.stop();
        }

        if (hotspotHelper != null) {
            if (hotspotHelper.registered) {
                hotspotHelper.unregister(getApplicationContext());
            }
            hotspotHelper = null;
        }
        AdManager.release(lifecycleHelper, this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key code 4 is handled here; all other keys go to the superclass.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        // If the tutorial is running, the press only cancels it. Returning false leaves the event
        // unconsumed.
        if (tutorialShowing) {
            tutorialShowing = false;
            if (tutorialSequence != null) {
                tutorialSequence.cancel();
                return false;
            }
        }

        // With no active session, the client is detached and reset before the screen closes.
        // Returning true consumes the key.
        if (!App.getInstance().isSessionActive()) {
            Log.v("delegate", "delegate null line 275");
            SmartIoClient.getInstance().delegate = null;
            SmartIoClient.getInstance().reset();
        }
        finishActivity();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("barcodeScannerView", "onPause");
        boolean webApp = App.getInstance().internetMode;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1166 is the camera request. Any first result other than 0 records whether a
        // rationale should be shown and opens the camera settings prompt; a result of 0 clears the
        // PIN.
        if (requestCode == 1166) {
            if (grantResults[0] != 0) {
                boolean shouldShowRationale = PermissionHelper.shouldShowRationale(this, "android.permission.CAMERA");
                PrefsStore.getInstance().markRequested("android.permission.CAMERA", shouldShowRationale);
                requestCameraPermission();
            } else {
                clearInputsUnlessWeb(true);
            }
        } else if (requestCode == REQUEST_LOCATION_FOR_JOINING_NETWORK) {
            // Sent from onLocationPermissionOk. A denial is recorded so the next checkAndRequestLocation
            // knows a request was already made. A grant continues the pending code once location
            // services are on.
            if (!PermissionHelper.hasPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION")) {
                PrefsStore.getInstance().markRequested("android.permission.ACCESS_FINE_LOCATION", "");
                resetPendingState();
            } else if (ensureLocationEnabled(true)) {
                handleQrResult(pendingQrCode);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In internet mode with a network, discovery is stopped and started to begin a fresh
        // round. The network views and the device label are then shown.
        if (App.getInstance().internetMode && DeviceInfo.hasNetwork()) {
            if (discoveryAgent != null) {
                discoveryAgent.stop();
                discoveryAgent.start();
            }
            setNetworkViewsVisible(true);
            sourceLabel.setText(DeviceNames.getDeviceLabel(this, !App.getInstance().internetMode));
        } else if (!App.getInstance().internetMode) {
            // Returning while the write-settings step is pending means onActivityResult did not
            // complete it, so the pending state is dropped.
            if (setupState == SetupState.ST_SETTING_PERMISSION) {
                resetPendingState();
            } else if (pendingQrCode == null || pendingQrCode.isEmpty() || setupState != SetupState.ST_LOCATION_PERMISSION) {
                if (pendingQrCode == null || pendingQrCode.isEmpty() || setupState != SetupState.ST_LOCATION_ENABLE) {
                    if (!(scannerView == null || scannerActive)) {
                        resetPendingState();
                    }
                } else if (!checkLocationPermission(false, Build.VERSION_CODES.O) || !checkLocationEnabled(false, Build.VERSION_CODES.O)) {
                    resetPendingState();
                } else {
                    handleQrResult(pendingQrCode);
                }
            } else if (!checkLocationPermission(false, Build.VERSION_CODES.O)) {
                resetPendingState();
            } else if (checkLocationPermission(true, Build.VERSION_CODES.O)) {
                handleQrResult(pendingQrCode);
            }
        } else {
            // In internet mode without a network, discovery stops and the no-network view is
            // shown.
            if (discoveryAgent != null) {
                discoveryAgent.stop();
            }
            setNetworkViewsVisible(false);
            logger.log("Invalid IP Address");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean webApp = App.getInstance().internetMode;

        // Chains the six PIN boxes so that typing one character moves focus to the next box. The
        // last box has no next box, so it only loses focus.
        FormBinding formBinding = binding.form;
        linkEditTextsAutoAdvance(formBinding.digit1, formBinding.digit2);

        formBinding = binding.form;
        linkEditTextsAutoAdvance(formBinding.digit2, formBinding.digit3);

        formBinding = binding.form;
        linkEditTextsAutoAdvance(formBinding.digit3, formBinding.digit4);

        formBinding = binding.form;
        linkEditTextsAutoAdvance(formBinding.digit4, formBinding.digit5);

        formBinding = binding.form;
        linkEditTextsAutoAdvance(formBinding.digit5, formBinding.digit6);

        formBinding = binding.form;
        linkEditTextsAutoAdvance(formBinding.digit6, null);

        // Clears the status text until the Wi-Fi receiver reports again. The receiver is
        // registered here and unregistered in onStop.
        binding.form.lblConnectionStatus.setText("");
        wifiReceiver.register(getApplicationContext(), this);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (wifiReceiver != null) {
            wifiReceiver.unregister(getApplicationContext());
        }
    }

    @Override
    public void onSessionClosed() {
    }

    @Override
    public void onPeerCancelled() {
    }

    @Override
    public void onProgressPercentChanged(int i10) {
    }

    @Override
    public void onBytesTransferred(long j10) {
    }

    @Override
    public void onFileStarted(String str, long j10) {
    }

    @Override
    public void onFileProgress(String str, long j10, long j11) {
    }

    @Override
    public void onClientPauseView() {
        Log.v("IAMClientPauseView", "IAMClientPauseView SourceActivity");
    }

    @Override
    public void onDiscoveryStarted() {
    }

    /**
     * The Wi-Fi join from joinUserNetwork succeeded. The loading text changes to connecting, and
     * after 1000 ms on the main thread connectAfterJoin sends the request to receiverIp.
     */
    @Override
    public void success() {
        logger.log("Successfully join user WiFi network");
        dismissLoading();
        showLoading("" + getString(R.string.please_wait_connecting));
        mainHandler.postDelayed(() -> connectAfterJoin(), 1000L);
    }

    @Override
    public void onPeerTypeReceived(String str) {
    }

    @Override
    public void onConnectionTimeout() {
    }

    @Override
    public void onFilePercentChanged(String str, double d10) {
    }

    @Override
    public void onTransferStopped() {
    }

    @Override
    public void onPeerLeft() {
    }

    /**
     * Result of the activation request. The task is cancelled and released first, so no later
     * callback from it arrives.
     */
    @Override
    public void onRequestFinished(ApiRequest request) {
        cancelActivationTask();
        dismissLoading();
        // With no internet, the dialog's OK opens Wi-Fi settings and its negative label closes it.
        if (request.noInternet) {
            messageDialog = AppUtils.createDialog(this, messageDialog);
            messageDialog.setCloseVisible(false);
            messageDialog.setCancelable(false);
            messageDialog.setTitle(com.tapjoy.sdk.R.string.app_name);
            messageDialog.setMessageRes(R.string.internet_not_available);
            messageDialog.setPositiveButtonRes(com.tapjoy.sdk.R.string.ok, this::onWifiSettingsOk);
            messageDialog.setNegativeLabel(com.tapjoy.sdk.R.string.cancel);
            messageDialog.show();
            return;
        }
        try {
            JSONObject response = new JSONObject(request.response);
            // success 1 takes qr_code as the pending payload and runs the checks;
            // checkWriteSettings returns true when it has shown its prompt, so its result is
            // negated. success -2 shows the expired-code message. Any other value, such as 0, asks
            // the user to re-enter the code, and unparsable JSON shows the generic error.
            if (response.getInt("success") == 1) {
                pendingQrCode = response.getString("qr_code");
                if (!checkWriteSettings() && ensureLocationPermission(true) && ensureLocationEnabled(true)) {
                    handleQrResult(pendingQrCode);
                }
            } else if (response.getInt("success") == -2) {
                showSimpleMessage("", getString(R.string.activation_code_expire_message));
            } else {
                showSimpleMessage(getString(R.string.connection_failed),
                        getString(R.string.please_try_again_and_carefully_reenter_the_code));
            }
        } catch (JSONException e10) {
            e10.printStackTrace();
            showSimpleMessage(getString(R.string.error), getString(R.string.an_error_occurred_try_again));
        }
    }

    @Override
    public void onConnectionError(String str) {
    }

    @Override
    public void onWarningReceived(String str) {
    }

    @Override
    public void onReceivedItemsChanged(ArrayList<String> arrayList) {
    }

    @Override
    public String getLogTag() {
        return "SourceActivity";
    }

    /**
     * Passing null removes any binding of the process to a specific network. Marshmallow and later
     * use bindProcessToNetwork, Lollipop uses the older static call, and earlier versions do
     * nothing.
     */
    public final void resetNetworkBinding() {
        if (AppUtils.isMarshmallowOrAbove()) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).bindProcessToNetwork(null);
        } else if (AppUtils.isLollipopOrAbove()) {
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
    }

    /**
     * Resets only setupState. Because onResume resumes only for the location states, ST_NONE stops
     * any automatic resume, even if pendingQrCode still holds a value.
     */
    public final void resetPendingState() {
        boolean bool = App.getInstance().internetMode;
        setupState = SetupState.ST_NONE;
    }

    /**
     * Clears the rejection flag so later disconnects clear the form again. Without an active
     * session, it also detaches and resets the client and clears the PIN.
     */
    private void onRetryAfterReject(View v) {
        connectionRejected = false;
        AppUtils.dismissDialog(messageDialog);
        if (!App.getInstance().isSessionActive()) {
            Log.v("delegate", "delegate null line 399");
            SmartIoClient.getInstance().delegate = null;
            SmartIoClient.getInstance().reset();
            clearInputsUnlessWeb(true);
        }
    }

    private void onJoinFailedOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        clearInputsUnlessWeb(true);
    }

    /**
     * In internet mode no PIN form is shown, so there is nothing to clear.
     */
    public final void clearInputsUnlessWeb(boolean restartTut) {
        if (App.getInstance().internetMode) {
            return;
        }

        clearPinFields();
    }

    /**
     * Does nothing while a tutorial is running or before showTutorialSequence has built a
     * sequence.
     */
    public final void showTutorial() {
        Log.v("TapTargetView", "showTutorial, isTutorialShowing = " + tutorialShowing);
        if (tutorialShowing) return;
        Log.v("TapTargetView", "sequence is null = " + (tutorialSequence == null));
        if (tutorialSequence != null) {
            tutorialShowing = true;
            tutorialSequence.start();
        }
    }

    /**
     * Acts only while the tutorial is running. The flag is cleared before cancel, so the cancel
     * listener's own call to this method finds the flag false and stops; a fresh sequence is then
     * built so the next start begins at the first target.
     */
    public final void restartTutorial() {
        if (tutorialShowing) {
            tutorialShowing = false;
            if (tutorialSequence != null) {
                tutorialSequence.cancel();
                showTutorialSequence();
            }
        }
    }

    public final void clearPinFields() {
        binding.form.digit1.setText("");
        binding.form.digit2.setText("");
        binding.form.digit3.setText("");
        binding.form.digit4.setText("");
        binding.form.digit5.setText("");
        binding.form.digit6.setText("");
        binding.form.digit1.requestFocus();
    }

    /**
     * Builds a new sequence each time, with an empty target list. On finish, the flag is cleared
     * and a new sequence is built, so the tutorial can be started again. Cancelling one target
     * goes on to the next, and a tap outside the outer circle counts as a cancel.
     */
    public final void showTutorialSequence() {
        ArrayList<TapTarget> listOfTarget = new ArrayList<>();
        tutorialSequence = new TapTargetSequence(SourceActivity.this);
        tutorialSequence.targets(listOfTarget);
        tutorialSequence.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                Log.v("TapTargetView", "onSequenceFinish ");
                tutorialShowing = false;
                showTutorialSequence();
            }

            @Override
            public void onSequenceCanceled(TapTarget tapTarget) {
                Log.v("TapTargetView", "onSequenceCanceled on " + tapTarget.id());
                restartTutorial();
            }

            @Override
            public void onSequenceStep(TapTarget tapTarget, boolean z) {
                Log.v("TapTargetView", "Clicked on " + tapTarget.id());
            }
        });
        tutorialSequence.continueOnCancel(true);
        tutorialSequence.considerOuterCircleCanceled(true);
    }

    /**
     * Joins the six boxes in order. For example, boxes holding 4, 0, 7, 1, 9 and 2 give "407192".
     * Callers check isFormFilled first, so none of the parts is empty.
     */
    public final String getActivationCode() {
        String digit1 = binding.form.digit1.getText().toString();
        String digit2 = binding.form.digit2.getText().toString();
        String digit3 = binding.form.digit3.getText().toString();
        String digit4 = binding.form.digit4.getText().toString();
        String digit5 = binding.form.digit5.getText().toString();
        String digit6 = binding.form.digit6.getText().toString();

        return digit1 + digit2 + digit3 + digit4 + digit5 + digit6;
    }

    /**
     * Only checks that no box is empty. Content and length are not checked here.
     */
    public final boolean isFormFilled() {
        if (binding.form.digit1.getText().toString().isEmpty()) {
            return false;
        }
        if (binding.form.digit2.getText().toString().isEmpty()) {
            return false;
        }
        if (binding.form.digit3.getText().toString().isEmpty()) {
            return false;
        }
        if (binding.form.digit4.getText().toString().isEmpty()) {
            return false;
        }
        if (binding.form.digit5.getText().toString().isEmpty()) {
            return false;
        }
        if (binding.form.digit6.getText().toString().isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * An incomplete form is ignored without any message. Any running request is cancelled before
     * the new one starts, so only one result reaches onRequestFinished.
     */
    public void onContinueClicked(View v) {
        if (!isFormFilled()) {
            return;
        }
        String code = getActivationCode();
        showLoading(getString(com.tapjoy.sdk.R.string.please_wait));

        cancelActivationTask();

        AppUtils.hideSoftKeyboard(getApplicationContext(), binding.getRoot());

        activationTask = new ApiRequest(RequestType.ACTIVATION);
        activationTask.addParam("activation_code", code);
        activationTask.callback = this;
        TaskRunner.execute(activationTask);
    }

    /**
     * Only a task in the RUNNING state is cancelled, released, unlinked from this callback and
     * dropped. Tasks in any other state keep their reference.
     */
    public final void cancelActivationTask() {
        if (activationTask != null && activationTask.getStatus() == AsyncTask.Status.RUNNING) {
            try {
                activationTask.cancel(true);
            } catch (RuntimeException e10) {
                e10.printStackTrace();
            }
            activationTask.release();
            activationTask.callback = null;
            activationTask = null;
        }
    }

    /**
     * A null cancel listener is replaced by the no-op onDialogCancelled.
     */
    public final void showProgressDialog(String title, String message, boolean indeterminate, boolean cancelable,
            boolean cancelOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        progressDialog = ProgressDialog.show(activity, title, message, indeterminate, cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        DialogInterface.OnCancelListener cancelListener =
                onCancelListener == null ? SourceActivity::onDialogCancelled : onCancelListener;
        progressDialog.setOnCancelListener(cancelListener);
    }

    /**
     * Also closes the base loading indicator. The field is always set to null, which lets the
     * peer-list click guard accept taps again.
     */
    public final void dismissProgressDialog() {
        dismissLoading();

        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    public void onCancelClick(View v) {
        clearPinFields();
    }

    public final void handleQrResult(String result) {
        // A null payload only clears the PIN. This is also the path taken when pendingQrCode was
        // already consumed.
        if (result == null) {
            clearInputsUnlessWeb(true);
            return;
        }

        // The state becomes ST_COMPLETE and the pending payload is dropped before any further
        // check, so onResume will not handle the same payload a second time.
        waitingForConnection = false;
        pendingQrCode = null;
        setupState = SetupState.ST_COMPLETE;
        logger.log("QR Code Result --> " + result);

        boolean locationRequired = requiresLocationForScan();
        if (locationRequired && !AppUtils.isLocationEnabled(this)) {
            logger.log("Required Location and location is not turn on");
            showLocationRequired();
            return;
        }

        // Each new payload starts with the ensure-network rejection text turned off.
        ssidUncertain = false;

        // protocol, ip_address, device_name and device_type are required. getString throws on any
        // missing one, and the catch below then shows the error dialog.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String protocol = jsonObject.getString("protocol");
            receiverIp = jsonObject.getString("ip_address");
            String deviceName = jsonObject.getString("device_name");
            jsonObject.getString("device_type");
            receiverName = deviceName;

            // The app identifier is optional, but when it is present it must match.
            if (jsonObject.has("appidentifier") && !checkAppId(jsonObject.getString("appidentifier"))) {
                return;
            }

            // A payload without supported_version, or with one above 1, asks the user to update,
            // and processing stops.
            if (!jsonObject.has("supported_version")) {
                showAlertWithOk(getString(R.string.update_required),
                        AppUtils.formatText(getString(R.string.update_app_message)),
                        this::onUpdateRequiredOk);
                return;
            } else if (!checkSupportedVersion(jsonObject.getInt("supported_version"))) return;

            if (protocol.equals(TransferProtocol.LOCAL_WIFI.toString())) {

                App.getInstance().transferProtocol = TransferProtocol.LOCAL_WIFI;

                if (!jsonObject.has("ssid")) {
                    showSsidUncertainDialog();
                } else {
                    String ssid = jsonObject.getString("ssid");
                    // Quotes are added so the value can be compared with the quoted form that
                    // getConnectedSsid returns. For example, Home becomes "Home", and a value that
                    // is already quoted is left as is.
                    if (!ssid.startsWith("\"")) {
                        ssid = "\"" + ssid;
                    }
                    if (!ssid.endsWith("\"")) {
                        ssid = ssid + "\"";
                    }

                    logger.log("User connected SSID --> " + AppUtils.getConnectedSsid(SourceActivity.this));
                    // On a different network, Android 10 and later ask the user to switch by hand.
                    // Older versions ask for the password and join through joinUserNetwork; the
                    // unquoted SSID is passed there.
                    if (!ssid.equals(AppUtils.getConnectedSsid(SourceActivity.this))) {

                        logger.log("Not connected with same SSID");

                        if (AppUtils.isAndroid10OrAbove()) {
                            showEnsureNetworkDialog();
                        } else {
                            showPasswordDialog(jsonObject.getString("ssid"));
                        }

                        return;
                    }

                    // Already on the receiver's network, so the connection request is sent
                    // directly to receiverIp.
                    showLoadingDialog("" + getString(R.string.please_wait_connecting), true);

                    SmartIoClient.getInstance().delegate = activity;
                    SmartIoClient.getInstance().setRemoteName(receiverName);
                    SmartIoClient.getInstance().reset();
                    SmartIoClient.getInstance().useLocalNetwork();
                    boolean requestResult = SmartIoClient.getInstance().sendConnectionRequest(receiverIp);
                    logger.log("Send connection request successfully = " + requestResult);
                }
            } else if (protocol.equals(TransferProtocol.WIFI_HOTSPOT.toString())) {
                // hotspot_info is a JSON object carried as a string inside the payload, so it is
                // parsed separately.
                JSONObject hotspotInfo = new JSONObject(jsonObject.getString("hotspot_info"));
                if (!hotspotInfo.has("ssid")) {
                    showSsidUncertainDialog();
                } else {
                    JSONObject hotspot = new JSONObject(jsonObject.getString("hotspot_info"));
                    boolean hasInvalidSsid = AppUtils.hasInvalidSsid(hotspot);
                    if (hasInvalidSsid) {
                        showAlertWithOk(getString(R.string.invalid_ssid_error_msg_title),
                                getString(R.string.invalid_ssid_error_msg_details),
                                this::onInvalidSsidOk);
                        return;
                    }

                    App.getInstance().transferProtocol = TransferProtocol.WIFI_HOTSPOT;

                    String hotspotSsid = "\"" + hotspotInfo.getString("ssid") + "\"";

                    // Android 10 and later continue only if the device is already on the hotspot,
                    // with startup mode 1; otherwise they ask the user to connect. Older versions
                    // join by themselves when a password is included, with the attempt counter
                    // reset, and ask for the password otherwise.
                    if (AppUtils.isAndroid10OrAbove()) {
                        String currentNetwork = AppUtils.getConnectedSsid(getApplicationContext());
                        if (currentNetwork.equals(hotspotSsid)) {
                            connectWithMode(1);
                        } else {
                            showEnsureNetworkDialog();
                        }
                    }
                    else {
                        if (!hotspotInfo.has("pass")) {
                            showPasswordDialog(hotspotSsid);
                        } else {
                            retryCount = 0;
                            connectToHotspot(hotspotSsid, receiverName, receiverIp, hotspotInfo.toString());
                        }
                    }
                }

            } else if (!protocol.equals(TransferProtocol.WIFI_DIRECT.toString())) {
                App.showMessage("Protocol not supported");
                finishActivity();
            }
        } catch (JSONException e10) {
            // Any parse failure in the payload shows the app-identifier mismatch text.
            showAlertWithOk(getString(R.string.error),
                    getString(R.string.decoded_qr_code_appid_mismatch), this::onAppIdErrorOk);
            e10.printStackTrace();
        }
    }

    private void onAppIdErrorOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        clearInputsUnlessWeb(true);
    }

    private void onUpdateRequiredOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        clearInputsUnlessWeb(true);
    }

    private void onInvalidSsidOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        clearInputsUnlessWeb(true);
    }

    /**
     * Mode 1 comes from the hotspot branch when the device is already on the hotspot; mode 0 comes
     * from the missing-SSID continue. A null receiverName is sent as "unknown".
     */
    public final void connectWithMode(int startupMode) {
        showLoadingDialog("" + getString(R.string.please_wait_connecting), true);
        SmartIoClient.getInstance().delegate = activity;
        if (receiverName == null) {
            SmartIoClient.getInstance().setRemoteName("unknown");
        } else {
            SmartIoClient.getInstance().setRemoteName("" + receiverName);
        }
        SmartIoClient.getInstance().reset();
        SmartIoClient.getInstance().useLocalNetwork();
        SmartIoClient.getInstance().sendConnectionRequestWithMode(receiverIp, startupMode);
    }

    /**
     * Runs 1000 ms after a successful join. It uses the receiverName and receiverIp stored by
     * handleQrResult.
     */
    private void connectAfterJoin() {
        logger.log("Receiver device => " + receiverName + " , Receiver IP => " + receiverIp);
        SmartIoClient.getInstance().delegate = activity;
        SmartIoClient.getInstance().setRemoteName(receiverName);
        SmartIoClient.getInstance().reset();
        SmartIoClient.getInstance().useLocalNetwork();
        boolean requestResult = SmartIoClient.getInstance().sendConnectionRequest(receiverIp);
        logger.log("Connection request status => " + requestResult);
    }

    /**
     * Each call, including the retries posted from onFailure, replaces the progress dialog unless
     * the screen is finishing. It raises retryCount before HotspotManager.connect starts the
     * attempt.
     */
    public final void connectToHotspot(String hotspotSsid, String receiverName, String ipAddress, String hotspotInfo) {
        logger.log("Try to connect with receiver HotSpot");
        if (!activity.isFinishing()) {
            dismissProgressDialog();
            showProgressDialog("", getString(R.string.please_wait_connecting), false, false, false, null);
        }
        Log.v(logTag, "retryCount = " + retryCount);
        retryCount++;
        HotspotManager.connect(SourceActivity.this, hotspotInfo, ipAddress, new HotspotManager.HotspotCallback() {
            // Runs 3000 ms after onAlreadyConnected. If the client is already connected, it only
            // stops watching the hotspot. Otherwise it marks waitingForConnection, so a rejection
            // releases the network binding, and sends the request.
            private void connectWhenReady(String name, String address) {
                if (activity.isFinishing()) {
                    return;
                }
                if (SmartIoClient.getInstance().isConnected()) {
                    if (hotspotHelper.registered) {
                        hotspotHelper.unregister(getApplicationContext());
                        return;
                    }
                    return;
                }
                dismissProgressDialog();
                showProgressDialog("", getString(R.string.please_wait_connecting), false, false, false, null);
                waitingForConnection = true;
                SmartIoClient.getInstance().reset();
                SmartIoClient.getInstance().useLocalNetwork();
                SmartIoClient.getInstance().delegate = activity;
                SmartIoClient.getInstance().setRemoteName(name);
                boolean sent = SmartIoClient.getInstance().sendConnectionRequest(address);
                logger.log("Send connection request successfully = " + sent);
            }

            private void onRetryFailedOk(View v) {
                AppUtils.dismissDialog(messageDialog);
                clearInputsUnlessWeb(true);
            }

            private void showRetryFailed(String ssid) {
                logger.log("unable to connect because number of retry are complete");
                showMessageDialog(String.format(getString(R.string.failed_to_connect_with_network), ssid),
                        this::onRetryFailedOk);
            }

            // Starts another full attempt, which raises retryCount again.
            private void retryConnect(String ssid, String name, String address, String info) {
                connectToHotspot(ssid, name, address, info);
            }

            // Opens Wi-Fi settings so the user can forget the old network, then closes this
            // screen.
            private void onForgetNetworkOk(View v) {
                AppUtils.dismissDialog(messageDialog);
                clearInputsUnlessWeb(true);
                startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                finishActivity();
            }

            @Override
            public void onLocationDisabled() {
                logger.log("Location Disabled");
                // HotspotManager reported location disabled, so the user is sent to location
                // settings.
                showLocationServicesPrompt();
            }

            @Override
            public void onSuccess() {
                Log.v(logTag, "onSuccess");
                logger.log("Success add TARGET SSID in sender device, SSID = " + hotspotSsid);
                // The hotspot network was added. hotspotHelper now watches for the device to join
                // it, and its callbacks run through mainHandler.
                hotspotHelper.connect(getApplicationContext(), hotspotSsid, mainHandler, new HotspotHelper.ConnectionCallback() {
                    @Override
                    public void onAuthError() {
                        logger.log("Auth Error");
                        Log.v(logTag, "onAuthError");
                        // Stops watching and removes the saved hotspot network so the failed
                        // credentials are not kept. The dialog is posted to the main thread, and
                        // its OK closes the screen.
                        hotspotHelper.unregister(getApplicationContext());
                        HotspotManager.removeNetwork(getApplicationContext(), hotspotSsid);
                        mainHandler.post(new Runnable() {
                            private void onAuthErrorOk(View v) {
                                finishActivity();
                            }

                            @Override
                            public void run() {
                                dismissProgressDialog();

                                messageDialog = AppUtils.createDialog(SourceActivity.this, messageDialog);
                                messageDialog.setCloseVisible(true);
                                messageDialog.setCancelable(false);
                                messageDialog.setMessage(getString(R.string.authentication_error));
                                messageDialog.setPositiveButton(getString(com.tapjoy.sdk.R.string.ok), v -> onAuthErrorOk(v));
                                messageDialog.show();
                            }
                        });
                    }

                    @Override
                    public void onDisconnected() {
                        Log.v(logTag, "onDisConnected");
                    }

                    // Synchronized on this callback, so overlapping notifications run one after
                    // another. The isConnected check stops a second request once the first one has
                    // connected.
                    @Override
                    public synchronized void onConnected(String ssid) {
                        logger.log("Successfully connect with TARGET SSID = " + ssid);
                        if (hotspotHelper.registered) {
                            hotspotHelper.unregister(getApplicationContext());
                        }
                        if (SmartIoClient.getInstance().isConnected()) {
                            if (hotspotHelper.registered) {
                                hotspotHelper.unregister(getApplicationContext());
                            }
                            return;
                        }
                        // Marks that a rejection should release the network binding, then sends
                        // the request to the IP address from the payload.
                        waitingForConnection = true;
                        SmartIoClient.getInstance().delegate = activity;
                        SmartIoClient.getInstance().setRemoteName(receiverName);
                        SmartIoClient.getInstance().reset();
                        SmartIoClient.getInstance().useLocalNetwork();
                        boolean x12 = SmartIoClient.getInstance().sendConnectionRequest(ipAddress);
                        logger.log("Send connection request successfully = " + x12);
                    }
                });
            }

            @Override
            public void onAlreadyConnected() {
                Log.v(logTag, "WiFiHelper.WiFiListener ->  onAlreadyConnected");
                logger.log("Already connected with TARGET SSID");
                try {
                    // Waits 3000 ms before connectWhenReady sends the request.
                    mainHandler.postDelayed(() -> connectWhenReady(receiverName, ipAddress), 3000L);
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object reason) {
                // A null reason is logged as an empty string.
                String reasonText = "";
                if (reason != null) {
                    reasonText = String.valueOf(reason);
                }
                logger.log("failed to connect due to " + reasonText);
                logger.log("retry counter " + retryCount);
                Log.v(logTag, "WiFiHelper.WiFiListener ->  onFailure(" + reasonText + ")");

                // Every call to connectToHotspot raises retryCount before it connects, retries
                // included, so the limit counts attempts already made. The first call leaves the
                // counter at 1, and a failure seen at 5 shows the failure message instead of
                // starting a sixth attempt. retryCount is reset in onCreate when no session is
                // active and before each new hotspot scan, so every scan gets the full attempts.
                int maxRetryAllowed = 5;
                if (retryCount >= maxRetryAllowed) {
                    // The failure message is posted to the main thread, and no further attempt is
                    // started.
                    mainHandler.post(() -> showRetryFailed(hotspotSsid));
                    return;
                }
                // A closing screen gets no further attempt.
                if (activity.isFinishing()) {
                    return;
                }
                mainHandler.post(() -> retryConnect(hotspotSsid, receiverName, ipAddress, hotspotInfo));
            }

            // The saved network with this SSID could not be removed. The user is asked to forget
            // it by hand; OK opens Wi-Fi settings and closes the screen.
            @Override
            public void onRemovePasswordFailed(String str) {
                logger.log("unable to remove previous password of SSID = " + str);
                dismissProgressDialog();

                messageDialog = AppUtils.createDialog(SourceActivity.this, messageDialog);
                messageDialog.setCancelable(false);
                messageDialog.setHeading(getString(R.string.action_required));
                messageDialog.setMessage(getString(R.string.forget_network_message) + " " + str);
                messageDialog.setPositiveButton(getString(com.tapjoy.sdk.R.string.ok),
                        this::onForgetNetworkOk);
                messageDialog.show();
            }
        });
    }

    //---allowing android.permission.WRITE_SETTINGS
    public final boolean checkWriteSettings() {
        // Returns true when it has shown the write-settings prompt, which means the caller must
        // stop. Below Marshmallow nothing is needed, and it returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            messageDialog = AppUtils.createDialog(this, messageDialog);
            messageDialog.setCloseVisible(false);
            messageDialog.setCancelable(false);
            messageDialog.setMessageRes(R.string.permission_message_of_write_settings);
            messageDialog.setPositiveButtonRes(com.tapjoy.sdk.R.string.ok, this::onWriteSettingsOk);

            messageDialog.show();

            setupState = SetupState.ST_SETTING_PERMISSION;
            return true;
        }

        return false;
    }

    //---allowing android.permission.WRITE_SETTINGS
    public final void requestWriteSettings() {
        // Reached from the prompt in checkWriteSettings, which appears only on Marshmallow and
        // later. The system screen's result arrives in onActivityResult with
        // REQUEST_CODE_ANDROID_WRITE_SETTINGS. If no activity handles the action, the app settings
        // page opens instead.
        try {
            if (!Settings.System.canWrite(this)) {
                Uri data = Uri.parse("package:" + getPackageName());
                startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", data), REQUEST_CODE_ANDROID_WRITE_SETTINGS);
            }
        } catch (ActivityNotFoundException e10) {
            e10.printStackTrace();
            AppUtils.openAppSettings(SourceActivity.this, getPackageName());
        }
    }

    /**
     * Returns true when permission is present. This is the opposite sense to checkWriteSettings.
     */
    public final boolean ensureLocationPermission(boolean locationRequired) {
        return checkLocationPermission(locationRequired, Build.VERSION_CODES.O);
    }

    /**
     * Below versionCodes it returns true without checking. showPasswordDialog passes Marshmallow;
     * other callers pass O. With requestLocation false it only checks and records
     * ST_LOCATION_PERMISSION, which is how onResume uses it.
     */
    public final boolean checkLocationPermission(boolean requestLocation, int versionCodes) {
        if (Build.VERSION.SDK_INT >= versionCodes
                && !PermissionHelper.hasPermissions(this, PermissionHelper.getLocationPermissions())) {
            setupState = SetupState.ST_LOCATION_PERMISSION;
            if (requestLocation) {
                checkAndRequestLocation();
            }
            return false;
        }
        return true;
    }

    /**
     * Asks for the location permission, or points to the app settings when it was denied for good.
     */
    public final boolean checkAndRequestLocation() {
        // The first time, an explanatory dialog is shown whose OK requests the permission. After a
        // recorded request, a rationale shows the same dialog, while no rationale leads to the
        // settings prompt. Returns true whenever permission is missing.
        if (!PermissionHelper.hasPermissions(getApplicationContext(), PermissionHelper.getLocationPermissions())) {
            if (PrefsStore.getInstance().wasRequested("android.permission.ACCESS_FINE_LOCATION")) {
                if (PermissionHelper.shouldShowRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                    showLocationPermissionDialog();
                } else {
                    requestLocationPermission();
                }
            } else {
                showLocationPermissionDialog();
            }
            return true;
        }
        return false;
    }

    /**
     * Checks only fine location. It shows a dialog whose OK opens this app's settings page instead
     * of requesting the permission.
     */
    public final void requestLocationPermission() {
        if (!PermissionHelper.hasPermission(SourceActivity.this, "android.permission.ACCESS_FINE_LOCATION")) {
            messageDialog = AppUtils.createDialog(this, messageDialog);
            messageDialog.setCloseVisible(true);
            messageDialog.setCancelable(false);
            messageDialog.setMessage(getString(R.string.permission_message_of_location));
            messageDialog.setPositiveButton(getString(com.tapjoy.sdk.R.string.ok), this::onAppSettingsOk);
            messageDialog.show();
        }
    }

    private void onAppSettingsOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        AppUtils.openAppSettings(activity, getPackageName());
    }

    /**
     * The positive button, labelled cancel, closes the screen. The negative button, labelled
     * settings, opens this app's details page.
     */
    public final void requestCameraPermission() {
        if (!PermissionHelper.hasPermission(this, "android.permission.CAMERA")) {
            messageDialog = AppUtils.createDialog(this, messageDialog);
            messageDialog.setCloseVisible(true);
            messageDialog.setCancelable(false);
            messageDialog.setMessage(getString(R.string.allow_permission_for_camera_in_settings));
            messageDialog.setPositiveButton(getString(com.tapjoy.sdk.R.string.cancel), this::onCameraPermissionCancel);
            messageDialog.setNegativeButton(getString(R.string.settings_camelcased), this::onOpenSettingsClick);
            messageDialog.show();
        }
    }

    private void onCameraPermissionCancel(View v) {
        AppUtils.dismissDialog(messageDialog);
        finishActivity();
    }

    private void onOpenSettingsClick(View v) {
        AppUtils.dismissDialog(messageDialog);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * The QR flow requires location services to be on from Android O upward.
     */
    public final boolean requiresLocationForScan() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private void onVersionOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        clearInputsUnlessWeb(true);
    }

    /**
     * Shown when the payload gives no SSID. Continue sets ssidUncertain, so a rejection shows the
     * ensure-network text, and then connects with mode 0. Cancel clears the PIN.
     */
    public final void showSsidUncertainDialog() {
        messageDialog = AppUtils.createDialog(this, messageDialog);
        messageDialog.setCancelable(false);
        messageDialog.setMessageRes(R.string.ssid_uncertain_popup_message);
        messageDialog.setPositiveButtonRes(R.string.continue_camelcased, this::onSsidUncertainContinue);
        messageDialog.setNegativeButtonRes(com.tapjoy.sdk.R.string.cancel, this::onSsidUncertainCancel);

        messageDialog.show();
    }

    private void onSsidUncertainContinue(View v) {
        messageDialog.dismiss();
        ssidUncertain = true;
        connectWithMode(0);
    }

    private void onSsidUncertainCancel(View v) {
        messageDialog.dismiss();
        clearInputsUnlessWeb(true);
    }

    public final boolean ensureLocationEnabled(boolean requestLocation) {
        return checkLocationEnabled(requestLocation, Build.VERSION_CODES.O);
    }

    /**
     * Below versionCodes it returns true. When location services are off, it records
     * ST_LOCATION_ENABLE and prompts only if requestLocation is set.
     */
    public final boolean checkLocationEnabled(boolean requestLocation, int versionCodes) {
        if (Build.VERSION.SDK_INT >= versionCodes && !AppUtils.isLocationEnabled(getApplicationContext())) {
            setupState = SetupState.ST_LOCATION_ENABLE;

            if (requestLocation) {
                showLocationRequired();
            }

            return false;
        }

        return true;
    }

    public final void showLocationRequired() {
        showAlertWithOk(getString(R.string.action_required),
                getString(R.string.turn_on_your_location_services_to_proceed_further),
                this::onLocationSettingsOk);
    }

    private void onLocationSettingsOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        AppUtils.openLocationSettings(SourceActivity.this.activity);
    }

    /**
     * The payload's identifier must equal the app_name string resource exactly. A mismatch shows
     * an error whose OK clears the PIN.
     */
    public final boolean checkAppId(String appId) {
        if (!getString(com.tapjoy.sdk.R.string.app_name).equals(appId)) {
            showAlertWithOk(getString(R.string.error),
                    getString(R.string.decoded_qr_code_appid_mismatch),
                    this::onAppIdMismatchOk);
            return false;
        }
        return true;
    }

    private void onAppIdMismatchOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        clearInputsUnlessWeb(true);
    }

    /**
     * Accepts versions up to 1. For example, 1 or 0 passes, while 2 shows the update prompt and
     * returns false.
     */
    public final boolean checkSupportedVersion(int version) {
        if (1 < version) {
            showAlertWithOk(getString(R.string.update_required),
                    AppUtils.formatText(getString(R.string.update_app_message)),
                    this::onVersionOk);
            return false;
        }
        return true;
    }

    public final void showAlertWithOk(String title, String msg, View.OnClickListener okListener) {
        showAlert(title, msg, getString(com.tapjoy.sdk.R.string.ok), okListener);
    }

    /**
     * Rebuilds the shared dialog with a heading, message and one button. The close control is
     * visible, and back does not dismiss it.
     */
    public final void showAlert(String title, String msg, String button, View.OnClickListener clickListener) {
        messageDialog = AppUtils.createDialog(this, messageDialog);
        messageDialog.setCancelable(false);
        messageDialog.setCloseVisible(true);
        messageDialog.setHeading(title);
        messageDialog.setMessage(msg);
        messageDialog.setPositiveButton(button, clickListener);

        messageDialog.show();
    }

    /**
     * An empty title leaves out the heading. title must not be null. The OK button gets a label
     * but no listener here.
     */
    public final void showSimpleMessage(String title, String msg) {
        messageDialog = AppUtils.createDialog(this, messageDialog);
        messageDialog.setCloseVisible(true);
        if (!title.isEmpty()) {
            messageDialog.setHeading(title);
        }
        messageDialog.setMessage(msg);
        messageDialog.setPositiveLabel(com.tapjoy.sdk.R.string.ok);
        messageDialog.show();
    }

    public final void showPasswordDialog(String hotspotSsid) {
        // On Marshmallow and later, location permission and services are checked and requested
        // using the Marshmallow threshold. pendingQrCode is already null at this point, so a grant
        // that follows reaches handleQrResult(null), which only clears the PIN.
        if (AppUtils.isMarshmallowOrAbove()) {
            if (!checkLocationPermission(true, Build.VERSION_CODES.M)
                    || !checkLocationEnabled(true, Build.VERSION_CODES.M)) {
                return;
            }
        }
        // The quotes are removed for the description and the join; for example, "Home" is shown as
        // Home.
        String displaySsid = AppUtils.stripQuotes(hotspotSsid);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View inflate = inflater.inflate(R.layout.dialog_network_password, null);
        builder.setView(inflate);
        builder.setCancelable(false);

        EditText passwordInput = inflate.findViewById(R.id.inputPassword);
        passwordInput.setHint(R.string.enter_your_password);

        AppCompatTextView description = inflate.findViewById(R.id.lblDescription);
        String descriptionText = this.getString(R.string.to_continue_please_enter_password_below);
        description.setText(String.format(descriptionText, displaySsid));
        passwordInput.requestFocus();
        AppCompatButton btnCancel = inflate.findViewById(R.id.btnCancel);
        AppCompatButton btnContinue = inflate.findViewById(R.id.btnContinue);
        AlertDialog dialog = builder.create();
        btnContinue.setOnClickListener(v -> onPasswordContinue(passwordInput, dialog, displaySsid, v));
        btnCancel.setOnClickListener(v -> onPasswordCancel(dialog, v));
        dialog.show();
    }

    private void onPasswordCancel(AlertDialog dialog, View v) {
        dialog.dismiss();
        clearInputsUnlessWeb(true);
    }

    private void onPasswordContinue(EditText passwordInput, AlertDialog dialog, String displaySsid, View v) {
        String pass = passwordInput.getText().toString();
        // An empty password is ignored and the dialog stays open.
        if (pass.isEmpty()) {
            return;
        }
        dialog.dismiss();
        AppUtils.hideKeyboard(passwordInput);
        joinUserNetwork(displaySsid, pass);
    }

    public final void joinUserNetwork(String displaySsid, String pass) {
        // Does nothing on Android 10 and later. Otherwise it joins with a 15000 ms timeout and
        // reports to success() or failed().
        if (AppUtils.isAndroid10OrAbove()) return;
        logger.log("Try to join user WiFi network");
        showLoading("" + getString(R.string.please_wait_connecting));
        pendingSsid = displaySsid;
        WifiUtils.withContext(getApplicationContext())
                .connectWith(displaySsid, pass)
                .setTimeout(15000L)
                .onConnectionResult(this)
                .start();
    }

    public final void logEvent(String event) {
        // The tag is the log tag with "logs" appended, for example "SourceActivitylogs".
        Log.v(getLogTag() + "logs", "" + event);
    }

    private void onTutorialButton(View v) {
        showTutorial();
    }

    private void onWriteSettingsOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        requestWriteSettings();
    }

    /**
     * The result arrives in onRequestPermissionsResult under REQUEST_LOCATION_FOR_JOINING_NETWORK.
     */
    private void onLocationPermissionOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        PermissionHelper.requestPermissions(activity,
                PermissionHelper.getLocationPermissions(),
                REQUEST_LOCATION_FOR_JOINING_NETWORK);
    }

    private void onLocationServicesOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        AppUtils.openLocationSettings(this);
    }

    private void onWifiSettingsOk(View v) {
        AppUtils.dismissDialog(messageDialog);
        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    /**
     * Used when HotspotManager reports location disabled. OK opens location settings.
     */
    public final void showLocationServicesPrompt() {
        messageDialog = AppUtils.createDialog(this, messageDialog);
        messageDialog.setCloseVisible(false);
        messageDialog.setTitle(R.string.action_required);
        messageDialog.setMessageRes(R.string.turn_on_your_location_services_to_proceed_further);
        messageDialog.setPositiveButtonRes(com.tapjoy.sdk.R.string.ok, this::onLocationServicesOk);

        messageDialog.show();
    }

    /**
     * Nothing is shown once the screen is finishing, so no dialog is attached to a closing window.
     */
    public final void showMessageDialog(String msg, View.OnClickListener okListener) {
        if (this.isFinishing()) return;

        messageDialog = AppUtils.createDialog(activity, messageDialog);
        messageDialog.setCancelable(false);
        messageDialog.setMessage(msg);
        messageDialog.setPositiveButtonRes(com.tapjoy.sdk.R.string.ok, okListener);

        messageDialog.show();
    }

    public final void showLocationPermissionDialog() {
        messageDialog = AppUtils.createDialog(this, messageDialog);
        messageDialog.setCancelable(false);
        messageDialog.setMessage(getString(R.string.permission_message_of_location));
        messageDialog.setPositiveButton(getString(com.tapjoy.sdk.R.string.ok), this::onLocationPermissionOk);
        messageDialog.show();
    }

    /**
     * INVISIBLE keeps the hidden layout's space, so the screen does not reflow when it switches.
     * Hiding the network views also clears the device label.
     */
    public final void setNetworkViewsVisible(boolean visible) {
        if (visible) {
            noNetworkLayout.setVisibility(View.INVISIBLE);
            hasNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            sourceLabel.setText("");
            noNetworkLayout.setVisibility(View.VISIBLE);
            hasNetworkLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void linkEditTextsAutoAdvance(EditText sourceEditText, EditText nextEditText) {
        sourceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Focus moves only when the box holds exactly one character. Deleting does not
                // move back, and a null next box just leaves focus cleared.
                if (sourceEditText.getText().toString().length() == 1) {
                    sourceEditText.clearFocus();
                    if (nextEditText != null) {
                        nextEditText.requestFocus();
                        nextEditText.setCursorVisible(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Adapter for the list of found peers, filterable by name.
     */
    public class PeerAdapter extends BaseAdapter implements Filterable {
        /**
         * Master list of peers and the lock that guards adds, removes, clears and filtering.
         */
        public final ArrayList<HashMap<String, String>> peers;
        public LayoutInflater inflater = null;
        /**
         * What the list shows. After a filter with empty text it is the same object as peers, so
         * changes to peers appear at once; after a non-empty filter it is a separate copy.
         */
        public ArrayList<HashMap<String, String>> filteredPeers;
        public Filter resultFilter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                synchronized (peers) {
                    if (constraint == null || constraint.length() == 0) {
                        filterResults.values = peers;
                        filterResults.count = peers.size();
                    } else {
                        String constraintToString = constraint.toString().toLowerCase();
                        ArrayList<HashMap<String, String>> tempList = new ArrayList<>();
                        for (HashMap<String, String> result : peers) {
                            String resultName = result.get("name");
                            if (resultName.toLowerCase().contains(constraintToString))
                                tempList.add(result);
                        }
                        filterResults.values = tempList;
                        filterResults.count = tempList.size();
                    }
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults result) {
                // Runs on the main thread. It swaps in the new list and redraws.
                filteredPeers = (ArrayList<HashMap<String, String>>) result.values;
                notifyDataSetChanged();
            }
        };

        public PeerAdapter() {
            inflater = (LayoutInflater) App.getAppContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            peers = new ArrayList<>();
            filteredPeers = new ArrayList<>();
        }

        /**
         * The new entry appears without a new filter only when filteredPeers is peers itself.
         * Callers run the filter again after adding.
         */
        public void addPeer(HashMap<String, String> data) {
            synchronized (peers) {
                peers.add(data);
            }
            notifyDataSetChanged();
        }

        /**
         * Compares ipAddress, ignoring case. Entries without ipAddress, such as web peers, are
         * skipped.
         */
        public boolean containsPeer(String ipAddress) {
            for (HashMap<String, String> peer : peers) {
                String peerIP = peer.get("ipAddress");
                if (peerIP != null && peerIP.equalsIgnoreCase(ipAddress))
                    return true;
            }
            return false;
        }

        @Override
        public int getCount() {
            return filteredPeers.size();
        }

        @Override
        public HashMap<String, String> getItem(int i) {
            return filteredPeers.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * In internet mode the id key is compared instead of ipAddress. The method returns right
         * after removing, so the for-each loop does not go on over a list it has just changed.
         */
        public boolean removePeer(String ipAddress) {
            synchronized (peers) {
                for (HashMap<String, String> peer : peers) {
                    String peerIP = peer.get("ipAddress");
                    if (App.getInstance().internetMode) {
                        peerIP = peer.get("id");
                    }
                    if (peerIP != null && peerIP.equalsIgnoreCase(ipAddress)) {
                        peers.remove(peer);
                        notifyDataSetChanged();
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Reuses a recycled row when one is offered; otherwise it inflates list_item with no
            // parent.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
            }
            TextView serverNameView = convertView.findViewById(R.id.list_item_name);
            serverNameView.setText(filteredPeers.get(position).get("name"));
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return resultFilter;
        }
    }
}
