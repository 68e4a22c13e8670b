/*
 * Runs the cloud dashboard that sends the user on to backup, restore or settings. Backup is
 * refused while a restore runs. When the screen was opened from the schedule notification, backup
 * also needs charging if the preferences require it. Restore is refused while a backup runs and
 * then checked against the saved network policy. The chosen path is routed by FeatureFlags state,
 * and a "stop_operation" broadcast closes the screen.
 */
package com.zenvira.smartio.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvira.smartio.App;
import com.zenvira.smartio.backuprestore.ScheduleBackupReceiver;
import com.zenvira.smartio.models.ConnectedNetInfo;
import com.brabedor.datatransferapp.filesharing.R;

import h2.ServerConfig;

import utils.BatteryHelper;
import utils.ConnectionPrefs;
import z2.DeviceInfo;
import utils.DialogHelper;
import z2.FeatureFlags;

public class CloudBackupRestoreActivity extends BaseActivity {
    /**
     * Read from the "from_notification" extra in onCreate. It enables the charging check in
     * onBackupClicked.
     */
    public boolean fromNotification;
    /**
     * While this dialog is showing, onKeyDown consumes the back key.
     */
    public ProgressDialog progressDialog;

    @Override
    public String getScreenName() {
        return "CloudBackupRestoreActivity";
    }

    /**
     * A restore in progress blocks backup. From a notification, when charging is required and the
     * device is not charging, a low-battery alert is shown instead.
     */
    public void onBackupClicked(View view) {
        if (App.getInstance().restoreRunning) {
            DialogHelper.showAlert(this, "", getString(R.string.restore_in_progress));
            return;
        }

        if (fromNotification) {
            App.getInstance().logger.log("fromSchedulenotification.");
            if (ConnectionPrefs.isChargingRequired() && !BatteryHelper.isCharging(CloudBackupRestoreActivity.this)) {
                App.getInstance().logger.log("fromSchedulenotification but phone isn't charged.");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("");
                builder.setMessage(getString(R.string.cloud_auto_backup_low_battery));
                builder.setPositiveButton(getString(com.tapjoy.sdk.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                return;
            }
        }
        startBackup(view);
    }

    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        // Registered first so a stop request arriving during setup still closes the screen; it is
        // removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("stop_operation"));
        Handler backgroundWorker = new Handler();

        setScreenTitle(getString(R.string.cloud_dashboard_title));
        showHomeButton();


        setupToolbar();

        Button restoreButton = (Button) findViewById(R.id.btnRestore);

        // Opening from the schedule notification also clears that notification.
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
        if (fromNotification) {
            ScheduleBackupReceiver.clearScheduleNotification(this);
        }

        if (FeatureFlags.isLoggedIn()) {
            showAccountInfo();
        }

        // The label is shown only for a sandbox server configuration, together with its info text.
        if (ServerConfig.isSandbox()) {
            findViewById(R.id.sandbox_build).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.sandbox_build)).setText("Sandbox build\n" + ServerConfig.getSandboxInfo());
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (progressDialog != null) && progressDialog.isShowing()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Uses the same network policy as the backup screen. "Option2" needs any connection and
     * confirms on cellular, "Option1" needs Wi-Fi, and any other value goes straight to
     * startRestore.
     */
    public void onRestoreClicked(View view) {
        if (App.getInstance().isBackupInProgress) {
            DialogHelper.showAlert(this, "", getString(R.string.backup_in_progress));
            return;
        }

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
                        startRestore(view);
                    }
                });
                dialogueBuilder.setNegativeButton(getString(com.tapjoy.sdk.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialogueBuilder.create().show();

                return;
            }
        } else if (backupRestoreOption.equals("Option1")) {
            if (!netInfo.isConnectedWifi) {
                DialogHelper.showAlert(this, "", getString(R.string.wifi_not_connected));
                return;
            }
        }
        startRestore(view);
    }

    @Override
    public void onSettingsClicked(View view) {
        startActivity(new Intent(this, CloudSettingsActivity.class));
    }

    /**
     * The button is disabled while routing and re-enabled afterwards. An unprotected device goes
     * to the protect screen and this one closes. Otherwise the checks run in order: upgrade, then
     * reactivation, then the backup screen. For example, a protected device needing no upgrade but
     * needing reactivation opens CloudSubscriptionReactivate.
     */
    public void startBackup(View view) {
        view.setEnabled(false);

        // Device protection check.
        if (!FeatureFlags.isDeviceProtected()) {
            Intent intent = new Intent(getApplicationContext(), CloudProtectDeviceActivity.class);
            startActivity(intent);
            view.setEnabled(true);
            finish();
            return;
        }

        // Cloud backup subscription check.
        if (FeatureFlags.isUpgradeRequired()) {
            startActivity(new Intent(this, CloudSubscriptionUpgarde.class));

            view.setEnabled(true);
        } else if (FeatureFlags.isReactivationRequired()) {
            startActivity(new Intent(this, CloudSubscriptionReactivate.class));
            view.setEnabled(true);
        } else {
            startActivity(new Intent(this, CloudBackupActivity.class));
            view.setEnabled(true);
        }
    }

    /**
     * A device must be chosen first; otherwise the device picker opens and the restore screen is
     * not started.
     */
    public void startRestore(View view) {
        view.setEnabled(false);

        if (!FeatureFlags.isDeviceSelected()) {
            Intent intent = new Intent(getApplicationContext(), CloudDeviceActivity.class);
            startActivity(intent);
            view.setEnabled(true);
            return;
        }

        startActivity(new Intent(this, CloudRestoreActivity.class));
        view.setEnabled(true);
    }
}
