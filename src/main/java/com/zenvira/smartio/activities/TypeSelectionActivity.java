/*
 * Runs the screen where the user picks whether this device receives or sends. The intro view and
 * privacy text come first, then the main view with the role buttons and a tutorial. A receiver tap
 * passes through the write-settings, location and connectivity checks, then requestAutoLogin, then
 * onAutoLoginResult, which stores a session. It then continues to proceedToTransfer, or first
 * through proceedAfterMobileData and startHotspot. Most paths end in openNextScreen, which starts
 * the receiver, sender or network screen, or the login screen whose result (code 212) returns to
 * onActivityResult. Flags on the App singleton carry the choice between these steps, while
 * activityLaunching blocks a second launch until onResume or onActivityResult clears it.
 */
package com.zenvira.smartio.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.greenrobot.GRApplication;
import com.zenvira.smartio.models.TransferProtocol;
import com.zenvira.smartio.util.JsonUtils;
import com.zenvira.smartio.util.HotspotUtils;
import com.zenvira.smartio.util.LocalSession;
import com.zenvira.smartio.util.SessionManager;
import com.zenvira.smartio.util.UserSession;
import com.brabedor.datatransferapp.filesharing.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import g2.AdManagerHandle;
import g2.BannerAdCallbacks;
import g2.AdPlacement;



import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.zenvira.smartio.activities.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import capabilities.AllowedCapabilities;

import z2.TutorialHelper;
import helpers.PermissionHelper;
import z2.AdManager;
import z2.FeatureFlags;
import utils.ApiRequest;
import z2.InputFilters;
import z2.Toaster;
import z2.SequenceListener;
import z2.PreferenceHelper;
import z2.NetworkUtils;

import q2.AnalyticsTracker;
import s2.EventNames;
import api.ApiEndpoints;
import i2.MessageDialog;

/**
 * Serves as its own click listener, tutorial-sequence listener, banner-ad callback target and API
 * callback, so all of these events come back into the methods below.
 */
public class TypeSelectionActivity extends BaseActivity implements ApiRequest.ApiCallback, SequenceListener, TapTargetSequence.Listener, View.OnClickListener, BannerAdCallbacks {
    /**
     * Becomes true after the first showPendingActionsDialog call, so the pending-actions dialog is
     * offered at most once per activity instance, even though onResume calls it every time;
     * initViews resets it to false.
     */
    public boolean pendingActionsShown;
    public CheckBox internetCheckbox;
    public Handler handler;
    public CheckBox networkCheckbox;
    public AppCompatButton clientButton;
    public AppCompatButton serverButton;
    public AppCompatButton continueButton;
    /**
     * The one dialog this screen reuses: createDialog passes it to AppUtils.getOrCreateDialog and
     * every flow assigns the result back here, so dismissDialog always acts on the dialog shown
     * last.
     */
    public MessageDialog currentDialog;
    /**
     * Set only when updateInitialViews shows the main view; dismissTutorial will not start the
     * sequence until this is true, so overlay taps on the intro view do nothing.
     */
    public boolean tutorialReady;
    public TapTargetSequence tutorialSequence;
    /**
     * True while the tap-target sequence is on screen; the back key and cancelTutorial check it to
     * decide whether to cancel the sequence instead of acting normally.
     */
    public boolean tutorialActive;
    public AdManagerHandle adHelper;
    public LinearLayout initialTopView;
    public LinearLayout initialBottomView;
    public LinearLayout initialButtonView;
    public LinearLayout bottomContentView;
    public LinearLayout buttonView;
    public LinearLayout adContainer;
    /**
     * Remembers which button started the 1122 location request, so onRequestPermissionsResult can
     * replay that button once the permission is granted; true replays the client button, false the
     * server button.
     */
    public boolean pendingFineLocation;
    /**
     * Read by onResume, which shows the exit confirmation and clears it; onExitCancelled clears it
     * as well.
     */
    public boolean exitDialogPending = false;
    public AppCompatTextView privacyPolicyText;
    /**
     * Guard against double launches: set before starting another screen, checked at the start of
     * the click and transfer paths, and cleared in onResume and onActivityResult, or right away
     * when a launch is aborted.
     */
    public boolean activityLaunching = false;


