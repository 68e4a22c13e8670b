/*
 * Offers cloud storage plans for purchase when the account type is "in-app", and otherwise swaps
 * in a second layout with a code field for upgrading the account. For in-app accounts onCreate
 * wires two radio groups and a spinner and calls loadPlans, whose callback fills the monthly and
 * yearly lists (each led by a header entry with no price) and turns reload mode on or off.
 * isYearly, selectedIndex and the two recommended plans feed updatePriceLabels, which picks
 * selectedPlan and writes the price texts. onClick starts the web purchase or posts the upgrade
 * code, and on success either path sets registration flags and opens CloudBackupRestoreActivity.
 */
package com.zenvira.smartio.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.models.IInAppListener;
import com.zenvira.smartio.models.StoragePaymentPlan;
import com.zenvira.smartio.util.JsonUtils;
import com.brabedor.datatransferapp.filesharing.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import h2.ServerConfig;

import device.DeviceNames;

import utils.ApiRequest;
import z2.DeviceInfo;
import utils.DialogHelper;
import z2.FeatureFlags;
import z2.InAppPurchase;
import z2.StorageInfo;
import z2.SubscriptionStore;
import z2.TokenStore;

/**
 * Plan lists, the current choice and view references are public fields shared by the instance
 * methods, the anonymous listeners and the static helpers further down.
 */
public class CloudProtectDeviceActivity extends BaseActivity {

    /**
     * isYearly starts true, so yearly plans and the yearly recommended plan apply until the
     * monthly button is checked; plansLoaded is set only after a successful plan response and
     * decides whether the custom spinner may be shown.
     */
    public boolean isYearly = true, plansLoaded;
    /**
     * Each list holds a header plan at index 0 with only a name set, followed by the parsed server
     * plans, so adapter position i matches list index i.
     */
    public ArrayList<StoragePaymentPlan> monthlyPlans, yearlyPlans;
    /**
     * selectedPlan is recomputed by updatePriceLabels and is the plan the buy button purchases; it
     * stays null until a recommended plan has loaded or a custom row is picked.
     */
    public StoragePaymentPlan recommendedMonthlyPlan, recommendedYearlyPlan, selectedPlan;
    /**
     * Spinner position of the current choice; 0 is the header row, which updatePriceLabels reads
     * as "use the recommended plan".
     */
    public int selectedIndex;
    public RelativeLayout mainLayout, employeeLayout, paymentLayout, topLayout;
    public EditText bypassCodeField;
    public Button buyButton, reloadButton;
    public TextView errorLabel, protectLabel, codeErrorLabel, amountLabel;
    public AppCompatSpinner storageSpinner;
    public StorageSpinnerAdapter storageAdapter;
    public RadioGroup planRadioGroup, subTypeRadioGroup;
    public WebView webView;
    /**
     * The pending plan request, kept so loadPlans can detach the callback of an earlier call
     * before it starts a new one.
     */
    public ApiRequest request;

    @Override
    public String getScreenName() {
        return "CloudProtectDevice";
    }

    /**
     * The error and protect labels share one slot: showing one always hides the other.
     */
    public final void setErrorText(String message) {
        errorLabel.setText(message);
        errorLabel.setVisibility(View.VISIBLE);
        protectLabel.setVisibility(View.GONE);
    }

    public final void setProtectText(String message) {
        protectLabel.setText(message);
        protectLabel.setVisibility(View.VISIBLE);
        errorLabel.setVisibility(View.GONE);
    }

