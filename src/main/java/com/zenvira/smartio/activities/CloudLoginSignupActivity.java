/*
 * Shows a screen offering a choice between the cloud login and signup screens, and closes itself
 * when a local broadcast with action "finish_activity" arrives. The receiver is registered in
 * onCreate and removed in onDestroy. onCreate also builds a two-line disclaimer from string
 * resources, but the view holding it is hidden.
 */
package com.zenvira.smartio.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brabedor.datatransferapp.filesharing.R;

public class CloudLoginSignupActivity extends Activity {

    public TextView disclaimerMessage;

    /**
     * Finishes this activity on any broadcast that matches the "finish_activity" filter, so code
     * elsewhere in the process can close this screen without holding a reference to it.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Chooses the target screen by the clicked view's id; clicks from views with any other id are
     * ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.bnLogin) {
            startActivity(new Intent(this, CloudLoginActivity.class));
        } else if (v.getId() == R.id.bnSignup) {
            startActivity(new Intent(this, CloudSignupActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_login_signup);

        disclaimerMessage = (TextView) findViewById(R.id.disclaimer_message);
        // The text is still filled in below, but the view stays hidden unless something later
        // makes it visible.
        disclaimerMessage.setVisibility(View.GONE);

        // The two messages are joined with a single newline, so they appear as two lines when the
        // view is shown.
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.cloud_login_signup_message1)).append("\n");
        sb.append(getString(R.string.cloud_login_signup_message2));

        disclaimerMessage.setText(sb.toString());

        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver,
                new IntentFilter("finish_activity"));

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops the local broadcast manager from keeping this
        // activity as a receiver after it is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);

        super.onDestroy();
    }
}
