/*
 * Lets the user pick which content types to restore from the cloud, and shows an ongoing restore's
 * progress. On resume, when no restore is running, it fetches the list of types, drops names that
 * AllowedCapabilities does not allow, and shows the rest as checkable rows. When a restore is
 * running, it binds to BackupRestoreService and shows the app-wide progress adapter instead. The
 * bound service gets this activity as its callback, and pendingRestore makes the restore start
 * once the binding completes. Types that AllowedCapabilities marks as restricted can only be
 * checked while this app is the default SMS app.
 */
package com.zenvira.smartio.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Telephony;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.backuprestore.BackupRestoreService;
import com.zenvira.smartio.models.ConnectedNetInfo;
import com.zenvira.smartio.util.JsonUtils;
import com.brabedor.datatransferapp.filesharing.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiEndpoints;

import adapters.ListItemKeys;
import adapters.RestoreListAdapter;
import adapters.BackupItemAdapter;

import o2.ActivityTracker;
import o2.ConnectivityCallbacks;
import callbacks.RestoreEventListener;

import org.json.JSONObject;

import t2.RemoteRequest;
import t2.RequestCallback;

import capabilities.AllowedCapabilities;

import z2.DeviceInfo;
import utils.ConnectionPrefs;
import utils.DialogHelper;
import z2.FeatureFlags;

public class CloudRestoreActivity extends BaseActivity implements ConnectivityCallbacks, RestoreEventListener {
    public Button restoreButton;
    public Button cancelRestoreButton;
    public AlertDialog dialog;
    public ListView capabilityListView;
    public TextView nothingToRestoreText;
    public TextView restoreInProgressText;
    /**
     * Set when a fetch starts and reset only when the fetch fails, so after a successful load
     * onResume does not fetch the list again.
     */
    public boolean fetchInProgress;
    /**
     * showLayoutState makes exactly one of these visible. State 1 is used for a non-empty list of
     * types, and state 3 for the status text shown while fetching or when there is nothing to
     * restore.
     */
    public LinearLayout layout1, layout2, layout3;
    public RestoreListAdapter restoreAdapter;
    public ListView restoreListView;
    /**
     * While true, onKeyDown swallows the back key so the user cannot leave this screen with it.
     */
    public boolean backBlocked;
    public BackupRestoreService backupService;
    public boolean serviceBound;
    /**
     * Row that is waiting for the default-SMS-app result (request 101); -1 means no row is
     * waiting.
     */
    public int selectedPosition = -1;
    /**
     * When a restore was requested before the service connected, this flag and pendingItems are
     * used in onServiceConnected to start it.
     */
    public boolean pendingRestore;
    public ArrayList<String> pendingItems;

