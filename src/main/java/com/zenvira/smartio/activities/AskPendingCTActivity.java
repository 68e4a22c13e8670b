/*
 * Screen that lets the user decide what to do with pending application entries: discard them all,
 * be reminded later, or open the install screen. Each button click logs an analytics event before
 * acting, and a banner ad is loaded into a container and released when the activity is destroyed.
 * A three-step tap-target tutorial over the buttons is built on creation and shown from the help
 * button. The tutorialShowing flag and the tutorialSequence field are shared by the help button,
 * the back key and the sequence listener, and every path that ends or cancels a run rebuilds the
 * sequence so it can be shown again.
 */
package com.zenvira.smartio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.greenrobot.GRApplication;
import com.brabedor.datatransferapp.filesharing.R;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import g2.AdManagerHandle;
import g2.AdPlacement;
import g2.BannerAdCallbacks;

import q2.AnalyticsTracker;

import s2.EventNames;

import i2.MessageDialog;

import com.getkeepsafe.taptargetview.TapTarget;

import z2.AdManager;
import util.TutorialTargets;

public class AskPendingCTActivity extends BaseActivity implements View.OnClickListener, BannerAdCallbacks {

    public AppCompatButton discardButton;
    public AppCompatButton laterButton;
    public AppCompatButton installButton;

    public MessageDialog dialog;
    public TapTargetSequence tutorialSequence;
    public AdManagerHandle adHelper;

