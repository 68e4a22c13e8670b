/*
 * Signs the user in to the cloud service and stores what the server returns. onLoginClicked checks
 * the two fields, disables the pressed button and sends a request tagged with requestId 1, with
 * this activity as its listener. onRequestFinished re-enables the button and, on status "1", saves
 * the user type, the server base URLs, the subscription list and the login, then picks the next
 * screen by whether the EULA was accepted. saveMatchingDevice finds the subscription whose
 * phone_info imei equals this phone's and copies its details into FeatureFlags.
 */
package com.zenvira.smartio.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.zenvira.smartio.util.JsonUtils;
import com.brabedor.datatransferapp.filesharing.R;

import org.json.JSONArray;
import org.json.JSONObject;

import h2.ServerConfig;

import z2.DeviceInfo;
import utils.ApiRequest;
import z2.FeatureFlags;
import z2.SubscriptionStore;
import z2.TokenStore;

/**
 * Render the cloud login page.
 */
public class CloudLoginActivity extends BaseActivity implements ApiRequest.ApiCallback
{
    public EditText usernameField;
    public EditText passwordField;
    public TextView errorLabel;
    /**
     * The one tracked login request; it is cleared on every completion and before each new send.
     */
    public ApiRequest loginRequest;
    /**
     * The button that started the request, kept so it can be re-enabled when the response arrives.
     */
    private View loginButton;
    
