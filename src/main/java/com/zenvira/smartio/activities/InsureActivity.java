/*
 * Registers a voucher code with a server and keeps the voucher, the registered and verified flags
 * and the push token in App preferences. Pressing register saves the voucher, then either requests
 * a push token, whose arrival is delivered by local broadcast to gcmReceiver, or sends the
 * registration at once. sendRegistration posts the voucher and device details through ApiRequest,
 * and onRequestFinished parses the JSON reply to set the registered flag and refresh the screen.
 * updateViews shows the registered panel only when token, flag and voucher are all present, and a
 * local verified broadcast triggers that refresh too.
 */
package com.zenvira.smartio.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.gcm.GCMIntentService;
import com.brabedor.datatransferapp.filesharing.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiEndpoints;

import device.DeviceNames;

import utils.ApiRequest;
import z2.DeviceInfo;
import utils.DialogHelper;

public class InsureActivity extends BaseActivity implements View.OnClickListener, ApiRequest.ApiCallback
{
	/**
	 * Returns an empty string when no voucher has been saved.
	 */
	public static String getVoucher()
	{ return App.getInstance().preferences.getString("IA_voucher", ""); }

	public static void setVoucher(String voucher)
	{
		SharedPreferences.Editor e = App.getInstance().preferences.edit();
		e.putString("IA_voucher", voucher);
		// commit writes synchronously, so a following getVoucher already sees the new value.
		e.commit();
	}
	public static boolean isRegistered()
	{
		return App.getInstance().preferences.getBoolean("IA_registered", false);
	}

	/**
	 * Reads the same key as setVerified writes; false until that is called.
	 */
	public static boolean isVerified() {
		return App.getInstance().preferences.getBoolean("IA_verfied",false);
	}


	/**
	 * Clearing registration also clears verification, so a verified status never outlives its
	 * registration; setting true leaves verification unchanged.
	 */
	public static void setRegistered(boolean value)
	{
		SharedPreferences.Editor e = App.getInstance().preferences.edit();
		e.putBoolean("IA_registered", value);
		e.commit();
		if(value == false)
			setVerified(false);
	}

	public static void setVerified(boolean value)
	{
		SharedPreferences.Editor e = App.getInstance().preferences.edit();
		e.putBoolean("IA_verfied", value);
		e.commit();
	}


    public TextView codeLabel, statusLabel;
    public EditText codeInput;
	public Button registerButton;
    public Button changeCodeButton;
	public RelativeLayout noRegLayout, isRegLayout;

    /**
     * Stores the token together with the current version code; this class never reads the version
     * code back.
     */
    public final void saveRegistrationId(String regid)
    {
        int versionCode = AppUtils.getVersionCode();
        SharedPreferences.Editor editor = App.getInstance().preferences.edit();
        editor.putString("IA_regId", regid);
        editor.putInt("IA_appVersion", versionCode);
        editor.commit();
    }

    /**
     * Returns an empty string when no token is stored; callers treat empty as "request a token
     * first".
     */
    public final String getRegistrationId()
    {
        String registrationId = App.getInstance().preferences.getString("IA_regId", "");
        if(registrationId.isEmpty()) {
            return "";
        }
        return registrationId;
    }

