/*
 * Shows the user's cloud devices, read from SubscriptionStore, in a list and lets the user
 * inspect, delete, manage or pick one of them. A long press on a row stores it in selectedDevice,
 * fills the details text and swaps to the details panel. The delete and manage buttons then act on
 * that device through ApiRequest calls, while the select button instead reads the rows' Selected
 * flags and records the restore device in FeatureFlags. Both server calls share the single request
 * field, so starting one drops the reference to any earlier one. A successful delete, and a "-3"
 * status from either call, clear every FeatureFlags entry that holds the device's token and can
 * remove its row.
 */
package com.zenvira.smartio.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.zenvira.smartio.App;
import com.zenvira.smartio.models.DeviceModel;
import com.zenvira.smartio.util.JsonUtils;
import com.brabedor.datatransferapp.filesharing.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import adapters.DeviceAdapter;

import h2.ServerConfig;

import logging.LogHelper;

import utils.ApiRequest;
import utils.DialogHelper;
import z2.FeatureFlags;
import z2.SubscriptionStore;
import z2.TokenStore;

public class CloudDeviceActivity extends BaseActivity
{
    /**
     * The two panels that switchPanel shows one at a time: selectionLayout holds the list (panel
     * 1) and detailsLayout holds one device's text (panel 3).
     */
    public RelativeLayout selectionLayout, detailsLayout;
    /**
     * selectionLabel is hidden together with deviceList, and noDeviceLabel is shown in their
     * place, whenever updateEmptyState finds the adapter empty.
     */
    public TextView selectionLabel, noDeviceLabel, detailLabel;
    public ListView deviceList;
    public DeviceAdapter     deviceAdapter;
    /**
     * The device last long-pressed in the list. It stays null until the first long press, and it
     * is the device that the delete and manage requests name; onSelectClicked does not read it.
     */
    public DeviceModel       selectedDevice;
    /**
     * True when the launching intent's extras contain a "source" key, whatever its value;
     * onSelectClicked then closes without broadcasting or opening the restore screen.
     */
    public boolean fromSource;
    
    /**
     * The one tracked server call, shared by sendDeviceOperation and the delete flow. Each flow
     * clears the previous request's listener and reference before it starts, and each callback
     * clears them again once it completes.
     */
    public ApiRequest request;
    
