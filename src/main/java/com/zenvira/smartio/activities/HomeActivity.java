/*
 * Acts as the dashboard: its click handlers start the transfer, insurance registration and
 * feedback screens, and it drives the permission flow on start. On API 23 and above, onCreate
 * first asks for write-settings access through a settings screen under code 123. onActivityResult
 * then either gives up or moves on to the runtime permission request under code 12.
 * onRequestPermissionsResult asks again for denied permissions that may still be asked, clears the
 * pending permission state, and loads contacts once contact access is granted. A setup request is
 * prepared only while the app's setupState is not 1.
 */
package com.zenvira.smartio.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.greenrobot.GRApplication;
import com.brabedor.datatransferapp.filesharing.R;

import java.util.ArrayList;
import java.util.Arrays;

import api.ApiEndpoints;

import utils.ApiRequest;
import helpers.PermissionHelper;

public class HomeActivity extends BaseActivity implements ApiRequest.ApiCallback {

    /**
     * Read only when transfer is tapped; its state sets legacy mode for the whole app.
     */
    public CheckBox legacyModeCheckBox;
    public ApiRequest setupTask;

    /**
     * Only the permissions that PermissionHelper reports as missing are requested, under code 12,
     * the code that onRequestPermissionsResult checks; with none missing, no dialog appears.
     */
    public final void requestStoragePermissions() {
        ArrayList<String> permissions_to_enable = new ArrayList<>();
        permissions_to_enable.addAll(Arrays.asList(AppUtils.getRequiredPermissions()));

        permissions_to_enable = PermissionHelper.getMissingPermissions(this,
                permissions_to_enable);
        if (permissions_to_enable.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    permissions_to_enable.toArray(new String[permissions_to_enable.size()]),
                    12);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the code used by requestWriteSettingsPermission; if the user returns without
        // granting write-settings access, a toast shows and the screen closes, otherwise the
        // storage request follows.
        if (requestCode == 123 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                App.showToast("unable to perform");
                finish();
            } else {
                requestStoragePermissions();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Backup and restore is not offered from here; the tap only shows a toast.
     */
    public void onBackupRestoreClicked(View view) {
        Toast.makeText(this, "Cloud flag disabled", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_smartio);
        setScreenTitle(getString(R.string.dashboard));
        findViewById(R.id.sandbox_build).setVisibility(View.INVISIBLE);

        legacyModeCheckBox = findViewById(R.id.legacyModeCheckBox);

        // setupState 1 marks that setup has been started, so coming back to this screen does not
        // start it again.
        if (App.getInstance().setupState != 1) {
            startSetupTask();
        }

        ImageButton btnTransferData = findViewById(R.id.btnTransferData);
        ImageButton btnInsurance = findViewById(R.id.btnInsurance);
        ImageButton btnFeedback = findViewById(R.id.btnFeedback);
        ImageButton btnBackup = findViewById(R.id.btnBackupRestore);

        // Below API 23 neither request is made, since runtime permission prompts do not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                requestWriteSettingsPermission();
            } else {
                requestStoragePermissions();
            }
        }
    }

    public void onGiveFeedbackClicked(View view) {
        Intent intent = new Intent(App.getContext(), FeedbackActivity.class);
        intent.putExtra("source", "HomeActivity");
        startActivity(intent);
    }

