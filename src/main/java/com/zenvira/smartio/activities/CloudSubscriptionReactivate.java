/*
 * Shows a cancelled or expired cloud storage subscription and lets the user either reactivate it
 * through an in-app purchase or continue to cloud backup. onCreate reads the stored subscription,
 * turns its expiration date into remainingTime, shows a matching message and requests the plan
 * details, which the API callback stores in paymentPlan. The reactivate button needs that plan.
 * With it, the purchase runs in the WebView, and the listener hides the content layout and shows
 * the second layout while the purchase is in progress. On success it saves the subscription flags
 * and device id in AppSettings and moves to CloudBackupActivity.
 */
package com.zenvira.smartio.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.models.IInAppListener;
import com.zenvira.smartio.models.StoragePaymentPlan;
import com.zenvira.smartio.models.SubscriptionModel;
import com.zenvira.smartio.util.JsonUtils;
import com.brabedor.datatransferapp.filesharing.R;

import e2.ApiConfig;

import org.json.JSONObject;

import z2.TokenStore;
import utils.ApiRequest;
import z2.AppSettings;
import z2.DialogUtils;
import z2.InAppPurchase;
import z2.TaskRunner;

public class CloudSubscriptionReactivate extends BaseActivity {

    public TextView subscriptionDetailView;
    public RelativeLayout contentLayout;
    public StoragePaymentPlan paymentPlan;
    /**
     * Comes from AppUtils.toMillis of the expiration date. A positive value means time is left and
     * is printed as-is in the cancelled message; zero or less is treated as expired.
     */
    public long remainingTime;
    public SubscriptionModel subscription;
    public WebView webView;
    public RelativeLayout errorLayout;

    @Override
    public String getScreenName() {
        return "DeviceSubscriptionCanceled";
    }