    /**
     * True only while a tutorial run is in progress; showTutorial sets it, and the finish
     * listener, dismissTutorial and the back key clear it.
     */
    public boolean tutorialShowing;
    public LinearLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ask_pending_ct);

        new Handler();
        adContainer = (LinearLayout) findViewById(R.id.layoutAdView);
        discardButton = (AppCompatButton) findViewById(R.id.btnDiscard);
        laterButton = (AppCompatButton) findViewById(R.id.btnLater);
        installButton = (AppCompatButton) findViewById(R.id.btnInstall);

        setScreenTitle(getString(R.string.pending_actions));

        setToolbarTheme(App.toolbarTheme);

        showHelpButton();
        helpButton.setOnClickListener(view -> onHelpClick(view));

        // Only builds the sequence here; nothing is shown until the help button calls
        // showTutorial.
        startTutorial();

        AnalyticsTracker.instance.logEvent(EventNames.pending_actions_screen, null);

        discardButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        installButton.setOnClickListener(this);

        // The returned handle is kept so onDestroy can pass it to AdManager.release before the
        // activity goes away.
        adHelper = AdManager.loadBanner(this, this, adContainer);

    }

    @Override
    public void onDestroy() {
        AdManager.release(adHelper, this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {

        // Views are matched by reference against the three button fields, so a click from any
        // other view is ignored.
        if (v == discardButton) {
            onDiscardClicked(v);
        } else if (v == laterButton) {
            onRemindLaterClicked(v);
        } else if (v == installButton) {
            onInstallClicked(v);
        }
    }

    public void onDiscardClicked(View v) {
        AnalyticsTracker.instance.logEvent(EventNames.pndng_actions_dscrd, null);
        dialog = AppUtils.getMessageDialog(this, dialog);
        dialog.setCloseable(false);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage(R.string.discard_pending_actions);

        dialog.setPositiveButton(R.string.yes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppUtils.dismissDialog(dialog);

                // Deletes every GRApplication row through the greenDAO session before the screen
                // closes, so the pending list is emptied only after the user confirms with yes.
                App.getInstance().daoSession.getGRApplicationDao().deleteAll();
                closeScreen();
                finish();
            }
        });

        dialog.setNegativeButton(R.string.no, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.dismissDialog(dialog);
            }
        });

        dialog.show();
    }

    public void onRemindLaterClicked(View v) {
        AnalyticsTracker.instance.logEvent(EventNames.pndng_actions_rmd_ltr, null);
        closeScreen();
    }

    public void onInstallClicked(View v) {
        AnalyticsTracker.instance.logEvent(EventNames.pndng_action_apinstld, null);
        Intent intent = new Intent(this, InstallApplicationsActivity.class);
        // InstallApplicationsActivity receives a boolean extra named requiredADOnBack set to true,
        // and is started for a result with request code 1221.
        intent.putExtra("requiredADOnBack", true);
        startActivityForResult(intent, 1221);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes a running tutorial, otherwise leaves the screen
            if (tutorialShowing) {
                // The flag is cleared before cancelling, so if cancellation reaches
                // dismissTutorial through the listener, its guard sees false and does not cancel
                // or rebuild a second time.
                tutorialShowing = false;
                if (tutorialSequence != null) {
                    tutorialSequence.cancel();
                    startTutorial();
                    // Returning false here reports the key as not handled, and super.onKeyDown is
                    // not called, so the screen stays open while the tutorial closes.
                    return false;
                }
            }
            // Also reached when the flag was set but no sequence exists, so Back then leaves the
            // screen.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        GRApplication.getInstalledCount(App.getInstance().daoSession);
    }

    @Override
    public String getScreenName() {
        return "AskPendingCTActivity";
    }

    @Override
    public void onBannerLoaded() {
        // The event name is the banner network's name with the filled-event suffix appended, so
        // each network's fills are logged under a separate event.
        String event = App.getInstance().adNetworks.getNetworkName(AdPlacement.Banner) + EventNames.banr_ad_filled;
        AnalyticsTracker.instance.logAdEvent(event, null);
    }

    @Override
    public void onBannerClick() {
        String event = App.getInstance().adNetworks.getNetworkName(AdPlacement.Banner) + EventNames.bnr_ad_click;
        AnalyticsTracker.instance.logAdEvent(event, null);
    }

    @Override
    public void onBannerReload(View v) {
        // A reloaded banner view is appended to the same container that was passed to
        // AdManager.loadBanner.
        adContainer.addView(v);
    }

    private void onHelpClick(View v) {
        showTutorial();
    }

    // Builds the tutorial sequence; it is rebuilt after it finishes or is cancelled so it can be shown again
    public final void startTutorial() {
        // Targets run in the order install, remind later, discard, each with an empty title and
        // the matching info string as its description.
        tutorialSequence = new TapTargetSequence(this)
                .targets(
                        TutorialTargets.forView(findViewById(R.id.btnInstall), "",
                                getString(R.string.install_info), 60),
                        TutorialTargets.forView(findViewById(R.id.btnLater), "",
                                getString(R.string.remind_later_info), 60),
                        TutorialTargets.forView(findViewById(R.id.btnDiscard), "",
                                getString(R.string.discard_info), 60));
        tutorialSequence.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                Log.v("TapTargetView", "Clicked on " + lastTarget.id());
            }

            @Override
            public void onSequenceFinish() {
                Log.v("TapTargetView", "onSequenceFinish ");
                // A finished sequence is replaced with a freshly built one so the help button can
                // start it again.
                tutorialShowing = false;
                startTutorial();
            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
                Log.v("TapTargetView", "onSequenceCanceled on " + lastTarget.id());
                dismissTutorial();
            }
        });
        // With continueOnCancel, cancelling a single target moves on to the next one, and a tap
        // outside a target's outer circle counts as such a cancel.
        tutorialSequence.continueOnCancel(true);
        tutorialSequence.considerOuterCircleCanceled(true);
    }

    public final void showTutorial() {
        Log.v("TapTargetView", "showTutorial, isTutorialShowing = " + tutorialShowing);
        // Guards against starting the sequence again while a run is already on screen.
        if (tutorialShowing) {
            return;
        }
        Log.v("TapTargetView", "sequence is null = " + (tutorialSequence == null));
        if (tutorialSequence != null) {
            tutorialShowing = true;
            tutorialSequence.start();
        }
    }

    public final void dismissTutorial() {
        if (tutorialShowing) {
            tutorialShowing = false;
            if (tutorialSequence != null) {
                tutorialSequence.cancel();
                startTutorial();
            }
        }
    }

    public final void closeScreen() {
        finish();
    }

}
