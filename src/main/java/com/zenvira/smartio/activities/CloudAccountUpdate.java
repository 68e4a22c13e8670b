/*
 * Shows the signed-in user's cloud account screen: an account view with the email and a list of
 * subscriptions, and a plan details view swapped in by long-pressing a subscription. Subscriptions
 * come from SubscriptionStore's JSON array and are parsed into SubscriptionModel objects held by
 * the inner adapter. onClick either asks to delete the account through a server request or logs
 * out on a background task. Both paths stop running operations by local broadcast, turn off any
 * scheduled backup, wait, clear stored token and subscription data, then finish the activity.
 */
package com.zenvira.smartio.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.backuprestore.ScheduleBackupReceiver;
import com.zenvira.smartio.models.SubscriptionModel;
import com.brabedor.datatransferapp.filesharing.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import h2.ServerConfig;
import t2.RemoteRequest;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import utils.ApiRequest;
import utils.DialogHelper;
import z2.FeatureFlags;
import z2.SubscriptionStore;
import z2.TaskRunner;
import z2.TokenStore;

public class CloudAccountUpdate extends BaseActivity {

    /**
     * The dialog last opened by showProgress; null until the first call, which is why
     * dismissProgress checks for null.
     */
    public ProgressDialog progressDialog;
    public TextView subscriptionDetailView;
    public Button cancelButton, upgradeButton;
    public TextView emailView;
    public LayoutInflater layoutInflater;
    public SubscriptionAdapter subscriptionAdapter;
    /**
     * Created in onCreate on the main thread, so background threads use it to post UI work such as
     * dismissing the dialog and finishing back to that thread.
     */
    public Handler handler;