    /**
     * While the web checkout is shown the payment layout replaces both the top and main layouts;
     * onBackPressed reads its visibility to decide whether back cancels the payment.
     */
    public final void setPaymentVisible(boolean isVisible) {
        if (isVisible) {
            mainLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            paymentLayout.setVisibility(View.VISIBLE);
        } else {
            paymentLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True shows the plan purchase layout; false swaps in employeeLayout, which onCreate uses for
     * the "employee" and "d-agent" account types.
     */
    public final void setMainLayoutVisible(boolean isVisible) {
        if (isVisible) {
            employeeLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            mainLayout.setVisibility(View.GONE);
            employeeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the adapter from the list chosen by isYearly and keeps the current position, e.g.
     * index 2 on yearly stays index 2 after switching to monthly, so the second parsed monthly
     * plan becomes the choice.
     */
    public final void reloadSpinnerItems() {
        // Saved first because setSelection(0) can make the spinner listener write 0 into
        // selectedIndex.
        int index = selectedIndex;
        storageSpinner.setSelection(0);
        storageAdapter.clear();

        if (isYearly) {
            for (int i = 0; i < yearlyPlans.size(); i++) {
                storageAdapter.add(yearlyPlans.get(i));
            }
        } else {
            for (int i = 0; i < monthlyPlans.size(); i++) {
                storageAdapter.add(monthlyPlans.get(i));
            }
        }

        storageAdapter.notifyDataSetChanged();

        // Restores the saved position in case the listener overwrote it during the rebuild.
        selectedIndex = index;
        storageSpinner.setSelection(index);
    }

    /**
     * Reload mode hides the buy button and both radio groups (INVISIBLE keeps their space) and
     * shows only the reload button; it is entered on every plan-load failure and left on success.
     */
    public final void setReloadMode(boolean reloadMode) {
        if (reloadMode) {
            buyButton.setVisibility(View.GONE);
            planRadioGroup.setVisibility(View.INVISIBLE);
            subTypeRadioGroup.setVisibility(View.INVISIBLE);
            reloadButton.setVisibility(View.VISIBLE);
        } else {
            reloadButton.setVisibility(View.GONE);
            planRadioGroup.setVisibility(View.VISIBLE);
            subTypeRadioGroup.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position 0 maps to the recommended plan for the current period, any other position to that
     * adapter entry: yearly with index 0 charges recommendedYearlyPlan, monthly with index 3
     * charges the third parsed monthly plan.
     */
    public final void updatePriceLabels() {
        if (isYearly) {
            selectedPlan = selectedIndex == 0 ? recommendedYearlyPlan : storageAdapter.getItem(selectedIndex);
        } else {
            selectedPlan = selectedIndex == 0 ? recommendedMonthlyPlan : storageAdapter.getItem(selectedIndex);
        }

        // Before the first successful response both recommended plans are null, so the labels keep
        // their layout text.
        if (selectedPlan == null)
            return;

        // Button text is the buy string followed by the amount in parentheses with a dollar sign,
        // e.g. amount 4.99 gives "($4.99)" after the buy text.
        buyButton.setText(getString(R.string.buy) + " ($" + selectedPlan.amount + ")");

        // The suffix resource is chosen by isYearly alone, so it follows the radio choice even
        // when the header row is selected.
        amountLabel.setText("$" + selectedPlan.amount +
                (isYearly ? getString(R.string.cloud_plan_per_year) : getString(R.string.cloud_plan_per_quarterly)));
    }

    /**
     * Shows a progress dialog, posts the token, device storage size and platform to the packages
     * URL and handles the JSON reply in the callback; called from onCreate and from the reload
     * button.
     */
    public final void loadPlans() {

        showProgressDialog(getString(com.tapjoy.sdk.R.string.please_wait));

        long storage = StorageInfo.getStorageSize();

        // Detaching the old callback keeps a late reply to an earlier call from rewriting the
        // lists or labels once a newer request has started.
        if (request != null) {
            request.callback = null;
            request = null;
        }

        request = new ApiRequest(ServerConfig.getPackagesUrl());
        request.put("token", TokenStore.getToken());
        // Storage size is sent as its decimal string.
        request.put("storage", String.valueOf(storage).toString());
        request.put("platform", AppUtils.getPlatform());
        request.callback = new ApiRequest.ApiCallback() {
            @Override
            public void onResponse(ApiRequest request) {
                hideProgressDialog();

                // Inside this callback the name request means the parameter, so the field is
                // reached through getRequest and setRequest; clearing it marks that no load is
                // pending.
                if (getRequest(CloudProtectDeviceActivity.this) != null) {
                    getRequest(CloudProtectDeviceActivity.this).callback = null;
                    setRequest(CloudProtectDeviceActivity.this, null);
                }

                // A transport failure shows the unable-to-get-packages text and enters reload mode
                // so the user can retry.
                if (request.error != null) {
                    request.error.getMessage();
                    DeviceInfo.checkNetwork(App.getContext());
                    showErrorMessage(CloudProtectDeviceActivity.this, getString(R.string.cloud_unable_to_get_pkgs));
                    setReloadModeFor(CloudProtectDeviceActivity.this, true);
                } else {

                    try {
                        Log.v("packages", request.response);

                        JSONObject object = new JSONObject(request.response);
                        // The success field is read as a string and compared ignoring case with
                        // "1"; a missing field throws and ends in the catch block below.
                        if (object.getString("success").equalsIgnoreCase("1")) {

                            showProtectMessage(CloudProtectDeviceActivity.this, object.getString("message"));

                            // recommended
                            setRecommendedMonthlyPlan(CloudProtectDeviceActivity.this,
                                    StoragePaymentPlan.parse(object.getJSONObject("recommended_monthly")));
                            // Both recommended objects are required keys; if either is absent the
                            // parse throws and the screen stays in reload mode.
                            setRecommendedYearlyPlan(CloudProtectDeviceActivity.this,
                                    StoragePaymentPlan.parse(object.getJSONObject("recommended_yearly")));

                            // Runs before the custom lists are built so the buy button shows the
                            // recommended price at once; with selectedIndex 0 it uses the plan for
                            // the current period.
                            updatePriceLabels();

                            // monthly
                            JSONArray monthlyPlansArray = object.getJSONArray("custom_storage_monthly");
                            // The header carries only the plan name for the adapter's priceless
                            // row 0; the list is cleared first so a reload replaces rather than
                            // appends, e.g. three monthly plans in the reply give a list of four.
                            StoragePaymentPlan monthlyHeader = new StoragePaymentPlan();
                            monthlyHeader.plan_name = getString(R.string.cloud_storage_plan);
                            getMonthlyPlans(CloudProtectDeviceActivity.this).clear();
                            getMonthlyPlans(CloudProtectDeviceActivity.this).add(monthlyHeader);
                            for (int i = 0; i < monthlyPlansArray.length(); i++) {
                                StoragePaymentPlan plan = StoragePaymentPlan.parse(monthlyPlansArray.getJSONObject(i));
                                getMonthlyPlans(CloudProtectDeviceActivity.this).add(plan);
                            }

                            // yearly
                            JSONArray yearlyPlansArray = object.getJSONArray("custom_storage_yearly");
                            // Same layout as the monthly list: cleared, header at 0, then the
                            // parsed yearly plans in reply order.
                            StoragePaymentPlan header = new StoragePaymentPlan();
                            header.plan_name = getString(R.string.cloud_storage_plan);
                            getYearlyPlans(CloudProtectDeviceActivity.this).clear();
                            getYearlyPlans(CloudProtectDeviceActivity.this).add(header);
                            for (int i = 0; i < yearlyPlansArray.length(); i++) {
                                StoragePaymentPlan plan = StoragePaymentPlan.parse(yearlyPlansArray.getJSONObject(i));
                                getYearlyPlans(CloudProtectDeviceActivity.this).add(plan);
                            }

                            // The spinner is refreshed only after both lists are complete, then
                            // plansLoaded allows the custom option and reload mode is left.
                            refreshSpinner(CloudProtectDeviceActivity.this);
                            setPlansLoaded(CloudProtectDeviceActivity.this, true);
                            setReloadModeFor(CloudProtectDeviceActivity.this, false);

                        } else {
                            // Server-side failure shows the description when present and otherwise
                            // the generic text; either way reload mode stays on.
                            if (object.has("description")) {
                                showErrorMessage(CloudProtectDeviceActivity.this, object.getString("description"));
                                setReloadModeFor(CloudProtectDeviceActivity.this, true);
                            } else {
                                showErrorMessage(CloudProtectDeviceActivity.this, getString(R.string.an_error_occurred_try_again));
                                setReloadModeFor(CloudProtectDeviceActivity.this, true);
                            }
                        }

                    } catch (Exception ex) {
                        // Any parse error, including a missing key, shows the generic text and
                        // enters reload mode; lists cleared before the error stay as far as they
                        // were refilled.
                        ex.printStackTrace();
                        showErrorMessage(CloudProtectDeviceActivity.this, getString(R.string.an_error_occurred_try_again));
                        setReloadModeFor(CloudProtectDeviceActivity.this, true);
                    }
                }
            }
        };
        request.execute();
    }

    /**
     * Finds all views, then branches on account type: only "in-app" wires listeners and loads
     * plans, "employee" and "d-agent" show employeeLayout, and any other value leaves the
     * visibility the layout resource sets.
     */
    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);

        setContentView(R.layout.activity_cloud_protect_device);

        monthlyPlans = new ArrayList<StoragePaymentPlan>();
        yearlyPlans = new ArrayList<StoragePaymentPlan>();

        setScreenTitle(getString(R.string.cloud_title_protect_device));
        setupToolbar();

        errorLabel = findViewById(R.id.lblError);
        protectLabel = findViewById(R.id.lblProtect);
        codeErrorLabel = findViewById(R.id.lblError1);
        amountLabel = findViewById(R.id.lbl_amount);
        buyButton = findViewById(R.id.btnBuy);
        reloadButton = findViewById(R.id.btnReload);
        bypassCodeField = findViewById(R.id.txtBypasscode);
        storageSpinner = findViewById(R.id.custom_storage_spinner);
        planRadioGroup = findViewById(R.id.radio_group);
        subTypeRadioGroup = findViewById(R.id.radio_sub_type);
        mainLayout = findViewById(R.id.layout1);
        employeeLayout = findViewById(R.id.layout2);
        paymentLayout = findViewById(R.id.layout3);
        topLayout = findViewById(R.id.layout_top);
        webView = findViewById(R.id.webview);

        FeatureFlags.getAccountType();
        if (FeatureFlags.getAccountType().equals("in-app")) {

            // The web view gets the app's user agent before any purchase page is loaded into it.
            webView.getSettings().setUserAgentString(AppUtils.getUserAgent(this));
            setMainLayoutVisible(true);

            // Starts in reload mode so buy and the radio groups stay hidden until a plan response
            // succeeds.
            setReloadMode(true);
            loadPlans();

            // The same item layout serves the closed spinner and its dropdown; both views are
            // built by the adapter overrides below.
            storageAdapter = new StorageSpinnerAdapter(this, R.layout.storage_spinner_item);
            storageAdapter.setDropDownViewResource(R.layout.storage_spinner_item);
            storageSpinner.setAdapter(storageAdapter);

            planRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The recommended choice hides the spinner and moves it back to header
                    // position 0 so updatePriceLabels charges the recommended plan.
                    if (checkedId == R.id.r_recomended) {
                        getPlanSpinner(CloudProtectDeviceActivity.this).setVisibility(View.GONE);
                        selectedIndex = 0;
                        getPlanSpinner(CloudProtectDeviceActivity.this).setSelection(0);
                        updatePriceLabels();
                    } else {
                        // The custom choice needs loaded lists; otherwise a toast is shown and the
                        // spinner stays hidden, while the radio button itself stays checked.
                        if (!isPlansLoaded(CloudProtectDeviceActivity.this)) {
                            App.showToast(getString(R.string.cloud_unable_to_get_pkgs));
                            return;
                        }
                        // Showing the spinner leaves selectedIndex as it was, so the price only
                        // changes once the user picks a row.
                        getPlanSpinner(CloudProtectDeviceActivity.this).setVisibility(View.VISIBLE);
                        getStorageAdapter(CloudProtectDeviceActivity.this).notifyDataSetChanged();

                    }
                }
            });

            subTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any id other than the monthly button counts as yearly; the spinner is then
                    // rebuilt from the other list at the same position and the price is
                    // recomputed.
                    if (checkedId == R.id.r_monthly) {
                        setYearly(CloudProtectDeviceActivity.this, false);
                    } else {
                        setYearly(CloudProtectDeviceActivity.this, true);
                    }
                    refreshSpinner(CloudProtectDeviceActivity.this);
                    updatePriceLabels();
                }
            });

            storageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Every pick, the header row included, updates selectedIndex; picking the
                    // header falls back to the recommended plan.
                    selectedIndex = position;
                    updatePriceLabels();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        } else if (FeatureFlags.getAccountType().equals("employee")) {

            setMainLayoutVisible(false);

        } else if (FeatureFlags.getAccountType().equals("d-agent")) {
            setMainLayoutVisible(false);
        }
    }

    /**
     * These static helpers each read or write one field, or call one method, on the given
     * activity, and the anonymous listeners and callbacks use them to reach activity state.
     */
    public static StorageSpinnerAdapter getStorageAdapter(CloudProtectDeviceActivity activity) {
        return activity.storageAdapter;
    }

    /**
     * Returns the value just assigned, like the other setters in this group.
     */
    public static boolean setYearly(CloudProtectDeviceActivity activity, boolean value) {
        return activity.isYearly = value;
    }

    public static void refreshSpinner(CloudProtectDeviceActivity activity) {
        activity.reloadSpinnerItems();
    }

    @Override
    public void onDestroy() {
        // Dismisses the progress dialog so it does not outlive the activity while a request is
        // still pending.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back during checkout restores the plan layout and shows a payment-cancelled alert
        // instead of leaving; the alert button only closes it.
        if (paymentLayout.getVisibility() == View.VISIBLE) {
            setPaymentVisible(false);
            DialogHelper.showAlert(this, "", getString(R.string.cloud_payment_cancelled), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            return;
        }
        super.onBackPressed();
    }

    public static ApiRequest getRequest(CloudProtectDeviceActivity activity) {
        return activity.request;
    }

    public static ApiRequest setRequest(CloudProtectDeviceActivity activity, ApiRequest request) {
        return activity.request = request;
    }

    public static void showErrorMessage(CloudProtectDeviceActivity activity, String message) {
        activity.setErrorText(message);
    }

    public static void setReloadModeFor(CloudProtectDeviceActivity activity, boolean value) {
        activity.setReloadMode(value);
    }

    public static AppCompatSpinner getPlanSpinner(CloudProtectDeviceActivity activity) {
        return activity.storageSpinner;
    }

    public static void showProtectMessage(CloudProtectDeviceActivity activity, String message) {
        activity.setProtectText(message);
    }

    public static int setSelectedIndex(CloudProtectDeviceActivity activity, int index) {
        return activity.selectedIndex = index;
    }

    public static StoragePaymentPlan setRecommendedMonthlyPlan(CloudProtectDeviceActivity activity, StoragePaymentPlan payment) {
        return activity.recommendedMonthlyPlan = payment;
    }

    public static StoragePaymentPlan setRecommendedYearlyPlan(CloudProtectDeviceActivity activity, StoragePaymentPlan payment) {
        return activity.recommendedYearlyPlan = payment;
    }

    /**
     * Raw ArrayList return type, so the callback adds StoragePaymentPlan entries without a generic
     * type check.
     */
    public static ArrayList getMonthlyPlans(CloudProtectDeviceActivity activity) {
        return activity.monthlyPlans;
    }

    public static ArrayList getYearlyPlans(CloudProtectDeviceActivity activity) {
        return activity.yearlyPlans;
    }

    public static void setPaymentVisibleFor(CloudProtectDeviceActivity activity, boolean value) {
        activity.setPaymentVisible(value);
    }

    public static TextView getCodeErrorLabel(CloudProtectDeviceActivity activity) {
        return activity.codeErrorLabel;
    }

    public static void refreshPrice(CloudProtectDeviceActivity activity) {
        activity.updatePriceLabels();
    }

    public static boolean isPlansLoaded(CloudProtectDeviceActivity activity) {
        return activity.plansLoaded;
    }

    public static boolean setPlansLoaded(CloudProtectDeviceActivity activity, boolean value) {
        return activity.plansLoaded = value;
    }


    /**
     * Dispatches on view id among two skip buttons, reload, buy and upgrade account; any other id
     * does nothing.
     */
    public void onClick(View view) {

        if (view.getId() == R.id.btnSkip || view.getId() == R.id.btnSkip1) {
            // Skip opens the backup screen and finishes this one, so back does not return here.
            startActivity(new Intent(getApplicationContext(), CloudBackupRestoreActivity.class));
            finish();

        } else if (view.getId() == R.id.btnReload) {
            loadPlans();

        } else if (view.getId() == R.id.btnBuy) {

            // selectedPlan is null until a plan has loaded, so buying before then only shows the
            // choose-a-plan alert.
            if (selectedPlan == null) {
                DialogHelper.showAlert(this, "", getString(R.string.cloud_select_atleast_plan), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                return;
            }

            view.setEnabled(false);

            showProgress();

            // The purchase runs inside the web view; every listener callback first closes the
            // progress dialog, onInitialized switches to the payment layout and onError returns to
            // the plan layout with the generic message.
            InAppPurchase.startPurchase(webView, 1, selectedPlan, new IInAppListener() {
                @Override
                public void onInitialized() {
                    hideProgressDialog();
                    setPaymentVisibleFor(CloudProtectDeviceActivity.this, true);
                }

                @Override
                public void onPageFinished() {
                    hideProgressDialog();
                }

                @Override
                public void onError() {
                    hideProgressDialog();
                    String message = getString(R.string.an_error_occurred_try_again);
                    setPaymentVisibleFor(CloudProtectDeviceActivity.this, false);
                    DialogHelper.showMessage(CloudProtectDeviceActivity.this, "", message);
                }

                @Override
                public void onSuccessfull(Uri uri) {
                    hideProgressDialog();

                    // The success Uri's u_d_id query parameter becomes the user device token, and
                    // the purchased and registered flags are set before the alert; its button
                    // opens the backup screen and finishes this activity.
                    String deviceToken = uri.getQueryParameter("u_d_id");
                    FeatureFlags.setPurchased(true);
                    FeatureFlags.setUserDeviceToken(deviceToken);
                    FeatureFlags.setRegistered(true);

                    DialogHelper.showAlertDialog(CloudProtectDeviceActivity.this, false, "",
                            getString(R.string.cloud_your_device_ready_for_backup), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent(getApplicationContext(), CloudBackupRestoreActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                }
            });

            view.setEnabled(true);

        } else if (view.getId() == R.id.bnUpgrade_account) {

            // Hides any earlier code error before validating again.
            codeErrorLabel.setVisibility(View.GONE);

            String bypassCode = bypassCodeField.getText().toString();

            // An empty code shows the validation text and sends no request.
            if (TextUtils.isEmpty(bypassCode)) {
                codeErrorLabel.setText(getString(R.string.cloud_account_update_code_validation));
                codeErrorLabel.setVisibility(View.VISIBLE);
                return;
            }

            view.setEnabled(false);

            showProgressDialog(getString(com.tapjoy.sdk.R.string.please_wait));

            // The callback is set up before the parameters are added; execute then sends them all.
            // This request reports failure through its failed flag, and the error's message is
            // shown under the code field.
            ApiRequest updateRequest = new ApiRequest(ServerConfig.getUpgradeAccountUrl(), new ApiRequest.ApiCallback() {
                @Override
                public void onResponse(ApiRequest request) {
                    hideProgressDialog();
                    if (request.failed) {
                        String message = request.error.getMessage();
                        getCodeErrorLabel(CloudProtectDeviceActivity.this).setText(message);
                        getCodeErrorLabel(CloudProtectDeviceActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        try {

                            JSONObject object = new JSONObject(request.response);

                            if (object.getString("success").equalsIgnoreCase("1")) {

                                // The token, registered flag and saved subscriptions are all
                                // stored before the backup screen is started and this one
                                // finished.
                                String deviceToken = JsonUtils.getString(object, "user_device_token");
                                FeatureFlags.setUserDeviceToken(deviceToken);
                                FeatureFlags.setRegistered(true);

                                JSONArray subscriptionsArray = JsonUtils.getJSONArray(object, "user_subscriptions");
                                SubscriptionStore.saveSubscriptions(subscriptionsArray);

                                Intent intent = new Intent(getApplicationContext(), CloudBackupRestoreActivity.class);
                                startActivity(intent);
                                finish();

                            } else {
                                // The description key is read directly; if it is absent the throw
                                // lands in the catch, which shows the exception message instead.
                                getCodeErrorLabel(CloudProtectDeviceActivity.this).setText(object.getString("description"));
                                getCodeErrorLabel(CloudProtectDeviceActivity.this).setVisibility(View.VISIBLE);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            getCodeErrorLabel(CloudProtectDeviceActivity.this).setText(ex.getMessage());
                            getCodeErrorLabel(CloudProtectDeviceActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            updateRequest.put("token", TokenStore.getToken());
            updateRequest.put("platform", AppUtils.getPlatform());
            updateRequest.put("code", bypassCode);
            updateRequest.put("device_name", DeviceNames.getDeviceName(this, false));
            updateRequest.put("device_id", DeviceInfo.getDeviceId());
            // Storage amounts are turned into strings by concatenation with an empty string.
            updateRequest.put("internal_storage", StorageInfo.getInternalStorage() + "");
            updateRequest.put("ext_storage", StorageInfo.getExternalStorage() + "");
            updateRequest.put("phone_info", DeviceInfo.getPhoneInfo());
            updateRequest.execute();

            view.setEnabled(true);
        }
    }

    /**
     * Renders plans for both the closed spinner and its dropdown with the same item layout: the
     * plan name on every row, plus a dollar price and separator on every row but the header.
     */
    public class StorageSpinnerAdapter extends ArrayAdapter<StoragePaymentPlan> {

        public StorageSpinnerAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            // A recycled row is reused as is; only a missing one is inflated from the item layout.
            if (cnvtView == null) {
                cnvtView = getLayoutInflater().inflate(R.layout.storage_spinner_item, prnt, false);
            }

            // Name comes from plan_name for every row, and the price is "$" plus amount, e.g.
            // amount 2.99 shows "$2.99".
            StoragePaymentPlan p = getItem(position);
            TextView v = cnvtView.findViewById(R.id.storage_name);
            v.setText(p.plan_name);

            TextView price = cnvtView.findViewById(R.id.storage_price);
            TextView hiffen = cnvtView.findViewById(R.id.storage_hiffen);
            // Position 0 is the header entry, shown without a price
            if (position != 0) {
                price.setText("$" + p.amount);
                // Visibility is set in both branches because a recycled row may come from another
                // position with the opposite state.
                price.setVisibility(View.VISIBLE);
                hiffen.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
                hiffen.setVisibility(View.GONE);
            }

            return cnvtView;
        }

        @Override
        public View getView(int position, View cnvtView, ViewGroup prnt) {
            if (cnvtView == null) {
                cnvtView = getLayoutInflater().inflate(R.layout.storage_spinner_item, prnt, false);
            }

            StoragePaymentPlan p = getItem(position);
            TextView v = (TextView) cnvtView.findViewById(R.id.storage_name);
            v.setText(p.plan_name);

            TextView price = (TextView) cnvtView.findViewById(R.id.storage_price);
            TextView hiffen = cnvtView.findViewById(R.id.storage_hiffen);
            // Position 0 is the header entry, shown without a price
            if (position != 0) {
                price.setText("$" + p.amount);
                price.setVisibility(View.VISIBLE);
                hiffen.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
                hiffen.setVisibility(View.GONE);
            }

            return cnvtView;
        }
    }
}
