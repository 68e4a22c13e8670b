package com.zenvira.smartio.activities

import adapter.ContactListAdapter
import adapter.ItemKeys
import adapter.ItemListAdapter
import ads.BannerAdCallbacks
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.util.Log
import android.widget.RelativeLayout
import callback.TransferCallback
import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import com.zenvira.smartio.util.JsonUtils
import com.zenvira.smartio.util.ListHelper
import com.brabedor.datatransferapp.filesharing.R
import config.Constants
import core.DebugLog
import core.SelectionStore
import core.TransferObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.Loader
import org.json.JSONArray
import org.json.JSONObject
import transfer.AllowedCapabilities
import transfer.SettingsStore
import transfer.TransferListener

class SRDashboardActivity : BaseActivity(), TransferListener, ContactListAdapter.Listener,
    ListHelper.Listener,
    TransferObserver,
    ItemListAdapter.Listener, TransferCallback, Loader.Listener,
    BannerAdCallbacks {

    private val usrDefaults: SharedPreferences = App.getInstance().getSharedPreferences("prefs", 0)
    var pendingList: ArrayList<String>? = null
    var lastPauseClickTime: Long = 0
    var hasStartedTransfer = false
    var scanFinished = false
    val scope = CoroutineScope(Dispatchers.Main) // Coroutine scope on the Main dispatcher
    private var progressDialog: ProgressDialog? = null
    private lateinit var loader: Loader
    private var itemAdapter: ContactListAdapter? = null
    var startTime: Long = 0
    var smsChecked = false
    var rootLayout: RelativeLayout? = null
    var parentActivity: SRDashboardActivity? = null
    var requiredSpace = 0.0
    var transferJob: Job? = null


    /**
     * Starts a transfer from ST_INIT or resumes one from ST_PAUSED, and does nothing in any other
     * state. Names in g are marked skipped as the start loop reaches them.
     */
    fun transferData(g: ArrayList<String>?) {
        // Detaches the list listener and the session callback so selection edits and session
        // events stop reaching this screen once the transfer owns the item list.
        if (itemAdapter!!.listener != null) {
            itemAdapter!!.listener = null
        }
        if (App.getInstance().session != null && App.getInstance().session.callback != null) {
            App.getInstance().session.callback = null
        }

        hasStartedTransfer = true
        setScreenTitle(getString(R.string.title_source_activity))
        // A fresh start rebuilds transferItems from only the rows whose SELECTED flag is true, and
        // it clears the current array and count.
        if (App.getInstance().transferState == App.PlaybackState.ST_INIT) {
            App.getInstance().transferItems.clear("transferData(list)")
            for (i in 0 until itemAdapter!!.count) {
                val item: HashMap<String, Any> = itemAdapter!!.getItem(i)
                if (AppUtils.isTrue(item[ContactListAdapter.SELECTED])) {
                    App.getInstance().transferItems.add(item, "transferData(list)")
                }
            }
            val editor9 = usrDefaults.edit()
            editor9.putString(Constants.kCurrentArray, "")
            editor9.putLong(Constants.kCurrentCount, 0)
            editor9.apply()

            App.getInstance().transferState = App.PlaybackState.ST_TRANSFER
            transferJob = scope.launch {
                withContext(Dispatchers.Main) {
                    transferDataUpdate()
                }
            }

            // This launch replaces the job stored by the previous one, so transferJob ends up
            // referring to the transfer loop.
            transferJob = scope.launch {
                isTransferActive = false
                // selectedCapabilities and writeBytes follow transferItems order, with one name
                // and one capability JSON object per item. For three items, the array holds three
                // objects.
                var selectedCapabilities = ArrayList<String?>()
                var writeBytes = JSONArray()
                for (i in 0 until App.getInstance().transferItems.count()) {
                    val item: HashMap<String, Any> =
                        App.getInstance().transferItems.get(i)
                    val inputStr = item[ItemKeys.NAME] as String?
                    selectedCapabilities.add(inputStr)
                    val body = AppUtils.capabilityJson(inputStr)
                    writeBytes.put(JSONObject(body))
                }

                val editor2 = App.getInstance().prefs.edit()
                // The paused flag is cleared before the loop so that a pause left from an earlier
                // run does not stop this run after its first item.
                editor2.putBoolean(Constants.kTransferPaused, false)
                editor2.apply()

                logger!!.log("PCK_START_TRANSFER => $writeBytes")

                logger!!.log("Total estimated transfer time => ${
                    AppUtils.formatTime(
                        requiredSpace,
                    )
                }")

                SettingsStore.getInstance().startTransfer(selectedCapabilities, writeBytes.toString())
                SelectionStore.save(selectedCapabilities)

                AppUtils.prepareTransfer()

                transferManager!!.start()
                var isPause = false
                var i = 0
                // The item count is read again on every pass
                while (i < App.getInstance().transferItems.count() && SettingsStore.getInstance().isRunning()) {
                    val item: HashMap<String, Any> =
                        App.getInstance().transferItems.get(i)
                    val inputStr = item[ItemKeys.NAME] as String?
                    if (AppUtils.isTrue(item[ItemKeys.SKIPPED]) || AppUtils.isTrue(item[ItemKeys.DONE])) {
                        DebugLog.logFormat("---> %@ is skipped/Done...", inputStr)

                        logger!!.log("$inputStr is Skipped/Done")
                        i++
                        continue
                    }
                    if (g != null) {
                        for (j in g!!.indices) {
                            val file1 = g!![j]
                            if (file1 == inputStr) {
                                item[ItemKeys.SKIPPED] = "true"
                                SettingsStore.getInstance().skipItem(inputStr)
                                break
                            }
                        }
                    }
                    DebugLog.log("--->$inputStr START")

                    logger!!.log("Start Transfer: + $inputStr")

                    SettingsStore.getInstance().transferItem(inputStr, null)

                    logger!!.log("End Transfer: $inputStr")
                    DebugLog.log("--->$inputStr END")

                    // The pause flag is read only after transferItem returns, so a pause takes
                    // effect between items and never during one.
                    isPause = usrDefaults.getBoolean(Constants.kTransferPaused, false)

                    if (isPause) {
                        DebugLog.log("---> Transfer Paused")
                        logger!!.log("Transfer Paused")
                        SettingsStore.getInstance().pauseTransfer()
                        break
                    }
                    i++
                }
                // On pause, the whole list, including its DONE and SKIPPED flags, is saved to
                // kDTArray. If serialising fails, the exception is only logged, the editor is
                // still applied without kDTArray, and the state still becomes ST_PAUSED.
                if (isPause) {
                    val editor = usrDefaults.edit()
                    try {
                        val kDTArray: String =
                            JsonUtils.toJson(App.getInstance().transferItems.getAll())
                        editor.putString(Constants.kDTArray, kDTArray)
                        logger!!.log("Constants.kDTArray = $kDTArray")
                    } catch (e: Exception) {
                        e.printStackTrace()

                        logger!!.log("Exception: " + e.message)
                        Log.d("1Constants.kDTArray Ex", e.message!!)
                    }
                    editor.apply()
                    App.getInstance().transferState = App.PlaybackState.ST_PAUSED
                    transferJob = scope.launch {
                        withContext(Dispatchers.IO) {
                            transferDataWithContext(this@SRDashboardActivity)
                        }
                    }
                } else {
                    // This is reached when every item has been passed or when SettingsStore stops
                    // running. The UI update runs on Main.
                    logger!!.log("Transfer Ended")
                    // Post results on the main thread
                    withContext(Dispatchers.Main) {
                        transferUiUpdate(this@SRDashboardActivity)
                    }
                }
            }
        } else if (App.getInstance().transferState == App.PlaybackState.ST_PAUSED) { // Same as resume
            fetchSavedData()
            var smsEnabled = false
            // This check runs only while scanFinished is false. If an s_data or v_data item is
            // still neither done nor skipped, the resume stops here to wait for permission on the
            // target. Because scanFinished is set to true, the next call resumes without checking
            // again.
            if (!scanFinished) {
                for (i in 0 until App.getInstance().transferItems.count()) {
                    val item: HashMap<String, Any> =
                        App.getInstance().transferItems.get(i)
                    if (item[ItemKeys.NAME] == AllowedCapabilities.s_data || item[ItemKeys.NAME] == AllowedCapabilities.v_data) {
                        if (!AppUtils.isTrue(item[ItemKeys.DONE]) &&
                            !AppUtils.isTrue(item[ItemKeys.SKIPPED])
                        ) {
                            smsEnabled = true
                            break
                        }
                    }
                }
            }
            if (smsEnabled) {
                smsChecked = true
                scanFinished = true
                SettingsStore.getInstance().setWaitingForPermission(true)
                // Any dialog that is already showing is dismissed first, so only one progress
                // dialog is open at a time. The new dialog cannot be cancelled.
                if (progressDialog != null) {
                    if (progressDialog!!
                            .isShowing()
                    ) progressDialog!!.dismiss()
                }

                progressDialog = ProgressDialog.show(
                    parentActivity,
                    "",
                    getString(R.string.waiting_for_sms_permission_on_target),
                    false,
                    false
                )
                progressDialog?.setCanceledOnTouchOutside(false)
                return
            } else {
                // Both flags are reset so the permission check runs again on the next resume.
                smsChecked = false
                scanFinished = false
            }
            // The array and count saved at pause are copied into the current keys, with "" and 0
            // when nothing was saved.
            val pausedArr =
                usrDefaults.getString(Constants.kPausedArray, "")
            val pausedCount = usrDefaults.getLong(Constants.kPausedCount, 0)
            val editor8 = usrDefaults.edit()
            editor8.putString(Constants.kCurrentArray, pausedArr)
            editor8.putLong(Constants.kCurrentCount, pausedCount)
            editor8.apply()
            App.getInstance().transferState = App.PlaybackState.ST_TRANSFER
            transferJob = scope.launch {
                withContext(Dispatchers.Main) {
                    transferDataStep(this@SRDashboardActivity)
                }
            }

            transferJob = scope.launch {
                isTransferActive = false
                try {
                    val selectedCapabilities = ArrayList<String?>()
                    val writeBytes = JSONArray()
                    for (i in 0 until App.getInstance().transferItems.count()) {
                        val item: HashMap<String, Any> =
                            App.getInstance().transferItems.get(i)
                        val inputStr = item[ItemKeys.NAME] as String?
                        selectedCapabilities.add(inputStr)
                        val body = AppUtils.capabilityJson(inputStr)
                        writeBytes.put(JSONObject(body))
                    }
                    val editor2 = App.getInstance().prefs.edit()
                    editor2.putBoolean(Constants.kTransferPaused, false)
                    editor2.apply()

                    logger!!.log("Transfer Resumed")

                    SettingsStore.getInstance().resumeTransfer(selectedCapabilities, writeBytes.toString())
                    DebugLog.log("C Count" + App.getInstance().transferItems.count())
                    var isPause = false
                    var k = 0
                    // The item count is read again on every pass
                    while (k < App.getInstance().transferItems.count() && SettingsStore.getInstance().isRunning()) {
                        val item: HashMap<String, Any> =
                            App.getInstance().transferItems.get(k)
                        val inputStr = item[ItemKeys.NAME] as String?
                        if (isRescan) {
                            if (inputStr == AllowedCapabilities.s_data || inputStr == AllowedCapabilities.v_data) {
                                item[ItemKeys.SKIPPED] =
                                    "true"
                            }
                        }
                        if (AppUtils.isTrue(item[ItemKeys.SKIPPED]) || AppUtils.isTrue(item[ItemKeys.DONE])) {
                            DebugLog.logFormat(
                                "---> %@ is skipped/Done...",
                                inputStr
                            )

                            logger!!.log("$inputStr is Skipped/Done")

                            k++
                            continue
                        }
                        DebugLog.log("--->$inputStr START")

                        logger!!.log("Start Transfer: $inputStr")

                        // The resume path passes each item's stored PERMISSIONS list, while the
                        // start path passes null.
                        val permissionArr = item[ItemKeys.PERMISSIONS] as ArrayList<String>?
                        SettingsStore.getInstance().transferItem(inputStr, permissionArr)

                        logger!!.log("End Transfer: $inputStr")
                        DebugLog.log("--->$inputStr END")
                        isPause = usrDefaults.getBoolean(Constants.kTransferPaused, false)
                        if (isPause) {
                            DebugLog.log("---> Transfer Paused")
                            logger!!.log("Transfer Paused")

                            SettingsStore.getInstance().pauseTransfer()
                            break
                        }
                        k++
                    }
                    if (isPause) {
                        val editor = usrDefaults.edit()
                        try {
                            val kDTArray: String =
                                JsonUtils.toJson(App.getInstance().transferItems.getAll())
                            editor.putString(Constants.kDTArray, kDTArray)

                            logger!!.log("Constants.kDTArray: $kDTArray")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            logger!!.log("Exception: " + e.message)
                        }
                        editor.apply()
                        App.getInstance().transferState = App.PlaybackState.ST_PAUSED
                        // Unlike the start path, the paused follow-up here runs on the scope's
                        // Main dispatcher rather than on IO.
                        transferJob = scope.launch {
                            resumeTransferDataPaused(this@SRDashboardActivity)
                        }
                    } else {
                        logger!!.log("Transfer Ended")
                        transferJob = scope.launch {
                            resumeTransferDataEnded(this@SRDashboardActivity)
                        }

                    }
                } catch (e: Exception) {
                    Log.d("Exception ST_PAUSED", e.message!!)
                }
            }
        }
    }
}
