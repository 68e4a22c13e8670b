/*
 * Lets the user pick local Wi-Fi or internet transfer, storing the choice in App.internetMode
 * before moving on. Each resume first sends an active session to the target or source dashboard.
 * Without a session and outside enterprise mode, it resets app state and offers to list pending
 * apps when any installed application records exist. Enterprise mode skips type selection,
 * starting a session when none is active and opening TargetActivity or SourceActivity according to
 * device role.
 */
package com.zenvira.smartio.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvira.smartio.App;
import com.zenvira.smartio.greenrobot.GRApplicationDao;
import com.brabedor.datatransferapp.filesharing.R;

public class NetworkSelectionActivity extends BaseActivity implements View.OnClickListener {

    public NetworkSelectionActivity selfRef = this;
    public Button wifiButton;
    public Button internetButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_networkselection);
        setHeaderTitle(getString(R.string.choose_network));

        initToolbar();
        initFooter();

        wifiButton = (Button) findViewById(R.id.btnWifi);
        internetButton = (Button) findViewById(R.id.btnInternet);
        wifiButton.setOnClickListener(this);
        internetButton.setOnClickListener(this);

        RelativeLayout rl_footer = (RelativeLayout) findViewById(R.id.rl_footer);
    }

    /**
     * True when the application DAO counts at least one installed record.
     */
    public final boolean hasInstalledApps() {
        return App.getInstance().daoSession.getGRApplicationDao().countInstalled() > 0;

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // An active session skips this screen: this activity finishes and the dashboard matching
        // the device role starts.
        if(App.getInstance().hasActiveSession())
        {
            if(App.getInstance().isTarget)
            {
                Intent intent = new Intent(NetworkSelectionActivity.this, TRDashboardActivity.class);
                finish();
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(NetworkSelectionActivity.this, SRDashboardActivity.class);
                finish();
                startActivity(intent);
            }
        }
        else if (!App.getInstance().isEnterpriseMode) {
            // Runs on each resume without a session, including when the user returns here from a
            // later screen.
            App.getInstance().resetState();
            if(hasInstalledApps())
            {
                showPendingAppsDialog();
            }
        }
    }

    public final void showPendingAppsDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.pending_apps))
                .setPositiveButton(R.string.view, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(selfRef, InstallApplicationsActivity.class));
                    }
                })
                .setNegativeButton(R.string.remind_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        // internetMode is set before leaving; LoginActivity.continueLogin later reads it to decide
        // whether to ask the user to switch to local Wi-Fi.
        if (v == wifiButton) {
            App.getInstance().internetMode = false;
            proceedToNextScreen();
        } else if (v == internetButton) {
            App.getInstance().internetMode = true;
            proceedToNextScreen();
        }
    }

    @Override
    public String getScreenName() {
        return "NetworkSelectionActivity";
    }

    /**
     * finish is never called, so this screen stays underneath the next one in both branches and
     * runs onResume again when the user comes back.
     */
    public void proceedToNextScreen() {
        if (App.getInstance().isEnterpriseMode) {
            if (!App.getInstance().hasActiveSession()) {
                App.getInstance().startSession();
            }

            if (App.getInstance().isTarget) {
                startActivity(new Intent(this, TargetActivity.class));
            } else {
                startActivity(new Intent(this, SourceActivity.class));
            }
        } else {
            startActivity(new Intent(App.getAppContext(), TypeSelectionActivity.class));
        }
    }
}