	/**
	 * Cached push token; empty means registration has to wait for gcmReceiver.
	 */
	public String registrationId;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure);
		getApplicationContext();

		registerButton = (Button) findViewById(R.id.btnRegister);
		changeCodeButton = (Button) findViewById(R.id.btnChangeActivationCode);
		codeInput = (EditText) findViewById(R.id.txtCode);
		codeLabel = (TextView) findViewById(R.id.lblCode);
		statusLabel = (TextView) findViewById(R.id.lblStatus);

		noRegLayout = (RelativeLayout) findViewById(R.id.rl_noReg);
		isRegLayout = (RelativeLayout) findViewById(R.id.rl_isReg);

		registerButton.setOnClickListener(this);
		changeCodeButton.setOnClickListener(this);

		showBackButton();
		setupToolbar();

		setToolbarTitle(getString(R.string.data_recovery));

		// Local broadcasts only reach receivers in this process; both are unregistered in
		// onDestroy.
		LocalBroadcastManager.getInstance(InsureActivity.this).registerReceiver(gcmReceiver,new IntentFilter("kIntentRegisterGCM"));
		LocalBroadcastManager.getInstance(InsureActivity.this).registerReceiver(verifiedReceiver,new IntentFilter("kIntentDeviceVerified"));

        // Loaded before updateViews, because that check requires a non-empty token.
        registrationId = this.getRegistrationId();
		updateViews();
    }

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		LocalBroadcastManager.getInstance(InsureActivity.this).unregisterReceiver(gcmReceiver);
		LocalBroadcastManager.getInstance(InsureActivity.this).unregisterReceiver(verifiedReceiver);

		hideProgress();

		// Detaching the callback keeps a late server reply from reaching this destroyed activity.
		if(registerTask != null)
		{
			registerTask.callback = null;
			registerTask = null;
		}
	}

    public BroadcastReceiver gcmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // A missing extra becomes "" and is saved anyway, so a failed token request overwrites
            // any stored token.
            registrationId = intent.getStringExtra("kExtraRegistrationID");
            if (registrationId == null) {
                registrationId = "";
            }
            saveRegistrationId(registrationId);
            // A non-empty token resumes the registration started in onClick while the progress
            // indicator is still showing.
            if (registrationId != null && registrationId.length() > 0) {
                sendRegistration();
            } else {
                hideProgress();
                DialogHelper.showAlert(InsureActivity.this, getString(R.string.error), getString(R.string.unable_to_register_at_the_moment));
            }
        }
    };

	public BroadcastReceiver verifiedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateViews();
		}
	};

	@Override
	public void onClick(View v)
	{
		if(v == registerButton)
		{
			AppUtils.hideKeyboard(codeInput);
			// A blank or whitespace-only voucher is rejected before progress is shown.
			if(codeInput.getText().toString().trim().length() == 0)
			{
				DialogHelper.showAlert(this, getString(R.string.error), getString(R.string.please_enter_voucher));
				return;
			}
            showProgress();
			// Saved before the server answers; updateViews still hides it until the registered
			// flag is set.
			InsureActivity.setVoucher(codeInput.getText().toString().trim());
			// Without a push token, registration continues once the token arrives in gcmReceiver
			if (TextUtils.isEmpty(registrationId)) {
				GCMIntentService.requestRegistrationToken();
			} else {
				sendRegistration();
			}
		}
		else if(v == changeCodeButton)
		{
			DialogHelper.showConfirm(this, R.string.are_you_sure, R.string.delete_and_register_new_activation_code,
					com.tapjoy.sdk.R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// Clearing the voucher and the registered flag (which also clears
							// verified) returns the screen to the entry panel.
							InsureActivity.setVoucher("");
							InsureActivity.setRegistered(false);
							InsureActivity.this.updateViews();
						}
					},
					com.tapjoy.sdk.R.string.no, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {

						}
					});

		}
	}

	public ApiRequest registerTask;

	public final void sendRegistration()
	{
		// Detaching the previous request's callback means only the newest reply is handled.
		if(registerTask != null) {
			registerTask.callback = null;
			registerTask = null;
		}
		registerTask = new ApiRequest(ApiEndpoints.VOUCHER_REGISTRATION);
		// The voucher is read again from the input field, not from preferences.
		registerTask.addParam("voucher", codeInput.getText().toString().trim());
		if(AppUtils.isBlackBerry() == true) {
			registerTask.addParam("platform", "blackberry");
		}else {
			registerTask.addParam("platform", "android");

		}
		registerTask.addParam("token", registrationId);
		registerTask.addParam("imei", DeviceInfo.getImei());
		registerTask.addParam("os", DeviceInfo.getOsVersion(false));
		registerTask.addParam("model", DeviceInfo.getModel());
		registerTask.addParam("name", DeviceNames.getDeviceName(this, false));

		// The callback is set before execute so the result cannot arrive unobserved.
		registerTask.callback = this;
		registerTask.execute();
	}

	@Override
	public void onRequestFinished(ApiRequest request)
	{
		hideProgress();
		if(registerTask != null)
		{
			registerTask.callback = null;
			registerTask = null;
		}
		if(request.failed)
		{
			// A failure without an error object only hides the progress indicator.
			if(request.error != null)
			{
				String errorMessage = request.error.getMessage();
				DialogHelper.showAlert(this, getString(R.string.error), errorMessage);
			}
		}
		else
		{
			try
			{
				JSONObject json = new JSONObject(request.response);
				// org.json getString also turns a numeric value into text, so both "success":1 and
				// "success":"1" register; a missing key throws and lands in the catch below.
				String success = json.getString("success");
				if(success.equalsIgnoreCase("1"))
				{
					InsureActivity.setRegistered(true);
					this.updateViews();
				}
				else
				{
					// Any other success value, e.g. "0", clears the registered flag and shows the
					// server's description when one is present.
					InsureActivity.setRegistered(false);
					if(json.has("description"))
					{
						String desc = json.getString("description");
						DialogHelper.showAlert(this, getString(R.string.error), desc);
					}else {
						DialogHelper.showAlert(this, getString(R.string.error), getString(R.string.uknown_error_occurred));
					}
				}
			}
			catch(JSONException ex)
			{
				ex.printStackTrace();
				DialogHelper.showAlert(this, getString(R.string.error), getString(R.string.uknown_error_occurred) + "\n" + getString(R.string.error_colon) + " " + ex.getMessage());
			}
		}
	}


	public final void updateViews()
	{
		String code = getVoucher();
		// All three must hold; e.g. a saved voucher and a true flag with an empty token still show
		// the entry panel.
		boolean isRegistered = !TextUtils.isEmpty(registrationId) && InsureActivity.isRegistered() && !TextUtils.isEmpty(code);
		if(isRegistered) {
			codeLabel.setText(getString(R.string.activation_code) + " " + code);
			noRegLayout.setVisibility(View.GONE);
			isRegLayout.setVisibility(View.VISIBLE);

			if(InsureActivity.isVerified()) {
				statusLabel.setText(R.string.verified);
			}else {
				statusLabel.setText(R.string.unverified);
			}
		}else {
			noRegLayout.setVisibility(View.VISIBLE);
			isRegLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public String getScreenName() {
		return "InsureActivity";
	}
}