    /**
     * Keeps exactly one of the two layouts visible. True shows the content; false shows
     * errorLayout, which the purchase listener uses once the payment page is initialized.
     */
    public final void showContentLayout(boolean show) {
        if (show) {
            errorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

        } else {
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        // A visible second layout means a purchase page is in progress. Back then returns to the
        // content and shows a cancellation notice instead of leaving the screen.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            showContentLayout(true);
            DialogUtils.showAlertDialog(this,
                    "",
                    getString(R.string.cloud_reactivation_cancelled),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            return;
        }

        super.onBackPressed();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btnIgnore) {
            // Ignoring is allowed only while time remains; otherwise the user is told the service
            // expired and stays on this screen.
            if (remainingTime > 0L) {
                Intent localIntent = new Intent(this, CloudBackupActivity.class);
                startActivity(localIntent);
                finish();
            } else {
                DialogUtils.showMessageDialog(this,
                        "",
                        getString(R.string.cloud_sub_service_expired));
            }
        } else if (v.getId() == R.id.btnReactivate) {
            // paymentPlan is filled asynchronously by loadPackageDetails and stays null if that
            // request failed or has not finished. Reload retries the request; the other choice
            // does nothing.
            if (this.paymentPlan == null) {
                DialogUtils.showChoiceDialog(this,
                        "",
                        getString(R.string.cloud_missing_package_details),
                        getString(R.string.cloud_reload),
                        getString(R.string.cloud_ignore),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                reloadPackageDetails(CloudSubscriptionReactivate.this);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                return;
            }
            // The button is re-enabled as soon as startPurchase returns, not when the listener
            // reports a result, so it only guards against clicks during the call itself.
            v.setEnabled(false);

            showLoading();

            InAppPurchase.startPurchase(
                    webView,
                    2,
                    paymentPlan,
                    new IInAppListener() {
                        public void onError() {
                            hideProgress();

                            String message = getString(
                                    R.string.an_error_occurred_try_again);

                            // return back
                            showContentLayout(true);

                            DialogUtils.showMessageDialog(
                                    CloudSubscriptionReactivate.this,
                                    "",
                                    message);
                        }

                        public void onInitialized() {
                            hideProgress();

                            // The purchase page is ready, so the content layout is hidden and the
                            // second layout is shown. This also arms the back handling that
                            // cancels the purchase.
                            showContentLayout(false);
                        }

                        public void onPageFinished() {
                            hideProgress();
                        }

                        public void onSuccessfull(Uri indexUri) {
                            hideProgress();

                            // The device id is read from the "u_d_id" query parameter of the URI
                            // passed to onSuccessfull. If the parameter is absent,
                            // getQueryParameter gives null and that null is what gets stored.
                            String userId = indexUri.getQueryParameter("u_d_id");

                            AppSettings.setSubscriptionActive(true);
                            AppSettings.setUserDeviceId(userId);
                            AppSettings.setCloudBackupEnabled(true);

                            DialogUtils.showResultDialog(CloudSubscriptionReactivate.this,
                                    false,
                                    "",
                                    getString(R.string.cloud_successfully_reactivated),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(getApplicationContext(),
                                                    CloudBackupActivity.class);

                                            startActivity(intent);

                                            finish();
                                        }
                                    });
                        }
                    }
            );

            v.setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle intent) {
        super.onCreate(intent);

        setContentView(R.layout.activity_cloud_subscription_reactivate);

        setToolbarTitle(R.string.cloud_title_reactivate_account);
        setupToolbar();
        setupNavigation();

        contentLayout = (RelativeLayout) findViewById(R.id.layout1);

        errorLayout = (RelativeLayout) findViewById(R.id.layout3);

        webView = (WebView) findViewById(R.id.webview);

        showContentLayout(true);

        // Toolbar back behaves like onBackPressed while a purchase is shown; otherwise it finishes
        // the activity directly instead of delegating to the superclass.
        backListener = new BackListener() {
            public void onBack() {
                if (errorLayout.getVisibility() == View.VISIBLE) {
                    showContentLayout(true);
                    DialogUtils.showAlertDialog(CloudSubscriptionReactivate.this,
                            "",
                            getString(R.string.cloud_reactivatation_cancelled),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                } else {
                    finish();
                }
            }
        };

        // The stored subscription is dereferenced right away, so this screen expects AppSettings
        // to already hold one.
        this.subscription = AppSettings.getSubscription();
        this.remainingTime = AppUtils.toMillis(this.subscription.expiration_date);

        this.subscriptionDetailView = (TextView) findViewById(R.id.Subscription_Detail);
        if (this.remainingTime > 0L) {
            this.subscriptionDetailView.setText(
                    getString(
                            R.string.cloud_sub_cancelled,
                            String.valueOf(this.remainingTime)));
        } else {
            this.subscriptionDetailView.setText(
                    getString(
                            R.string.cloud_subscription_exipred));
        }

        loadPackageDetails();
    }

    /**
     * Static wrappers give the callbacks access to instance members. setPaymentPlan also returns
     * the plan it stored.
     */
    public static void setContentVisible(CloudSubscriptionReactivate activiy, boolean show) {
        activiy.showContentLayout(show);
    }

    /**
     * Retry re-sends the package request, so the dialog can repeat until a plan loads. Ignore
     * leaves paymentPlan as it was.
     */
    private void showRetryDialog(String message) {
        DialogUtils.showChoiceDialog(
                this,
                "",
                message,
                getString(R.string.cloud_connectivity_retry),
                getString(R.string.cloud_ignore),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        loadPackageDetails();
                    }
                },
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    public static void showErrorDialog(CloudSubscriptionReactivate activity, String message) {
        activity.showRetryDialog(message);
    }

    public static void reloadPackageDetails(CloudSubscriptionReactivate activity) {
        activity.loadPackageDetails();
    }

    public static StoragePaymentPlan setPaymentPlan(CloudSubscriptionReactivate activity, StoragePaymentPlan plan) {
        activity.paymentPlan = plan;
        return plan;
    }

    public static RelativeLayout getErrorLayout(CloudSubscriptionReactivate activity) {
        return activity.errorLayout;
    }

    /**
     * The request sends the token, platform and the subscription's package_plan_id. The progress
     * indicator shown here is hidden first thing in onComplete, whatever the outcome.
     */
    public final void loadPackageDetails() {
        showProgress(getString(com.tapjoy.sdk.R.string.please_wait));

        ApiRequest request = new ApiRequest(ApiConfig.getBaseUrl());
        request.addParam("token", TokenStore.getToken());
        request.addParam("platform", AppUtils.getPlatform());
        request.addParam("pkg_id", String.valueOf(this.subscription.package_plan_id));

        request.callback = new ApiRequest.ApiRequestCallback() {
            @Override
            public void onComplete(ApiRequest request) {
                hideProgress();

                // A transport failure and a server-side refusal both end in the same retry dialog.
                // Only the message differs: a fixed string here, the server's description below.
                if (request.failed) {
                    String message = getString(R.string.cloud_unable_to_load_package_detail);

                    showErrorDialog(CloudSubscriptionReactivate.this, message);

                } else {
                    try {
                        JSONObject jo = new JSONObject(request.response);

                        // "success" is compared case-insensitively with "1". For example,
                        // {"success":"1","package_detail":{...}} stores a parsed plan, while
                        // {"success":"0","description":"..."} shows that description with a retry
                        // choice.
                        if (jo.getString("success").equalsIgnoreCase("1")) {
                            StoragePaymentPlan plan = StoragePaymentPlan.parse(jo.getJSONObject("package_detail"));

                            setPaymentPlan(CloudSubscriptionReactivate.this, plan);
                        } else {
                            String message = JsonUtils.getString(jo, "description");

                            showErrorDialog(CloudSubscriptionReactivate.this, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The request runs through TaskRunner, and the callback above handles its result when it
        // completes.
        TaskRunner.execute(request);
    }
}