    /**
     * switchLayout keeps exactly one of these visible; back handling checks whether
     * planDetailsLayout is visible to decide between returning and closing.
     */
    public RelativeLayout accountLayout, planDetailsLayout;
    /**
     * The subscription last long-pressed, whose details are shown in planDetailsLayout.
     */
    public SubscriptionModel selectedSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_account_update);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        handler = new Handler();

        cancelButton = (Button) findViewById(R.id.btnCancel);
        upgradeButton = (Button) findViewById(R.id.btnUpgrade);
        accountLayout = (RelativeLayout) findViewById(R.id.layout1);
        planDetailsLayout = (RelativeLayout) findViewById(R.id.layout2);
        emailView = (TextView) findViewById(R.id.email);
        emailView = (TextView) findViewById(R.id.email);
        emailView = (TextView) findViewById(R.id.email);
        subscriptionDetailView = (TextView) findViewById(R.id.Subscription_Detail);
        final TextView lblError = (TextView) findViewById(R.id.lblError);

        emailView.setText(TokenStore.getEmail());
        setTitle(getString(R.string.account));

        showPleaseWaitIfNeeded();

        loadSubscriptionsIfNeeded();

        ListView listView = (ListView) findViewById(R.id.listview);
        // The adapter must be assigned here before loadSubscriptions below fills it, since that
        // method calls the adapter directly.
        listView.setAdapter(subscriptionAdapter = new SubscriptionAdapter());
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Position comes from the list view itself, so it indexes an existing entry of the
                // adapter's list.
                selectedSubscription = subscriptionAdapter.getItem(position);

                if (selectedSubscription != null) {
                    displaySubscriptionDetails(selectedSubscription);
                    switchLayout(planDetailsLayout);
                }

                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        // Applies the same rule as onKeyDown: from plan details go back to the account view,
        // otherwise close the screen.
        backPressListener = new BaseActivity.BackPressListener() {
            @Override
            public void handleBack() {
                if (planDetailsLayout.getVisibility() == View.VISIBLE) {
                    switchLayout(accountLayout);
                } else {
                    finish();
                }
            }
        };

        // Fills the list once when the screen is created; onResume does not reload it.
        loadSubscriptions();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while plan details are showing returns to the account view and consumes the key
        // with true, so the activity stays open; any other key or state gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (planDetailsLayout.getVisibility() == View.VISIBLE) {
                switchLayout(accountLayout);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Switches to the specified layout.
     *
     * @param layout Layout to switch to
     */
    public final void switchLayout(RelativeLayout layout) {
        // Any argument other than accountLayout, including null, shows the plan details view.
        if (layout == accountLayout) {
            planDetailsLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.VISIBLE);
            setTitle(getString(R.string.account));
        } else {
            accountLayout.setVisibility(View.GONE);
            planDetailsLayout.setVisibility(View.VISIBLE);
            setTitle(getString(R.string.cloud_title_plan_details));
        }
    }

    /**
     * Clears before rebuilding so repeated calls do not duplicate rows. An entry that fails
     * getJSONObject or SubscriptionModel.parse is skipped with a stack trace while the rest still
     * load, and the list redraws once after the loop.
     */
    public final void loadSubscriptions() {
        JSONArray subscriptions = SubscriptionStore.getSubscriptions();
        subscriptionAdapter.clearSubscriptions();
        for (int i = 0; i < subscriptions.length(); i++) {
            try {
                JSONObject obj = subscriptions.getJSONObject(i);
                subscriptionAdapter.addSubscription(SubscriptionModel.parse(obj));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        subscriptionAdapter.notifyDataSetChanged();
    }

    public final void displaySubscriptionDetails(SubscriptionModel subDetails) {
        StringBuilder stringBuilder = new StringBuilder();
        // An active value of 0 is treated as cancelled and adds a notice with the long-format
        // expiration date plus the upgrade button; any other value counts as active. The cancel
        // button is hidden in both branches.
        if (subDetails.active == 0) {
            stringBuilder.append(getString(R.string.cloud_sub_update_msg1) + " " + AppUtils.formatDateLong(subDetails.expiration_date) + " " + getString(R.string.cloud_sub_update_msg2));
            stringBuilder.append("\n\n");
            cancelButton.setVisibility(View.GONE);
            upgradeButton.setVisibility(View.VISIBLE);

        } else {
            upgradeButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);

        }
        // Each line is label, space, value, then a blank line. The amount gets a dollar sign and
        // space before it, the activated-on line shows the platform field, and both dates here use
        // the short formatDate.
        stringBuilder
                .append(getString(R.string.cloud_plan_details_status)).append(" ").
                append(subDetails.active == 0 ? getString(R.string.cloud_plan_details_cancelled) : getString(R.string.cloud_plan_details_active)).append("\n\n")
                .append(getString(R.string.cloud_plan_details_plan_name)).append(" ").append(subDetails.plan_name).append("\n\n")
                .append(getString(R.string.cloud_bucket_details_name)).append(" ").append(subDetails.device_name).append("\n\n")
                .append(getString(R.string.cloud_bucket_details_device_model)).append(" ").append(subDetails.deviceModel).append("\n\n")
                .append(getString(R.string.cloud_bucket_details_imei)).append(" ").append(subDetails.imei).append("\n\n")
                .append(getString(R.string.cloud_plan_details_amount)).append("$" + " ").append(subDetails.amount).append("\n\n")
                .append(getString(R.string.cloud_plan_details_activated_on)).append(" ").append(subDetails.platform).append("\n\n")
                .append(getString(R.string.cloud_plan_details_billing_cycle)).append(" ").append(subDetails.getBilling_cycle()).append("\n\n")
                .append(getString(R.string.cloud_plan_details_expiration_date)).append(" ").append(AppUtils.formatDate(subDetails.expiration_date)).append("\n\n")
                .append(getString(R.string.cloud_plan_details_purchase)).append(" ").append(AppUtils.formatDate(subDetails.create_date));
        subscriptionDetailView.setText(stringBuilder.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Dispatches on the clicked view's id; the btnCancel branch has no action.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {

        } else if (v.getId() == R.id.btnDeleteAccount) {

            // Confirmation dialog: the first listener runs the deletion request, the second only
            // dismisses.
            DialogHelper.showDialog(this, "",
                    getString(R.string.cloud_delete_account_prompt), getString(R.string.cloud_delete_account_prompt_delete),
                    getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // On success this dialog stays up until logoutFromDevice posts its
                            // dismissal; every failure path below dismisses it immediately.
                            showProgress(getString(R.string.please_wait));
                            ApiRequest request = new ApiRequest(ServerConfig.getDeleteAccountUrl(), new ApiRequest.ApiCallback() {
                                @Override
                                public void onComplete(ApiRequest request) {
                                    // A transport failure shows the message of the exception
                                    // stored on the request.
                                    if (request.failed) {
                                        dismissProgress();
                                        App.showMessage(request.exception.getMessage());
                                    } else {
                                        try {
                                            JSONObject response = new JSONObject(request.response);
                                            // The server's success field is compared as a string,
                                            // case-insensitively, to "1". A missing field makes
                                            // getString throw, landing in the generic error below.
                                            // Any other value shows the server's description.
                                            if (response.getString("success").equalsIgnoreCase("1")) {
                                                App.showMessage(response.getString("description"));
                                                logoutFromDevice();
                                            } else {
                                                dismissProgress();
                                                App.showMessage(response.getString("description"));
                                            }
                                        } catch (Exception e) {
                                            dismissProgress();
                                            e.printStackTrace();
                                            App.showMessageRes(R.string.an_error_occurred_try_again);
                                        }
                                    }

                                }
                            });
                            // The stored token is the only parameter and is added before execute.
                            request.addParam("token", TokenStore.getToken());
                            request.execute();

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    });

        } else if (v.getId() == R.id.btnLogout) {
            // The button is disabled while the logout task is being started.
            v.setEnabled(false);
            showProgress(getString(R.string.please_wait));
            RemoteRequest.report(FeatureFlags.getCurrent(), 4, "");

            TaskRunner.execute(new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    App.getInstance().logger.log(TokenStore.getEmail() + " Logout from device");
                    // Sent through LocalBroadcastManager, so only receivers in this app's process
                    // registered for the "stop_operation" action get it.
                    Intent stopOperation = new Intent("stop_operation");
                    LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(stopOperation);
                    // Only when a backup is scheduled: mark it unscheduled, clear it, cancel and
                    // disable it locally. The server-side cancellation is posted to the main
                    // thread, which starts another background task, and any exception from it is
                    // ignored.
                    if (ScheduleBackupReceiver.isScheduled()) {
                        ScheduleBackupReceiver.setScheduled(false);
                        ScheduleBackupReceiver.clearSchedule();
                        ScheduleBackupReceiver.cancel(App.getInstance());
                        ScheduleBackupReceiver.disable(App.getInstance());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                TaskRunner.execute(new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        try {
                                            RemoteRequest.cancelSchedule(ScheduleBackupReceiver.getScheduleId());
                                        } catch (Exception e) {
                                        }
                                        return null;
                                    }
                                });
                            }
                        });
                    }
                    try {
                        // Two-second pause on the background thread before the stores are cleared;
                        // an interrupt ends the wait early and logout continues.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // This path also clears FeatureFlags, which logoutFromDevice does not.
                    TokenStore.clear();
                    FeatureFlags.clear();
                    SubscriptionStore.clear();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    dismissProgress();
                    finish();
                }
            });
            v.setEnabled(true);

        }

    }

    /**
     * Called after a successful account deletion. It does the same teardown as the logout button,
     * but on a plain thread with a five-second wait, and without clearing FeatureFlags.
     */
    public final void logoutFromDevice() {
        Thread logoutThread = new Thread(new Runnable() {
            @Override
            public void run() {
                App.getInstance().logger.log(TokenStore.getEmail() + " logout from device");
                Intent stopOperation = new Intent("stop_operation");
                LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(stopOperation);
                if (ScheduleBackupReceiver.isScheduled()) {
                    ScheduleBackupReceiver.setScheduled(false);
                    ScheduleBackupReceiver.clearSchedule();
                    ScheduleBackupReceiver.cancel(App.getInstance());
                    ScheduleBackupReceiver.disable(App.getInstance());

                    // The server schedule cancellation runs on its own thread; its exceptions are
                    // swallowed so logout continues regardless.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                RemoteRequest.cancelSchedule(ScheduleBackupReceiver.getScheduleId());
                            } catch (Exception e) {

                            }
                        }
                    }).start();
                }
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                TokenStore.clear();
                SubscriptionStore.clear();
                // UI calls must run on the main thread, so dismissal and finish are posted through
                // the handler created in onCreate.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        dismissProgress();
                        finish();
                    }
                });
            }
        });
        logoutThread.start();
    }
    /**
     * Can be called when no dialog exists or none is showing; it then does nothing.
     */
    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showPleaseWait() {
        showProgress(getString(R.string.please_wait));
    }

    @Override
    public void showProgress(String message) {
        // Any earlier dialog is closed first so the field never loses track of one still on
        // screen. The arguments make the new dialog non-indeterminate and not cancelable, so the
        // user cannot dismiss it.
        dismissProgress();
        progressDialog = ProgressDialog.show(this, "", message, false, false);
    }

    /**
     * Constant name identifying this screen to BaseActivity.
     */
    @Override
    public String getScreenName() {
        return "CloudAccountUpdate";
    }

    /**
     * Backs the list with an in-memory list filled by loadSubscriptions. getItemId returns 0 for
     * every row, so ids do not distinguish rows.
     */
    public class SubscriptionAdapter extends BaseAdapter {

        public List<SubscriptionModel> subscriptions;

        SubscriptionAdapter() {

            subscriptions = new ArrayList<>();
        }

        public void addSubscription(SubscriptionModel subscription) {
            subscriptions.add(subscription);
        }

        public void clearSubscriptions() {
            subscriptions.clear();
        }

        @Override
        public int getCount() {
            return subscriptions.size();
        }

        @Override
        public SubscriptionModel getItem(int position) {
            return subscriptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // On first inflation each colored text view stores its original ColorStateList as its
            // tag. A recycled row that was turned red for a cancelled subscription can then be
            // restored for an active one.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.list_item_user_subscriptions, null);
                TextView newNameView = (TextView) convertView.findViewById(R.id.list_item_name);
                newNameView.setTag(newNameView.getTextColors());
                TextView newAmountView = (TextView) convertView.findViewById(R.id.list_item_amount);
                newAmountView.setTag(newAmountView.getTextColors());
            }

            TextView nameView = (TextView) convertView.findViewById(R.id.list_item_name);
            TextView amountView = (TextView) convertView.findViewById(R.id.list_item_amount);
            TextView descriptionView = (TextView) convertView.findViewById(R.id.list_item_description);
            SubscriptionModel sub = getItem(position);
            // Lowercasing applies to the opening part only. Example: plan "Basic", active 0, and a
            // cancelled string "Cancelled" give " ( cancelled" plus ")", so the row shows "Basic (
            // cancelled)".
            nameView.setText(sub.plan_name + (sub.active == 0 ? ( " ( "+ getString(R.string.cloud_plan_details_cancelled)).toLowerCase() +")" : ""));
            amountView.setText(sub.getamount());
            descriptionView.setText(sub.getDescription());
            // Both branches set colors because rows are reused; without the else branch a red
            // color from a cancelled row would carry over to an active one.
            if (sub.active == 0) {
                nameView.setTextColor(Color.RED);
                amountView.setTextColor(Color.RED);
            } else {
                nameView.setTextColor((ColorStateList) nameView.getTag());
                amountView.setTextColor((ColorStateList) amountView.getTag());
            }
            return convertView;
        }
    }

}