    /**
     * Sends mCheck as the "operation" parameter for selectedDevice, which must be non-null because
     * its token is read while the request is built. A "1" status only returns to the list. Any
     * other status shows the server's description, and "-3" first forgets the device locally.
     */
    public final void sendDeviceOperation(final String mCheck)
    {
        showProgress(getString(com.tapjoy.sdk.R.string.please_wait));
        
        // Detach and drop any earlier request, so the field only ever refers to this one.
        if (request != null)
        {
            request.listener = null;
            request = null;
        }
        
        request = new ApiRequest(ServerConfig.getDeviceOperationUrl(), new ApiRequest.ApiCallback()
        {
            @Override
            public void onRequestFinished(ApiRequest task)
            {
                hideProgress();
                
                // The call has finished, so the field is released for the next request.
                if (request != null)
                {
                    request.listener = null;
                    request = null;
                }
                
                if (task.failed == false)
                {
                    try
                    {
                        LogHelper.getInstance().log(task.response);
                        JSONObject json = new JSONObject(task.response);
                        // The status is read as a string and compared as text, so "1" and "-3"
                        // must arrive exactly in that form; a reply without a success key throws
                        // and ends in the generic-error alert below.
                        String status = json.getString("success");
                        
                        if (status.equalsIgnoreCase("1"))
                        {
                            switchPanel(1);
                            updateEmptyState();
                        }
                        else
                        {
                            // description is read before the "-3" check, so any non-"1" reply that
                            // lacks it also falls to the catch and shows the generic message.
                            String  description = json.getString("description");
                            
                            // Status "-3": clear every local record that points at this device's
                            // token.
                            if (status.equalsIgnoreCase("-3"))
                            {
                                final String selectedToken = selectedDevice.deviceToken;
                                // The current-device token is cleared only when it is this
                                // device's token, so another device's registration is left as it
                                // is.
                                if (FeatureFlags.getCurrentDeviceToken().equals(selectedToken))
                                {
                                    FeatureFlags.setCurrentDeviceToken("");
                                    FeatureFlags.setCurrentDeviceRegistered(false);
                                }
                                
                                if (FeatureFlags.getRestoreDeviceToken().equals(selectedToken))
                                {
                                    FeatureFlags.setRestoreDeviceSelected(false);
                                    FeatureFlags.setRestoreDeviceToken("");
                                }
                                
                                // The row is removed only while FeatureFlags still lists the
                                // token; otherwise the list stays unchanged and only the alert
                                // appears.
                                if (FeatureFlags.hasDevice(selectedToken))
                                {
                                    FeatureFlags.removeDevice(selectedToken);
                                    deviceAdapter.removeDevice(selectedDevice);
                                    deviceAdapter.notifyDataSetChanged();
                                    switchPanel(1);
                                    updateEmptyState();
                                }
                            }
                            
                            // Shown for every status other than "1", after any "-3" cleanup has
                            // run.
                            DialogHelper.showAlert(CloudDeviceActivity.this, "", description, "Ok", null);
                        }
                    }
                    catch (Exception e)
                    {
                        LogHelper.getInstance().log(e.toString());
                        
                        String error_msg = getString(R.string.an_error_occurred_try_again);
                        DialogHelper.showAlert(CloudDeviceActivity.this, "", error_msg, "Ok", null);
                    }
                }
                else
                {
                    Exception error = task.error;
                    
                    // A failed task that carries no error object ends silently once the progress
                    // dialog is hidden.
                    if (error != null)
                    {
                        String message = error.getMessage();
                        LogHelper.getInstance().log(message);
                        
                        DialogHelper.showAlert(CloudDeviceActivity.this, "", message, "Ok", null);
                    }
                }
            };
        });
        
        // The request names the user, the target device and the operation code; prepare() is
        // called once all parameters are added and before execute().
        request.addParam("user_token", TokenStore.getUserToken());
        request.addParam("device_token", selectedDevice.deviceToken);
        request.addParam("operation", mCheck);
        request.prepare();
        request.execute();
    }
    