    /**
     * The progress dialog and the button are restored before anything is parsed, so they recover
     * on every outcome; only requestId 1 is handled further.
     */
    @Override
    public void onRequestFinished(ApiRequest task)
    {
        hideProgress();
        
        if (loginButton != null)
            loginButton.setEnabled(true);
        
        if (loginRequest != null)
        {
            loginRequest.listener = null;
            loginRequest = null;
        }
        
        if (task.requestId == 1)
        {
            if (task.failed == false)
            {
                try
                {
                    JSONObject json = new JSONObject(task.response);
                    String success = json.getString("success");
                    
                    if (success.equalsIgnoreCase("1"))
                    {
                        String user_token = JsonUtils.getString(json, "user_token");
                        String email = JsonUtils.getString(json, "email");
                        String username = JsonUtils.getString(json, "login_id");
                        String userType = JsonUtils.getString(json, "user_type");
                    
                        FeatureFlags.setUserType(userType);
                        String mBaseUrl = JsonUtils.getString(json, "base_url");
                        // The reply's base_url and base_url_backend replace ServerConfig's base
                        // and backend base URLs.
                        ServerConfig.setBaseUrl(mBaseUrl);
                        mBaseUrl = JsonUtils.getString(json, "base_url_backend");
                        ServerConfig.setBackendBaseUrl(mBaseUrl);
        
                        JSONArray deviceArray = JsonUtils.getJSONArray(json, "user_subscriptions");
                        SubscriptionStore.setSubscriptions(deviceArray);
                        saveMatchingDevice(deviceArray);
        
                        // The EULA flag is read before saveLogin stores the credentials, and it
                        // alone chooses between the protect-device and backup/restore screens.
                        boolean eulaAccepted = FeatureFlags.isEulaAccepted();
                        TokenStore.saveLogin(email, username, user_token);
        
                        // "finish_activity" is broadcast inside the app before the next screen
                        // starts.
                        Intent in = new Intent("finish_activity");
                        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(in);
        
                        if (!eulaAccepted)
                            startActivity(new Intent(getApplicationContext(), CloudProtectDeviceActivity.class));
                        else
                            startActivity(new Intent(getApplicationContext(), CloudBackupRestoreActivity.class));
        
                        finish();
                    }
                    else
                    {
                        // A rejected login shows the server's description when the reply has one,
                        // and otherwise the stock invalid-credentials text.
                        if (json.has("description"))
                        {
                            String description = json.getString("description");
                            errorLabel.setText(description);
                        }
                        else
                        {
                            errorLabel.setText(R.string.invalid_userame_password);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    errorLabel.setText("There is an error, try again");
                }
            }
            else
            {
                // A transport failure shows a generic message rather than the error's own text; a
                // failure with no error object leaves the label as it was.
                Exception error = task.error;
                if (error != null)
                {
                    String message = getString(R.string.an_error_occurred_try_again);
                    errorLabel.setText(message);
                }
            }
        }
    }
    
    /**
     * Scans the subscriptions in order and stops at the first one whose phone_info imei matches
     * DeviceInfo.getImei(); an entry without an imei compares as "NA". An entry that throws while
     * being read is skipped and the scan goes on. If nothing matches, FeatureFlags keeps its
     * earlier values.
     */
    public final void saveMatchingDevice(JSONArray deviceArray)
    {
        for (int i = 0; i < deviceArray.length(); ++i)
        {
            try
            {
                JSONObject jsonDevice = deviceArray.getJSONObject(i);
                String phone_info = JsonUtils.getString(jsonDevice, "phone_info");
            
                // Load devInfo object
                JSONObject devInfo = new JSONObject(phone_info);
                String mImeiNumber = JsonUtils.optString(devInfo, "imei", "NA");
            
                if (!mImeiNumber.equals(DeviceInfo.getImei()))
                    continue;
            
                JsonUtils.getLong(jsonDevice, "id");
                long user_plan_id = JsonUtils.getLong(jsonDevice, "user_plan_id");
            
                // A missing instance_token is stored as an empty string, and a missing
                // protected_storage below is stored as 0.
                FeatureFlags.setCurrentDeviceToken(JsonUtils.optString(jsonDevice, "instance_token", ""));
                FeatureFlags.setCurrentDeviceRegistered(true);
                FeatureFlags.setUserPlanId(user_plan_id);
                
                long protectedStorage = JsonUtils.optLong(jsonDevice, "protected_storage", 0L);
                FeatureFlags.setProtectedStorage(protectedStorage);
                
                int active = JsonUtils.getInt(jsonDevice, "active");
                String expDate = JsonUtils.getString(jsonDevice, "expiration_date");
                FeatureFlags.setSubscriptionActive(active);
                FeatureFlags.setExpirationDate(expDate);
                FeatureFlags.setSubscriptionInfo(jsonDevice);
                break;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_login);
        
        setScreenTitle(getString(R.string.Title_Cloud_Login));
        initHeader();
        
        usernameField = findViewById(R.id.txtUsername);
        passwordField = findViewById(R.id.txtPassword);
        errorLabel = findViewById(R.id.lblError);
    }
    
    public void onLoginClicked(View v)
    {
        hideKeyboard();
        
        // Input made only of whitespace counts as empty, and the same trimmed values are the ones
        // sent.
        if (usernameField.getText().toString().trim().length() == 0 || passwordField.getText().toString().trim().length() == 0)
        {
            errorLabel.setText(R.string.fill_all_fields);
            return;
        }
        
        // The button stays disabled until onRequestFinished re-enables it.
        v.setEnabled(false);
        errorLabel.setText("");
        showProgress(getString(com.tapjoy.sdk.R.string.please_wait));
        
        if (loginRequest != null)
        {
            loginRequest.listener = null;
            loginRequest = null;
        }
        
        loginRequest = new ApiRequest(ServerConfig.getLoginUrl());
        loginRequest.addParam("username", usernameField.getText().toString().trim());
        // The trimmed password is passed through AppUtils.encodePassword before it is sent.
        loginRequest.addParam("password", AppUtils.encodePassword(passwordField.getText().toString().trim()));
        loginRequest.addParam("phone_info", DeviceInfo.getPhoneInfo());
        // requestId 1 is the only id that onRequestFinished parses.
        loginRequest.requestId = 1;
        loginRequest.listener = this;
        loginButton = v;
        loginRequest.execute();
    }
    
    /**
     * Hides the soft keyboard, using the window token of each of the two fields.
     */
    public final void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
    }
    
    @Override
    public String getScreenName()
    {
        return "CloudLoginActivity";
    }
}
