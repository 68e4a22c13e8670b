/*
 * Shows a full-screen promotion for one of three other apps, chosen by the integer "adType" extra
 * that launchAd puts on the starting intent. onCreate inflates the binding, logs a view event,
 * then passes the extra to showAdType. showAdType routes to showTransferAd, which has two variants
 * sharing one layout, or to showContactCleanerPromo, which uses a second layout. Each of these
 * fills the shared binding views and wires the download button. Download taps log one shared event
 * and open a store listing, the close button goes through AdCloser, and back presses are ignored.
 */
package com.zenvira.smartio.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.brabedor.datatransferapp.filesharing.R;

import q2.AnalyticsTracker;
import s2.EventNames;
import t3.CrossPromotionAdBinding;
import z2.AdCloser;
import z2.ViewColorHelper;

/**
 * Cross promotion ad that will be shown to user from one app to other app
 */
public class CrossPromotionAdActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any show method runs; every show method writes straight into its
     * views, so calling one earlier would meet a null binding.
     */
    public CrossPromotionAdBinding binding;

    private void onCloseClicked(View view) {
        closeAd();
    }

    /**
     * All three download handlers log the same event with no parameters; only the package id
     * passed to openStoreListing differs between them.
     */
    private void onSmsTransferDownloadClicked(View view) {
        AnalyticsTracker.INSTANCE.logEvent(EventNames.cp_download_press, null);
        AppUtils.openStoreListing(this, "com.example.smsbackup");
    }

    private void onBradeVanDownloadClicked(View view) {
        AnalyticsTracker.INSTANCE.logEvent(EventNames.cp_download_press, null);
        AppUtils.openStoreListing(this, "com.example.datatransfer");
    }

    private void onContactCleanerDownloadClicked(View view) {
        AnalyticsTracker.INSTANCE.logEvent(EventNames.cp_download_press, null);
        AppUtils.openStoreListing(this, "com.example.contactcleaner");
    }

    /**
     * These wrappers over launchAd fix the adType value at 3 or 2; type 1 is reached through
     * launchAd directly or by starting the activity without the extra.
     */
    public static void showContactCleanerAd(Activity activity) {
        launchAd(activity, 3);
    }

    public static void showSmsTransferAd(Activity activity) {
        launchAd(activity, 2);
    }

    /**
     * canShow and isAdEnabled both reduce to the negation of this method, so while it returns
     * false both of them report true.
     */
    public static boolean isAdDisabled() {
        return false;
    }

    /** The promotion may be shown (it is not disabled). */
    public static boolean canShow() {
        return !isAdDisabled();
    }

    public static boolean isAdEnabled() {
        return canShow();
    }

    /**
     * The extra key "adType" must match the key read in onCreate, or the screen falls back to the
     * default type.
     */
    public static void launchAd(Activity activity, int adType) {
        Intent intent = new Intent(activity, CrossPromotionAdActivity.class);
        intent.putExtra("adType", adType);
        activity.startActivity(intent);
    }

    // adType: 1 = smart transfer, 2 = sms transfer, 3 = contact cleaner
    public final void showAdType(int adType) {
        // Values other than 1, 2 or 3 match no branch, which leaves both layouts as inflated and
        // the download button without a listener; because onCreate defaults a missing extra to 1,
        // only an explicit odd value reaches that case.
        if (adType == 1) {
            showTransferAd(false);
        } else if (adType == 2) {
            showTransferAd(true);
        } else if (adType == 3) {
            showContactCleanerPromo();
        }
    }

    /**
     * Left empty and without a call to super, so the back key does nothing; inside this screen the
     * close button, through closeAd, is the way to leave.
     */
    @Override
    public void onBackPressed() {
    }

    public final void closeAd() {
        AdCloser.close(this);
    }

    /**
     * Hides the contact cleaner layout first so the two layouts never show together, then the
     * branch fills the shared name, description, icon and background views for the chosen app and
     * binds the download button to the matching handler.
     */
    public final void showTransferAd(boolean isSmsTransfer) {
        binding.contactCleanerLayout.setVisibility(View.GONE);
        binding.transferLayout.setVisibility(View.VISIBLE);
        binding.leftFirework.setImageResource(R.drawable.ad_firework);
        binding.rightFirework.setImageResource(R.drawable.ad_firework);

        if (isSmsTransfer) {
            binding.phoneImage.setImageResource(R.drawable.ad_phone_sms);
            binding.appName.setText(getString(R.string.ad_sms_transfer_app_name));
            binding.appDescription.setText(getString(R.string.ad_sms_transfer_app_description));
            binding.appIcon.setImageResource(R.drawable.ad_app_icon_sms);
            binding.rootLayout.setBackgroundResource(R.drawable.ad_bg_cyan_blue_gradient);
            binding.downloadButton.setOnClickListener(view -> onSmsTransferDownloadClicked(view));
        } else {
            binding.phoneImage.setImageResource(R.drawable.ad_phone_smart_transfer);
            binding.appName.setText(getString(R.string.ad_smart_transfer_app_name));
            binding.appDescription.setText(getString(R.string.ad_smart_transfer_app_description));
            binding.appIcon.setImageResource(R.drawable.ad_app_icon_smart_transfer);
            binding.rootLayout.setBackgroundResource(R.drawable.bg_ad_smart_transfer);
            binding.downloadButton.setOnClickListener(view -> onBradeVanDownloadClicked(view));
        }

        // These three calls come after the branch, so both transfer variants get the same label
        // colour, name colour and orange button background.
        binding.promoLabel.setTextColor(getResources().getColor(R.color.color_sorbus));
        binding.appName.setTextColor(getResources().getColor(R.color.color_ad_promotional_name));
        binding.downloadButton.setBackgroundResource(R.drawable.ad_bg_orange_gradient_with_rounded_corner);
    }

    /**
     * Counterpart of showTransferAd for type 3: it shows the contact cleaner layout, gives the
     * four feature cards the same tint and their own images, and sets its own colours on the
     * shared name, label and button views.
     */
    public final void showContactCleanerPromo() {
        binding.contactCleanerLayout.setVisibility(View.VISIBLE);
        binding.transferLayout.setVisibility(View.GONE);
        binding.rootLayout.setBackgroundResource(R.drawable.ad_bg_contact_cleanup);
        ViewColorHelper.applyTint(getApplicationContext(), binding.fullDuplicateCard, R.color.color_valhalla);
        binding.fullDuplicateImage.setImageResource(R.drawable.ad_contact_cleanup_remove_full_duplicate);

        ViewColorHelper.applyTint(getApplicationContext(), binding.incompleteCard, R.color.color_valhalla);
        binding.incompleteImage.setImageResource(R.drawable.ad_contact_cleanup_remove_incomplete);

        ViewColorHelper.applyTint(getApplicationContext(), binding.mergeCard, R.color.color_valhalla);
        binding.mergeImage.setImageResource(R.drawable.ad_contact_cleanup_merge);

        ViewColorHelper.applyTint(getApplicationContext(), binding.elvaTiaCard, R.color.color_valhalla);
        binding.elvaTiaImage.setImageResource(R.drawable.ad_contact_cleanup_manual);

        binding.appName.setText(getString(R.string.ad_contact_cleaner_app_name));
        binding.appDescription.setText(getString(R.string.ad_contact_cleaner_app_description));
        binding.appIcon.setImageResource(R.drawable.ad_app_icon_contact_cleanup);
        binding.appName.setTextColor(getResources().getColor(R.color.color_black_russian));
        binding.promoLabel.setTextColor(getResources().getColor(R.color.color_black_russian));
        // Only this variant sets the download button text colour; the transfer variants keep
        // whatever colour the layout defines.
        binding.downloadButton.setTextColor(getResources().getColor(R.color.colorWhite));
        binding.downloadButton.setBackgroundResource(R.drawable.ad_bg_blue_gradient_with_rounded_corner);

        binding.downloadButton.setOnClickListener(view -> onContactCleanerDownloadClicked(view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before showAdType runs, since both show
        // methods write into its views.
        binding = CrossPromotionAdBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        AnalyticsTracker.INSTANCE.logEvent(EventNames.cp_ad_view, null);
        // A missing extra defaults to 1, the smart transfer variant.
        showAdType(getIntent().getIntExtra("adType", 1));

        binding.closeButton.setOnClickListener(view -> onCloseClicked(view));

        // With large text on, the download button gets a larger text style; the single-argument
        // setTextAppearance exists only from API 23, so older versions use the form that takes a
        // Context.
        if (App.getInstance().largeTextEnabled) {
            if (AppUtils.isMarshmallowOrAbove()) {
                binding.downloadButton.setTextAppearance(R.style.crossPromotionDownloadButtonWithLargeLargeTextAppearance);
            } else {
                binding.downloadButton.setTextAppearance(getApplicationContext(), R.style.crossPromotionDownloadButtonWithLargeLargeTextAppearance);
            }
        }
    }
}
