package com.zenvira.smartio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.brabedor.datatransferapp.filesharing.R;

import i2.MessageDialogFragment;

import x2.VersionCodes;
import q2.AnalyticsTracker;
import s2.EventNames;
import z2.AdCloser;
import z2.ConfigManager;
import z2.DeviceInfo;

public class SplashActivity extends AppCompatActivity {

    public Handler handler = new Handler();
    public Thread checkThread;

    private void showWrongError() {
        showErrorDialog(getString(R.string.wrong));
    }

    private void showLoginError() {
        showErrorDialog(getString(R.string.login_error_message3));
    }

    private void showLoginErrorRetry() {
        showErrorDialog(getString(R.string.login_error_message3));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView; requesting
        // them after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AnalyticsTracker analytics = AnalyticsTracker.INSTANCE;
        analytics.track(EventNames.Splsh_Scrn_View, null);
        // The version check runs on checkThread. Every result except ok is posted to uiHandler,
        // because dialogs must be shown from the main thread.
        startVersionCheck();

        App.appInfo = AppUtils.getAppInfo(this);
        App.getInstance().platform = DeviceInfo.getPlatformName(false);
        App.getInstance().flags = AppUtils.getScreenConfig(this, 7);
        // Files are prefetched on their own thread only when the config has no
        // "<platform>_to_android" key for this lowercased platform name.
        if (!ConfigManager.getInstance().hasKey(App.getInstance().platform.toLowerCase() + "_to_android")) {

            new Thread(AppUtils::prefetchFiles).start();
        }

        // Both dialogs set "request" to this key and name their button results "errorRequest",
        // "posUpdateReq" and "negUpdateReq", which handleRequestResult checks for.
        getSupportFragmentManager().setFragmentResultListener("requestKey",this,((requestKey, bundle) -> {
            handleRequestResult(requestKey,bundle);
        }));
        analytics.handleIntent(getIntent());

    }

    /**
     * Runs on checkThread, not the main thread. Each branch tracks its own event or posts its own
     * dialog.
     */
    private void checkVersion() {

        int result = App.getInstance().settingsStore.compareVersion("com.brabedor.datatransferapp.filesharing", "2.4.103_333");

        if (result == VersionCodes.ok()) {
            App.getInstance().adInitialized = true;
            AnalyticsTracker.INSTANCE.track(EventNames.ad_init_splash, null);
            scheduleNavigation();
        } else if (result == VersionCodes.notHandled()) {

            AnalyticsTracker.INSTANCE.track(EventNames.ad_rp_not_handle, null);
            App.getInstance().uiHandler.post(() -> showWrongError());
        } else if (result == VersionCodes.wrong()) {

            App.getInstance().uiHandler.post(() -> showLoginError());
        } else if (result == VersionCodes.updateRequired()) {


            App.getInstance().uiHandler.post(() -> showUpdateDialog());
        } else {

            App.getInstance().uiHandler.post(() -> showLoginErrorRetry());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (checkThread != null) checkThread.interrupt();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clearing the handler on back cancels the pending 3000 ms navigation, so the next screen
        // does not open after the user has left.
        if (keyCode == KeyEvent.KEYCODE_BACK && handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleRequestResult(String requestKey, Bundle bundle) {

        // A bundle with none of these keys leaves the splash open.
        if (bundle.containsKey("errorRequest")) {
            finishSplash();
        } else if (bundle.containsKey("posUpdateReq")) {
            AppUtils.launchOrInstallApp(this, "com.brabedor.datatransferapp.filesharing");
            finishSplash();
        } else if (bundle.containsKey("negUpdateReq")) {
            finishSplash();
        }
    }

    private void openNextScreen() {
        Intent nextIntent = AdCloser.createNextIntent(this);
        startActivity(nextIntent);
        finishSplash();
    }

    public final void finishSplash() {
        finish();
    }

    public final void startVersionCheck() {

        checkThread = new Thread(() -> checkVersion());
        checkThread.start();
    }

    public final void scheduleNavigation() {
        // The handler was created on the main thread at field init, so openNextScreen runs there
        // even though this is called from checkThread.
        handler.postDelayed(() -> openNextScreen(), 3000);
    }

    public final void showErrorDialog(String message) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        // The dialog is not cancelable, so it can only close through its buttons, and each button
        // reaches handleRequestResult.
        dialog.setCancelable(false);

        Bundle args = new Bundle();
        args.putString("description", message);
        args.putString("positive", getString(com.tapjoy.sdk.R.string.ok));
        args.putBoolean("error", false);
        args.putString("request", "requestKey");
        args.putString("PositiveRequest", "errorRequest");

        dialog.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(dialog, "ErrorMessage").commitAllowingStateLoss();
    }

    public final void showUpdateDialog() {
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setCancelable(false);

        Bundle args = new Bundle();
        args.putString("title", getString(R.string.update_required));
        args.putString("description", getString(R.string.update_app_message, getString(com.inmobi.ads.R.string.app_name)));
        args.putString("positive", getString(R.string.continue_camelcased));
        args.putString("negative", getString(com.tapjoy.sdk.R.string.cancel));
        args.putBoolean("error", false);
        args.putString("request", "requestKey");
        // Positive opens or installs the app and then closes the splash. Negative only closes it.
        args.putString("PositiveRequest", "posUpdateReq");
        args.putString("NegativeRequest", "negUpdateReq");

        dialog.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(dialog, "updatePopup").commitAllowingStateLoss();
    }
}
