/*
 * Hosts the cloud settings fragment under a toolbar titled "Cloud Settings" and closes itself when
 * a local broadcast with action "stop_operation" arrives. The receiver is registered in onCreate
 * and removed in onDestroy.
 */
package com.zenvira.smartio.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brabedor.datatransferapp.filesharing.R;

import k2.CloudSettingsFragment;

public class CloudSettingsActivity extends BaseActivity {

    /**
     * Lets code elsewhere in the process close this screen by sending "stop_operation".
     */
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        setContentView(R.layout.activity_cloud_settings);

        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver,
                new IntentFilter("stop_operation"));

        setToolbarTitle("Cloud Settings");
        initToolbar();

        // replace, not add, swaps out whatever fragment is already in the content container, so
        // running onCreate again does not stack a second settings fragment.
        CloudSettingsFragment fragment = new CloudSettingsFragment();
        this.getSupportFragmentManager()
        .beginTransaction()
        .replace(android.R.id.content, fragment)
        .commit();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);

        super.onDestroy();
    }

    public void onClick(View v) {

    }
    /**
     * Fixed label naming this screen.
     */
    @Override
    public String getSourceName() {
        return "CloudSettingsActivity";
    }
}
