/*
 * Shows a cloud backup screen where the user ticks content categories, checks the network against
 * the saved policy and then follows a running backup. onCreate fills the category list and
 * registers three local-broadcast receivers, and onDestroy unregisters them. The receivers handle
 * a changed push token, a close request and a service error. onResume binds to
 * BackupRestoreService while App reports a backup in progress and switches to the progress panel.
 * The service connection makes this activity the listener of both the service and
 * BackupCallbackRegistry, and starts any queued backup. That listener is cleared again on cancel,
 * disconnect and destroy.
 */
package com.zenvira.smartio.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.backuprestore.BackupRestoreService;
import com.zenvira.smartio.gcm.GCMIntentService;
import com.zenvira.smartio.models.ConnectedNetInfo;
import com.brabedor.datatransferapp.filesharing.R;

import java.util.ArrayList;
import java.util.HashMap;

import adapters.BackupItemAdapter;
import adapters.ListItemKeys;
import adapters.RestoreListAdapter;

import callbacks.BackupCallbackRegistry;
import callbacks.BackupEventListener;
import callbacks.RestoreEventListener;

import org.json.JSONObject;

import capabilities.AllowedCapabilities;

import utils.ApiRequest;
import utils.CalendarHelper;
import utils.CallLogHelper;
import utils.ContactHelper;
import z2.DeviceInfo;
import utils.DialogHelper;
import z2.FeatureFlags;
import utils.MediaHelper;
import utils.RequestSender;
import utils.SmsHelper;
import z2.TokenStore;
import utils.ConnectionPrefs;

import h2.ServerConfig;

/**
 * Implements the backup and restore listener interfaces, so the service reaches this screen
 * through onProgressDismissed and onConnectionLost.
 */
public class CloudBackupActivity extends BaseActivity implements BackupEventListener, RestoreEventListener {

    /**
     * Panels switched by showLayout: 1 holds the category list, 2 shows the running backup's list
     * and the cancel button, and 3 is the remaining panel.
     */
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public LinearLayout thirdLayout;
    public Button startBackupButton;
    public ListView contentListView;
    public RestoreListAdapter contentAdapter;
    public ListView backupListView;
    public TextView backupInProgressText;
    public Button cancelBackupButton;
    /**
     * Holds the dialog opened by showRetryDialog, so dismissDialog can close it before a new one
     * is shown.
     */
    public AlertDialog alertDialog;
    /**
     * backupService is set only between onServiceConnected and onServiceDisconnected, and isBound
     * records whether unbindService still has to be called.
     */
    public BackupRestoreService backupService = null;
    public boolean isBound = false;

    /**
     * When startPending is true at connect time, pendingItems goes to startBackup and the flag is
     * cleared, so a backup requested before binding finished runs once.
     */
    public ArrayList<String> pendingItems;
    public boolean startPending;
    /**
     * While true, onKeyDown consumes the back key.
     */
    public boolean isBackBlocked;

    /**
     * Gets the push registration result broadcast under "kIntentRegisterGCM" and sends the token
     * to the server only when it differs from the stored one.
     */
    public BroadcastReceiver registrationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String pushToken = intent.getStringExtra("kExtraRegistrationID");
            // A missing token is treated as empty so the comparison below cannot throw, and an
            // empty token still gets synced.
            if (pushToken == null) pushToken = "";

            if (pushToken.equals(FeatureFlags.getPushToken())) {
                // Nothing to do, the tokens are the same.
                return;
            }

            // Update push token on server.
            String urlString = ServerConfig.getUpdatePushTokenUrl();
            ApiRequest request = new ApiRequest(urlString);
            request.addParam("user_token", TokenStore.getUserToken());
            request.addParam("device_token", FeatureFlags.getDeviceToken());
            request.addParam("push_token", pushToken);

