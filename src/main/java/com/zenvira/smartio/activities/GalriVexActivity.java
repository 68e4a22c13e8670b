/*
 * Runs the screen where the user picks a mobile hotspot or an existing Wi-Fi network for a
 * transfer, then sends them on to the next screen. A button tap first requires the write-settings
 * permission, then, on Android 8.0 and up, location permission and location services, then a Wi-Fi
 * connection or a SIM with mobile data. After that comes an auto-login step that saves the
 * session, and the hotspot is enabled if needed. proceedToNextStep and navigateNext then choose
 * the next screen from flags on the App singleton. One reused dialog, the navigating guard and
 * selectedView are shared across these steps, and the class also runs a tap-target tutorial and a
 * banner ad.
 */
package com.zenvira.smartio.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.models.TransferProtocol;
import com.zenvira.smartio.util.AccountState;
import com.zenvira.smartio.util.HotspotManager;
import com.zenvira.smartio.util.JsonUtils;
import com.zenvira.smartio.util.SessionManager;
import com.brabedor.datatransferapp.filesharing.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import g2.AdManagerHandle;
import g2.AdPlacement;
import g2.BannerAdCallbacks;
import q2.AnalyticsTracker;
import api.ApiEndpoints;
import capabilities.AllowedCapabilities;
import i2.MessageDialog;
import s2.EventNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import z2.AdManager;
import utils.ApiRequest;
import helpers.ErrorReporter;
import helpers.InternetCheckListener;
import helpers.PermissionHelper;
import helpers.PermissionPrefs;
import util.TutorialTargets;
import helpers.WifiUtils;

/**
 * The activity is its own listener for API responses, internet checks, the tutorial sequence,
 * hotspot events, button clicks and banner events, so each of those results comes back through a
 * method below.
 */