    /**
     * Rebuilds the adapter from the stored subscription array. The list is cleared first, so
     * repeated calls never duplicate rows. Each entry's phone_info is itself a JSON string that is
     * parsed into a second object for os, model, imei and timezone, each of which defaults to "NA"
     * when absent. An entry that throws, for example because phone_info is not valid JSON, is
     * skipped and the remaining entries still load.
     */
    public final void loadDevices()
    {
        JSONArray remoteDevices = SubscriptionStore.getSubscriptions();
        deviceAdapter.clearDevices();
        
        for (int i = 0; i < remoteDevices.length(); ++i)
        {
            try
            {
                JSONObject jsonDevice = remoteDevices.getJSONObject(i);
                
                long id = JsonUtils.getLong(jsonDevice, "id");
                String device_name = JsonUtils.getString(jsonDevice, "device_name");
                String device_token = JsonUtils.getString(jsonDevice, "instance_token");
                long user_id = JsonUtils.getLong(jsonDevice, "user_id");
                String phone_info = JsonUtils.getString(jsonDevice, "phone_info");
                long date_time = JsonUtils.getLong(jsonDevice, "date_time");
                
                // Load devInfo object
                JSONObject devInfo = new JSONObject(phone_info);
                String os = JsonUtils.optString(devInfo, "os", "NA");
                String model = JsonUtils.optString(devInfo, "model", "NA");
                String imei = JsonUtils.optString(devInfo, "imei", "NA");
                String timezone = JsonUtils.optString(devInfo, "timezone", "NA");
                
                String subscription_token = JsonUtils.getString(jsonDevice, "subscription_token");
                long user_plan_id = JsonUtils.getLong(jsonDevice, "user_plan_id");
                
                DeviceModel deviceModel = new DeviceModel(id, device_name, user_id, device_token, user_plan_id, subscription_token, phone_info, os, model, imei, timezone, date_time);
                deviceAdapter.addDevice(deviceModel);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        
        // The list is refreshed once after the loop rather than once per row.
        deviceAdapter.notifyDataSetChanged();
    }
    
    /**
     * Writes five label/value pairs into detailLabel, separated by blank lines, using the device's
     * fields exactly as stored.
     */
    public final void showDeviceDetails(DeviceModel device)
    {
        // Add device details
        String selectedDetailLabel = getString(R.string.cloud_bucket_details_name);
        String selectedDetailText = device.Name;
        
        String selectedDetailLabel2 = getString(R.string.cloud_bucket_details_device_model);
        String selectedDetailText2 = device.model;
        
        String selectedDetailLabel3 = getString(R.string.cloud_bucket_details_imei);
        String selectedDetailText3 = device.imei;
        
        String selectedDetailLabel4 = getString(R.string.cloud_bucket_details_created_platform);
        String selectedDetailText4 = device.Platform;
        
        String selectedDetailLabel5 = getString(R.string.cloud_bucket_details_creation_date);
        // Date holds seconds; multiplying by 1000L turns it into milliseconds in long arithmetic,
        // so 1,700 seconds becomes 1,700,000 ms. SimpleDateFormat formats it in the phone's
        // default time zone.
        String selectedDetailText5 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(device.Date * 1000L));
        
        detailLabel.setText(selectedDetailLabel + " " + selectedDetailText + "\n\n" + selectedDetailLabel2 + " " + selectedDetailText2 + "\n\n" + selectedDetailLabel3 + " " + selectedDetailText3 + "\n\n" + selectedDetailLabel4 + " " + selectedDetailText4 + "\n\n" + selectedDetailLabel5 + " " + selectedDetailText5);
    }
    
    /**
     * Binds the views, installs the adapter and the long-press handler, shows the list panel and
     * loads the devices. updateEmptyState runs after loadDevices because it depends on the filled
     * adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_devices);
        
        selectionLayout  = findViewById(R.id.I_Selection_Layout);
        detailsLayout    = findViewById(R.id.I_Details_Layout);
        selectionLabel   = findViewById(R.id.Device_Selection);
        noDeviceLabel    = findViewById(R.id.No_Device_Found);
        detailLabel      = findViewById(R.id.Device_Detail);
        deviceList       = findViewById(R.id.listview);
        
        setScreenTitle(getString(R.string.cloud_select_device));
        initNavigation();
        
        deviceAdapter = new DeviceAdapter();
        deviceList.setAdapter(deviceAdapter);
        
        // Register item long click listener
        deviceList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // Display device details
                selectedDevice = deviceAdapter.getItem(arg2);
                
                if (selectedDevice != null)
                {
                    showDeviceDetails(selectedDevice);
                    switchPanel(3);
                }
                
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        
        selectionLabel.setText(getString(R.string.cloud_select_device_if_have_5));
        
        switchPanel(1);
        loadDevices();
        updateEmptyState();
        
        Bundle extras = getIntent().getExtras();
        // Only the presence of the key matters; its value is never read.
        if (extras != null && extras.containsKey("source"))
            fromSource = true;
    }
    
    /**
     * Asks for confirmation, then deletes selectedDevice on the server. If no device has been
     * long-pressed, confirming does nothing. A "1" status runs the same local cleanup as "-3", but
     * always drops the list row and shows no alert.
     */
    public void onDeleteDeviceClicked(View v)
    {
        // Confirm
        DialogHelper.showConfirm(this, getString(R.string.cloud_delete_device_title), getString(R.string.cloud_delete_device_message), getString(R.string.continue_camelcased), getString(com.tapjoy.sdk.R.string.cancel), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                
                if (selectedDevice != null)
                {
                    showProgress(getString(com.tapjoy.sdk.R.string.please_wait));
                    
                    if (request != null)
                    {
                        request.listener = null;
                        request = null;
                    }
                    
                    // The delete call uses its own URL and also sends the subscription token and
                    // plan id, unlike sendDeviceOperation.
                    request = new ApiRequest(ServerConfig.getDeleteDeviceUrl(), new ApiRequest.ApiCallback()
                    {
                        @Override
                        public void onRequestFinished(ApiRequest task)
                        {
                            hideProgress();
                            
                            if (request != null)
                            {
                                request.listener = null;
                                request = null;
                            }
                            
                            if (task.failed == false)
                            {
                                try
                                {
                                    LogHelper.getInstance().log(task.response);
                                    JSONObject json = new JSONObject(task.response);
                                    String status = json.getString("success");
                                    
                                    if (status.equalsIgnoreCase("1"))
                                    {
                                        final String selectedToken = selectedDevice.deviceToken;
                                        if (FeatureFlags.getCurrentDeviceToken().equals(selectedToken))
                                        {
                                            FeatureFlags.setCurrentDeviceToken("");
                                            FeatureFlags.setCurrentDeviceRegistered(false);
                                        }
                                        
                                        if (FeatureFlags.getRestoreDeviceToken().equals(selectedToken))
                                        {
                                            FeatureFlags.setRestoreDeviceSelected(false);
                                            FeatureFlags.setRestoreDeviceToken("");
                                        }
                                        
                                        if (FeatureFlags.hasDevice(selectedToken))
                                        {
                                            FeatureFlags.removeDevice(selectedToken);
                                        }
                                        deviceAdapter.removeDevice(selectedDevice);
                                        deviceAdapter.notifyDataSetChanged();
                                        switchPanel(1);
                                        updateEmptyState();
                                    }
                                    else
                                    {
                                        String  description = json.getString("description");
                                        // The alert comes before the "-3" cleanup, and that
                                        // cleanup still runs in the same callback right after the
                                        // alert is shown.
                                        DialogHelper.showAlert(CloudDeviceActivity.this, "", description, getString(com.tapjoy.sdk.R.string.ok), null);
                                        
                                        if (status.equalsIgnoreCase("-3"))
                                        {
                                            final String selectedToken = selectedDevice.deviceToken;
                                            if (FeatureFlags.getCurrentDeviceToken().equals(selectedToken))
                                            {
                                                FeatureFlags.setCurrentDeviceToken("");
                                                FeatureFlags.setCurrentDeviceRegistered(false);
                                            }
                                            
                                            if (FeatureFlags.getRestoreDeviceToken().equals(selectedToken))
                                            {
                                                FeatureFlags.setRestoreDeviceSelected(false);
                                                FeatureFlags.setRestoreDeviceToken("");
                                            }
                                            
                                            // As in sendDeviceOperation, the row is dropped here
                                            // only while FeatureFlags still holds the token.
                                            if (FeatureFlags.hasDevice(selectedToken))
                                            {
                                                FeatureFlags.removeDevice(selectedToken);
                                                deviceAdapter.removeDevice(selectedDevice);
                                                deviceAdapter.notifyDataSetChanged();
                                                switchPanel(1);
                                                updateEmptyState();
                                            }
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    LogHelper.getInstance().log(e.toString());
                                    
                                    String error_msg = getString(R.string.an_error_occurred_try_again);
                                    DialogHelper.showAlert(CloudDeviceActivity.this, "", error_msg, getString(com.tapjoy.sdk.R.string.ok), null);
                                }
                            }
                            else
                            {
                                Exception error = task.error;
                                // No alert is shown when the failed task carries no error object.
                                if (error != null)
                                {
                                    String message = error.getMessage();
                                    LogHelper.getInstance().log(message);
                                    DialogHelper.showAlert(CloudDeviceActivity.this, "", message, getString(com.tapjoy.sdk.R.string.ok), null);
                                }
                            }
                        };
                    });
                    
                    request.addParam("user_token", TokenStore.getUserToken());
                    request.addParam("device_token", selectedDevice.deviceToken);
                    // The plan id is sent under the name subscription_id; both values are
                    // converted to text with String.valueOf.
                    request.addParam("subscription_token", String.valueOf(selectedDevice.subscription_token));
                    request.addParam("subscription_id", String.valueOf(selectedDevice.user_plan_id));
                    request.prepare();
                    request.execute();
                }
            }
        }, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
    }
    
    /**
     * Back while the details panel is visible returns to the list and consumes the key; in every
     * other case the default key handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && detailsLayout.getVisibility() == View.VISIBLE)
        {
            switchPanel(1);
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    // What to do with the bucket
    public void onManageBucketClicked(View v)
    {
        DialogHelper.showConfirm(this, getString(R.string.cloud_bucket_compaction_alert_title), getString(R.string.cloud_bucket_compaction_alert_message), getString(R.string.cloud_bucket_compaction_alert_button1), getString(R.string.cloud_bucket_compaction_alert_button2), new DialogInterface.OnClickListener()
        {
            // The first listener sends operation "1" and the second sends "2". Either one returns
            // without sending a request when no device has been long-pressed.
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                
                if (selectedDevice != null)
                    sendDeviceOperation("1");
            }
        }, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                
                if (selectedDevice != null)
                    sendDeviceOperation("2");
            }
        });
    }
    
    /**
     * Commits the single checked device as the restore source. It reads the Selected flag of every
     * adapter row, not the long-pressed field, and it stops with a message when the list is empty,
     * when no row is checked or when more than one is checked. For example, rows flagged true,
     * false, true give a count of 2 and the "only one" message.
     */
    public void onSelectClicked(View v)
    {
        // Are there any devices?
        if (deviceAdapter.getCount() == 0)
        {
            DialogHelper.showMessage(this, "", getString(R.string.cloud_no_device_found));
            return;
        }
        
        // Any devices selected?
        int selectedCount = 0;
        // A local variable that shadows the selectedDevice field, so the field is left unchanged.
        DeviceModel selectedDevice = null;
        
        for (int i = 0; i < deviceAdapter.getCount(); ++i)
        {
            DeviceModel device = deviceAdapter.getItem(i);
            
            if (device.Selected == true)
            {
                ++selectedCount;
                selectedDevice = device;
            }
        }
        
        if (selectedCount == 0)
        {
            DialogHelper.showMessage(this, "", getString(R.string.cloud_select_at_least_device));
            return;
        }
        
        if (selectedCount > 1)
        {
            DialogHelper.showMessage(this, "", getString(R.string.cloud_select_only_one_device));
            return;
        }
    
        // Both restore flags are written before the branch, so they are set whether or not the
        // restore screen is opened.
        FeatureFlags.setRestoreDeviceSelected(true);
        FeatureFlags.setRestoreDeviceToken(String.valueOf(selectedDevice.deviceToken));
    
        if (!fromSource)
        {
            // Unless the activity was opened with "source", it broadcasts "stop_operation" inside
            // the app and opens the restore screen before this one closes.
            Intent intent = new Intent("stop_operation");
            LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);
            startActivity(new Intent(this, CloudRestoreActivity.class));
        }
        
        finish();
    }
    
    /**
     * Shows either the list with its heading or the centred empty message, chosen only by the
     * adapter's row count. Every path that adds or removes rows calls it afterwards.
     */
    public final void updateEmptyState()
    {
        if(deviceAdapter.getCount() == 0)
        {
            deviceList.setVisibility(View.GONE);
            selectionLabel.setVisibility(View.GONE);
            noDeviceLabel.setVisibility(View.VISIBLE);
            noDeviceLabel.setText(getString(R.string.cloud_device_list_empty));
            
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) noDeviceLabel.getLayoutParams();
            // addRule sets the same value again on repeated calls, so calling this method more
            // than once leaves the layout the same.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            noDeviceLabel.setLayoutParams(lp);
        }
        else
        {
            noDeviceLabel.setVisibility(View.GONE);
            deviceList.setVisibility(View.VISIBLE);
            selectionLabel.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Only 1 (list) and 3 (details) are handled; any other value changes nothing.
     */
    public final void switchPanel(int panel)
    {
        switch (panel)
        {
            case 1:
                detailsLayout.setVisibility(View.GONE);
                selectionLayout.setVisibility(View.VISIBLE);
                break;
                
            case 3:
                selectionLayout.setVisibility(View.GONE);
                detailsLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
    
    /**
     * Fixed name returned through BaseActivity's screen-name hook.
     */
    @Override
    public String getScreenName()
    {
        return "CloudDeviceActivity";
    }
}