            // The callback needs an effectively final copy because pushToken may have been
            // reassigned above.
            final String finalPushToken = pushToken;
            request.callback = new ApiRequest.ApiCallback() {
                @Override
                public void onComplete(ApiRequest req) {
                    // On a failed request the stored token stays as it was, so a later broadcast
                    // with the same token tries again.
                    if (req.failed) {
                        CloudBackupActivity.this.getString(R.string.an_error_occurred_try_again);
                        return;
                    }

                    try {
                        JSONObject responseDict = new JSONObject(req.response);
                        String success = responseDict.getString("success");
                        // The new token is stored only when the response's "success" field reads
                        // "1". A missing field or an unparsable body throws JSONException, which
                        // is printed here, and the old token is kept.
                        if (success.equalsIgnoreCase("1")) {
                            // All is good.
                            FeatureFlags.setPushToken(finalPushToken);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            RequestSender.send(request);
        }
    };

    /**
     * Listens for the two actions added to the filter in onCreate: one closes the screen, and the
     * other shows an error message.
     */
    public BroadcastReceiver backupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("finish_backup_activity")) {
                finish();
            } else if (intent.getAction().equals("backup_display_error_message")) {
                final String message = intent.getStringExtra("message");

                // Posted to the App handler rather than run inside onReceive. The service is
                // cancelled first, then the message is shown, and then any open retry dialog is
                // closed.
                App.getInstance().handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (backupService != null) backupService.cancel();
                        DialogHelper.showAlert(CloudBackupActivity.this, "", message);
                        CloudBackupActivity.this.dismissDialog();
                    }
                });
            }
        }
    };

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            // The binder must be BackupRestoreService.LocalBinder, so this only works with the
            // in-process service; any other binder throws ClassCastException.
            CloudBackupActivity.this.backupService = ((BackupRestoreService.LocalBinder) binder).getService();
            CloudBackupActivity.this.backupService.listener = CloudBackupActivity.this;
            // The start button is enabled only once a service instance is available.
            CloudBackupActivity.this.startBackupButton.setEnabled(true);
            CloudBackupActivity.this.isBound = true;
            BackupCallbackRegistry.getInstance().listener = CloudBackupActivity.this;

            // The flag is cleared before starting, so a later reconnect does not start the same
            // items again. isBackupInProgress is set so that onResume rebinds on return.
            if (startPending) {
                startPending = false;
                App.getInstance().isBackupInProgress = true;
                backupService.startBackup(pendingItems);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Detaches this activity from the service before dropping the reference. The code
            // expects backupService to be non-null, which holds after onServiceConnected.
            CloudBackupActivity.this.isBound = false;
            CloudBackupActivity.this.backupService.listener = null;
            CloudBackupActivity.this.backupService = null;
        }
    };

    /**
     * Any "stop_operation" local broadcast closes this screen.
     */
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public String getScreenName() {
        return "CloudBackupActivity";
    }

    /**
     * Rebuilds the category rows. Photos, videos, music, documents, apps, bookmarks and alarms are
     * always listed, while call log, media, contacts, SMS and calendar are listed only when their
     * helper reports support. For example, if none of those five is supported, 7 rows result. Each
     * row's checked flag starts as the string "false".
     */
    public void loadContentTypes() {
        // Cleared first so a repeated call does not duplicate rows.
        contentAdapter.clear();

        ArrayList<String> capabilities = new ArrayList<String>();
        capabilities.add(AllowedCapabilities.PHOTOS);
        capabilities.add(AllowedCapabilities.VIDEOS);
        capabilities.add(AllowedCapabilities.MUSIC);
        capabilities.add(AllowedCapabilities.DOCUMENTS);
        capabilities.add(AllowedCapabilities.APPS);

        if (CallLogHelper.isSupported()) {
            capabilities.add(AllowedCapabilities.CALL_LOG);
        }

        if (MediaHelper.isSupported()) {
            capabilities.add(AllowedCapabilities.MEDIA);
        }

        if (ContactHelper.isSupported()) {
            capabilities.add(AllowedCapabilities.CONTACTS);
        }

        capabilities.add(AllowedCapabilities.BOOKMARKS);

        capabilities.add(AllowedCapabilities.ALARMS);

        if (SmsHelper.isSupported()) {
            capabilities.add(AllowedCapabilities.SMS);
        }
        if (CalendarHelper.isSupported()) {
            capabilities.add(AllowedCapabilities.CALENDAR);
        }
        for (String capability : capabilities) {
            HashMap<String, Object> data = new HashMap<String, Object>(4);
            data.put(RestoreListAdapter.KEY_NAME, capability);
            data.put(RestoreListAdapter.KEY_CHECKED, String.valueOf(false));
            contentAdapter.addItem(data);
        }

        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces any open dialog with a retry prompt. If Retry is tapped while offline, a toast
     * appears and the same prompt is shown again. When online, the service retries its connection.
     * If no service is bound, the tap just closes the dialog.
     */
    public final void showRetryDialog(String title, String message) {
        dismissDialog();

        AlertDialog.Builder builder = DialogHelper.createAlertBuilder(this, title, message);
        builder.setPositiveButton(getString(R.string.cloud_connectivity_retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CloudBackupActivity.this.dismissDialog();
                if (backupService != null) {
                    if (!backupService.isInternetConnected()) {
                        App.getInstance();
                        App.showToast(getString(R.string.cloud_internet_not_connected));
                        CloudBackupActivity.this.showRetryDialog(title, message);
                    } else {
                        backupService.retryConnection(true);
                    }
                }
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onProgressDismissed() {
        dismissDialog();
    }

    /**
     * Service callback for a dropped connection; it reuses the retry prompt with an empty title.
     */
    @Override
    public void onConnectionLost() {
        showRetryDialog("", getString(R.string.cloud_internet_connectivity_lost));
    }

    public void showBackupComplete() {
        backupInProgressText.setText(getString(R.string.backup_complete));
    }

    /**
     * Disables the button against a second tap and detaches the registry listener before
     * cancelling. isBound is reset before unbinding, so onDestroy does not unbind a second time.
     */
    public void onCancelBackupClick(View view) {
        view.setEnabled(false);
        BackupCallbackRegistry.getInstance().listener = null;
        if (backupService != null) backupService.cancel();
        if (isBound) {
            isBound = false;
            unbindService(serviceConnection);
        }
        finish();
    }

    /**
     * setContentView must come before bindViews, and bindViews before the adapter is attached to
     * contentListView. The registration receiver is registered before GCMIntentService.register()
     * so it is in place when a result is broadcast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);

        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, new IntentFilter("stop_operation"));

        bindViews();
        setScreenTitle(getString(R.string.cloud_title_cloud_backup));
        showBackButton();
        setupToolbar();

        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("kIntentRegisterGCM"));
        GCMIntentService.register();

        if (FeatureFlags.isLoggedIn()) {
            showAccountInfo();
        }

        contentAdapter = new RestoreListAdapter();
        contentListView.setAdapter(contentAdapter);
        // The row index comes from the checkbox tag, which must be a String holding the position.
        // Any other tag throws ClassCastException or NumberFormatException.
        contentAdapter.checkBoxClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                int selectedPosition = Integer.valueOf((String) checkBox.getTag());
                HashMap<String, Object> content = contentAdapter.getItem(selectedPosition);
                Boolean isSelected = AppUtils.toBoolean(content.get(RestoreListAdapter.KEY_CHECKED));
                content.put(RestoreListAdapter.KEY_CHECKED, String.valueOf(!isSelected));
                contentAdapter.notifyDataSetChanged();
            }
        };

        // Tapping a row toggles the same flag as tapping its checkbox, so both gestures behave
        // alike.
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                HashMap<String, Object> content = contentAdapter.getItem(position);
                Boolean isSelected = AppUtils.toBoolean(content.get(RestoreListAdapter.KEY_CHECKED));
                content.put(RestoreListAdapter.KEY_CHECKED, String.valueOf(!isSelected));
                contentAdapter.notifyDataSetChanged();
            }
        });

        loadContentTypes();

        IntentFilter filter = new IntentFilter("finish_backup_activity");
        filter.addAction("backup_display_error_message");
        LocalBroadcastManager.getInstance(this).registerReceiver(backupReceiver, filter);
    }

    /**
     * Unregisters the same three receivers registered in onCreate. The service is unbound only
     * while isBound is true, because unbinding a connection that is no longer bound throws
     * IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(backupReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
        BackupCallbackRegistry.getInstance().listener = null;
        if (isBound) {
            isBound = false;
            if (backupService != null) backupService.listener = null;
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK, and returning true consumes the key.
        if ((keyCode == 4) && isBackBlocked) return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set on the first resume with no backup running, so panel 1 is forced only once and later
     * resumes keep the visible panel.
     */
    public boolean initialized;

    @Override
    public void onResume() {
        super.onResume();

        // While a backup runs, the screen rebinds if needed and re-registers for callbacks. It
        // also attaches the backup list adapter held by App, so progress survives the activity
        // being recreated. A finished backup turns the cancel button into Close.
        if (App.getInstance().isBackupInProgress) {
            if (!isBound) {
                bindService(new Intent(this, BackupRestoreService.class), serviceConnection, BIND_AUTO_CREATE);
            }
            BackupCallbackRegistry.getInstance().listener = this;
            backupListView.setAdapter(App.getInstance().backupListAdapter);
            if (BackupCallbackRegistry.getInstance().isComplete) {
                setCancelText(getString(R.string.close));
                showBackupComplete();
            }

            showLayout(2);
            BackupItemAdapter backupListAdapter = App.getInstance().backupListAdapter;
        } else if (!initialized) {
            initialized = true;

            showLayout(1);
        }
    }

    /**
     * Applies the saved network policy. "Option2" needs any connection and asks for confirmation
     * on cellular, while "Option1" needs Wi-Fi. Any other value starts the backup directly. For
     * example, "Option2" on Wi-Fi is connected and not cellular, so it falls through to
     * startBackup.
     */
    public void onStartBackupClick(final View view) {
        String backupRestoreOption = ConnectionPrefs.getBackupRestoreOption();
        ConnectedNetInfo netInfo = DeviceInfo.getConnectedNetInfo(this);
        if (backupRestoreOption.equals("Option2")) {
            if (!netInfo.isConnected) {
                DialogHelper.showAlert(this, "", getString(R.string.internet_not_available));
                return;
            } else if (netInfo.isConnectedCellular) {
                AlertDialog.Builder dialogueBuilder = new AlertDialog.Builder(this);
                dialogueBuilder.setTitle(getString(R.string.cloud_cellular_connection_alert_title));
                dialogueBuilder.setMessage(getString(R.string.cloud_cellular_connection_alert_message));
                dialogueBuilder.setPositiveButton(getString(R.string.cloud_cellular_connection_alert_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startBackup(view);
                    }
                });
                // Cancel only closes the dialog, and no backup starts.
                dialogueBuilder.setNegativeButton(getString(com.tapjoy.sdk.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialogueBuilder.create().show();

                return;
            }
        } else if (backupRestoreOption.equals("Option1") && !netInfo.isConnectedWifi) {
            DialogHelper.showAlert(this, "", getString(R.string.wifi_not_connected));
            return;
        }


        startBackup(view);
    }

    /**
     * Each case hides the other two panels before showing its own. An id outside 1 to 3 leaves
     * visibility unchanged.
     */
    public final void showLayout(int layoutId) {
        switch (layoutId) {
            case 1:
                secondLayout.setVisibility(View.GONE);
                thirdLayout.setVisibility(View.GONE);
                firstLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                firstLayout.setVisibility(View.GONE);
                thirdLayout.setVisibility(View.GONE);
                secondLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                secondLayout.setVisibility(View.GONE);
                firstLayout.setVisibility(View.GONE);
                thirdLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setCancelText(String cancelText) {
        cancelBackupButton.setText(cancelText);
    }

    /**
     * Collects the rows whose selected flag is true and marks each one pending and not done, using
     * string values. With no selection it shows an error; otherwise it disables the start button
     * and refreshes the shared backup list adapter.
     */
    public void startBackup(View view) {
        ArrayList<HashMap<String, Object>> selectedCapabilities = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < contentAdapter.getCount(); i++) {
            HashMap<String, Object> content = contentAdapter.getItem(i);
            Boolean isSelected = AppUtils.toBoolean(content.get(ListItemKeys.KEY_SELECTED));
            if (isSelected) {
                content.put(ListItemKeys.KEY_PENDING, String.valueOf(true));
                content.put(ListItemKeys.KEY_DONE, String.valueOf(false));
                selectedCapabilities.add(content);
            }
        }

        if (selectedCapabilities.size() == 0) {
            DialogHelper.showAlert(this, getString(R.string.error), getString(R.string.please_select_one_content_type));
        } else {
            startBackupButton.setEnabled(false);
            ArrayList<String> backupItems = new ArrayList<String>();
            BackupItemAdapter backupListAdapter = App.getInstance().backupListAdapter;
            backupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; a hidden dialog keeps its
     * reference.
     */
    public final void dismissDialog() {
        if ((alertDialog != null) && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Must run after setContentView, or every lookup returns null.
     */
    public final void bindViews() {
        startBackupButton = (Button) findViewById(R.id.startBackupbtn);
        firstLayout = (LinearLayout) findViewById(R.id.Layout1);
        secondLayout = (LinearLayout) findViewById(R.id.Layout2);
        thirdLayout = (LinearLayout) findViewById(R.id.Layout3);
        contentListView = (ListView) findViewById(R.id.caplstView);
        backupInProgressText = (TextView) findViewById(R.id.backup_in_progress);
        backupListView = (ListView) findViewById(R.id.backuplstView);
        cancelBackupButton = (Button) findViewById(R.id.cancelBackupbtn);
    }
}