public class GalriVexActivity extends BaseActivity implements ApiRequest.ApiCallback,
        InternetCheckListener,
        TapTargetSequence.Listener,
        HotspotManager.Callback,
        View.OnClickListener,
        BannerAdCallbacks
{

    /**
     * Request code for LoginActivity launches; a RESULT_OK return with this code is routed through
     * navigateNext in onActivityResult.
     */
    private static final int REQUEST_CODE_LOGIN = 41;
    /**
     * True while the tutorial sequence is on screen, so a second info tap cannot start it again.
     */
    public boolean tutorialActive = false;
    /**
     * Built by showTutorial but not started; it is rebuilt after every finish or cancel so the
     * next info tap gets a fresh sequence.
     */
    public TapTargetSequence tutorialSequence;
    /**
     * Listener handed to HotspotManager.enableHotspot; it is set to this activity in onCreate and
     * cleared in onDestroy.
     */
    public HotspotManager.Callback networkListener;
    /**
     * The button that started the current flow; error paths re-enable it after a one-second delay.
     */
    public View selectedView;
    public AppCompatButton hotspotButton;
    public AppCompatButton wifiButton;
    public LinearLayout adLayout;
    public AdManagerHandle adController;
    /**
     * Remembers which button started the flow, so returning from the permission prompt or the
     * write-settings screen replays the same click.
     */
    public boolean hotspotSelected;
    /**
     * Only this request code is acted on in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1122;
    /**
     * Request code for the system write-settings screen; its return triggers a canWrite re-check
     * in onActivityResult.
     */
    private static final int REQUEST_CODE_DEVICE_SETTINGS = 1236;
    /**
     * Set just before another screen is started and cleared in onResume; while it is true,
     * startNetworkCheck ignores taps.
     */
    public boolean navigating;
    /**
     * Single dialog slot: each caller passes it through AppUtils.prepareDialog and stores the
     * result, so the dismiss helpers act on the latest dialog.
     */
    public MessageDialog dialog;
    /**
     * Held only between startAutoLogin and onAutoLoginResponse; onDestroy cancels it and detaches
     * its callback.
     */
    public ApiRequest loginRequest;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_choose_network);

        setToolbarTitle(R.string.choose_network);

        setToolbarStyle(App.toolbarStyle);
        initToolbar();
        // The views must be bound before showTutorial, which targets both buttons, and before the
        // banner load, which needs adLayout.
        bindViews();

        // Marks this flow as the receiving side, so navigateNext takes its target branch unless
        // network-selection mode is on.
        App.getInstance().isTarget = true;
        showTutorial();

        networkListener = this;

        adController =
                AdManager.loadBanner(this, this, adLayout);
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending request and clearing its callback keeps it from calling back into
        // this activity after destruction.
        tutorialSequence = null;
        if (loginRequest != null) {
            loginRequest.cancel();
            loginRequest.callback = null;
        }
        networkListener = null;

        AdManager.release(adController, this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen clears the guard so the buttons respond again.
        navigating = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is ignored here: canWrite is read again, and the remembered button's
        // click is replayed only if the permission is now granted.
        if (requestCode == REQUEST_CODE_DEVICE_SETTINGS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Back from the write-settings screen
                if (Settings.System.canWrite(this)) {
                    if (hotspotSelected) {
                        onHotSpotClicked(hotspotButton);
                    } else {
                        onWiFiClicked(wifiButton);
                    }
                }
            }
        }
        else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOGIN)
        {
            // Still set from the login launch; navigateNext sets it again when it opens a screen.
            navigating = false;
            navigateNext(
                    data.getBooleanExtra("BOOLSkipped", false),
                    data.getStringExtra("IAP_ID"),
                    data.getStringExtra("PromoCode"));
            // The activity finishes only if navigateNext started a screen; if it showed a dialog
            // or stopped because the hotspot is off, the flag is false and the screen stays.
            if (navigating) {
                finish();
            }
        }
    }

    /**
     * Routes by App flags in priority order: network-selection mode opens
     * NetworkSelectionActivity, the receiving side picks between a dialog, LoginActivity and
     * TargetActivity, and any other case opens SourceActivity. The receipt and promo code are only
     * carried into the local Wi-Fi fallback, so the retried call gets the same values.
     */
    public final void navigateNext(boolean skipped, final String iapReceipt, final String promoCode)
    {
        if (App.getInstance().networkSelectionMode) {
            navigating = true;
            startActivity(new Intent(this, NetworkSelectionActivity.class));
        }
        else if (App.getInstance().isTarget) {
            if (skipped || SessionManager.requiresLogin())
            {
                // Internet mode is refused on this path; the dialog's main button clears
                // internetMode and calls navigateNext again with skipped true, so the second pass
                // reaches the branch below.
                if (App.getInstance().internetMode) {
                    dialog = AppUtils.prepareDialog(this, dialog);
                    dialog.setDismissible(true);
                    dialog.setTitle(R.string.error);
                    dialog.setMessageResId(R.string.internet_not_available_for_appstore_users);
                    dialog.setPrimaryButton(R.string.use_local_wifi,
                            view -> onLocalWifiFallbackClicked(iapReceipt, promoCode, view));
                    dialog.setSecondaryButton(com.tapjoy.sdk.R.string.cancel, null);
                    dialog.show();
                } else if (SessionManager.isUserType(SessionManager.TransferType.TRANSFER.getValue())) {
                    // Navigate to TargetActivity
                    navigating = true;

                    // For a new hotspot the hotspot must already be on. For example, with
                    // useExistingNetwork false, WIFI_HOTSPOT set and the hotspot off, the guard is
                    // reset and nothing starts. Every other case is forced to LOCAL_WIFI.
                    if (!App.getInstance().useExistingNetwork && App.getInstance().transferProtocol == TransferProtocol.WIFI_HOTSPOT) {
                        if (!HotspotManager.isHotspotEnabled(this)) {
                            navigating = false;
                            return;
                        }
                    } else {
                        App.getInstance().transferProtocol = TransferProtocol.LOCAL_WIFI;
                    }

                    startActivity(new Intent(this, TargetActivity.class));
                } else {
                    // Navigate to LoginActivity
                    navigating = true;
                    // The login result comes back with REQUEST_CODE_LOGIN and re-enters
                    // navigateNext through onActivityResult.
                    startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
                }
            }
            else {
                navigating = true;

                // Same hotspot rule as the user-type branch above: a new hotspot that is not yet
                // on stops navigation without starting TargetActivity.
                boolean useHotspot = !App.getInstance().useExistingNetwork && App.getInstance().transferProtocol == TransferProtocol.WIFI_HOTSPOT;
                if(useHotspot){

                    if (!HotspotManager.isHotspotEnabled(this)) {
                        navigating = false;
                        return;
                    }
                } else {
                    App.getInstance().transferProtocol = TransferProtocol.LOCAL_WIFI;
                }

                // The Wi-Fi event is logged for an existing network or internet mode, and the
                // hotspot event otherwise.
                if ((App.getInstance().useExistingNetwork || App.getInstance().internetMode))
                    AnalyticsTracker.INSTANCE.logEvent(EventNames.rcvr_ntwrksselct_wifi, null);
                else
                    AnalyticsTracker.INSTANCE.logEvent(EventNames.rcvr_ntwrksselct_htspt, null);

                startActivity(new Intent(this, TargetActivity.class));
            }
        }
        else {
            navigating = true;

            AnalyticsTracker.INSTANCE.logEvent(EventNames.sender_press_button, null);
            startActivity(new Intent(this, SourceActivity.class));
        }
    }

    private void onLocalWifiFallbackClicked(String iapReceipt, String promoCode, View view) {
        AppUtils.dismissDialog(dialog);
        // Clearing internetMode is what lets the repeated navigateNext call below avoid showing
        // this same dialog again.
        App.getInstance().internetMode = false;

        navigateNext(true, iapReceipt, promoCode);
    }

    /**
     * Decides whether login must come before navigateNext. Network-selection mode requires a
     * signed-in account, TRANSFER users go straight on, internet mode sends others to login, and
     * the rest pick a protocol and continue as skipped.
     */
    public final void proceedToNextStep() {
        if (App.getInstance().networkSelectionMode)
        {
            if (!AccountState.isSignedIn()) {
                navigating = true;

                Intent intent = new Intent(this, LoginActivity.class);
                // In network-selection mode the login screen is opened without the option to skip
                // it.
                intent.putExtra("BOOLCanSkip", false);
                startActivityForResult(intent, REQUEST_CODE_LOGIN);
            } else {
                navigateNext(
                        false,
                        "",
                        "");
            }
        }
        else if (SessionManager.isUserType(SessionManager.TransferType.TRANSFER.getValue())) {
            navigateNext(
                    false,
                    "",
                    "");
        } else {
            if (App.getInstance().internetMode) {

                navigating = true;

                // Navigate to LoginActivity
                startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
            } else {
                // Sets the protocol from the earlier button choice; passing skipped true below
                // sends navigateNext into its skipped path.
                if (!App.getInstance().useExistingNetwork)
                    App.getInstance().transferProtocol = TransferProtocol.WIFI_HOTSPOT;
                else
                    App.getInstance().transferProtocol = TransferProtocol.LOCAL_WIFI;

                navigateNext(
                        true,
                        "",
                        "");
            }
        }
    }

    /**
     * Not cancelable, so only the action button closes it; the hotspot check passes a null
     * listener here.
     */
    public final void showDialog(String msg, String actionBtnTxt, View.OnClickListener onClickListener) {
        dialog = AppUtils.prepareDialog(this, dialog);
        dialog.setCancelable(false);
        dialog.setMessageText(msg);
        dialog.setPrimaryButtonText(actionBtnTxt, onClickListener);
        dialog.show();
    }

    /**
     * Runs after a successful auto-login on the hotspot path: without mobile data it shows an
     * error and re-enables the tapped button after one second, otherwise it starts the hotspot.
     */
    public final void checkMobileData() {
        if (!AppUtils.isMobileDataEnabled(this)) {
            dialog = AppUtils.prepareDialog(this, dialog);
            dialog.setTitle(R.string.error);
            dialog.setMessageResId(R.string.mobile_data_disable);
            dialog.setDismissible(true);
            dialog.setPrimaryButton(com.tapjoy.sdk.R.string.ok, null);
            dialog.show();

            selectedView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GalriVexActivity.this.selectedView.setEnabled(true);
                }
            }, 1000);
        } else {
            startHotspot();
        }
    }

    /**
     * Entry point after write-settings is granted. Any button other than btnHotspot means an
     * existing network. The tapped view is disabled while the checks run and re-enabled one second
     * later, which blocks double taps.
     */
    public final void startNetworkCheck(View view) {
        if (view == null)
            return;

        selectedView = view;
        App.getInstance().useExistingNetwork = view.getId() != R.id.btnHotspot;

        // On Android 8.0 and later, location permission and location services come first;
        // checkPrerequisites has already shown the needed prompt when it returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!checkPrerequisites()) {
                return;
            }
        }

        if(!navigating) {
            view.setEnabled(false);

            // The app service is started unless it is already running or the app is in the paused
            // state.
            if (!App.getInstance().isServiceRunning() && App.getInstance().state != App.PlaybackState.ST_PAUSED)
                App.getInstance().startService();

            if ((App.getInstance().useExistingNetwork)) {
                if (WifiUtils.isConnected(getApplicationContext())) {
                    startAutoLogin();
                } else {
                    dialog = AppUtils.prepareDialog(this, dialog);
                    dialog.setHeaderText("");
                    dialog.setMessageText(getString(R.string.wifi_not_connected) + "");
                    dialog.setPrimaryButton(com.tapjoy.sdk.R.string.ok, null);
                    dialog.show();

                    // This branch returns early, so it posts its own re-enable instead of reaching
                    // the shared one at the end.
                    view.postDelayed(() -> enableView(view), 1000);
                    return;
                }
            } else {

                // The hotspot path needs a SIM and enabled mobile data. With both present, the
                // progress message is shown and onInternetResult(true) is called directly, which
                // dismisses it and starts auto-login; no connectivity test runs in this path.
                if (AppUtils.isSimAvailable(this)) {
                    if (AppUtils.isMobileDataEnabled(this)) {
                        showProgressDialog(getString(R.string.test_internet_availability_with_host));
                        onInternetResult(true);
                    } else {
                        dialog = AppUtils.prepareDialog(this, dialog);
                        dialog.setDismissible(true);
                        dialog.setTitle(R.string.error);
                        dialog.setMessageResId(R.string.mobile_data_disable);
                        dialog.setPrimaryButton(com.tapjoy.sdk.R.string.ok, null);
                        dialog.show();
                    }
                } else {
                    dialog = AppUtils.prepareDialog(this, dialog);
                    dialog.setDismissible(true);
                    dialog.setTitle(R.string.error);
                    dialog.setMessageResId(R.string.sim_not_supporting);
                    dialog.setPrimaryButton(com.tapjoy.sdk.R.string.ok, null);
                    dialog.show();
                }
            }

            // Re-enables the button one second after any of the branches above, including the
            // synchronous auto-login path.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            }, 1000);
        }
    }

    /**
     * Static so the lambda in startNetworkCheck can call it with the captured view.
     */
    public static void enableView(View view)
    {
        view.setEnabled(true);
    }

    /**
     * Checks permission before location services, so one call shows at most one prompt; true means
     * the flow may go on.
     */
    public final boolean checkPrerequisites() {
        if (!PermissionHelper.hasPermissions(this, PermissionHelper.getLocationPermissions())) {
            ensureLocationPermission();
            return false;
        }

        if (!AppUtils.isLocationEnabled(this)) {
            showLocationServicesDialog();
            return false;
        }

        return true;
    }

    /**
     * The protocol is set to WIFI_HOTSPOT before the readiness check. If the hotspot is not ready,
     * HotspotManager is asked to turn it on and its outcome comes back through this activity's
     * callbacks; if it is ready, the flow continues at once.
     */
    public final void startHotspot() {
        App.getInstance().transferProtocol = TransferProtocol.WIFI_HOTSPOT;

        if (!HotspotManager.isHotspotReady(this)) {
            showProgressDialog(getString(R.string.turn_on_hotspot));
            HotspotManager.enableHotspot(this, networkListener);
        } else {
            proceedToNextStep();
        }
    }

    /**
     * No network call is made here: the response comes from AppUtils.getAutoLoginResponse and is
     * handled synchronously, so loginRequest is already null again when this method returns.
     */
    public void startAutoLogin()
    {
        showProgressDialog(getString(com.tapjoy.sdk.R.string.please_wait) + ", " + getString(R.string.processing));

        // The response is built locally and handled right away
        loginRequest = new ApiRequest(ApiEndpoints.AUTO_LOGIN);
        // Request id 11 is the only id onAutoLoginResponse parses.
        loginRequest.requestId = 11;
        loginRequest.failed = false;
        loginRequest.response = AppUtils.getAutoLoginResponse();
        onAutoLoginResponse(loginRequest);
    }

    @Override
    public void onAutoLoginResponse(ApiRequest response)
    {
        // A finishing activity ignores the response, so no dialog is shown on a closing screen.
        if(isFinishing()) {
            return;
        }

        loginRequest = null;

        boolean firstRun = false;

        dismissProgress();

        // On failure only the error message is reported; firstRun stays false, so the generic
        // error dialog below is shown.
        if (response.failed)
        {
            if (response.error != null)
                ErrorReporter.report(response.error.getMessage());
        }
        else {
            Log.v("autoLogin", "mRequest.data = " + response.response);

            App.getInstance().logger.log("Auto Login res => " + response.response);
            if (response.requestId == 11) {
                try {
                    Log.v("auto_login", "data = " + response.response);
                    JSONObject jsonObject = new JSONObject(response.response);
                    // Success is the string "1", compared without case. A missing required key or
                    // wrong type throws JSONException, which is caught with firstRun still false,
                    // so the flow ends in the generic error dialog.
                    if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                        String user_login_id = jsonObject.getString("user_login_id");
                        boolean isInternetUse = jsonObject.getBoolean("internet_use");
                        boolean isUseWarning = jsonObject.getBoolean("show_warning");
                        boolean isLimited = jsonObject.getBoolean("is_limited");
                        boolean isCalculateSpace = jsonObject.getBoolean("dont_calculate_space");

                        // Keeps only the server capabilities that AllowedCapabilities.getSupported
                        // lists, in server order. For example, a server list of [a, b, a] with
                        // supported [a] saves [a, a]. A null list saves an empty one.
                        ArrayList<String> capList = JsonUtils.toStringList(jsonObject.getJSONArray("cap_list"));

                        ArrayList<String> capListForAndroid = AllowedCapabilities.getSupported();
                        ArrayList<String> capListForBackUp = new ArrayList<>();

                        for (int i = 0; capList != null && i < capList.size(); i++) {
                            if (capListForAndroid.contains(capList.get(i)))
                                capListForBackUp.add(capList.get(i));
                        }
                        // A missing or blank user_type defaults to TRANSFER, a missing token is
                        // stored as an empty string, and a missing in_app_user is stored as false.
                        String userTyp = JsonUtils.optString(jsonObject, "user_type");
                        if (AppUtils.nullToEmpty(userTyp).length() == 0)
                            userTyp = SessionManager.TransferType.TRANSFER.getValue();
                        String token = JsonUtils.optString(jsonObject, "token");
                        if (token == null) {
                            token = "";
                        }
                        SessionManager.saveLogin("auto",
                                user_login_id,
                                capListForBackUp,
                                jsonObject.has("in_app_user") ? jsonObject.getBoolean("in_app_user") : false,
                                isLimited,
                                isInternetUse,
                                isUseWarning,
                                isCalculateSpace,
                                userTyp,
                                token);
                        // True only once the session has been saved; it decides which way the flow
                        // goes below.
                        firstRun = true;
                    }
                } catch (JSONException e) {
                }
            }
        }

        // An existing network goes straight to the next step, while the hotspot path must first
        // pass the mobile-data check and start the hotspot.
        if (firstRun) {
            if (App.getInstance().useExistingNetwork)
                proceedToNextStep();
            else
                checkMobileData();
        } else {
            dialog = AppUtils.prepareDialog(this, dialog);
            dialog.setDismissible(true);
            dialog.setTitle(R.string.error);
            dialog.setMessageText(getString(R.string.an_error_occurred_try_again));
            dialog.setPrimaryButton(com.tapjoy.sdk.R.string.ok, null);
            dialog.show();

            // Lets the user retry by re-enabling the tapped button one second after the error.
            selectedView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GalriVexActivity.this.selectedView.setEnabled(true);
                }
            }, 1000);
        }
    }

    @Override
    public void onSettingsPrompt()
    {
        // Clears the progress message before sending the user to the system location settings.
        dismissProgress();
        AppUtils.openLocationSettings(this);
    }

    /**
     * Failure shows the internet-unavailable error; success runs auto-login, which dismisses any
     * progress message again.
     */
    @Override
    public void onInternetResult(boolean isConnected) {

        dismissProgress();
        if (isConnected) {
            startAutoLogin();
        } else {
            dialog = AppUtils.prepareDialog(this, dialog);
            dialog.setTitle(R.string.error);
            dialog.setMessageResId(R.string.internet_not_available);
            dialog.setDismissible(true);
            dialog.setPrimaryButton(com.tapjoy.sdk.R.string.ok, null);
            dialog.show();
        }
    }

    /**
     * Like onSuccess, this dismisses the progress message shown by startHotspot and resumes at
     * proceedToNextStep.
     */
    @Override
    public void onProceed()
    {
        dismissProgress();
        proceedToNextStep();
    }

    @Override
    public void onStatus(String s) {

    }

    @Override
    public void onSuccess()
    {
        dismissProgress();
        proceedToNextStep();
    }

    /**
     * The message depends on the argument: null asks the user to use an existing network, an
     * Integer asks them to turn off the hotspot, and any other value leaves the message empty
     * while still showing the dialog.
     */
    @Override
    public void onFailure(Object o) {
        if (isFinishing()) {
            return;
        }

        String errorMsg = "";

        if (o == null)
            errorMsg = getString(R.string.please_use_existing_network);
        else if (o instanceof Integer) {
            errorMsg = getString(R.string.disable_hotspot);
        }

        dismissProgress();

        dialog = AppUtils.prepareDialog(this, dialog);
        dialog.setMessageText(errorMsg + "");
        dialog.setPrimaryButton(com.tapjoy.sdk.R.string.ok, null);
        dialog.show();
    }

    public final void bindViews()
    {
        hotspotButton = findViewById(R.id.btnHotspot);
        wifiButton = findViewById(R.id.btnWiFi);
        adLayout = findViewById(R.id.layoutAdView);

        // The info button must be initialized before its listener is set below.
        initInfoButton();

        infoButton.setOnClickListener(this);
        hotspotButton.setOnClickListener(this);
        wifiButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // One click handler for all three buttons; the info button starts the tutorial sequence.
        if (view == infoButton) {
            skipTutorial();
        } else if (view == wifiButton) {
            onWiFiClicked(view);
        } else if (view == hotspotButton) {
            onHotSpotClicked(view);
        }
    }

    /**
     * Starts the current sequence once; taps while it is running are ignored, and so are taps when
     * no sequence exists.
     */
    public final void skipTutorial() {
        if (tutorialActive) {
            return;
        }
        if (tutorialSequence != null) {
            tutorialActive = true;
            tutorialSequence.start();
        }
    }

    /**
     * Acts only while the tutorial is running: it stops the sequence and builds a new one for the
     * next info tap.
     */
    public final void cancelTutorial() {
        if (tutorialActive) {
            tutorialActive = false;
            if (tutorialSequence != null) {
                tutorialSequence.cancel();
            }

            showTutorial();
        }
    }

    /**
     * A finished sequence cannot be started again, so a new one is built for the next tap.
     */
    @Override
    public void onSequenceFinish() {
        Log.v("TapTargetView", "onSequenceFinish ");

        tutorialActive = false;
        showTutorial();
    }

    @Override
    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
        Log.v("TapTargetView", "Clicked on " + lastTarget.id());
    }

    @Override
    public void onSequenceCanceled(TapTarget lastTarget) {
        Log.v("TapTargetView", "onSequenceCanceled on " + lastTarget.id());

        cancelTutorial();
    }

    /**
     * Builds a two-step sequence over the hotspot and Wi-Fi buttons without starting it;
     * skipTutorial starts it later.
     */
    public final void showTutorial()
    {
        tutorialSequence = new TapTargetSequence(this)
                .targets(
                        TutorialTargets.forView(hotspotButton, "", getString(R.string.hotspot_info)),
                        TutorialTargets.forView(wifiButton, "", getString(R.string.localwifi_info))
                );

        tutorialSequence.listener(this);
        // A tap outside the outer circle counts as a cancel, and the sequence moves on to the next
        // target instead of stopping there.
        tutorialSequence.continueOnCancel(true);
        tutorialSequence.considerOuterCircleCanceled(true);
    }

    public void onHotSpotClicked(View view)
    {
        // When the hotspot is restricted and already on, the user is asked to turn it off and
        // nothing else happens.
        if ((AppUtils.isHotspotRestricted()) && HotspotManager.isHotspotEnabled(getApplicationContext()))
        {
            showDialog(getString(R.string.disable_hotspot), getString(com.tapjoy.sdk.R.string.ok), null);
            return;
        }

        // The choice is recorded before the write-settings check so that the return from the
        // settings screen replays the hotspot click.
        selectedView = view;
        hotspotSelected = true;

        // True means the write-settings dialog is showing; the flow resumes from onActivityResult.
        if(checkWriteSettings()) {
            return;
        }

        startNetworkCheck(view);
    }

    @Override
    public void onBannerReload(View view)
    {
        adLayout.addView(view);
    }

    @Override
    public void onBannerFilled()
    {
        // The event name is the banner provider's name followed by the event suffix.
        String event = App.getInstance().adConfig.getProviderName(AdPlacement.Banner) + EventNames.banr_ad_filled;
        AnalyticsTracker.INSTANCE.logCustomEvent(event, null);
    }

    @Override
    public void onBannerClick()
    {
        String event = App.getInstance().adConfig.getProviderName(AdPlacement.Banner) + EventNames.bnr_ad_click;
        AnalyticsTracker.INSTANCE.logCustomEvent(event, null);
    }

    @Override
    public String getScreenName() {
        return GalriVexActivity.class.getSimpleName();
    }

    /**
     * Same sequence as the hotspot click without the restriction check; the write-settings
     * permission is required here too.
     */
    public void onWiFiClicked(View view)
    {
        selectedView = view;
        hotspotSelected = false;

        if(checkWriteSettings()) {
            return;
        }

        startNetworkCheck(view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only fine location decides the outcome, whatever else was requested.
            boolean isAllPermissionGranted = PermissionHelper.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION);

            // A denial is recorded in PermissionPrefs, so the next checkLocationPermission picks
            // between the rationale and the settings dialog; a grant replays the remembered
            // button's click.
            if (!isAllPermissionGranted) {
                PermissionPrefs.getInstance().save(Manifest.permission.ACCESS_FINE_LOCATION, "");
            } else {
                if (hotspotSelected)
                    onHotSpotClicked(hotspotButton);
                else
                    onWiFiClicked(wifiButton);
            }
        }
    }

    /**
     * Returns true when Android 6.0 or later lacks the write-settings permission; the dialog
     * cannot be dismissed or cancelled, so its OK button is the only way forward.
     */
    public final boolean checkWriteSettings()
    {
        // Check if the APP has permission to write to device settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.System.canWrite(this))
        {
            dialog = AppUtils.prepareDialog(this, dialog);

            dialog.setDismissible(false);
            dialog.setCancelable(false);
            dialog.setMessageResId(R.string.permission_message_of_write_settings);
            dialog.setPrimaryButton(com.tapjoy.sdk.R.string.ok, view -> onWriteSettingsClicked(view));
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * The dialog cannot be dismissed, so its OK button, which opens location settings, is the only
     * way out.
     */
    public final void showLocationServicesDialog()
    {
        dialog = AppUtils.prepareDialog(this, dialog);
        dialog.setDismissible(false);
        dialog.setTitle(R.string.action_required);
        dialog.setMessageResId(R.string.turn_on_your_location_services_to_proceed_further);
        dialog.setPrimaryButton(com.tapjoy.sdk.R.string.ok, view -> onLocationServicesClicked(view));
        dialog.show();
    }

    public final void ensureLocationPermission()
    {
        checkLocationPermission();
    }

    /**
     * Returns at once if both fine and coarse location are granted.
     */
    public final void checkLocationPermission()
    {
        List permission = Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (PermissionHelper.hasPermissions(this, permission))
            return;

        // Before the first request the rationale is always shown. After one, the rationale is
        // shown only when Android says to show it; otherwise only app settings can grant the
        // permission, so that dialog is shown.
        if (PermissionPrefs.getInstance().wasRequested(Manifest.permission.ACCESS_FINE_LOCATION))
        {
            if (PermissionHelper.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION))
                showLocationPermissionRationale();
            else
                showPermissionSettingsDialog();
        } else
        {
            showLocationPermissionRationale();
        }
    }

    private void onAppSettingsClicked(View view)
    {
        AppUtils.dismissDialog(dialog);
        AppUtils.openAppSettings(this, getPackageName());
    }

    private void onWriteSettingsClicked(View view)
    {
        AppUtils.dismissDialog(dialog);
        requestWriteSettings();
    }

    /**
     * The system write-settings screen for this package returns through onActivityResult with
     * REQUEST_CODE_DEVICE_SETTINGS; if no activity handles that intent, the app settings screen
     * opens instead.
     */
    public final void requestWriteSettings()
    {
        try
        {
            if (!Settings.System.canWrite(this)) {

                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + this.getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_DEVICE_SETTINGS);
            }
        } catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
            AppUtils.openAppSettings(this, getPackageName());
        }
    }

    private void onLocationServicesClicked(View view)
    {
        AppUtils.dismissDialog(dialog);
        AppUtils.openLocationSettings(this);
    }

    /**
     * OK closes the dialog and triggers the system permission request, whose answer arrives in
     * onRequestPermissionsResult.
     */
    public final void showLocationPermissionRationale() {
        dialog = AppUtils.prepareDialog(this, dialog);
        dialog.setCancelable(false);
        dialog.setMessageText(getString(R.string.permission_message_of_location));
        dialog.setPrimaryButtonText(getString(com.tapjoy.sdk.R.string.ok), view -> onLocationPermissionClicked(view));
        dialog.show();
    }

    private void onLocationPermissionClicked(View view)
    {
        AppUtils.dismissDialog(dialog);
        PermissionHelper.requestPermissions(this, PermissionHelper.getLocationPermissions(), PERMISSION_REQUEST_CODE);
    }

    /**
     * Shown only while fine location is still denied: Cancel closes this screen, and Settings
     * opens the app's details page.
     */
    public final void showPermissionSettingsDialog()
    {
        if (!PermissionHelper.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION))
        {
            dialog = AppUtils.prepareDialog(this, dialog);
            dialog.setDismissible(true);
            dialog.setCancelable(false);
            dialog.setMessageText(getString(R.string.permission_message_of_location));
            dialog.setPrimaryButtonText(getString(com.tapjoy.sdk.R.string.cancel), view -> onLocationCancelClicked(view));
            dialog.setSecondaryButtonText(getString(R.string.settings_camelcased), view -> onAppSettingsClicked(view));
            dialog.show();
        }
    }

    private void onLocationCancelClicked(View view)
    {
        // Finishing here leaves the network-choice screen, since the flow cannot go on without
        // location permission.
        AppUtils.dismissDialog(dialog);
        finish();
    }

}
