/*
 * Collects a feedback message and a required email, validates the email, and posts both with
 * device, version, session and optional log data through an ApiRequest whose result comes back to
 * onTaskFinished. The feedbackTask field holds the current request. Its callback is detached
 * whenever it is replaced, finished, or the activity is destroyed, so a late reply never reaches a
 * stale or dead screen. A progress dialog and a disabled send button cover the request while it
 * runs. A banner ad loads into adContainer after the views are found, and its callbacks log
 * analytics events.
 */
package com.zenvira.smartio.activities;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.brabedor.datatransferapp.filesharing.R;

import g2.AdManagerHandle;
import g2.AdPlacement;
import g2.BannerAdCallbacks;

import api.ApiEndpoints;

import org.json.JSONObject;

import com.zenvira.smartio.util.SessionManager;

import z2.AdManager;
import utils.ApiRequest;
import z2.DeviceInfo;
import z2.DialogHelper2;
import z2.InputFilters;

import q2.AnalyticsTracker;
import s2.EventNames;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, ApiRequest.ApiCallback,
        BannerAdCallbacks {

    public EditText feedbackInput, emailInput;
    public CheckBox attachLogsCheckBox;
    public AppCompatButton sendButton;
    public LinearLayout adContainer;
    public ProgressDialog progressDialog;
    public ApiRequest feedbackTask;
    /**
     * Stays "NA" when the starting intent has no "source" extra; the value is copied into the
     * scenario text sent with the feedback.
     */
    public String source = "NA";
    /**
     * Returned by loadBanner in onCreate and handed back to destroyBanner in onDestroy.
     */
    public AdManagerHandle adManagerHandle;

    @Override
    public String getScreenName() {
        return "FeedbackActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setScreenTitle(getString(R.string.feedback_caps));
        setHeaderColor(App.headerColor);
        initToolbar();
        initViews();
        // Runs after initViews because adContainer must already be found before the banner is
        // placed into it.
        adManagerHandle = AdManager.loadBanner(this, this, adContainer);
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog before the window goes away, then cancels the request and clears
        // its callback so onTaskFinished cannot run against a destroyed activity.
        dismissProgress();
        if (feedbackTask != null) {
            feedbackTask.cancel();
            feedbackTask.callback = null;
            feedbackTask = null;
        }
        AdManager.destroyBanner(adManagerHandle, this);
        super.onDestroy();
    }

    public final void initViews() {
        feedbackInput = findViewById(R.id.txtFeedback);

        emailInput = findViewById(R.id.txtEmail);

        attachLogsCheckBox = findViewById(R.id.chkAttachLogs);

        sendButton = findViewById(R.id.btnSend);

        adContainer = findViewById(R.id.layoutAdView);

        sendButton.setOnClickListener(this);

        // The "source" extra names the screen that opened feedback, for example "HomeActivity"
        // from the home screen.
        if (getIntent() != null && getIntent().hasExtra("source"))
            source = getIntent().getStringExtra("source");

        // The attach-logs option appears only when a logger exists and reports that it has logs.
        if (App.getInstance().logger == null || !App.getInstance().logger.hasLogs())
            attachLogsCheckBox.setVisibility(View.GONE);
        else attachLogsCheckBox.setVisibility(View.VISIBLE);

        InputFilters.apply(attachLogsCheckBox, 6);
    }

    @Override
    public void onClick(View view) {
        if (view == sendButton) {
            // The button is disabled at once to block repeated taps; each early return re-enables
            // it, and otherwise onTaskFinished does.
            sendButton.setEnabled(false);
            String email = emailInput.getText().toString();
            if (email.trim().length() == 0) {
                DialogHelper2.showAlert(this, R.string.error,
                        R.string.enter_email_feedback, true);
                sendButton.setEnabled(true);
                return;
            }

            // Blank or whitespace-only emails are caught first with their own message, and only a
            // non-blank email has its format checked.
            if (!CloudSignupActivity.isValidEmail(email)) {
                DialogHelper2.showAlert(this, R.string.error,
                        R.string.vaild_email, true);
                sendButton.setEnabled(true);
                return;
            }

            showProgress(getString(com.tapjoy.sdk.R.string.please_wait));
            // Any earlier request is detached from this activity before being replaced, so only
            // the newest request can call back.
            if (feedbackTask != null) {
                feedbackTask.callback = null;
                feedbackTask = null;
            }
            feedbackTask = new ApiRequest(ApiEndpoints.feedbackUrl);
            feedbackTask.addParam("tag", "FEEDBACK");
            // Builds HTML-style scenario text: with remarks "Hi" and source "HomeActivity" it
            // reads User Wrote : Hi<br/>Source : HomeActivity<br/>App Version : name (code), and
            // an empty feedback box gives User Wrote : NA.
            StringBuilder sb = new StringBuilder();
            String remarks = feedbackInput.getText().toString();
            if (!TextUtils.isEmpty(remarks)) {
                sb.append("User Wrote : ").append(remarks);
            } else {
                sb.append("User Wrote : NA");
            }

            sb.append("<br/>Source : ").append(source).append("<br/>App Version : ").append(AppUtils.getVersionName() + " (" + AppUtils.getVersionCode() + ")");
            feedbackTask.addParam("scenario", sb.toString());
            feedbackTask.addParam("email", email);
            Log.v("FEEDBACK", "data = " + App.getInstance().logger.getLogs());
            // Logs are sent only when the box is ticked, and the box is hidden when there are no
            // logs to attach.
            if (attachLogsCheckBox.isChecked()) {
                feedbackTask.addParam("details", App.getInstance().logger.getLogs());
            }
            feedbackTask.addParam("appidentifier", "" + getString(com.inmobi.ads.R.string.app_name));
            feedbackTask.addParam("os", DeviceInfo.getOsName(false));
            feedbackTask.addParam("model", DeviceInfo.getModel());
            feedbackTask.addParam("osversion", DeviceInfo.getOsVersion());
            feedbackTask.addParam("id", AppUtils.formatId(App.getInstance().deviceId));
            feedbackTask.addParam("session", SessionManager.getInstance().sessionId);
            // The callback is set just before execute, so the finished request reports to
            // onTaskFinished.
            feedbackTask.callback = this;
            feedbackTask.execute();
        }
    }

    @Override
    public void showProgress(String message) {
        // Closes any dialog still showing so at most one is on screen; the new dialog is
        // indeterminate and cannot be cancelled by the user.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(this, "", message,
                false, false);
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onTaskFinished(ApiRequest apiRequest) {
        // The dialog, the send button and the task field are reset before the reply is read,
        // whatever the outcome.
        dismissProgress();
        sendButton.setEnabled(true);
        if (feedbackTask != null) {
            feedbackTask.callback = null;
            feedbackTask = null;
        }
        // A failed request with a null error shows no alert at all; any non-null error is reported
        // as no internet.
        if (apiRequest.failed) {
            Exception error = apiRequest.error;
            if (error != null)
                DialogHelper2.showAlert(this, R.string.error,
                        R.string.text_internet_not_available, true);

        } else {
            boolean isError = true;
            String message = getString(R.string.an_error_occurred);
            try {
                // Both "success" and "des" are read before the check, so a reply missing either
                // key throws and ends in the no-internet alert with an early return. Only a
                // success value of "1", in any letter case, clears the form, hides and unticks the
                // log box, and empties the logger; any other value shows the server's "des" text
                // as an error.
                JSONObject object = new JSONObject(apiRequest.response);
                String success = object.getString("success");
                message = object.getString("des");
                if (success.equalsIgnoreCase("1")) {
                    attachLogsCheckBox.setVisibility(View.GONE);
                    attachLogsCheckBox.setChecked(false);
                    emailInput.setText("");
                    feedbackInput.setText("");
                    message = getString(R.string.sent_successfully);
                    App.getInstance().logger.clear();
                    isError = false;
                }

            } catch (Exception e) {
                DialogHelper2.showAlert(this, R.string.error,
                        R.string.text_internet_not_available, true);
                return;
            }
            DialogHelper2.showMessage(this, getString(R.string.feedback), message, isError);
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // On a touch down outside the bounds of the focused text field, focus is cleared and the
        // keyboard hidden; the event is still passed on so the tapped view receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final View view = getCurrentFocus();
            if (view instanceof EditText) {
                final Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    view.clearFocus();
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBannerLoaded() {
        // The event name is the banner network's name followed by a fixed suffix, so each network
        // gets its own filled and click events.
        String adNetwork = App.getInstance().adNetworkConfig.getNetworkName(AdPlacement.Banner);
        String eventName = adNetwork + EventNames.banr_ad_filled;
        AnalyticsTracker.INSTANCE.logEventName(eventName, null);
    }

    @Override
    public void onBannerClick() {
        String adNetwork = App.getInstance().adNetworkConfig.getNetworkName(AdPlacement.Banner);
        String eventName = adNetwork + EventNames.bnr_ad_click;
        AnalyticsTracker.INSTANCE.logEventName(eventName, null);
    }

    @Override
    public void onBannerReload(View bannerView) {
        adContainer.addView(bannerView);
    }
}
