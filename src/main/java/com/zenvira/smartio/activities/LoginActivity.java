/*
 * Runs a sign-in screen that takes a username and password, a promo code typed alone into the
 * password field, a skip, or an in-app purchase. It reports the outcome either as a result Intent
 * to the caller or by launching TargetActivity directly. All three server calls share the
 * loginRequest field and are tagged with requestId 1 (credential login), 2 (promo code) or 3
 * (purchase registration), and onRequestResponse branches on that tag. Before a new request is
 * built, the previous one has its listener cleared and the reference dropped. Billing starts in
 * onCreate when AppUtils.isBlackBerry() is false and is released in onDestroy; its callbacks fill
 * in the buy button price and start purchase registration.
 */
package com.zenvira.smartio.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.os.ConfigurationCompat;

import com.android.billingclient.api.SkuDetails;
import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.util.BillingError;
import com.zenvira.smartio.util.JsonUtils;
import com.zenvira.smartio.util.LocalSession;
import com.zenvira.smartio.util.PurchaseUtils;
import com.zenvira.smartio.util.SessionManager;
import com.zenvira.smartio.util.UserSession;
import com.brabedor.datatransferapp.filesharing.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import billing.PurchaseListener;

import api.ApiEndpoints;

import i2.MessageDialog;

import capabilities.AllowedCapabilities;

import utils.ApiRequest;
import helpers.BillingHelper;
import z2.DeviceInfo;
import z2.DialogHelper2;
import z2.DialogUtils;
import helpers.ViewUtils;

public class LoginActivity extends BaseActivity implements ApiRequest.ApiCallback, PurchaseListener
{
    public EditText usernameField;
    public EditText passwordField;
    /**
     * True while the password shows as plain text; onPasswordVisibilityChange flips it and swaps
     * the button icon to match.
     */
    public boolean passwordVisible;
    public TextView forgotPasswordView;
    public TextView errorLabel;
    public Button buyButton;
    /**
     * Holds the current server request of any of the three kinds; it is replaced by each new call
     * and detached in onDestroy and at the top of onRequestResponse.
     */
    public ApiRequest loginRequest;
    public BillingHelper billingHelper;
    /**
     * Product id looked up in the billing helper, both to show its price on the buy button and to
     * start a purchase.
     */
    public String productId = ApiEndpoints.getProductId();
    /**
     * Sent as the code parameter of purchase registration; while it stays empty, registerPurchase
     * sends "NA" instead.
     */
    public String promoCode = "";
    /**
     * Reused message dialog: the current instance is passed back into
     * AppUtils.createMessageDialog, which returns the one to configure and show.
     */
    public MessageDialog dialog;
    public TextView skipLabel;
    public Locale locale;
    public RelativeLayout rootView;
    public AppCompatImageButton visibilityButton;
    public LoginActivity selfRef = this;

    public LoginActivity() {
        new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Takes the first system locale rather than the app's configured one; its display name is
        // sent as the lang parameter with login and promo requests.
        locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);

        skipLabel = findViewById(R.id.textView2);

        rootView = findViewById(R.id.rootView);

        usernameField = findViewById(R.id.txtUsername);
        passwordField = findViewById(R.id.txtPassword);
        passwordVisible = false;

