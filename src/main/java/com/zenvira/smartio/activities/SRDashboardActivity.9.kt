package com.zenvira.smartio.activities

import adapters.ContactListAdapter
import adapters.DocumentTypeAdapter
import adapters.ItemKeys
import ads.BannerAdCallbacks
import analytics.AnalyticsTracker
import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import callbacks.StatusCallback
import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import com.zenvira.smartio.util.JsonUtils
import com.zenvira.smartio.util.ListHelper
import com.brabedor.datatransferapp.filesharing.R
import constants.EventNames
import constants.MaskState
import helpers.CapabilityListener
import helpers.DataStore
import helpers.Logger
import helpers.PermissionHelper
import helpers.TransferLog
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import transfer.AllowedCapabilities
import transfer.TransferListener
import transfer.TransferManager
import views.SelectionView

/**
 * Dashboard for the sending side. Each capability row is a string-keyed map; flags such as
 * selected or finished are kept as "true"/"false" strings and read back through
 * AppUtils.toBoolean.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class SRDashboardActivity() : BaseActivity(), TransferListener, ContactListAdapter.Listener,
    ListHelper.Callback, CapabilityListener, DocumentTypeAdapter.Listener,
    StatusCallback, SelectionView.Listener, BannerAdCallbacks {
    var logger: Logger? = null
    var container: LinearLayout? = null
    var actionButton: Button? = null
    var disconnectButton: Button? = null
    lateinit var scope: CoroutineScope
    var dataStore: DataStore? = null
    var parentActivity: SRDashboardActivity? = null
    var selectedIds = ArrayList<String>()
    var requiredSpace = 0.0
    var gridView: GridView? = null
    var selectedSizeView: TextView? = null
    var selectedCountView: TextView? = null
    var requiredSpaceView: TextView? = null
    var availableSpaceView: TextView? = null
    var itemAdapter: ContactListAdapter? = null
    var startTime = 0L
    var totalEstimatedTime = 0.0
    var bottomBar: LinearLayout? = null
    var tapTargetView: com.getkeepsafe.taptargetview.b_2? = null
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    var firstRun = false
    var isCalculating = false
    var progressDialog: ProgressDialog? = null
    var lastPauseClickTime: Long = 0
    var isSpaceCalculated = false
    var inAppPurchasing = false
    var isFinished = false
    var transferJob : Job? = null

    fun updateSpaceCalculation() {
        // The reset comes before the early return, so a call made after isSpaceCalculated is set
        // leaves requiredSpace at zero and does not refresh the views.
        requiredSpace = 0.0
        if (isSpaceCalculated) return
        // Runs only when this screen is not calculating but the shared calculator is busy. It sets
        // the flag that makes later calls return early, closes any open progress dialog and masks
        // the screen.
        if (!isCalculating && App.getInstance().spaceCalculator.isBusy()) {
            isSpaceCalculated = true
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
                progressDialog = null
            }
            updateMaskState(MaskState.ST_SPACE_CALCULATING, "877")
        }
        totalEstimatedTime = 0.0
        for (i in 0 until itemAdapter!!.count) {
            val item = itemAdapter!!.getItem(i)
            val isSelected = AppUtils.toBoolean(item!![ItemKeys.IS_SELECTED])
            val de = item[ItemKeys.CAPABILITY] as String?


            var size = -1.0

            if (!isCalculating) {
                // Excluded capabilities and images are sized with getExcludedSize. They are the
                // only rows that add to requiredSpace.
                if (AppUtils.isExcludedCapability(de) || de == AllowedCapabilities.IMAGES) {
                    size = App.getInstance().spaceCalculator.getExcludedSize(
                        de,
                        -1.0,
                        TransferManager.shared().format
                    )
                } else {
                    size = App.getInstance().spaceCalculator.getSize(
                        de,
                        -1.0,
                        TransferManager.shared().format
                    )
                }
            }

            // The estimate is summed only for rows whose IS_SELECTED flag is set. KEY_SELECTED is
            // a different key.
            if (App.getInstance().showEstimates) {
                val maxSize = App.getInstance().spaceCalculator.getMaxSize(
                    AppUtils.isExcludedCapability(de), de, false
                )
                if (maxSize != -1.0) {
                    val count = AppUtils.calculateItemSize(de, 0L, maxSize, true)
                    if (isSelected) {
                        totalEstimatedTime += count
                    }
                    item[ContactListAdapter.KEY_ESTIMATE] = count
                }
            }

            // A size of exactly 0.0 still counts as known.
            if (size > -1.0) {
                if (AppUtils.isExcludedCapability(de) || de == AllowedCapabilities.IMAGES) {
                    item[ContactListAdapter.KEY_SIZE] = AppUtils.formatSize(size)
                    if (AppUtils.toBoolean(item[ContactListAdapter.KEY_SELECTED])) {
                        requiredSpace += size
                    }
                } else {
                    // A non-excluded row with nothing to send is deselected. It is still shown
                    // with a formatted zero size.
                    if (size == 0.0) {
                        item[ContactListAdapter.KEY_SELECTED] = "false"
                    }
                    // toLong() drops the fraction, so 2.9 is shown as 2.
                    item[ContactListAdapter.KEY_SIZE] = AppUtils.formatSizeLong(size.toLong())
                }
            } else {
                item[ContactListAdapter.KEY_SIZE] = ""
            }
        }
        if (isCalculating) {
            // Shows a placeholder while sizes are pending instead of a partial total.
            requiredSpaceView!!.text = "..."
        } else {
            requiredSpaceView!!.text = AppUtils.formatSize(requiredSpace)
        }
        val availableSpace = TransferManager.shared().availableMegsOnTarget
        availableSpaceView!!.text = AppUtils.formatMegs(availableSpace.toDouble())
        logger!!.log("Space Calculation > Required: " + requiredSpaceView!!.text + " Available: " + availableSpaceView!!.text)
        if (gridView!!.adapter != null) {
            (gridView!!.adapter as BaseAdapter).notifyDataSetChanged()
        }
        updateNumberOfCapability()
    }

    fun onTransferClicked2() {
        logger!!.log("Transfer Clicked...")

        // If the target was asked for permissions, the transfer is not started here. The dialog
        // cannot be cancelled by the user.
        if (checkPermissionsForSelection()) {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = ProgressDialog.show(
                parentActivity, "", getString(
                    R.string.waiting_for_permissions_from_target
                ), false, false
            )
            progressDialog?.setCanceledOnTouchOutside(false)
            return
        }

        var isSMSPermissionAskedOnTargetDevice = false
        // Stops at the first selected SMS or MMS row, so at most one waiting dialog is shown.
        for (j in 0 until itemAdapter!!.count) {
            val item = itemAdapter!!.getItem(j)
            if (AppUtils.toBoolean(item!![ContactListAdapter.KEY_SELECTED]) &&
                (item[ItemKeys.CAPABILITY] == AllowedCapabilities.SMS || item[ItemKeys.CAPABILITY] == AllowedCapabilities.MMS)
                && TransferManager.shared().needsSmsPermissionOnTarget()
            ) {
                // Selected SMS items wait until the target grants the SMS permission.
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                progressDialog = ProgressDialog.show(
                    parentActivity, "", getString(
                        R.string.waiting_for_sms_permission_on_target
                    ), false, false
                )
                progressDialog?.setCanceledOnTouchOutside(false)
                isSMSPermissionAskedOnTargetDevice = true
                break
            }
        }
        if (!isSMSPermissionAskedOnTargetDevice) {
            AnalyticsTracker.logEvent(EventNames.sndr_selct_catgry_start, null)
            AnalyticsTracker.logEvent(EventNames.sndng_data, null)
            transferData(null)
        } else {
            logger!!.log("Waiting for Permissions on Target.")
        }
    }

    // Checks whether the target has to be asked for permissions for the selected items.
    fun checkPermissionsForSelection(): Boolean {
        val newSelectedIds = ArrayList<String>()
        // Until firstRun is set, no permission request is made and selectedIds keeps its previous
        // value.
        if (!firstRun) {
            return false
        }
        for (i in 0 until itemAdapter!!.count) {
            val item = itemAdapter!!.getItem(i)
            val aName = item!![ContactListAdapter.KEY_NAME].toString()
            if (AppUtils.toBoolean(item[ContactListAdapter.KEY_SELECTED])) {
                // Rows are identified by KEY_NAME, not by capability.
                newSelectedIds.add(aName)
            }
        }
        selectedIds = newSelectedIds
        // An empty selection never triggers a request on the target.
        return if (selectedIds.isNotEmpty()) {
            TransferManager.shared().requestPermissionsOnTarget(selectedIds)
        } else {
            false
        }
    }

    fun setButtonsEnabled(enabled: Boolean) {
        actionButton!!.isEnabled = enabled
        disconnectButton!!.isEnabled = enabled
    }


    val tapTargetView2: com.getkeepsafe.taptargetview.b_2?
        get() = tapTargetView

    override fun onTransferPaused2() {
        logger!!.log("AMClientTransferPaused")
        // retryTransferPaused runs on the main thread, whatever dispatcher the scope uses.
        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                retryTransferPaused()
            }
        }
    }

    fun checkPermission(aCapabilityName: String?): Boolean {
        val hasPermission: Boolean
        // Before API 23 permissions are granted at install, so every capability counts as
        // permitted.
        hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (aCapabilityName == AllowedCapabilities.CONTACTS) {
                PermissionHelper.hasPermission(this, Manifest.permission.READ_CONTACTS)
            } else if (aCapabilityName == AllowedCapabilities.CALENDAR) {
                PermissionHelper.hasPermission(this, Manifest.permission.READ_CALENDAR)
            } else if (aCapabilityName == AllowedCapabilities.CALL_LOGS) {
                PermissionHelper.hasPermission(this, Manifest.permission.READ_CALL_LOG)
            } else if (aCapabilityName == AllowedCapabilities.MMS || aCapabilityName == AllowedCapabilities.SMS) {
                PermissionHelper.hasPermission(this, Manifest.permission.READ_SMS)
            } else if (aCapabilityName == AllowedCapabilities.UNRESTRICTED) {
                true
            } else if (aCapabilityName == AllowedCapabilities.SYSTEM_SETTINGS) {
                // Writing system settings is a special access that is checked with canWrite, not
                // with a runtime permission.
                Settings.System.canWrite(this)
            } else {
                // Capabilities without their own branch are file based. From API 30 they need
                // all-files access; earlier versions need read access to external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    PermissionHelper.hasPermission(
                        this,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    ) else
                    PermissionHelper.hasPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
            }
        } else {
            true
        }
        return hasPermission
    }

    fun loadStringList(key: String?): ArrayList<String> {
        val stringValue = App.getInstance().preferences.getString(key, "")
        // A missing or empty preference gives an empty list, so the parser never sees an empty
        // string.
        return if (TextUtils.isEmpty(stringValue)) ArrayList() else JsonUtils.parseStringList(
            stringValue
        )
    }

    override fun onContactsFinished() {
        val allCapabilitiesCount = App.getInstance().capabilities.count()
        for (i in 0 until allCapabilitiesCount) {
            val item = App.getInstance().capabilities.get(i)
            val aCapability = item[ItemKeys.CAPABILITY] as String?
            if (aCapability == null || aCapability != AllowedCapabilities.CALL_LOGS) {
                continue
            }
            item[ItemKeys.STATUS] = ""
            val rslt = if (AppUtils.toBoolean(item[ItemKeys.SKIPPED]))
                getString(
                    R.string.skipped
                )
            else
                getString(
                    R.string.success
                )
            // The log entry is "<result> <sent>/<total>", for example a success with 12 of 40
            // items reads "… 12/40".
            TransferLog.record(
                aCapability,
                rslt + " " + AppUtils.asNullableString(item[ItemKeys.SENT_ITEMS]) +
                        "/" + AppUtils.asNullableString(
                    item[ItemKeys.TOTAL_ITEMS]
                )
            )
            item[ItemKeys.FINISHED] = "true"
            item[ItemKeys.TRANSFER_TIME] = AppUtils.currentTimestamp()
            // The row index is captured by the coroutine. stopIfLastTransfer below can run before
            // the coroutine does.
            transferJob = scope.launch {
                withContext(Dispatchers.Main) {
                    contactsSentTask(i);
                }
            }
            stopIfLastTransfer(aCapability)
            break
        }
    }

    override fun onSmsFinished() {
        val allCapabilitiesCount = App.getInstance().capabilities.count()
        for (i in 0 until allCapabilitiesCount) {
            val item = App.getInstance().capabilities.get(i)
            val aCapability = item[ItemKeys.CAPABILITY] as String?
            if (aCapability == null || aCapability != AllowedCapabilities.SMS) {
                continue
            }
            // STATUS is cleared before the row is marked finished.
            item[ItemKeys.STATUS] = ""
            val rslt = if (AppUtils.toBoolean(item[ItemKeys.SKIPPED]))
                getString(
                    R.string.skipped
                )
            else
                getString(
                    R.string.success
                )
            TransferLog.record(
                aCapability,
                rslt + " " + AppUtils.asNullableString(item[ItemKeys.SENT_ITEMS]) +
                        "/" + AppUtils.asNullableString(
                    item[ItemKeys.TOTAL_ITEMS]
                )
            )
            item[ItemKeys.FINISHED] = "true"
            item[ItemKeys.TRANSFER_TIME] = AppUtils.currentTimestamp()
            transferJob = scope.launch {
                withContext(Dispatchers.Main) {
                    smsSharingStopped(i)
                }
            }
            stopIfLastTransfer(aCapability)
            break
        }
    }

    override fun onCalendarFinished() {
        val allCapabilitiesCount = App.getInstance().capabilities.count()
        for (i in 0 until allCapabilitiesCount) {
            val item = App.getInstance().capabilities.get(i)
            val aCapability = item[ItemKeys.CAPABILITY] as String?
            if (aCapability == null || aCapability != AllowedCapabilities.CALENDAR) {
                continue
            }
            val rslt = if (AppUtils.toBoolean(item[ItemKeys.SKIPPED]))
                getString(
                    R.string.skipped
                )
            else
                getString(
                    R.string.success
                )
            TransferLog.record(
                aCapability,
                rslt + " " + AppUtils.asNullableString(item[ItemKeys.SENT_ITEMS]) +
                        "/" + AppUtils.asNullableString(
                    item[ItemKeys.TOTAL_ITEMS]
                )
            )
            item[ItemKeys.FINISHED] = "true"
            item[ItemKeys.TRANSFER_TIME] = AppUtils.currentTimestamp()
            // These values are read before the launch, so the coroutine gets a snapshot.
            // fileTransferTime is the timestamp set just above.
            val sent_items = AppUtils.asNullableString(item[ItemKeys.SENT_ITEMS])
            val totItems = AppUtils.asNullableString(item[ItemKeys.TOTAL_ITEMS])
            val filePath = AppUtils.asOptionalString(item[ItemKeys.FILE_PATH])
            val fileTransferTime = AppUtils.asNullableString(item[ItemKeys.TRANSFER_TIME])

            // No withContext here: sharingStopped runs on the scope's own dispatcher.
            transferJob = scope.launch {
                sharingStopped(i, this@SRDashboardActivity,sent_items,totItems,filePath,fileTransferTime)
            }
            stopIfLastTransfer(aCapability)
            break
        }
    }

    override fun onItemCheckChanged(item: HashMap<String?, Any?>?, aChecked: Boolean, selectAll: Boolean) {
        // Checkbox changes are ignored while an in-app purchase is in progress.
        if (inAppPurchasing) return
        if (item != null) {
            item[DocumentTypeAdapter.KEY_CHECKED] = aChecked.toString()
            // Document categories are tracked by their file extension.
            var cat = item[DocumentTypeAdapter.KEY_TYPE].toString()
            // Types that match none of the branches are kept under their KEY_TYPE text.
            if (cat == AllowedCapabilities.PDF) {
                cat = "pdf"
            } else if (cat == AllowedCapabilities.DOCX) {
                cat = "docx"
            } else if (cat == AllowedCapabilities.XLSX) {
                cat = "xlsx"
            } else if (cat == AllowedCapabilities.PPTX) {
                cat = "pptx"
            } else if (cat == AllowedCapabilities.TXT) {
                cat = "txt"
            }
            if (aChecked) {
                // The contains check keeps each extension in the list only once.
                if (!App.getInstance().selectedDocumentTypes().contains(cat)) {
                    App.getInstance().selectedDocumentTypes().add(cat)
                }
            } else {
                App.getInstance().selectedDocumentTypes().remove(cat)
            }
        }
        // Totals are recomputed only for select-all. Single toggles just save the selection.
        if (selectAll) {
            updateSpaceCalculation()
            selectedSizeView!!.text = AppUtils.formatTotalSize(totalEstimatedTime)
            selectedCountView!!.text = AppUtils.formatTotalTime(totalEstimatedTime)
        }
        transferJob = scope.launch {
            saveSelection()
        }
    }

    override fun onCapabilitySkipped(aName: String) {
        logger!!.log("Capability Skipped: $aName")
        for (i in 0 until App.getInstance().capabilities.count()) {
            val item = App.getInstance().capabilities.get(i)
            val itemValue = item[ItemKeys.CAPABILITY] as String?
            if (itemValue == null || itemValue != aName) {
                continue
            }
            // Only these four capabilities report a skip further. Any other skipped capability is
            // just logged.
            if (aName == AllowedCapabilities.CONTACTS || aName == AllowedCapabilities.CALENDAR || aName == AllowedCapabilities.AUDIOS || aName == AllowedCapabilities.VIDEOS) {
                val sent_items = AppUtils.asNullableString(item[ItemKeys.SENT_ITEMS])
                val totItems = AppUtils.asNullableString(item[ItemKeys.TOTAL_ITEMS])
                val filePath = AppUtils.asOptionalString(item[ItemKeys.FILE_PATH])
                val tTime = AppUtils.asNullableString(item[ItemKeys.TRANSFER_TIME])
                // If no transfer time was recorded, the current time is used.
                val fileTransferTime = tTime ?: AppUtils.currentTimestamp()

                transferJob = scope.launch {
                    capabilitySkipped(aName,sent_items,totItems,filePath,fileTransferTime)
                }
            }
            break
        }
    }

    override fun onBookmarkSharingStarted(sentItems: Int) {
        for (i in 0 until App.getInstance().capabilities.count()) {
            val item = App.getInstance().capabilities.get(i)
            val currentCapability = item[ItemKeys.CAPABILITY] as String?
            if (currentCapability == null || currentCapability != AllowedCapabilities.BOOKMARKS) {
                continue
            }
            // The unit must be set before updateItemProgress so the progress text uses items.
            item[ItemKeys.UNIT] = getString(
                R.string.items
            )
            AppUtils.updateItemProgress(item, sentItems, startTime)

            transferJob = scope.launch {
                withContext(Dispatchers.Main) {
                    bookmarkSharingStartedScroll(i);
                }
            }
            break
        }
    }
}