    /**
     * Handles the two actions registered in onCreate. An error message stops the restore, closes
     * any dialog and shows the text, with the work posted to the app-wide handler.
     */
    public BroadcastReceiver restoreReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("finish_restore_activity")) {
                finish();
            }

            else if (intent.getAction().equals("restore_display_error_message")) {
                final String message = intent.getStringExtra("message");

                App.getInstance().handler.post(new Runnable() {
                    public void run() {
                        if (backupService != null) backupService.stopRestore();
                        hideDialog(CloudRestoreActivity.this);
                        DialogHelper.showMessage(CloudRestoreActivity.this, "", message);
                    }
                });
            }
        }
    };

    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Keeps backupService and serviceBound in step with the binding made in onResume.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            backupService = ((BackupRestoreService.LocalBinder)service).getService();
            // Lets the service call back into this screen; onDestroy clears this callback before
            // unbinding.
            backupService.callback = CloudRestoreActivity.this;
            // Restore stays available only once a service is bound.
            restoreButton.setEnabled(true);
            serviceBound = true;

            // Marks this screen as the tracked current activity; cancel and onDestroy clear it
            // again.
            ActivityTracker.getInstance().currentActivity = CloudRestoreActivity.this;

            // The flag is cleared before the restore starts, so a later reconnection does not
            // start the same restore twice. restoreRunning is set so that the next onResume
            // rebinds and shows progress instead of fetching the list.
            if (pendingRestore) {
                pendingRestore = false;
                App.getInstance().restoreRunning = true;
                backupService.startRestore(pendingItems);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            serviceBound = false;
            backupService.callback = null;
            backupService = null;
        }
    };

    /**
     * Dismisses and forgets the dialog only while it is showing.
     */
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Replaces any open dialog with one that has a Retry button. If the service is bound but
     * offline, pressing Retry shows a toast and opens the same dialog again, so it repeats until
     * the connection is back. If the service is online, Retry calls retry(false). If no service is
     * bound, Retry only closes the dialog.
     */
    public final void showRetryDialog(final String title, final String message) {
        dismissDialog();

        AlertDialog.Builder builder =
                DialogHelper.createBuilder(this, title, message);

        // Despite its name, this is the label of the Retry button.
        final String mStatusMessage = getString(R.string.cloud_connectivity_retry);

        builder.setPositiveButton(mStatusMessage, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                hideDialog(CloudRestoreActivity.this);
                if (backupService != null) {
                    if (!backupService.isConnected()) {
                        App.getInstance().showToast(getString(R.string.cloud_internet_not_connected));
                        retryDialogFor(CloudRestoreActivity.this, title, message);
                    } else {
                        backupService.retry(false);
                    }
                }
            }
        } );
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onDismissRequested() {
        dismissDialog();
    }

    @Override
    public void onConnectivityLost() {

        // Called when connectivity drops; shows the retry dialog with an empty title.
        showRetryDialog("", getString(R.string.cloud_internet_connectivity_lost));

    }

    /**
     * Any value other than 1, 2 or 3 leaves all three layouts as they are.
     */
    public final void showLayoutState(int state) {
        switch(state) {
            case 1:
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout1.setVisibility(View.VISIBLE);
                break;

            case 2:
                layout1.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                break;

            case 3:
                layout2.setVisibility(View.GONE);
                layout1.setVisibility(View.GONE);
                layout3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Static helpers that take the activity explicitly; the anonymous listeners and callbacks go
     * through these instead of touching the members directly. The setters return the value they
     * assign.
     */
    public static void retryDialogFor(CloudRestoreActivity a, String title, String message) {
        a.showRetryDialog(title, message);
    }

    public static void hideDialog(CloudRestoreActivity a) {
        a.dismissDialog();
    }

    public static void setLayoutState(CloudRestoreActivity a, int state) {
        a.showLayoutState(state);
    }

    public static TextView getNothingText(CloudRestoreActivity a) {
        return a.nothingToRestoreText;
    }

    /**
     * Must run after setContentView, because every later use of these fields, including the
     * adapter setup in onCreate and restoreListView in onResume, expects them to be filled.
     */
    public void bindViews() {
        layout1 = (LinearLayout) findViewById(R.id.Layout1);
        layout2 = (LinearLayout) findViewById(R.id.Layout2);
        layout3 = (LinearLayout) findViewById(R.id.Layout3);

        restoreInProgressText = (TextView) findViewById(R.id.restore_in_progress);
        nothingToRestoreText = (TextView) findViewById(R.id.Nothing_has_Restore);
        cancelRestoreButton = (Button) findViewById(R.id.cancelRestorebtn);
        restoreButton = (Button) findViewById(R.id.restoreBtn);

        capabilityListView = (ListView) findViewById(R.id.caplstView);  //capability
        restoreListView = (ListView) findViewById(R.id.restorelstView);
    }

    public static Button getRestoreButton(CloudRestoreActivity a) {
        return a.restoreButton;
    }

    public static RestoreListAdapter getRestoreAdapter(CloudRestoreActivity a) {
        return a.restoreAdapter;
    }

    public static boolean isPendingRestore(CloudRestoreActivity a) {
        return a.pendingRestore;
    }

    public static boolean setPendingRestore(CloudRestoreActivity a, boolean pending) {
        return a.pendingRestore = pending;
    }

    public static boolean setServiceBound(CloudRestoreActivity a, boolean bound) {
        return a.serviceBound = bound;
    }

    public static int setSelectedPosition(CloudRestoreActivity a, int pos) {
        return a.selectedPosition = pos;
    }

    /**
     * Sets the status text, shows a progress dialog and fetches the restorable types
     * asynchronously. On success the JSON must have "success" equal to 1 and a "data" array of
     * names. For example, three names of which one fails isAllowed give two unchecked rows and
     * switch to layout 1. An empty array shows the nothing-to-restore text in layout 3. If every
     * name is filtered out, the adapter is emptied and no layout change is made.
     */
    public void fetchRestoreList() {

        String message = getString(R.string.cloud_fetching_restore_list);
        nothingToRestoreText.setText(message);
        showProgressDialog(getString(R.string.please_wait));
        fetchInProgress = true;

        RemoteRequest.execute(new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                hideProgressDialog();
                boolean err = true;
                try {
                    ActivityTracker.getInstance().getLogger().log("restore fetch list");
                    ActivityTracker.getInstance().getLogger().log(response);
                    JSONObject o = new JSONObject(response);
                    int success = JsonUtils.getInt(o, "success");
                    if (success == 1) {
                        List<String> list = JsonUtils.toList(o.getJSONArray("data"));
                        if (list.size() > 0) {
                            // The old rows are cleared only when the response has names; an empty
                            // response leaves the adapter untouched.
                            getRestoreAdapter(CloudRestoreActivity.this).clear();
                            for (String name: list) {
                                if (!AllowedCapabilities.isAllowed(name)) {
                                    continue;
                                }
                                HashMap<String, Object> map = new HashMap<String, Object>(4);
                                map.put(RestoreListAdapter.KEY_NAME, name);
                                // The checked state is stored as the string "false"/"true"; every
                                // toggle reads it with AppUtils.toBoolean and writes it back with
                                // String.valueOf.
                                map.put(RestoreListAdapter.KEY_CHECKED, String.valueOf(false));
                                getRestoreAdapter(CloudRestoreActivity.this).add(map);
                            }

                            if (getRestoreAdapter(CloudRestoreActivity.this).getCount() > 0) {
                                setLayoutState(CloudRestoreActivity.this, 1);
                            }

                            getRestoreAdapter(CloudRestoreActivity.this).notifyDataSetChanged();
                        } else {
                            getNothingText(CloudRestoreActivity.this).setText(
                                    getString(R.string.cloud_nothing_has_to_restore));
                            setLayoutState(CloudRestoreActivity.this, 3);
                        }
                        // This is the only place err is cleared. A success value other than 1, or
                        // any exception (bad JSON, missing "data"), falls through to the error
                        // branch, which resets fetchInProgress so the next onResume fetches again.
                        err = false;
                    }
                } catch (Exception e) {

                }
                if (err) {
                    fetchInProgress = false;
                    getNothingText(CloudRestoreActivity.this).setText(
                            getString(R.string.cloud_nothing_has_to_restore));
                    DialogHelper.showMessage(CloudRestoreActivity.this,"",
                            getString(R.string.cloud_restore_error));
                }
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 comes from the dialog started in checkDefaultSmsApp.
        switch (requestCode) {
            case 101:
                int cur = Build.VERSION.SDK_INT;
                // On API 19 the result is judged by asking whether this app is now the default SMS
                // app. On API 21 and above it is judged by RESULT_OK. Any other API level never
                // accepts the result.
                if ((cur == 19 && isDefaultSmsApp(this)) ||
                        (cur >= 21 && resultCode == Activity.RESULT_OK)) {
                    if (selectedPosition != -1) {
                        HashMap<String, Object> map = restoreAdapter.getItem(selectedPosition);
                        Boolean checked = AppUtils.toBoolean(map.get(RestoreListAdapter.KEY_CHECKED));
                        // This flips the remembered row rather than setting it; for example, a row
                        // stored as "false" becomes "true".
                        map.put(RestoreListAdapter.KEY_CHECKED, String.valueOf(!checked));
                        restoreAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Disables the button so it cannot be pressed twice. serviceBound is cleared before unbinding,
     * so onDestroy will not unbind a second time.
     */
    public void onCancelRestoreClick(View v) {
        v.setEnabled(false);
        ActivityTracker.getInstance().currentActivity = null;
        if (backupService != null) backupService.stopRestore();
        if (serviceBound) {
            serviceBound = false;
            unbindService(serviceConnection);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore);

        // Both receivers are registered before the views exist; onDestroy unregisters them.
        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver,
                new IntentFilter("stop_operation"));

        IntentFilter filter = new IntentFilter("finish_restore_activity");
        filter.addAction("restore_display_error_message");
        LocalBroadcastManager.getInstance(this).registerReceiver(restoreReceiver, filter);

        bindViews();

        if (FeatureFlags.isEnabled()) {
            featureEnabled = true;
        }

        // Assigned before initToolbar runs below.
        menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_instance_selection:
                        Intent s = new Intent(CloudRestoreActivity.this, CloudDeviceActivity.class);
                        startActivity(s);
                        break;

                    case R.id.menu_cloud_settings:
                        Intent i = new Intent(CloudRestoreActivity.this, CloudSettingsActivity.class);
                        startActivity(i);
                        break;

                    case R.id.menu_feedback:
                        i = new Intent(App.getContext(), FeedbackActivity.class);
                        // The feedback screen gets getSourceName() as its "source" extra.
                        i.putExtra("source", getSourceName());
                        startActivity(i);
                        break;
                }

                return true;
            }
        };

        String title = getString(R.string.restore);
        setToolbarTitle(title);
        initToolbar();

        capabilityListView.setScrollingCacheEnabled(false);

        // Handles checkbox taps; the checkbox tag holds the row position as a String. Unchecking
        // is always allowed, and checking an unrestricted type is immediate. Checking a restricted
        // type succeeds only if checkDefaultSmsApp returns true. Otherwise the position is
        // remembered so a result of 101 in onActivityResult can toggle that row later.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.valueOf((String) ((CheckBox) v).getTag());
                HashMap<String, Object> map = getRestoreAdapter(CloudRestoreActivity.this).getItem(pos);
                Boolean checked = AppUtils.toBoolean(map.get(RestoreListAdapter.KEY_CHECKED));
                if (!checked) {
                    boolean restricted = AllowedCapabilities.isRestricted(
                            AppUtils.toStr(map.get(RestoreListAdapter.KEY_NAME)));
                    if (restricted) {
                        if (checkDefaultSmsApp()) {
                            map.put(RestoreListAdapter.KEY_CHECKED, String.valueOf(!checked));
                        } else {
                            setSelectedPosition(CloudRestoreActivity.this, pos);
                        }
                    } else {
                        map.put(RestoreListAdapter.KEY_CHECKED, String.valueOf(!checked));
                    }
                } else {
                    map.put(RestoreListAdapter.KEY_CHECKED, String.valueOf(!checked));
                }
                getRestoreAdapter(CloudRestoreActivity.this).notifyDataSetChanged();
            }
        };

        restoreAdapter = new RestoreListAdapter();
        capabilityListView.setAdapter(restoreAdapter);
        // The same toggling rules apply whether the user taps the checkbox, through this listener,
        // or the row, through the item click listener below.
        restoreAdapter.clickListener = clickListener;

        capabilityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
                HashMap<String, Object> map = getRestoreAdapter(CloudRestoreActivity.this).getItem(pos);
                Boolean checked = AppUtils.toBoolean(map.get(RestoreListAdapter.KEY_CHECKED));
                if (!checked) {
                    boolean restricted = AllowedCapabilities.isRestricted(
                            AppUtils.toStr(map.get(RestoreListAdapter.KEY_NAME)));
                    if (restricted) {
                        if (checkDefaultSmsApp()) {
                            map.put(RestoreListAdapter.KEY_CHECKED, String.valueOf(!checked));
                        } else {
                            setSelectedPosition(CloudRestoreActivity.this, pos);
                        }
                    } else {
                        map.put(RestoreListAdapter.KEY_CHECKED, String.valueOf(!checked));
                    }
                } else {
                    map.put(RestoreListAdapter.KEY_CHECKED, String.valueOf(!checked));
                }
                getRestoreAdapter(CloudRestoreActivity.this).notifyDataSetChanged();
            }
        });

        // Starts on the status layout; the fetch in onResume switches to layout 1 once rows
        // arrive.
        setLayoutState(CloudRestoreActivity.this, 3);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(restoreReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
        ActivityTracker.getInstance().currentActivity = null;
        if (serviceBound) {
            serviceBound = false;
            // The callback is cleared before unbinding so the service no longer refers to this
            // destroyed activity.
            if (backupService != null) backupService.callback = null;
            unbindService(serviceConnection);
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backBlocked) return true;
        return super.onKeyDown(keyCode, event);
    }

    public void onRestoreClick(View restore) {

        // check network settings
        String option = ConnectionPrefs.getOption();
        ConnectedNetInfo netInfo = DeviceInfo.getNetInfo(this);
        if (option.equals("Option2")) {
            if (!netInfo.isConnected) {
                DialogHelper.showMessage(this, "", getString(R.string.internet_not_available));
                return;
            }
        } else if (option.equals("Option1")) {
            if (!netInfo.isConnectedWifi) {
                DialogHelper.showMessage(this, "", getString(R.string.wifi_not_connected));
                return;
            }
        }

        // The button is disabled before the selection is collected and enabled again only when
        // nothing is selected.
        restoreButton.setEnabled(false);
        List<HashMap<String, Object>> itemsToRestore = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < restoreAdapter.getCount(); i++) {
            HashMap<String, Object> m = restoreAdapter.getItem(i);
            Boolean checked = AppUtils.toBoolean(m.get(ListItemKeys.SELECTED));
            if (checked) {
                // Each selected row is marked for restore and not skipped before it is added to
                // the list.
                m.put(ListItemKeys.RESTORE_FLAG, String.valueOf(true));
                m.put(ListItemKeys.SKIP_FLAG, String.valueOf(false));
                itemsToRestore.add(m);
            }
        }

        if (itemsToRestore.size() == 0) {
            DialogHelper.showMessage(this, getString(R.string.error),
                    getString(R.string.please_select_one_content_type));
            restoreButton.setEnabled(true);
            return;
        }

        ArrayList<String> itemNames = new ArrayList<>();

        BackupItemAdapter progressAdapter = App.getInstance().restoreProgressAdapter;
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // restoreRunning is an app-wide flag, so a restore started from an earlier instance of
        // this screen is picked up here: the service is bound again if needed and the shared
        // progress adapter is shown.
        if (App.getInstance().restoreRunning) {
            if (!serviceBound) {
                Intent i = new Intent(this,BackupRestoreService.class);
                bindService(i, serviceConnection, BIND_AUTO_CREATE);
            }
            ActivityTracker.getInstance().currentActivity = this;

            this.restoreListView.setAdapter(App.getInstance().restoreProgressAdapter);

            BackupItemAdapter progressAdapter = App.getInstance().restoreProgressAdapter;
            throw null;
        } else {
            // Fetches only if no fetch is running and no earlier fetch succeeded.
            if(!fetchInProgress)
            fetchRestoreList();
        }
    }

    // Asks the user to make this app the default SMS app; returns false while another app holds that role.
    public boolean checkDefaultSmsApp() {
        // Below API 19 there is no default SMS app to check, so the method returns true without
        // prompting. A null default package counts as another app holding the role.
        if (Build.VERSION.SDK_INT >= 19) {
            final String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this);

            if(defaultSmsPackage == null || !defaultSmsPackage.equalsIgnoreCase(App.getInstance().getPackageName())) {

                DialogHelper.showConfirm(
                        CloudRestoreActivity.this,
                        getString(R.string.action_required),
                        getString(R.string.messaging_app_needs_changing),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // commit writes synchronously, so the changed flag and the package
                                // that held the role are saved before the system dialog opens.
                                SharedPreferences.Editor editor = App.getInstance().preferences.edit();
                                editor.putBoolean(ApiEndpoints.KEY_DEFAULT_SMS_CHANGED, true);
                                editor.putString(ApiEndpoints.KEY_PREVIOUS_SMS_PACKAGE, defaultSmsPackage);
                                editor.commit();

                                Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
                                String pkg = CloudRestoreActivity.this.getPackageName();
                                intent.putExtra(
                                        Telephony.Sms.Intents.EXTRA_PACKAGE_NAME,
                                        pkg);
                                // The result arrives in onActivityResult under request code 101.
                                startActivityForResult(intent, 101);
                            }
                        });
                // Returns at once; if the user accepts, the row is toggled later in
                // onActivityResult.
                return false;
            }
        }

        return true;
    }

    /**
     * Used for the API 19 branch of onActivityResult. If the default package is null, the
     * comparison is false.
     */
    @TargetApi(19)
    public static boolean isDefaultSmsApp(Context context) {

        return context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context));
    }
    /**
     * Label sent as the "source" extra when this screen opens feedback.
     */
    @Override
    public String getSourceName() {
        return "CloudRestoreActivity";
    }
}