        forgotPasswordView = findViewById(R.id.txtForgotPassword);
        forgotPasswordView.setPaintFlags(forgotPasswordView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        errorLabel = findViewById(R.id.lblError);
        buyButton = findViewById(R.id.btnBuy);

        visibilityButton = findViewById(R.id.btnVisibility);
        visibilityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPasswordVisibilityChange(v);
            }
        });

        // Any editor action on the password field, such as the keyboard's done key, submits the
        // form; returning false leaves the event unconsumed.
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onLoginClicked(null);
                return false;
            }
        });

        // Callers hide the skip label by passing BOOLCanSkip as false; a missing extra or a
        // missing extras bundle leaves it visible.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean boolCanSkip = extras.getBoolean("BOOLCanSkip", true);
            if (!boolCanSkip) {
                if (skipLabel != null) {
                    skipLabel.setVisibility(View.INVISIBLE);
                }
            }
        }

        ViewUtils.applyFont(rootView);

        // Runs after the views are bound, because onBillingInitialized later writes the price into
        // buyButton.
        initBilling();
    }

    @Override
    public void onDestroy() {
        hideProgressDialog();
        // Detaching the listener before dropping the reference means a response arriving after
        // destruction has no listener to call in this activity.
        if (loginRequest != null) {
            loginRequest.listener = null;
            loginRequest = null;
        }

        // The helper is created only when AppUtils.isBlackBerry() is false, so it can be null
        // here.
        if (billingHelper != null) {
            billingHelper.release();
            billingHelper = null;
        }

        super.onDestroy();
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
    }

    @Override
    public void showProgressDialog(String message) {
        super.showProgressDialog(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Picks one of three paths: an empty username with a non-empty password goes to the promo path
     * through continueLogin; any other blank field shows the fill-all-fields error; otherwise a
     * credential request is posted. Blank means empty after trimming, so a username of only spaces
     * counts as empty.
     */
    public void onLoginClicked(View v) {
        hideKeyboard();

        // An empty username with a filled password field means a promo code was entered
        if (usernameField.getText().toString().trim().length() == 0 && passwordField.getText().toString().trim().length() != 0) {
            // The untrimmed text is passed on; loginWithPromoCode trims it before sending, while
            // an unconsumed promo is returned to the caller from the trimmed field text.
            String password = passwordField.getText().toString();
            continueLogin(password);
        } else {
            if (usernameField.getText().toString().trim().length() == 0 || passwordField.getText().toString().trim().length() == 0) {
                errorLabel.setText(R.string.fill_all_fields);
                return;
            }

            errorLabel.setText("");
            // Stays up until onRequestResponse hides it, whatever the outcome.
            showProgressDialog(getString(R.string.please_wait));

            String username = usernameField.getText().toString().trim();
            App.getInstance().logger.log("Trying to login... with user : " + username);

            // Clears any earlier request's listener so only the new request reports back here.
            if (loginRequest != null) {
                loginRequest.listener = null;
                loginRequest = null;
            }

            loginRequest = new ApiRequest(ApiEndpoints.loginUrl);
            loginRequest.addParam("username", usernameField.getText().toString().trim());
            // The trimmed password is sent only after passing through AppUtils.encodePassword.
            loginRequest.addParam("password", AppUtils.encodePassword(passwordField.getText().toString().trim()));
            loginRequest.addParam("imei", DeviceInfo.getImei());
            loginRequest.addParam("os", DeviceInfo.getOsVersion(false));
            loginRequest.addParam("model", DeviceInfo.getModel());
            loginRequest.addParam("version", "" + 1);
            // is_source is the inverse of isTarget: "0" on a target device, "1" on a source
            // device.
            loginRequest.addParam("is_source", App.getInstance().isTarget ? "0" : "1");
            loginRequest.addParam("lang", "" + locale.getDisplayName());
            // Tag 1 routes the reply into the credential branch of onRequestResponse.
            loginRequest.requestId = 1;
            loginRequest.listener = this;
            loginRequest.execute();
        }
    }

    /**
     * Shows or masks the password by swapping the transformation method rather than the input
     * type, so the field's input type is left as it is; ic_visibility is shown while the text is
     * plain.
     */
    public void onPasswordVisibilityChange(View v) {
        int inType = passwordField.getInputType();
        if (!this.passwordVisible) {
            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            visibilityButton.setImageResource(R.drawable.ic_visibility);
            passwordVisible = true;
        } else {
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            visibilityButton.setImageResource(R.drawable.ic_visibility_off);
            passwordVisible = false;
        }

        // Puts the cursor back at the end of the text after the display change.
        this.passwordField.setSelection(this.passwordField.getText().length());
    }

    public void onSkipLoginClicked(View v) {
        // An empty promo makes continueLogin finish as skipped, with empty IAP id and promo code.
        continueLogin("");
    }

    /**
     * Finishes as skipped when promo is empty, and otherwise redeems it. In internet mode it first
     * shows a dialog, and only its positive button goes on, after switching App.internetMode off;
     * cancel leaves the screen as it was.
     */
    public final void continueLogin(final String promo) {
        hideKeyboard();
        errorLabel.setText("");

        if (App.getInstance().internetMode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setTitle(R.string.error);
            builder.setMessage(getString(R.string.internet_not_available_for_appstore_users));

            builder.setPositiveButton(R.string.use_local_wifi, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Local Wi-Fi mode is set before continuing, so the rest of the flow runs with
                    // internetMode false.
                    App.getInstance().internetMode = false;
                    if (promo.length() == 0) {
                        finishWithResult(true, "", "");
                    } else {
                        loginWithPromoCode(promo);
                    }
                }
            });
            builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {
            if (promo.length() == 0) {
                finishWithResult(true, "", "");
            } else {
                loginWithPromoCode(promo);
            }
        }
    }

    /**
     * Posts the trimmed code as requestId 2. Its os parameter is the literal "blackberry" or
     * "android", unlike the credential login, which sends an OS version string.
     */
    public final void loginWithPromoCode(String promo) {
        showProgressDialog(getString(R.string.please_wait));
        App.getInstance().logger.log("Trying to login with Promo Code ... " + promo);
        if (loginRequest != null) {
            loginRequest.listener = null;
            loginRequest = null;
        }

        loginRequest = new ApiRequest(ApiEndpoints.promoCodeUrl);
        loginRequest.addParam("code", promo.trim());
        loginRequest.addParam("os", AppUtils.isBlackBerry() ? "blackberry" : "android");
        loginRequest.addParam("imei", DeviceInfo.getImei());
        loginRequest.addParam("model", DeviceInfo.getModel());
        loginRequest.addParam("lang", "" + locale.getDisplayName());
        loginRequest.requestId = 2;
        loginRequest.listener = this;
        loginRequest.execute();
    }

    @Override
    public void onRequestResponse(ApiRequest apiRequest) {
        hideProgressDialog();
        if (loginRequest != null) {
            loginRequest.listener = null;
            loginRequest = null;
        }

        // Credential login: a failed request shows a generic error only when an error object is
        // present, so a failure with a null error changes nothing on screen. A body of "false" in
        // any letter case means bad credentials; anything else is parsed as JSON.
        if (apiRequest.requestId == 1) {
            if (apiRequest.failed) {
                if (apiRequest.error != null) {
                    String errorMsg = apiRequest.error.getMessage();
                    errorLabel.setText(R.string.login_error_message3);
                    App.getInstance().logger.log("Error in response TAG_REQUEST_LOGIN " + errorMsg);
                }
            } else if (apiRequest.response.equalsIgnoreCase("false")) {
                errorLabel.setText(R.string.invalid_userame_password);
                App.getInstance().logger.log("Error in response TAG_REQUEST_LOGIN Invalid username/password");
            } else {
                try {
                    App.getInstance().logger.log("TAG_REQUEST_LOGIN Response received");
                    JSONObject response = new JSONObject(apiRequest.response);
                    // success is compared as the string "1"; a missing key throws JSONException,
                    // which ends in the generic error in the catch below.
                    if (response.getString("success").equalsIgnoreCase("1")) {
                        String userType = JsonUtils.optString(response, "user_type");
                        // Insurance users are accepted only in enterprise mode. In enterprise mode
                        // any user type is stored with just the username and login id, and the
                        // result finishes as not skipped.
                        if (userType.equalsIgnoreCase("Insurance")) {
                            if (App.getInstance().isEnterpriseMode) {
                                String loginId = response.getString("user_login_id");
                                UserSession.save(usernameField.getText().toString(), loginId);
                                finishWithResult(false, "", "");
                            } else {
                                errorLabel.setText(R.string.invalid_userame_password);
                            }
                        } else if (App.getInstance().isEnterpriseMode) {
                            String loginId = response.getString("user_login_id");
                            UserSession.save(usernameField.getText().toString(), loginId);
                            finishWithResult(false, "", "");
                        } else {
                            // Outside enterprise mode the four flags and cap_list are required; if
                            // any is missing, getBoolean or getJSONArray throws and the generic
                            // error is shown.
                            String loginId = response.getString("user_login_id");
                            boolean internetUse = response.getBoolean("internet_use");
                            boolean showWarning = response.getBoolean("show_warning");
                            boolean isLimited = response.getBoolean("is_limited");
                            boolean dontCalculateSpace = response.getBoolean("dont_calculate_space");
                            // Keeps only capabilities this build supports, in server order; e.g. a
                            // server list [a, b, c] against supported [b, c, d] gives [b, c]. A
                            // null list from JsonUtils.toList gives an empty result.
                            ArrayList<String> capList = (ArrayList<String>) JsonUtils.toList(response.getJSONArray("cap_list"));
                            ArrayList<String> updatedCapList = AllowedCapabilities.getSupportedCapabilities();
                            ArrayList<String> finalCapList = new ArrayList<>();
                            for (int i = 0; (capList != null) && i < capList.size(); i++) {
                                if (updatedCapList.contains(capList.get(i))) {
                                    finalCapList.add(capList.get(i));
                                }
                            }
                            // Target devices store a full SessionManager user with capabilities,
                            // user type and token; source devices keep only the LocalSession
                            // record.
                            if (App.getInstance().isTarget) {
                                // Only limited accounts hand their login id to PurchaseUtils.
                                if (isLimited) {
                                    PurchaseUtils.setUserId(loginId);
                                }
                                // A null or empty user_type defaults to the TRANSFER type value,
                                // e.g. an absent key stores TRANSFER.
                                if (AppUtils.nullToEmpty(userType).length() == 0) {
                                    userType = SessionManager.TransferType.TRANSFER.getValue();
                                }

                                String s = JsonUtils.optString(response, "token");
                                if (s == null) {
                                    s = "";
                                }

                                SessionManager.saveUser(usernameField.getText().toString(), loginId, finalCapList, false, isLimited, internetUse,
                                        showWarning, dontCalculateSpace, userType, s);
                            } else {
                                LocalSession.save(usernameField.getText().toString(), loginId, internetUse, showWarning, dontCalculateSpace);
                            }

                            // In internet mode internet_use decides the outcome: allowed with
                            // show_warning asks yes or no, allowed without it finishes normally,
                            // and not allowed shows an error that clears the session just saved.
                            // Outside internet mode the login finishes as not skipped.
                            if (App.getInstance().internetMode) {
                                if (internetUse) {
                                    if (showWarning) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                        builder.setTitle(R.string.warning);
                                        builder.setMessage(getString(R.string.text_internet_warning));
                                        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Yes launches the target or source screen directly
                                                // from here and finishes without setting a result;
                                                // no also finishes without setting one.
                                                startActivity(new Intent(App.getAppContext(), App.getInstance().isTarget ? TargetActivity.class : SourceActivity.class));
                                                finish();
                                            }
                                        });
                                        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        });
                                        builder.show();
                                    } else {
                                        finishWithResult(false, "", "");
                                    }
                                } else {
                                    dialog = AppUtils.createMessageDialog(this, dialog);
                                    dialog.setShowIcon(true);
                                    dialog.setTitle(R.string.error);
                                    dialog.setMessage(R.string.text_internet_not_available);
                                    dialog.setPositiveButton(R.string.ok, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            if (App.getInstance().isTarget) {
                                                // Clears whichever store was written above for this
                                                // device role, so the rejected login leaves no saved
                                                // session.
                                                SessionManager.clearUser();
                                            } else {
                                                LocalSession.clear();
                                            }

                                            // Result code 0 is RESULT_CANCELED, so the caller sees
                                            // the login as not completed.
                                            setResult(0, null);
                                            finish();
                                        }
                                    });
                                    dialog.show();
                                }
                            } else {
                                finishWithResult(false, "", "");
                            }
                        }
                    } else if (response.has("description")) {
                        // Shows the server's own message when the reply is not a success but
                        // explains why.
                        errorLabel.setText(response.getString("description"));
                    } else {
                        errorLabel.setText(R.string.invalid_userame_password);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed or incomplete JSON in a credential reply is shown as the same
                    // generic error as a network failure.
                    errorLabel.setText(R.string.login_error_message3);
                }
            }
        } else if (apiRequest.requestId == 2) {
            if (apiRequest.failed) {
                if (apiRequest.error != null) {
                    DialogUtils.showError(this, apiRequest.error, false);
                    App.getInstance().logger.log("Error in response TAG_REQUEST_GET_PROMO " + apiRequest.error);
                }
            } else if (apiRequest.response.equalsIgnoreCase("false")) {
                DialogHelper2.showMessage(this, getString(R.string.error), getString(R.string.invalid_promo), true);
                App.getInstance().logger.log("Error in response TAG_REQUEST_GET_PROMO invalid promo code ");
            } else {
                try {
                    App.getInstance().logger.log("TAG_REQUEST_GET_PROMO Response received");
                    JSONObject resp = new JSONObject(apiRequest.response);
                    if (resp.getString("success").equalsIgnoreCase("1")) {
                        String iapId = resp.getString("iap_id");

                        // Anything other than "true" in any letter case counts as not consumed,
                        // and the code goes back to the caller with its IAP id. A consumed code
                        // instead comes with a login id and optional token, which are saved before
                        // TargetActivity opens directly.
                        String isConsumed = resp.getString("consumed");
                        if (isConsumed == null || !isConsumed.equalsIgnoreCase("true")) {
                            // The promo code was typed into the password field
                            finishWithResult(true, iapId, passwordField.getText().toString().trim());
                        } else {
                            String loginId = resp.getString("user_login_id");
                            String userType = JsonUtils.optString(resp, "user_type");
                            if (AppUtils.nullToEmpty(userType).length() == 0) {
                                userType = SessionManager.TransferType.TRANSFER.getValue();
                            }

                            String token = JsonUtils.optString(resp, "token");
                            if (token == null) {
                                token = "";
                            }

                            completeLoginWithToken(loginId, userType, token);
                        }
                    } else {
                        DialogHelper2.showMessage(this, getString(R.string.error), getString(R.string.invalid_promo), true);
                    }
                } catch (JSONException e) {
                    // A malformed promo reply is only logged; the user stays on this screen with
                    // the progress dialog already hidden.
                    e.printStackTrace();
                }
            }
        } else if (apiRequest.requestId == 3) {
            try {
                JSONObject resp = new JSONObject(apiRequest.response);
                if (resp.getString("success").equalsIgnoreCase("1")) {
                    String loginId = resp.getString("user_login_id");
                    String userType = JsonUtils.optString(resp, "user_type");
                    if (AppUtils.nullToEmpty(userType).length() == 0) {
                        userType = SessionManager.TransferType.TRANSFER.getValue();
                    }

                    // Same flags and empty token as the initial save in registerPurchase; only the
                    // login id and user type come from the server.
                    SessionManager.saveUser(AppUtils.getDefaultUsername(), loginId, AllowedCapabilities.getSupportedCapabilities(), true, false, false, false, false, userType, "");
                    openTargetActivity(false);
                } else {
                    openTargetActivity(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                openTargetActivity(false);
            }
        }
    }

    /**
     * Every call in this class passes false, so the target screen always opens as non-trial.
     */
    public final void openTargetActivity(boolean asTrial) {
        Intent intent = new Intent(this, TargetActivity.class);
        intent.putExtra("EXTRA_AS_TRIAL_BOOL", asTrial);
        startActivity(intent);
        finish();
    }

    /**
     * Returns RESULT_OK (-1) with BOOLSkipped, IAP_ID and PromoCode. A credential login passes
     * false with empty strings, a skip passes true with empty strings, and an unconsumed promo
     * passes true with its IAP id and code.
     */
    public final void finishWithResult(boolean skipped, String iapId, String promoCode) {
        Intent intent = new Intent();
        intent.putExtra("BOOLSkipped", skipped);
        intent.putExtra("IAP_ID", iapId);
        intent.putExtra("PromoCode", promoCode);
        setResult(-1, intent);
        finish();
    }

    /**
     * Same effect as openTargetActivity(false); reached after a consumed promo code.
     */
    public final void openFullTargetActivity() {
        Intent intent = new Intent(this, TargetActivity.class);
        intent.putExtra("EXTRA_AS_TRIAL_BOOL", false);
        startActivity(intent);
        finish();
    }

    public final void hideKeyboard() {
        // Hides the soft keyboard using each field's window token, so it closes whichever field
        // has focus.
        InputMethodManager keyboard = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
    }

    /**
     * showLoading runs before the helper is created; onBillingInitialized later calls
     * hideProgressDialog.
     */
    public final void initBilling() {
        if (!AppUtils.isBlackBerry()) {
            showLoading();
            billingHelper = new BillingHelper(this, true, this);
        }
    }

    @Override
    public void onBillingInitialized() {
        App.getInstance().logger.log("onBillingInitialized ");
        hideProgressDialog();
        // When the product is not found, the buy button keeps its layout text; otherwise it shows
        // the buy label followed by the store price in parentheses.
        SkuDetails skuProduct = billingHelper.getSkuDetails(productId);

        if (skuProduct != null) {
            String productPrice = skuProduct.getPrice();
            buyButton.setText(getString(R.string.buy) + " (" + productPrice + ")");
        }
    }

    /**
     * A purchase starts only when a billing helper exists; otherwise an in-app-not-supported
     * dialog appears. The progress dialog stays until onPurchasingError or onBillingSetupFinished
     * hides it.
     */
    public void onBuyClicked(View v) {
        if ((billingHelper == null) || AppUtils.isBlackBerry()) {
            DialogUtils.showError(this, new Error(getString(R.string.inapp_not_supported)), false);
            return;
        }

        showProgressDialog(getString(R.string.please_wait));
        App.getInstance().logger.log("Trying to purchase Google Play Store ...");

        SkuDetails product = billingHelper.getSkuDetails(productId);
        billingHelper.purchase(LoginActivity.this, product);
    }

    /**
     * Acts only when PurchaseUtils reports no purchase; the dialog can't be cancelled by back or
     * outside taps, so one of its two buttons must be pressed to close it.
     */
    public void onContinueClicked(View v) {
        if (!PurchaseUtils.isPurchased()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.confirm_trial_support1) + " 2 " + getString(R.string.confirm_trial_support2));

            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.setNeutralButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.show();
        }
    }

    @Override
    public void onPurchasingError(BillingError error) {
        hideProgressDialog();
        App.getInstance().logger.log("onPurchasingError => " + error);
        // A billing initialization failure is only logged; any other billing error shows the
        // generic "wrong" message.
        if (error != BillingError.FAILED_TO_INITIALIZE) {
            DialogHelper2.showMessage(selfRef, "", getString(R.string.wrong), true);
        }
    }

    @Override
    public void onBillingSetupFinished(boolean retry) {
        registerPurchase();
    }

    /**
     * Clears the PurchaseUtils user id, then opens TargetActivity at once if a registered TRANSFER
     * user already exists. Otherwise it saves a default user with login id "0" and posts requestId
     * 3, whose reply can rewrite that user with the server's login id.
     */
    public final void registerPurchase() {
        hideProgressDialog();
        PurchaseUtils.setUserId(null);
        App.getInstance().logger.log("In-App Added new purcahse ");
        if (SessionManager.hasUserType(SessionManager.TransferType.TRANSFER.getValue()) && SessionManager.isRegistered()) {
            openTargetActivity(false);
        } else {
            SessionManager.saveUser(AppUtils.getDefaultUsername(), "0", AllowedCapabilities.getSupportedCapabilities(), true, false, false, false, false, SessionManager.TransferType.TRANSFER.getValue(), "");

            showProgressDialog(getString(R.string.please_wait));
            App.getInstance().logger.log("In-App trying to register purchase ");

            if (this.loginRequest != null) {
                this.loginRequest.listener = null;
                this.loginRequest = null;
            }

            loginRequest = new ApiRequest(ApiEndpoints.registerPurchaseUrl);
            loginRequest.requestId = 3;
            this.loginRequest.addParam("imei", DeviceInfo.getImei());
            this.loginRequest.addParam("os", DeviceInfo.getOsVersion(false));
            this.loginRequest.addParam("model", DeviceInfo.getModel());
            // Sends the stored promo code, or "NA" when it is null or empty.
            this.loginRequest.addParam("code", AppUtils.nullToEmpty(promoCode).length() > 0 ? promoCode : "NA");
            this.loginRequest.listener = this;
            this.loginRequest.execute();
        }
    }

    /**
     * Used for a consumed promo code: links PurchaseUtils to the login id, saves a user under the
     * default username with the server token and all supported capabilities, then opens
     * TargetActivity as non-trial.
     */
    public final void completeLoginWithToken(String loginId, String userType, String token) {
        PurchaseUtils.setUserId(loginId);
        SessionManager.saveUser(AppUtils.getDefaultUsername(), loginId, AllowedCapabilities.getSupportedCapabilities(), true, false, false, false, false, userType, token);
        openFullTargetActivity();
    }

    @Override
    public String getScreenName() {
        return "LoginActivity";
    }
}
