package com.zenvira.smartio.activities

import android.app.ProgressDialog
import android.content.SharedPreferences
import android.util.Log
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import com.zenvira.smartio.util.JsonUtils
import com.zenvira.smartio.util.ListHelper
import com.brabedor.datatransferapp.filesharing.R
import config.ApiEndpoints
import adapters.ContactListAdapter
import adapters.ItemKeys
import adapters.ListController
import callbacks.TransferCallback
import loaders.DataLoader
import session.UserSession
import settings.CapabilityKeys
import settings.SettingsListener
import settings.SettingsStore
import services.Logger
import services.StatusListener
import services.StatusReporter
import services.TransferManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SRDashboardActivity : BaseActivity(), SettingsListener, ContactListAdapter.Listener, ListHelper.Listener, StatusListener, ListController.Listener, TransferCallback, DataLoader.Listener, UserSession {

    private var loader: DataLoader? = null

    private var logger: Logger? = null
    protected var itemList: ArrayList<String>? = null
    var parentActivity: SRDashboardActivity? = null

    private var requiredSpace = 0.0
    private var freeSpace = 0.0


    private var requiredSpaceView: TextView? = null
    private var availableSpaceView: TextView? = null

    private var containerLayout: LinearLayout? = null
    private var actionButton: Button? = null

    private var itemAdapter: ContactListAdapter? = null

    var transferManager: TransferManager? = null

    private var transferJob: Job? = null

    // Scope in which the dashboard's background jobs are launched
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private var progressDialog: ProgressDialog? = null
    private var startTime: Long = 0

    private var isCalculating = false
    private var isSpaceCalculated = false
    private var dialogShown = false
    private var cancelled = false
    private var scanFinished = false // Flag to track scan completion
    private lateinit var prefs: SharedPreferences

    /**
     * requiredSpace is zeroed before the early return, so a call that returns early leaves the
     * total at zero.
     */
    private suspend fun updateRequiredSpaceSilently() {
        requiredSpace = 0.0

        if (isSpaceCalculated) return

        // The cached-space check runs only while no calculation is in progress; a cache hit makes
        // the next call return early.
        if (!isCalculating) {
            if (App.getInstance().spaceCalculator.hasCachedSpace()) {
                isSpaceCalculated = true
            }
        }

        // itemAdapter must be set before this runs, or the !! throws.
        val count = itemAdapter!!.getCount()
        for (i in 0..<count) {
            val item = itemAdapter!!.getItem(i)
            val itemKey = item[ItemKeys.CAPABILITY] as String?
            if (itemKey.equals(CapabilityKeys.SPACE_TRACE, true)) {
                Log.v("kCSpaceRequired", "updateRequiredSpaceSilently, kCSpaceRequired = " + item[ContactListAdapter.SPACE_REQUIRED])
            }
            // -1.0 means unknown: it stays -1 while isCalculating, and the same value is passed to
            // the calculator as its fallback.
            var spaceNeeded = -1.0

            if (!isCalculating) {
                spaceNeeded =
                    if (AppUtils.usesMegabytes(itemKey) || itemKey == CapabilityKeys.SPACE_IN_MEGS) {
                        App.getInstance().spaceCalculator.getSpaceRequiredMegs(itemKey, -1.0, SettingsStore.shared().isSpaceCheckEnabled())
                    } else {
                        App.getInstance().spaceCalculator.getSpaceRequiredBytes(itemKey, -1.0, SettingsStore.shared().isSpaceCheckEnabled())
                    }
            }

            // Only selected megabyte items add to requiredSpace; byte items get a label but no
            // total. Two selected megabyte items of 120.5 and 30 give 150.5.
            if (spaceNeeded > -1) {
                if (AppUtils.usesMegabytes(itemKey) || itemKey == CapabilityKeys.SPACE_IN_MEGS) {
                    item[ContactListAdapter.SPACE_REQUIRED] = AppUtils.formatMegs(spaceNeeded)
                    if (AppUtils.isTrue(item[ContactListAdapter.SELECTED])) {
                        requiredSpace += spaceNeeded
                    }
                } else {
                    item[ContactListAdapter.SPACE_REQUIRED] = AppUtils.formatBytes(spaceNeeded.toLong())
                }
            } else {
                // An empty string clears a stale value, so unknown items show a blank cell.
                item[ContactListAdapter.SPACE_REQUIRED] = ""
            }
            if (itemKey.equals(CapabilityKeys.SPACE_TRACE, true)) {
                Log.v("kCSpaceRequired", "updateRequiredSpaceSilently, kCSpaceRequired = " + item[ContactListAdapter.SPACE_REQUIRED])
            }
        }
        // Views are changed only on the main thread; the loop above runs in the caller's context.
        withContext(Dispatchers.Main) {
            // 1. Update available space UI (capacityView)
            if (isPermissionGranted) {
                capacityView!!.setText("...")
            } else {
                capacityView!!.text = AppUtils.formatMegs(freeSpace)
            }

            // 2. Update usageView with the space available on the target
            usageView!!.text = AppUtils.formatSpace(SettingsStore.shared().availableMegsOnTarget.toDouble())


            // 3. Refresh the grid
            if (gridView!!.adapter != null) {
                (gridView!!.adapter as BaseAdapter).notifyDataSetChanged()
            }
        }

        logger!!.log("Space Calculation > Required: " + requiredSpaceView!!.text.toString() + " Available: " + availableSpaceView!!.text)
    }

    override fun onItemsChanged() {
        itemAdapter!!.notifyDataSetChanged()
    }

    private fun ensureTrialInTitle() {
        if (!getTitleText().contains(getString(R.string.trial))) {
            setTitleText(getTitleText() + " (" + getString(R.string.trial) + ")")
        }
    }

    override fun AMClientCallLogSharingStarted(
        log_type: Int
    ) {
        // Only the first call log item is handled; break stops the search.
        for (i in 0..<App.getInstance().transferItems.count()) {
            val item = App.getInstance().transferItems.itemAt(i)
            val key = item[ItemKeys.CAPABILITY] as String?
            if (key != null && key == CapabilityKeys.CALL_LOG) {
                item[ItemKeys.ITEM_UNIT] = getString(R.string.items)
                AppUtils.updateLogItem(item, log_type, startTime)
                // Each launch replaces transferJob, so only the latest job stays referenced.
                transferJob =
                    scope.launch {
                        withContext(Dispatchers.Main) {
                            AssetMessageSharingStartedJob(this@SRDashboardActivity, i)
                        }
                    }
                break
            }
        }
    }


    override fun onSharingStopped(aCapability: String) {
        var i = 0
        // The count is read once; items added during the loop are not visited.
        val itemsCount = App.getInstance().transferItems.count()
        while (true) {
            if (i >= itemsCount) break

            val item = App.getInstance().transferItems.itemAt(i)
            val itemKey = item[ItemKeys.CAPABILITY] as String?

            if (itemKey != null && itemKey == aCapability) {
                item[ItemKeys.STATUS_TEXT] = ""

                val status =
                    if (AppUtils.isTrue(item[ItemKeys.SKIPPED])) {
                        getString(R.string.skipped)
                    } else {
                        getString(R.string.success)
                    }

                val message =
                    status + " " + AppUtils.asString(item[ItemKeys.DONE_COUNT]) + "/" + AppUtils.asString(item[ItemKeys.TOTAL_COUNT])

                StatusReporter.report(
                    itemKey,
                    message
                )

                item[ItemKeys.COMPLETED] = "true"

                item[ItemKeys.END_TIME] = AppUtils.currentTimestamp()

                // The job receives done, total, duration, end time, not the array's order.
                val arguments = arrayOf(
                    AppUtils.asString(item[ItemKeys.DONE_COUNT]),
                    AppUtils.asString(item[ItemKeys.TOTAL_COUNT]),
                    AppUtils.asString(item[ItemKeys.END_TIME]),
                    AppUtils.toDisplayString(item[ItemKeys.DURATION])
                )
                // The job is launched, not awaited, so stopIfLastTransfer can run before it.
                transferJob = scope.launch {
                    AssetSharingStoppedJob(
                        i,
                        this@SRDashboardActivity,
                        aCapability,
                        arguments[0],
                        arguments[1],
                        arguments[3],
                        arguments[2]
                    )
                }
                stopIfLastTransfer(itemKey)
                return
            }

            i++
        }
    }

    fun closeActivity() {
        // The parent is finished when set; otherwise this activity finishes itself.
        parentActivity?.let {
            it.finish()
        } ?: run {
            finish()
        }
    }


    /**
     * The IO scope is left at once for the main thread, where the UI job must run.
     */
    private fun updateUI(updateType: Int) {
        transferJob =
            scope.launch {
                withContext(Dispatchers.Main) {
                    UpdateUIJob(
                        this@SRDashboardActivity,
                        updateType
                    )
                }
            }
    }

    override fun onTransferTimeUpdated(totalTimeInSec: Double) {
        transferJob =
            scope.launch {
                withContext(Dispatchers.Main) {
                    TotalTransferTimeViewUpdate(
                        this@SRDashboardActivity,
                        totalTimeInSec
                    )
                }
            }
    }

    private fun doPauseResume(
        pausStatus: Boolean,
        showProgressDialog: Boolean,
        pauseFromHomeScreen: Boolean
    ) {
        logger!!.log("doPauseResume: $pausStatus")

        // Every key goes into one editor and is written with a single apply() below.
        val sharedPreferences = prefs.edit()


        if (pausStatus) { // Pause pressed
            // A failed serialization is only printed; the pause flags and settings are still
            // saved.
            try {
                val serializedList = JsonUtils.toJson(App.getInstance().transferItems.allItems())
                sharedPreferences.putString(ApiEndpoints.KEY_PAUSED_ITEMS, serializedList)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            sharedPreferences.putBoolean(ApiEndpoints.KEY_PAUSE_RESTORED, false)
            sharedPreferences.putBoolean(ApiEndpoints.KEY_PAUSE_FROM_HOME, pauseFromHomeScreen)

            sharedPreferences.putString(
                ApiEndpoints.KEY_PAUSED_SETTINGS,
                SettingsStore.shared().getTransferState()
            )

            if (showProgressDialog) {
                // The dialog uses parentActivity as its context and cannot be cancelled by the
                // user or by a touch outside.
                progressDialog = ProgressDialog.show(
                    parentActivity, "", getString(com.tapjoy.sdk.R.string.please_wait), false, false
                )
                progressDialog?.setCanceledOnTouchOutside(false)
            }
        }

        // The pause flag is written for both pause and resume.
        sharedPreferences.putBoolean(ApiEndpoints.KEY_IS_PAUSED, pausStatus)
        sharedPreferences.apply()

        if (!pausStatus) { // Resume pressed
            // On resume, after a finished scan, the method returns here: dialogShown and the
            // pause-resume job are skipped.
            transferData2(null) // Resume data transfer
            if (scanFinished) {
                return // Exit the method if scan is finished
            }
        }

        dialogShown = true
        transferJob =
            scope.launch {
                withContext(Dispatchers.Main) {
                    PauseResumeJob(
                        this@SRDashboardActivity
                    )
                }
            }
    }
}