    public void onInsuranceRegClicked(View view) {
        // isInsureMode is set before the type screen opens and onTransferDataClicked resets it to
        // false, so the flag reflects the last of the two buttons pressed.
        App.getInstance().isInsureMode = true;
        Intent intent = new Intent(App.getContext(), TypeSelectionActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        ArrayList<String> permissions_to_enable = new ArrayList<>();
        if (requestCode == 12) {
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    // A result of -1 is PERMISSION_DENIED; the loop stops at the shorter of the
                    // two arrays.
                    if (grantResults[i] == -1) {
                        permissions_to_enable.add(permissions[i]);
                    }
                }
            }
            if (permissions_to_enable.size() > 0) {
                // drop permissions the user denied permanently, ask again for the rest
                for (int i = 0; i < permissions_to_enable.size(); i++) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions_to_enable
                            .get(i))) {
                        // After a removal i is stepped back so the entry that slides into slot i
                        // is checked too: with [A, B] and A dropped, i goes from 0 to -1 and back
                        // to 0, and B is tested next.
                        permissions_to_enable.remove(i);
                        i--;
                    }
                }
                if (permissions_to_enable.size() > 0) {
                    ActivityCompat.requestPermissions(this,
                            permissions_to_enable.toArray(new String[permissions_to_enable.size()]),
                            12);
                } else {
                    Toast.makeText(getApplicationContext(), "not able to perform tasks", Toast.LENGTH_SHORT).show();
                }
            }

            // These steps run after every code-12 result, including one that triggers a repeated
            // request, so contacts load as soon as contact access is present.
            App.getInstance().permissionState.setPending(false);
            if (PermissionHelper.isGranted(this, "android.permission.READ_CONTACTS")) {
                App.getInstance().loadContacts();
            }
            // isStoragePermissionGranted, reached from here, itself requests write storage access
            // under code 1 when it is missing, a code this handler does not act on.
            logPermissionStatus();
        }
    }

    public void onTransferDataClicked(View view) {
        App.getInstance().isInsureMode = false;
        boolean legacyMode = legacyModeCheckBox.isChecked();
        App.getInstance().legacyMode = legacyMode;
        App.getInstance().logger.log("legacy mode = " + legacyMode);
        // A count above zero from the DAO session sends the user to AskPendingCTActivity ahead of
        // either normal path; otherwise legacy mode opens NetworkSelectionActivity and the default
        // opens TypeSelectionActivity.
        if (GRApplication.getInstalledCount(App.getInstance().daoSession) > 0L) {
            startActivity(new Intent(App.getContext(), AskPendingCTActivity.class));
        } else if (!legacyMode) {
            startActivity(new Intent(App.getContext(), TypeSelectionActivity.class));
        } else {
            startActivity(new Intent(App.getContext(), NetworkSelectionActivity.class));
        }
    }

    public final void logPermissionStatus() {
        Log.v("permission", "write = " +
                PermissionHelper.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE"));
        Log.v("permission", "read = " +
                PermissionHelper.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE"));
        Log.v("permission", "isStoragePermissionGranted = " + isStoragePermissionGranted());
    }

    @Override
    public String getScreenName() {
        return "HomeActivity";
    }

    /**
     * Detaches any earlier request, builds a new one for the setup endpoint with this activity as
     * callback, and sets setupState to 1 so onCreate skips this on later visits.
     */
    public final void startSetupTask() {
        if (setupTask != null) {
            setupTask.callback = null;
            setupTask = null;
        }
        setupTask = new ApiRequest(ApiEndpoints.setupUrl);
        setupTask.callback = this;
        App.getInstance().setupState = 1;
    }

    @Override
    public void onTaskFinished(ApiRequest apiRequest) {
        if (setupTask != null) {
            setupTask.callback = null;
            setupTask = null;
        }
    }

    public boolean isStoragePermissionGranted() {
        // Below API 23 storage permission is granted at install time, so true is returned without
        // a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.
                    WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("permission", "Permission is granted");
                return true;
            } else {

                Log.v("permission", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new
                        String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
                return false;
            }
        } else {
            Log.v("permission", "Permission is granted");
            return true;
        }
    }

    public void requestWriteSettingsPermission() {
        // Opens the system screen for this package's write-settings access, and the result arrives
        // in onActivityResult under code 123; nothing happens when access is already granted.
        boolean settingsCanWrite = Settings.System.canWrite(this);
        if (!settingsCanWrite) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 123);
        }
    }
}