    /**
     * Reports false only for the absent and unknown SIM states; any other state, such as a locked
     * or ready SIM, counts as ready.
     */
    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT || tm.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
            return false;
        }
        return true;
    }

    /**
     * Handles two request codes. Code 123 returns from the system write-settings screen: on
     * Android M and up the activity finishes if the permission is still missing. Code 212 returns
     * from LoginActivity and is only acted on with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen means the launch has finished, so the guard is lowered to allow the
        // next button press.
        activityLaunching = false;
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(this)) {
                    finish();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        onWriteSettingsGranted();
                    }
                }
            }

        }
        boolean isServer = App.getInstance().isTarget;
        if (resultCode == RESULT_OK && requestCode == 212) {
            // The login screen reports through these extras whether the user skipped, plus a
            // purchase id and a promo code, which are passed on to openNextScreen.
            boolean isSkipped = data.getBooleanExtra("BOOLSkipped", false);
            String iapId = data.getStringExtra("IAP_ID");
            String code = data.getStringExtra("PromoCode");

            // In insure mode a login result only continues when UserSession now reports a login;
            // otherwise the screen stays as it is with no message.
            if (App.getInstance().isInsureMode) {
                if (UserSession.isLoggedIn()) {
                    openNextScreen(TypeSelectionActivity.this, isSkipped, iapId, code, this);
                }

            } else if (isSkipped || !App.getInstance().isTarget || (App.getInstance().isTarget && SessionManager.hasTransferType(SessionManager.TransferType.TRANSFER.getValue()))) {
                openNextScreen(TypeSelectionActivity.this, isSkipped, iapId, code, this);
            } else {
                currentDialog = createDialog();
                currentDialog.setTitle(R.string.app_name);
                currentDialog.setMessage(R.string.not_authorized_for_tranfer);
                currentDialog.setDismissible(true);
                currentDialog.setPositiveButton(R.string.ok, null);
                currentDialog.show();
            }
        }


    }

    /**
     * Cancel button of the location-denied dialog: without the location permission the screen
     * cannot continue, so it closes the activity.
     */
    private void onLocationCancelClicked(View view) {
        dismissDialog();
        TypeSelectionActivity.this.finish();
    }

    private void onOpenSettingsClicked(View view) {
        dismissDialog();
        AppUtils.openAppSettings(this, getPackageName());
    }

    private void onMobileDataAcknowledged(View view) {
        dismissDialog();
    }

    /**
     * OK on the write-settings explanation sends the user to the system screen; the answer comes
     * back to onActivityResult with code 123.
     */
    private void onWriteSettingsOkClicked(View view) {
        dismissDialog();
        requestWriteSettings();
    }

    private void onSimErrorAcknowledged(View view) {
        dismissDialog();
    }

    private void onSimNotSupportedAcknowledged(View view) {
        dismissDialog();
    }

    private void openLocationSettings(View view) {
        AppUtils.openAppSettings(TypeSelectionActivity.this, getPackageName());
        dismissDialog();
    }

    private void onExitConfirmed(View view) {
        dismissDialog();
        finish();
    }

    /**
     * Clears the pending flag so onResume does not show the exit dialog again.
     */
    private void onExitCancelled(View view) {
        exitDialogPending = false;
        dismissDialog();
    }

    /**
     * Acknowledging the location-services prompt opens a settings screen through AppUtils so the
     * user can turn location on.
     */
    private void onLocationServicesAcknowledged(View view) {
        dismissDialog();
        AppUtils.openSettingsScreen(TypeSelectionActivity.this);
    }

    /**
     * Pending installs were found, so OK opens AskPendingCTActivity to handle them.
     */
    private void onPendingActionsOk(View view) {
        dismissDialog();
        startActivity(new Intent(App.getContext(), AskPendingCTActivity.class));
    }

    /**
     * Asks for the location permissions with code 1123; a grant continues through
     * requestWriteSettingsOrContinue in onRequestPermissionsResult.
     */
    private void onLocationRationaleOk(View view) {
        dismissDialog();
        PermissionHelper.requestPermissions(this, PermissionHelper.getLocationPermissions(), 1123);
    }

    /**
     * Stores the shown flag so showPermissionPopup returns early on later visits.
     */
    private void onPermissionAlertOk(AlertDialog dialog, View view) {
        dialog.dismiss();
        PreferenceHelper.getInstance().put("permissionAlertShown", true);
    }

    /**
     * Offered when an app-store receiver reaches openNextScreen without an internet login. It
     * clears isAppStore and calls openNextScreen with isSkipped true. That call lands in the
     * branch that opens TargetActivity when the session holds TRANSFER, and the login screen
     * otherwise.
     */
    public static void onUseLocalWifiClicked(final MessageDialog dialog, Context context, String iapId, String code, final TypeSelectionActivity typeSelectionActivity, View view) {
        AppUtils.dismissSafely(dialog);
        App.getInstance().isAppStore = false;
        openNextScreen(context, true, iapId, code, typeSelectionActivity);
    }

    /**
     * Static so dialog lambdas and callbacks can call it with any Context; typeSelectionActivity
     * may be null, and each flag update checks for that. The paths are: insure mode opens
     * NetworkSelectionActivity, a sender opens SourceActivity, and a receiver opens
     * TargetActivity, an error dialog, or LoginActivity for result 212.
     */
    public static void openNextScreen(Context context, boolean isSkipped, String iapId, String code, TypeSelectionActivity typeSelectionActivity) {

        if (App.getInstance().isInsureMode) {
            if (typeSelectionActivity != null) {
                typeSelectionActivity.activityLaunching = true;
            }
            context.startActivity(new Intent(context, NetworkSelectionActivity.class));

        } else {
            if (App.getInstance().isTarget) {
                // Only a receiver that did not skip and has no SessionManager login goes straight
                // to TargetActivity here; a skipped or logged-in receiver falls to the else branch
                // below.
                if (!isSkipped && (!SessionManager.isLoggedIn())) {
                    if (typeSelectionActivity != null) {
                        typeSelectionActivity.activityLaunching = true;
                    }
                    // Hotspot mode needs Wi-Fi enabled, as HotspotUtils.isWifiEnabled reports; if
                    // it is off, the launch guard is lowered again and nothing starts. Any other
                    // case is forced to LOCAL_WIFI.
                    if (!App.getInstance().useExistingNetwork && App.getInstance().transferProtocol == TransferProtocol.WIFI_HOTSPOT) {
                        if (!HotspotUtils.isWifiEnabled(context)) {
                            if (typeSelectionActivity != null) {
                                typeSelectionActivity.activityLaunching = false;
                            }
                            return;
                        }
                    } else {
                        App.getInstance().transferProtocol = TransferProtocol.LOCAL_WIFI;
                    }

                    // The analytics event names the network type: hotspot only when neither an
                    // existing network nor app-store mode is in use.
                    if (!App.getInstance().useExistingNetwork && !App.getInstance().isAppStore) {
                        AnalyticsTracker.instance.logEvent(EventNames.rcvr_ntwrksselct_htspt, null);

                    } else {
                        AnalyticsTracker.instance.logEvent(EventNames.rcvr_ntwrksselct_wifi, null);
                    }
                    AnalyticsTracker.instance.logEvent(EventNames.rcvr_press_btn, null);
                    context.startActivity(new Intent(context, TargetActivity.class));
                } else {
                    // An app-store receiver that skipped or is logged in cannot use internet
                    // transfer here, so a dialog offers local Wi-Fi through onUseLocalWifiClicked.
                    if (App.getInstance().isAppStore) {
                        final MessageDialog dialog = new MessageDialog(context);
                        dialog.setDismissible(true);
                        dialog.setTitle(R.string.error);
                        dialog.setMessage(R.string.internet_not_available_for_appstore_users);
                        dialog.setPositiveButton(R.string.use_local_wifi, (View v) -> onUseLocalWifiClicked(dialog, context, iapId, code, typeSelectionActivity, v));
                        dialog.setNegativeButton(R.string.cancel, null);
                        dialog.show();
                    } else {
                        // A receiver session with the TRANSFER type gets the same Wi-Fi check and
                        // then TargetActivity; otherwise it is sent to log in.
                        if (SessionManager.hasTransferType(SessionManager.TransferType.TRANSFER.getValue())) {
                            if (typeSelectionActivity != null) {
                                typeSelectionActivity.activityLaunching = true;
                            }
                            if (!App.getInstance().useExistingNetwork && App.getInstance().transferProtocol == TransferProtocol.WIFI_HOTSPOT) {
                                if (!HotspotUtils.isWifiEnabled(context)) {
                                    if (typeSelectionActivity != null) {
                                        typeSelectionActivity.activityLaunching = false;
                                    }
                                    return;
                                }
                            } else {
                                App.getInstance().transferProtocol = TransferProtocol.LOCAL_WIFI;
                            }
                            context.startActivity(new Intent(context, TargetActivity.class));
                        } else {
                            if (typeSelectionActivity != null) {
                                typeSelectionActivity.activityLaunching = true;
                            }
                            Intent intent = new Intent(context, LoginActivity.class);
                            ((Activity) context).startActivityForResult(intent, 212);

                        }
                    }

                }
            } else {
                // Sender path: no session or network checks are made here before SourceActivity
                // opens.
                if (typeSelectionActivity != null) {
                    typeSelectionActivity.activityLaunching = true;
                }
                AnalyticsTracker.instance.logEvent(EventNames.sender_press_button, null);
                context.startActivity(new Intent(context, SourceActivity.class));

            }
        }
    }


    /**
     * Posted to the main handler from initViews, so the app state is cleared after the current
     * onCreate work has finished.
     */
    public final void runStartupTask() {
        AppUtils.clearState();
    }

    /**
     * Picks between the two layouts from the startAPPFirstTime preference. If the key is missing
     * or holds true, the intro views and privacy text are shown. If it holds false, which
     * onContinueClicked stores, the role buttons, the permission popup and the tutorial are used
     * instead.
     */
    public final void updateInitialViews() {
        if (PreferenceHelper.getInstance().contains("startAPPFirstTime")) {
            Boolean startAppFlag = (Boolean) PreferenceHelper.getInstance().get("startAPPFirstTime");
            if (startAppFlag) {
                // The overlay is hidden on the intro view, so taps cannot start the tutorial
                // before the main view is shown.
                overlayView.setVisibility(View.GONE);
                if (bottomContentView.getVisibility() != View.GONE) {
                    bottomContentView.setVisibility(View.GONE);
                }
                if (buttonView.getVisibility() != View.GONE) {
                    buttonView.setVisibility(View.GONE);
                }
                initialTopView.setVisibility(View.VISIBLE);
                initialBottomView.setVisibility(View.VISIBLE);
                initialButtonView.setVisibility(View.VISIBLE);
                this.showPrivacyPolicy();
            } else {
                overlayView.setVisibility(View.VISIBLE);
                // The main view is where the permission popup first appears and where the tutorial
                // becomes ready to start on an overlay tap.
                showPermissionPopup();
                tutorialReady = true;

                if (initialTopView.getVisibility() != View.GONE) {
                    initialTopView.setVisibility(View.GONE);
                }
                if (initialBottomView.getVisibility() != View.GONE) {
                    initialBottomView.setVisibility(View.GONE);
                }
                if (initialButtonView.getVisibility() != View.GONE) {
                    initialButtonView.setVisibility(View.GONE);
                }
                bottomContentView.setVisibility(View.VISIBLE);
                buttonView.setVisibility(View.VISIBLE);
            }
        } else {
            overlayView.setVisibility(View.GONE);
            if (bottomContentView.getVisibility() != View.GONE) {
                bottomContentView.setVisibility(View.GONE);
            }
            if (buttonView.getVisibility() != View.GONE) {
                buttonView.setVisibility(View.GONE);
            }
            initialTopView.setVisibility(View.VISIBLE);
            initialBottomView.setVisibility(View.VISIBLE);
            initialButtonView.setVisibility(View.VISIBLE);
            this.showPrivacyPolicy();
        }
    }


    @Override
    public void onBannerClick() {
        // The analytics event name is the banner placement string from the ads manager with the
        // click suffix appended.
        String event = App.getInstance().ads.getPlacement(AdPlacement.Banner) + EventNames.bnr_ad_click;
        AnalyticsTracker.instance.logAdEvent(event, null);
    }

    @Override
    public void onBannerLoaded() {
        String event = App.getInstance().ads.getPlacement(AdPlacement.Banner) + EventNames.banr_ad_filled;
        AnalyticsTracker.instance.logAdEvent(event, null);
    }

    @Override
    public void onBannerReload(View container) {
        // The ads manager hands over a fresh banner view on reload, which is added into the ad
        // slot.
        adContainer.addView(container);
    }


    // Toggles the hotspot through the hidden WifiManager.setWifiApEnabled method
    public final void setWifiHotspotEnabled(boolean enable) {
        WifiManager wifimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Method[] wmMethods = wifimanager.getClass().getDeclaredMethods();

        for (Method m : wmMethods)
            if (m.getName().equals("setWifiApEnabled")) {
                try {
                    // Any failure, such as a missing method or a refused call, is ignored, so the
                    // call leaves the hotspot as it was without telling the caller.
                    m.invoke(wifimanager, null, enable);
                } catch (Exception e) {
                }
                break;
            }
    }

    /**
     * Asks ConnectivityManager for getMobileDataEnabled by name; the default stays true, so any
     * failure of the lookup or the call counts as data being on.
     */
    public boolean isMobileDataEnabled() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean mobileDataEnabled = true;
        try {
            Class cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {

        }
        return mobileDataEnabled;
    }

    /**
     * When checkWriteSettings has just shown its dialog, the flow stops until the user returns
     * from the system screen; otherwise the transfer check starts at once.
     */
    public void requestWriteSettingsOrContinue() {
        if (this.checkWriteSettings()) {
            return;
        }
        startTransferCheck();
    }


    /**
     * Reuses currentDialog through AppUtils.getOrCreateDialog; callers assign the result back to
     * currentDialog.
     */
    public final MessageDialog createDialog() {
        return AppUtils.getOrCreateDialog(this, currentDialog);
    }

    /**
     * Returns true only on Android M and up when the app may not change system settings; the
     * dialog it shows cannot be dismissed or cancelled, and its OK button opens the system screen.
     * Below M it always returns false.
     */
    public final boolean checkWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                currentDialog = createDialog();
                currentDialog.setDismissible(false);
                currentDialog.setCancelable(false);
                currentDialog.setMessage(R.string.permission_message_of_write_settings);
                currentDialog.setPositiveButton(R.string.ok, this::onWriteSettingsOkClicked);
                currentDialog.show();
                return true;
            }
        }
        return false;
    }

    public final void onWriteSettingsGranted() {
    }

    /**
     * Used on the non-app-store receiver path. Marking useExistingNetwork true means a successful
     * auto-login goes straight to proceedToTransfer instead of the hotspot route.
     */
    public final void startTransferCheck() {
        App.getInstance().useExistingNetwork = true;
        // On Android O and up, the location permissions and location services must both be on, or
        // a prompt is shown and the check stops here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!checkLocationAndPermissions()) {
                return;
            }

        }

        if (activityLaunching) {
            return;
        }

        // The App is initialized unless it already is or its state is ST_PAUSED.
        if (!App.getInstance().isInitialized() && App.getInstance().state != App.PlaybackState.ST_PAUSED) {
            App.getInstance().initialize();
        }

        // Without a connection the user only sees the Wi-Fi message; with one, requestAutoLogin
        // runs.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            currentDialog = createDialog();
            currentDialog.setTitleText("");
            currentDialog.setMessage("" + getString(R.string.wifi_not_connected));
            currentDialog.setPositiveButton(R.string.ok, null);
            currentDialog.show();
        } else {
            requestAutoLogin();
        }

    }


    @Override
    public Boolean shouldShowAds() {
        return App.getInstance().ads.isBannerVisible();
    }


    /**
     * Attaches the ad helper to this activity, removes the slot's minimum height so the loaded
     * banner sets the size, and asks the ads manager to load.
     */
    @Override
    public void onAdLoaded() {
        AdManager.attach(adHelper, this);
        adContainer.setMinimumHeight(0);
        App.getInstance().ads.loadAd();
    }

    /**
     * Builds a fresh sequence but does not start it; dismissTutorial starts it on an overlay tap.
     * It covers the receive and send buttons, plus the existing-network checkbox with radius 80
     * only when that box is visible, which onCreate allows only in app-store mode.
     */
    public final void showTutorial() {
        final List<TapTarget> targets = new ArrayList<TapTarget>();
        tutorialSequence = new TapTargetSequence(this);

        targets.add(TutorialHelper.createTarget(serverButton, "", getString(R.string.receive_info)));
        targets.add(TutorialHelper.createTarget(findViewById(R.id.bnClient), "", getString(R.string.send_info)));
        if (networkCheckbox.getVisibility() == View.VISIBLE) {
            targets.add(TutorialHelper.createTargetWithRadius(networkCheckbox, "", getString(R.string.existing_network_info), 80));
        }
        tutorialSequence.targets(targets);
        tutorialSequence.listener(this);
        // Cancelling a target moves on to the next one, and a tap outside the outer circle counts
        // as a cancel.
        tutorialSequence.continueOnCancel(true);
        tutorialSequence.considerOuterCircleCanceled(true);
    }

    /**
     * Rebuilds the sequence after it finishes, so the next overlay tap can play it again from the
     * first target.
     */
    @Override
    public void onSequenceFinish() {
        Log.v("TapTargetView", "onSequenceFinish ");
        tutorialActive = false;
        showTutorial();
    }

    @Override
    public void onSequenceCanceled(TapTarget target) {
        Log.v("TapTargetView", "onSequenceCanceled on " + target.id());
        cancelTutorial();
    }

    @Override
    public void onSequenceStep(TapTarget target, boolean b) {
        Log.v("TapTargetView", "Clicked on " + target.id());
    }

    /**
     * Sends each tap by view identity to the matching handler; views other than these four are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == overlayView) {
            dismissTutorial();
        }
        if (v == continueButton) {
            onContinueClicked(continueButton);
        }
        if (v == serverButton) {
            onServerClicked(serverButton);
        }
        if (v == clientButton) {
            onClientClicked(clientButton);
        }
    }


    /**
     * Only acts while the sequence runs: it clears the flag, cancels the sequence and rebuilds it
     * for the next start.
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
     * initViews must run first, because the checkbox visibility and showTutorial use the views it
     * looks up. Ad listeners and the ad helper are set up only when the banner is meant to be
     * visible.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typeselection);
        this.initViews();
        if (!App.getInstance().isAppStore) {
            networkCheckbox.setVisibility(View.GONE);
        }
        showTutorial();
        AnalyticsTracker.instance.logEvent(EventNames.Dash_Scrn_View, null);


        if (this.shouldShowAds()) {
            App.getInstance().ads.registerListener(this);
            adHelper = AdManager.create(this, this, adContainer);
        }
    }

    @Override
    public void onDestroy() {
        tutorialSequence = null;
        if (handler != null) {
            handler.removeCallbacks(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the superclass here: an open drawer is closed first, and
        // otherwise the exit confirmation is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getDrawer().isDrawerOpen(Gravity.START)) {
                getDrawer().closeDrawer(Gravity.START);
                return false;
            }
            this.confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * While the tutorial runs, back only cancels the sequence and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (tutorialActive) {
            tutorialActive = false;
            if (tutorialSequence != null) {
                tutorialSequence.cancel();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Handles three request codes: 1122 from requestLocationPermission, 12 for the general
     * permission set, and 1123 from the location rationale dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> neverAskAgainList = new ArrayList<>();

        switch (requestCode) {
            case 1122:
                // A coarse-location grant replays the button that asked: pendingFineLocation true
                // reruns the client path, false the server path.
                if (PermissionHelper.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    if (pendingFineLocation) {
                        this.onClientClicked(clientButton);
                    } else {
                        this.onServerClicked(serverButton);
                    }
                }
                break;

            // Collects each denied permission by its position in grantResults; the index check
            // stops an array shorter than permissions from being read past its end.
            case 12:
                if (grantResults.length > 0) {
                    int index = 0;
                    for (String permission : permissions) {
                        if (index < grantResults.length && grantResults[index] == PackageManager.PERMISSION_DENIED) {
                            neverAskAgainList.add(permission);
                        }
                        index++;
                    }
                }
                if (neverAskAgainList.size() > 0) {
                    for (int i = 0; i < neverAskAgainList.size(); i++) {
                        // Drops denied permissions for which the system no longer shows a
                        // rationale; i is stepped back so the element moved into the removed slot
                        // is not skipped. For example, if A and B were denied and only B still
                        // allows a rationale, the list becomes [B] and askPermission is stored as
                        // true.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, neverAskAgainList.get(i))) {
                            neverAskAgainList.remove(i);
                            i--;
                        }
                    }
                    if (neverAskAgainList.size() > 0) {

                        PreferenceHelper.getInstance().put("askPermission", true);
                    } else {
                        PreferenceHelper.getInstance().put("askPermission", false);
                    }
                }

                // After this request the settings flag is cleared, and contacts are loaded only if
                // READ_CONTACTS was granted.
                App.getInstance().settings.setFlag(false);

                if (PermissionHelper.isGranted(this, Manifest.permission.READ_CONTACTS)) {
                    App.getInstance().loadContacts();
                }

                break;

            case 1123:
                // A fine-location grant continues the receiver flow. A denial stores the
                // permission name as a preference key, so later requests take the asked-before
                // branches of checkLocationPermissions and requestLocationPermission.
                if (PermissionHelper.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestWriteSettingsOrContinue();
                } else {
                    PreferenceHelper.getInstance().put(Manifest.permission.ACCESS_FINE_LOCATION, "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen ends any launch in progress and re-enables the receive button,
        // which the receiver path disables.
        activityLaunching = false;
        serverButton.setEnabled(true);
        if (exitDialogPending) {
            confirmExit();
            exitDialogPending = false;
        }
        // Called on every resume, but pendingActionsShown limits the dialog to once.
        showPendingActionsDialog();


    }

    /**
     * The dialog cannot be cancelled by tapping outside; Yes finishes the activity, and No clears
     * the pending flag.
     */
    public final void confirmExit() {
        currentDialog = createDialog();
        currentDialog.setCancelable(false);
        currentDialog.setMessage(R.string.are_you_sure_you_want_to_exit);
        currentDialog.setPositiveButton(R.string.yes, this::onExitConfirmed);
        currentDialog.setNegativeButton(R.string.no, this::onExitCancelled);
        currentDialog.show();
    }

    /**
     * Returns true only when the location permissions are held and location services are on;
     * otherwise the matching prompt is shown and false is returned.
     */
    public final boolean checkLocationAndPermissions() {
        if (!PermissionHelper.hasPermissions(this, PermissionHelper.getLocationPermissions())) {
            showLocationPermissionPrompt();
            return false;
        }
        if (!AppUtils.isLocationEnabled(this)) {
            showLocationServicesDialog();
            return false;
        }
        return true;
    }

    public final void showLocationPermissionPrompt() {
        checkLocationPermissions();
    }

    public final void showLocationServicesDialog() {
        currentDialog = createDialog();
        currentDialog.setDismissible(false);
        currentDialog.setTitle(R.string.action_required);
        currentDialog.setMessage(R.string.turn_on_your_location_services_to_proceed_further);
        currentDialog.setPositiveButton(R.string.ok, this::onLocationServicesAcknowledged);
        currentDialog.show();
    }

    public final void showPendingActionsDialog() {
        if (!pendingActionsShown) {
            // The dialog appears only when the installed-records count in the DAO session is above
            // zero, but the shown flag is set either way.
            if (GRApplication.getInstalledCount(App.getInstance().daoSession) > 0) {
                currentDialog = createDialog();
                currentDialog.setDismissible(false);
                currentDialog.setMessage(R.string.actions_pending);
                currentDialog.setPositiveButton(R.string.ok, this::onPendingActionsOk);
                currentDialog.setNegativeButton(R.string.cancel, null);
                currentDialog.show();
            }
            pendingActionsShown = true;
        }
    }

    public final void showLocationRationale() {
        currentDialog = createDialog();
        currentDialog.setCancelable(false);
        currentDialog.setMessage(this.getString(R.string.permission_message_of_location));
        currentDialog.setPositiveAction(this.getString(R.string.ok), this::onLocationRationaleOk);
        currentDialog.show();
    }

    /**
     * Shown only while fine location is still missing. Its cancel action closes the screen, and
     * its settings button opens the app settings page.
     */
    public final void showLocationDeniedDialog() {
        if (!PermissionHelper.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            currentDialog = createDialog();
            currentDialog.setDismissible(true);
            currentDialog.setCancelable(false);
            currentDialog.setMessage(this.getString(R.string.permission_message_of_location));
            currentDialog.setPositiveAction(this.getString(R.string.cancel), this::onLocationCancelClicked);
            currentDialog.setNeutralButton(this.getString(R.string.settings_camelcased), this::onOpenSettingsClicked);
            currentDialog.show();
        }
    }

    /**
     * Does nothing when both location permissions are held. Presence of the fine-location
     * preference key marks an earlier request. First time, or when the system still allows a
     * rationale, the rationale dialog is shown; otherwise the denied dialog offers settings.
     */
    public final void checkLocationPermissions() {
        if (!PermissionHelper.hasPermissions(this, Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))) {
            if (PreferenceHelper.getInstance().contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (PermissionHelper.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showLocationRationale();
                } else {
                    showLocationDeniedDialog();
                }
            } else {
                showLocationRationale();
            }
        }

    }

    /**
     * On the first call the asked marker is stored before requesting with code 1122. On later
     * calls the request is repeated only when the system still shows a rationale; otherwise a
     * dialog points to the settings screen.
     */
    public final void requestLocationPermission(boolean fromClient) {
        boolean ask = PreferenceHelper.getInstance().contains(Manifest.permission.ACCESS_FINE_LOCATION);
        if (ask) {
            boolean showRationale = PermissionHelper.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (showRationale) {
                pendingFineLocation = fromClient;
                PermissionHelper.requestPermissions(this, PermissionHelper.getLocationPermissions(), 1122);
            } else {
                currentDialog = createDialog();
                currentDialog.setMessage(R.string.permission_message_of_location);
                currentDialog.setPositiveButton(R.string.cancel, null);
                currentDialog.setNegativeButton(R.string.settings, this::openLocationSettings);
                currentDialog.show();
            }
        } else {
            pendingFineLocation = fromClient;
            PreferenceHelper.getInstance().put(Manifest.permission.ACCESS_FINE_LOCATION, "");
            PermissionHelper.requestPermissions(this, PermissionHelper.getLocationPermissions(), 1122);
        }
    }

    // Stores a fixed test session when the internet-check flag is enabled
    public final void trackModeSelection(boolean server) {
        // The server branch writes a SessionManager session with every allowed capability, and the
        // client branch writes a LocalSession; nothing is stored when the flag is off.
        if (FeatureFlags.isInternetCheckEnabled()) {
            ArrayList<String> capabilities = AllowedCapabilities.getAll();
            if (server) {
                SessionManager.saveSession("demo_user", "000000", capabilities, false, false, true, false, false, "transfer", "");

            } else {
                LocalSession.saveSession("demo_user", "000000", true, false, false);

            }
        }
    }

    /**
     * Sets the hotspot protocol first, so openNextScreen later takes its Wi-Fi check. A hotspot
     * that is already on skips the request. Success and failure both continue to
     * proceedToTransfer, and a cancel opens the settings screen instead.
     */
    public final void startHotspot() {
        App.getInstance().transferProtocol = TransferProtocol.WIFI_HOTSPOT;
        if (!HotspotUtils.isHotspotOn(this)) {
            showProgress(getString(R.string.turn_on_hotspot));
            HotspotUtils.requestHotspot(this, new HotspotUtils.HotspotCallback() {
                @Override
                public void onSuccess() {
                    hideProgress();
                    proceedToTransferFlow(TypeSelectionActivity.this);
                }

                @Override
                public void onFailed() {
                    hideProgress();
                    proceedToTransferFlow(TypeSelectionActivity.this);
                }

                @Override
                public void onCancelled() {
                    hideProgress();
                    AppUtils.openSettingsScreen(TypeSelectionActivity.this);
                }

                @Override
                public void onError(Object o) {
                    // The error message depends on the reported object: null gives the
                    // existing-network hint, an Integer gives the disable-hotspot hint, and any
                    // other object leaves the message empty.
                    String errorMsg = "";

                    if (o == null) {
                        errorMsg = getString(R.string.please_use_existing_network);
                    }
                    if (o instanceof Integer) {
                        errorMsg = getString(R.string.disable_hotspot);
                    }
                    currentDialog = AppUtils.getOrCreateDialog(TypeSelectionActivity.this, currentDialog);
                    currentDialog.setMessage("" + errorMsg);
                    currentDialog.setPositiveButton(R.string.ok, null);
                    currentDialog.show();
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {

                }
            });
        } else {
            proceedToTransferFlow(TypeSelectionActivity.this);
        }
    }

    public static void proceedToTransferFlow(TypeSelectionActivity typeSelectionActivity) {
        typeSelectionActivity.proceedToTransfer();
    }

    /**
     * No network call is made here. The request body built by AppUtils is put in as the response,
     * and onAutoLoginResult is called at once with request id 11 and no failure, so the whole flow
     * runs on the calling thread.
     */
    public void requestAutoLogin() {
        showProgress(getString(R.string.please_wait) + ", " + getString(R.string.processing));

        ApiRequest mRequest = new ApiRequest(ApiEndpoints.AUTO_LOGIN);
        mRequest.requestId = 11;
        mRequest.failed = false;
        String data = AppUtils.buildRequestBody();
        mRequest.response = data;
        this.onAutoLoginResult(mRequest);
    }

    /**
     * Parses the response when the request did not fail and has id 11. Only success equal to "1",
     * compared ignoring case, saves a session and counts as success. Any JSONException, such as a
     * missing required key, leaves success false and leads to the error dialog.
     */
    @Override
    public void onAutoLoginResult(ApiRequest request) {
        hideProgress();
        boolean success = false;
        if (request.failed) {
            Exception error = request.error;
            if (error != null) {
                Toaster.show(error.getMessage());
            }
        } else {
            Log.v("autoLogin", "mRequest.data = " + request.response);
            if (request.requestId == 11) {
                try {
                    Log.v("auto_login", "data = " + request.response);
                    JSONObject data = new JSONObject(request.response);
                    String status = data.getString("success");

                    if (status.equalsIgnoreCase("1")) {
                        String userId = data.getString("user_login_id");
                        boolean skip = data.getBoolean("internet_use");
                        boolean showLimitWarning = data.getBoolean("show_warning");
                        boolean showSpace = data.getBoolean("is_limited");
                        boolean dontCalculatespace = data.getBoolean("dont_calculate_space");

                        // Keeps only the capabilities listed in AllowedCapabilities, in response
                        // order; for example, cap_list [a, x] with allowed [a, b] saves [a]. A
                        // null list saves none.
                        final List<String> capabilityList = JsonUtils.toList(data.getJSONArray("cap_list"));
                        List<String> toRemain = AllowedCapabilities.getAll();
                        ArrayList<String> toSave = new ArrayList<>();
                        for (int i = 0; capabilityList != null && i < capabilityList.size(); i++) {
                            boolean contains = toRemain.contains(capabilityList.get(i));
                            if (contains) {
                                toSave.add(capabilityList.get(i));
                            }
                        }

                        String userType = JsonUtils.getStringOrNull(data, "user_type");
                        // A blank or missing user_type falls back to the TRANSFER value, and a
                        // missing token is saved as an empty string; in_app_user is optional and
                        // defaults to false.
                        if (AppUtils.trim(userType).length() == 0) {
                            userType = SessionManager.TransferType.TRANSFER.getValue();
                        }

                        String token = JsonUtils.getStringOrNull(data, "token");
                        if (token == null) {
                            token = "";
                        }
                        SessionManager.saveSession("auto", userId, toSave, data.has("in_app_user") ? data.getBoolean("in_app_user") : false, showSpace, skip, showLimitWarning, dontCalculatespace, userType, token);
                        success = true;
                    }

                } catch (JSONException ex) {
                }
            }
        }

        if (success) {
            // After a successful login, a transfer on an existing network continues at once, while
            // a hotspot transfer first checks mobile data.
            if (App.getInstance().useExistingNetwork) {
                proceedToTransfer();
            } else {
                proceedAfterMobileData();
            }
        } else {
            currentDialog = AppUtils.getOrCreateDialog(this, currentDialog);
            currentDialog.setDismissible(true);
            currentDialog.setTitle(R.string.error);
            currentDialog.setMessage(getString(R.string.an_error_occurred_try_again));
            currentDialog.setPositiveButton(R.string.ok, null);
            currentDialog.show();
            // After a failure the receive button is re-enabled one second later, because
            // onServerClicked disabled it.
            serverButton.postDelayed(new Runnable() {
                public void run() {
                    getServerButton(TypeSelectionActivity.this).setEnabled(true);
                }
            }, 1000);
        }
    }

    /**
     * Static accessor used by the delayed Runnables to reach the receive button.
     */
    public static AppCompatButton getServerButton(TypeSelectionActivity typeSelectionActivity) {
        return typeSelectionActivity.serverButton;
    }

    /**
     * A positive check goes on to requestAutoLogin; a negative one shows the no-internet error.
     */
    @Override
    public void onInternetCheckResult(boolean success) {
        hideProgress();
        if (success) {
            requestAutoLogin();
        } else {
            currentDialog = createDialog();
            currentDialog.setTitle(R.string.error);
            currentDialog.setMessage(R.string.internet_not_available);
            currentDialog.setDismissible(true);
            currentDialog.setPositiveButton(R.string.ok, null);
            currentDialog.show();
        }
    }

    /**
     * Storing false makes updateInitialViews switch to the main view, and the ad slot that
     * showPrivacyPolicy hid is shown again.
     */
    public void onContinueClicked(View view) {
        adContainer.setVisibility(View.VISIBLE);
        PreferenceHelper.getInstance().put("startAPPFirstTime", false);
        this.updateInitialViews();
    }

    /**
     * Marks the device as receiver. Outside app-store mode it goes through the write-settings
     * check and then startTransferCheck. In app-store mode the network checkbox sets
     * useExistingNetwork, location is checked on Android O and up, and then the connection check
     * and auto-login follow.
     */
    public void onServerClicked(View view) {
        // When the internet-check feature is on, the checkbox state decides app-store mode before
        // anything else reads it.
        if (FeatureFlags.isInternetCheckEnabled() && internetCheckbox != null) {
            App.getInstance().isAppStore = internetCheckbox.isChecked();
        }

        boolean server = true;
        trackModeSelection(server);
        App.getInstance().isTarget = true;
        if (!App.getInstance().isAppStore) {
            AnalyticsTracker.instance.logEvent(EventNames.rcvr_press_btn, null);
            this.requestWriteSettingsOrContinue();
            return;
        }
        boolean enable = networkCheckbox.isChecked();
        App.getInstance().useExistingNetwork = enable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!PermissionHelper.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Passing false records that the server button asked, so a later grant reruns this
                // method.
                requestLocationPermission(false);
                return;
            }
            if (!AppUtils.isLocationEnabled(this)) {
                showLocationServicesDialog();
                return;
            }
        }

        if (activityLaunching) {
            return;
        }
        // The button stays disabled while this path runs and is re-enabled one second later, even
        // when a dialog is shown.
        serverButton.setEnabled(false);
        App.getInstance().isTarget = true;
        if (!App.getInstance().isInitialized() && App.getInstance().state != App.PlaybackState.ST_PAUSED) {
            App.getInstance().initialize();
        }
        if (App.getInstance().useExistingNetwork || App.getInstance().isAppStore) {
            if (!NetworkUtils.isConnected(getApplicationContext())) {
                currentDialog = AppUtils.getOrCreateDialog(this, currentDialog);
                currentDialog.setTitleText("");
                currentDialog.setMessage("" + getString(R.string.wifi_not_connected));
                currentDialog.setPositiveButton(R.string.ok, null);
                currentDialog.show();
                serverButton.postDelayed(new Runnable() {
                    public void run() {
                        getServerButton(TypeSelectionActivity.this).setEnabled(true);
                    }
                }, 1000);
                return;
            }
            requestAutoLogin();
        } else if (isSimReady(this)) {
            if (isMobileDataEnabled()) {
                showProgress(getString(R.string.test_internet_availability_with_host));
                onInternetCheckResult(true);
            } else {
                currentDialog = createDialog();
                currentDialog.setDismissible(true);
                currentDialog.setTitle(R.string.error);
                currentDialog.setMessage(R.string.mobile_data_disable);
                currentDialog.setPositiveButton(R.string.ok, this::onSimErrorAcknowledged);
                currentDialog.show();

            }
        } else {
            currentDialog = createDialog();
            currentDialog.setDismissible(true);
            currentDialog.setTitle(R.string.error);
            currentDialog.setMessage(R.string.sim_not_supporting);
            currentDialog.setPositiveButton(R.string.ok, this::onSimNotSupportedAcknowledged);
            currentDialog.show();
        }
        serverButton.postDelayed(new Runnable() {
            public void run() {
                getServerButton(TypeSelectionActivity.this).setEnabled(true);
            }
        }, 1000);
    }

    /**
     * In insure mode, an unlogged user goes to a login that cannot be skipped. Without the
     * TRANSFER type, app-store users log in, and others choose hotspot or local Wi-Fi from
     * useExistingNetwork and continue as skipped. With TRANSFER the flow continues unskipped.
     */
    public final void proceedToTransfer() {
        if (App.getInstance().isInsureMode) {
            if (!UserSession.isLoggedIn()) {
                activityLaunching = true;
                Intent intent = new Intent(TypeSelectionActivity.this, LoginActivity.class);
                intent.putExtra("BOOLCanSkip", false);
                startActivityForResult(intent, 212);

            } else {
                openNextScreen(TypeSelectionActivity.this, false, "", "", this);
            }
            return;
        }
        if (!SessionManager.hasTransferType(SessionManager.TransferType.TRANSFER.getValue())) {
            if (App.getInstance().isAppStore) {
                activityLaunching = true;
                Intent intent = new Intent(TypeSelectionActivity.this, LoginActivity.class);
                startActivityForResult(intent, 212);

            } else {
                if (!App.getInstance().useExistingNetwork) {
                    App.getInstance().transferProtocol = TransferProtocol.WIFI_HOTSPOT;
                } else {
                    App.getInstance().transferProtocol = TransferProtocol.LOCAL_WIFI;
                }
                openNextScreen(TypeSelectionActivity.this, true, "", "", this);
            }
        } else {
            openNextScreen(TypeSelectionActivity.this, false, "", "", this);
        }
    }

    /**
     * Marks the device as sender. The pressed view is disabled while the routing runs and enabled
     * again at the end.
     */
    public void onClientClicked(View view) {
        if (activityLaunching) {
            return;
        }

        boolean client = false;
        trackModeSelection(client);
        App.getInstance().isTarget = false;
        if (!App.getInstance().isInitialized()) {
            App.getInstance().initialize();
        }

        if (FeatureFlags.isInternetCheckEnabled() && internetCheckbox != null) {
            App.getInstance().isAppStore = internetCheckbox.isChecked();
        }

        AppUtils.setViewEnabled(view, false);
        // Unless an existing network is used, the hotspot is turned off both by the reflective
        // call and through HotspotUtils.
        if (!App.getInstance().useExistingNetwork) {
            setWifiHotspotEnabled(false);
            HotspotUtils.disableHotspot(this);
        }
        if (App.getInstance().isInsureMode) {
            activityLaunching = true;
            startActivity(new Intent(App.getContext(), InsureActivity.class));
        } else {
            // Continues directly unless an app-store user has neither a local login nor a TRANSFER
            // session, in which case LoginActivity opens for result 212 with skipping off.
            if (!App.getInstance().isAppStore || LocalSession.isLoggedIn() || SessionManager.hasTransferType(SessionManager.TransferType.TRANSFER.getValue())) {

                // An app-store user whose SessionManager session has TRANSFER but who has no local
                // login gets those session values copied into LocalSession first.
                if (App.getInstance().isAppStore && !LocalSession.isLoggedIn() && SessionManager.hasTransferType(SessionManager.TransferType.TRANSFER.getValue())) {
                    LocalSession.saveSession(SessionManager.getUserType(), SessionManager.getToken(), SessionManager.getCapabilities(), SessionManager.getInAppUser(), SessionManager.getExtra());

                }
                this.openNextScreen(this, false, "", "", this);
            } else {
                if (LocalSession.isLoggedIn() || !App.getInstance().isAppStore) {
                    this.openNextScreen(this, false, "", "", this);
                } else {
                    activityLaunching = true;
                    Intent intent = new Intent(TypeSelectionActivity.this, LoginActivity.class);
                    intent.putExtra("BOOLCanSkip", false);
                    startActivityForResult(intent, 212);

                }
            }
        }

        AppUtils.setViewEnabled(view, true);
    }

    /**
     * Clickable text span that opens its URL in WebViewActivity under the given title and draws in
     * the hyperlink color.
     */
    public class LinkSpan extends ClickableSpan {
        public String url;
        public String title;

        public LinkSpan(String title, String url) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(TypeSelectionActivity.this, WebViewActivity.class);
            intent.putExtra("title", "" + title);
            intent.putExtra("url", url);
            TypeSelectionActivity.this.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(TypeSelectionActivity.this.getResources().getColor(R.color.hyperlink_color));
        }
    }


    /**
     * Shown at most until OK is pressed, and only when the feature flag is on. The dialog cannot
     * be cancelled, so the OK button, which records the shown flag, is the way out.
     */
    public final void showPermissionPopup() {
        if (!FeatureFlags.isPermissionPopupEnabled()) {
            return;
        }
        boolean permissionDialogShown = PreferenceHelper.getInstance().getBoolean("permissionAlertShown", false);
        if (permissionDialogShown) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View layout = inflater.inflate(R.layout.view_popup_about_required_permission, null);
        builder.setView(layout);
        builder.setCancelable(false);
        TextView message = (TextView) layout.findViewById(R.id.lblPermissionMessage);
        message.setText(AppUtils.formatHtml(getString(R.string.permissions_required_message)));
        Button send = (Button) layout.findViewById(R.id.btnSend);
        send.setText(R.string.ok);
        send.setTextColor(getResources().getColor(R.color.textColorWhite));
        AlertDialog alertDialog = builder.create();
        send.setOnClickListener((View view) -> onPermissionAlertOk(alertDialog, view));
        alertDialog.show();
    }

    /**
     * Fills the two title placeholders, then links the first occurrence of each title in the
     * result. Both titles must appear in the formatted text, since indexOf returns -1 otherwise.
     * The ad slot stays hidden while this intro text is shown.
     */
    public final void showPrivacyPolicy() {
        String prefix = this.getString(R.string.privacy_policy_permission_purpose);

        String privacyTitle = this.getString(R.string.privacy_policy_camelcased);
        String termTitle = this.getString(R.string.terms_and_conditions_camelcased);
        String text = String.format(prefix, privacyTitle, termTitle);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new LinkSpan(privacyTitle, "https://app.example/privacy-policy.html"), text.indexOf(privacyTitle), text.indexOf(privacyTitle) + privacyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LinkSpan(termTitle, "https://app.example/terms-conditions.html"), text.indexOf(termTitle), text.indexOf(termTitle) + termTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicyText.setText(spannableString, TextView.BufferType.SPANNABLE);
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Views are looked up before updateInitialViews, which reads their visibility. The click
     * listeners are attached last, after the layout choice and startup task have been set up.
     */
    public final void initViews() {
        setToolbarTitle("" + getString(R.string.choose_device_type));
        setToolbarIcon(App.APP_ICON);
        enableDrawer();

        AppCompatTextView privacyPolicyTextView = (AppCompatTextView) findViewById(R.id.appPrivacyPolicy);
        String placeHolder = this.getString(R.string.privacy_policy_app_purpose);
        String privacyText = this.getString(R.string.app_name_long);
        String formattedText = String.format(placeHolder, privacyText);
        privacyPolicyTextView.setText(formattedText);
        overlayView.setOnClickListener(this);
        pendingActionsShown = false;
        initialTopView = (LinearLayout) findViewById(R.id.initialImageTopView);
        initialBottomView = (LinearLayout) findViewById(R.id.initialImageBottomView);
        bottomContentView = (LinearLayout) findViewById(R.id.imageBottomContent);
        initialButtonView = (LinearLayout) findViewById(R.id.initialButtonView);
        buttonView = (LinearLayout) findViewById(R.id.buttonView);
        adContainer = (LinearLayout) findViewById(R.id.layoutAdView);
        clientButton = (AppCompatButton) findViewById(R.id.bnClient);
        serverButton = (AppCompatButton) findViewById(R.id.bnServer);
        continueButton = (AppCompatButton) findViewById(R.id.btnContinue);
        internetCheckbox = (CheckBox) findViewById(R.id.useInternetFunctionality);

        networkCheckbox = (CheckBox) findViewById(R.id.networkCheckbox);
        InputFilters.limitLength(networkCheckbox, 6);

        privacyPolicyText = (AppCompatTextView) findViewById(R.id.lblPrivacyPolicy);
        updateInitialViews();
        handler = new Handler();

        // Only in insure mode does this screen set up the ads itself.
        if (App.getInstance().isInsureMode) {
            App.getInstance().initAds();
        }
        App.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                runStartupTask();
            }
        });

        continueButton.setOnClickListener(this);
        serverButton.setOnClickListener(this);
        clientButton.setOnClickListener(this);
    }

    /**
     * Starts the tutorial on an overlay tap, but only when no sequence is running, the main view
     * is shown and a sequence has been built.
     */
    public final void dismissTutorial() {
        if (!tutorialActive && tutorialReady && tutorialSequence != null) {
            tutorialActive = true;
            tutorialSequence.start();
        }
    }

    public final void dismissDialog() {
        AppUtils.dismissSafely(currentDialog);
    }

    /**
     * Opens the system write-settings page for this package, with the result coming back as code
     * 123; if no activity handles that intent, the app settings page opens instead.
     */
    public void requestWriteSettings() {
        try {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 123);
            }
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AppUtils.openAppSettings(this, getPackageName());
        }
    }

    /**
     * Hotspot transfers need mobile data. With it on, the hotspot step starts; otherwise an error
     * is shown and the receive button is re-enabled after one second.
     */
    public final void proceedAfterMobileData() {
        if (isMobileDataEnabled()) {
            startHotspot();
        } else {
            currentDialog = createDialog();
            currentDialog.setTitle(R.string.error);
            currentDialog.setMessage(R.string.mobile_data_disable);
            currentDialog.setDismissible(true);
            currentDialog.setPositiveButton(R.string.ok, this::onMobileDataAcknowledged);
            currentDialog.show();
            serverButton.postDelayed(new Runnable() {
                public void run() {
                    getServerButton(TypeSelectionActivity.this).setEnabled(true);
                }
            }, 1000);
        }
    }
}
