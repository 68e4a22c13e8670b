package com.zenvira.smartio.activities

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.getkeepsafe.taptargetview.TapTarget
import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import com.zenvira.smartio.util.ListHelper
import g2.AdManagerHandle
import g2.BannerAdCallbacks
import i2.LoaderDialog
import i2.MessageDialog
import l2.CapabilityAdapter
import l2.ContactListAdapter
import l2.ItemKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import u2.MaskStateListener
import w2.AllowedCapabilities
import w2.SettingsStore
import w2.TransferCallbacks
import z2.DataStore
import z2.Logger
import z2.PermissionUtils
import z2.ProgressListener
import z2.TransferManager
import android.os.AsyncTask
import android.util.Log
import com.zenvira.smartio.util.JsonUtils
import com.brabedor.datatransferapp.filesharing.R
import com.getkeepsafe.taptargetview.TapTargetSequence
import h2.ApiEndpoints
import i2.TooltipView
import w2.CapabilityKeys
import z2.StatusHelper
import z2.TapTargetHelper
import core.DeviceInfo
import core.PendingValues
import state.MaskState
import java.io.IOException
import java.text.DecimalFormat
import adapters.FilesAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import com.google.android.material.snackbar.Snackbar
import android.widget.BaseAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import connection.ConnectionManager
import connection.ItemType
import java.util.ArrayList
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import callback.TransferCallback
import config.Constants
import core.DebugLog
import core.SelectionStore
import org.json.JSONArray
import org.json.JSONObject
import adapters.SessionManager
import com.tapjoy.sdk.R as TapjoyR
import helpers.DataStoreTask
import helpers.PermissionHelper
import helpers.PermissionRequester
import state.PlaybackState
import transfer.PeerManager
import services.StatusReporter
import adapters.DocumentTypeAdapter
import analytics.AnalyticsTracker
import android.Manifest
import android.provider.Settings
import android.text.TextUtils
import constants.EventNames
import helpers.TransferLog
import java.util.HashMap
import androidx.lifecycle.lifecycleScope
import g2.AdPlacement
import kotlinx.coroutines.MainScope
import w2.DeviceNames
import z2.FeatureChecks
import z2.PermissionChecks
import z2.SamsungSupport
import z2.SettingsChecks
import z2.TelephonyChecks
import z2.TextBinder
import ads.AdHolder
import analytics.Analytics
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import com.zenvira.smartio.SessionUtils
import com.zenvira.smartio.util.StorageUtils
import helpers.AdManager
import helpers.ContactsManager
import tracking.TrackingEvent
import transfer.DataCategory
import java.text.SimpleDateFormat
import z2.PhoneLineHelper
import z2.StatusUtils
import z2.WhatsAppHelper
import com.zenvira.smartio.Utils
import helpers.AppConfig
import transfer.ItemQueue

/**
 * Screen for device-to-device transfer where we show data to the user
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class SRDashboardActivity : BaseActivity(), TransferCallbacks, ContactListAdapter.OnSelectionChangedListener,
    ListHelper.Callback, ProgressListener, CapabilityAdapter.Listener, MaskStateListener,
    LoaderDialog.Listener, BannerAdCallbacks {

    private var imageButton: AppCompatImageButton? = null
    private var totalSelectedSize = 0.0
    /**
     * Sum of the estimated times of the selected rows. recalculateEstimatedTime and
     * updateSpaceCalculation zero it and rebuild it, onEstimatedTimeUpdated replaces it with any
     * non-negative value, and adjustTotalTime only reads it when it shows a changed total.
     */
    private var totalEstimatedTime = 0.0
    /**
     * Taken from App in initViews; the many logger!! calls throw a NullPointerException if they
     * run before that.
     */
    private var logger: Logger? = null
    /**
     * Shows transferAdapter's progress rows in ST_TRANSFER and ST_PAUSED; stateUpdated hides it
     * again during selection (ST_INIT).
     */
    var recyclerView: RecyclerView? = null
    /**
     * The content type grid, backed by itemAdapter; stateUpdated and onResume reattach the adapter
     * when it differs, and onCreate turns off its scrolling cache.
     */
    private var gridView: GridView? = null
    private var headerText: TextView? = null
    private var subtitleText: TextView? = null
    private var statusText: TextView? = null
    private var adManager: AdManagerHandle? = null
    private var progressText: TextView? = null
    private var transferJob: Job? = null
    /**
     * Assigned only by refreshUsage, so every cancelAndJoin caller first tests isInitialized;
     * until the tutorial has been cancelled once, there is no space job to stop.
     */
    private lateinit var spaceCoroutine: Job
    private var selectedSizeText: TextView? = null
    private var requiredSpaceText: TextView? = null
    private var availableSpaceText: TextView? = null
    private var freeSpaceText: TextView? = null
    private var amountDataTransferText: TextView? = null
    /**
     * Content type whose permission was missing when it was picked. The permission result handlers
     * use it to name the denial in the snackbar and show nothing when it is null or empty.
     */
    private var currentCapability: String? = null
    private var estimatedTimeText: TextView? = null
    private var capabilities: ArrayList<String>? = null
    private var percentText: TextView? = null
    /**
     * The row map last passed to onItemSelected, kept together with allowSend so that a granted
     * permission can replay exactly the same selection.
     */
    private var pendingItem: HashMap<String, Any?>? = null
    private var remainingTimeText: TextView? = null
    private var rootLayout: RelativeLayout? = null
    private var messageText: TextView? = null
    private var selectedCapabilities: ArrayList<String>? = null
    private var dataLayout: LinearLayout? = null
    private var parentActivity: SRDashboardActivity? = null
    private var timeLayout: LinearLayout? = null
    private var startButton: Button? = null
    private var spaceLayout: ConstraintLayout? = null
    private var progressLayout: ConstraintLayout? = null
    private var completedLayout: ConstraintLayout? = null
    private var dialog: MessageDialog? = null
    private var statusImage: AppCompatImageView? = null
    private var transferManager: TransferManager? = null
    var cancelButton: Button? = null
    /**
     * Rows of the selection grid. Each row is a map whose flags (selected, permission, waiting,
     * done) are stored as the strings "true" or "false", not as booleans.
     */
    private var itemAdapter: ContactListAdapter? = null
    private var pauseButton: Button? = null
    private var resumeButton: Button? = null
    private var spaceGroup: Group? = null
    private var doneButton: Button? = null
    private var adLayout: LinearLayout? = null
    /**
     * Start stamp handed to the per-type start helpers such as updateStartInfo;
     * onPauseResumeClicked takes a fresh one from SessionUtils on every resume.
     */
    private var startTime = 0L
    private var buttonsLayout: LinearLayout? = null
    private var lastUpdateTime = 0L
    private var scanLayout: LinearLayout? = null
    private var transferLayout: LinearLayout? = null
    private var isTimerRunning = false
    /**
     * The one waiting dialog of the screen; most callers dismiss a showing one before replacing it
     * with a new ProgressDialog.
     */
    var progressDialog: ProgressDialog? = null
    private var isStarted = false
    private var dataStore: DataStore? = null
    private var isTransferring = false
    private var loaderDialog: LoaderDialog? = null
    private var isCancelled = false
    private var isTutorialShown = false
    private var isCompleted = false
    private var tapTarget: TapTargetSequence? = null
    private var isResumed = false
    /**
     * Set while the space calculator reports busy. While it is set, updateSpaceCalculation and
     * updateRequiredSpaceSilently leave the sizes alone, stateUpdated shows the calculating mask,
     * and onSpaceCalculated clears it and hides the footer.
     */
    private var isSpaceCalculated = false
    private var isScanning = false
    private var isSpaceSkipped = false
    /**
     * Read through isRescan and rescanRequested; while it is true, the resume loop marks the
     * s_data and v_data rows skipped before it tests them.
     */
    private var isRescanning = false
    private var isReceiving = false
    /**
     * Send flag that came with pendingItem, so the replayed selection after a permission grant
     * ticks or unticks the row the same way the user asked.
     */
    private var allowSend = false
    private var isBackPressed = false
    private var calculationJob: Job? = null
    private var scanJob: Job? = null
    /**
     * Request code that onRequestPermissionsResult matches against the runtime permission requests
     * made from onItemSelected.
     */
    private val requestCode = 1221
    /**
     * Decimal places used by onCapabilitySkipClicked when it shows the pending amount.
     */
    val decimalPlaces = 2
    private var isFirstLaunch = true
    private var isFirstFocus = true
    /**
     * App-wide preferences, also reachable as prefs; persistTransferState, doPauseResume and the
     * disconnect handling read and write here, while usrDefaults below is a separate file.
     */
    private val preferences: SharedPreferences = App.instance().preferences
    /**
     * Each of these scopes carries its own Job so that onDestroy can cancel every coroutine
     * launched from it; backgroundScope and scope run on the IO pool and reach the views through
     * withContext(Dispatchers.Main).
     */
    private val backgroundScope = CoroutineScope(Dispatchers.IO + Job())
    private val uiScope = CoroutineScope(Dispatchers.Main + Job())
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity is started. Results from the all-files-access settings
     * screen come back through onPermissionResult.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPermissionResult(result)
        }

    /**
     * Positive button of the confirmation that onTransferClicked shows when the PhoneLineHelper
     * check finds neither app nor backup: it clears the first row keyed AllowedCapabilities.ONE
     * and carries on with the transfer.
     */
    private fun onDisableOneClicked(view: View) {
        AppUtils.dismissDialog(dialog)
        // Matching is case-insensitive and stops at the first hit, so a second row with the same
        // key keeps its value.
        for (i in 0 until itemAdapter!!.count) {
            val item = itemAdapter!!.getItem(i)
            if ((item[ContactListAdapter.KEY] as String?).equals(
                    AllowedCapabilities.ONE,
                    ignoreCase = true
                )
            ) {
                // VALUE is written as the string "false", matching how the rows keep their flags.
                item[ContactListAdapter.VALUE] = "false"
                itemAdapter!!.notifyDataSetChanged()
                break
            }
        }
        // Continues without the cleared row; onTransferClicked2 still asks the receiver for
        // permissions before anything is sent.
        onTransferClicked2()
    }

    // Handles the return from the settings screen opened for Android 11 and later.
    private fun onPermissionResult(result: ActivityResult) {
        // onRetryClicked, which opens that settings screen, is reached from onItemSelected only on
        // API 30 (R) and later, so results on older versions are ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        // With the permission now granted, the remembered row goes back through onItemSelected
        // (via handleSelection) with its remembered send flag.
        if (PermissionUtils.isGranted(this)) {
            pendingItem?.let { handleSelection(it, allowSend) }
            transferJob = scope.launch { withContext(Dispatchers.Main) { } }
        } else {
            val cap = currentCapability
            // Without a recorded content type there is nothing to name, so no snackbar is shown.
            if (cap == null || cap.length <= 0) return
            showPermissionSnackbar(cap)
        }
    }

    /**
     * Button handler of showNoLineDialog; the flag the dialog was built with decides whether the
     * app package named below is opened after the dialog closes.
     */
    private fun onLineClicked(isEnabled: Boolean, view: View) {
        AppUtils.dismissDialog(dialog)
        if (isEnabled) {
            AppUtils.launchPackage(parentActivity, "jp.naver.line.android")
        }
    }

    /**
     * Action of the denial snackbar; opens this app's page in the system settings so the user can
     * grant the permission by hand.
     */
    private fun onAppSettingsClicked(button: View) {
        AppUtils.openAppSettings(parentActivity, packageName)
    }

    /**
     * Button handler of the dialog built by setBusy; opens the messaging app's package only when
     * the flag passed to setBusy was true.
     */
    private fun onWhatsAppClicked(isEnabled: Boolean, view: View) {
        AppUtils.dismissDialog(dialog)
        if (isEnabled) {
            AppUtils.launchPackage(parentActivity, "com.whatsapp")
        }
    }

    // Orders capabilities by the difference of their stored sizes.
    private fun compareBySize(first: String, second: String): Int {
        // Used by sortByCategory through compareCapabilities. A negative result puts first before
        // second, so smaller stored sizes sort first, and two sizes whose difference converts to
        // zero compare as equal.
        return (App.instance().capabilitySizes.getSize(first) - App.instance().capabilitySizes.getSize(second)).toInt()
    }

    private fun onPrivacyClicked(view: View) {
        // Positive button of the factory reset prompt in askFactoryResetIfCan; opens the system
        // privacy settings screen, and the result of that screen is not read back here.
        AppUtils.dismissDialog(dialog)
        startActivityForResult(Intent("android.settings.PRIVACY_SETTINGS"), 0)
    }

    private fun onStartClicked(view: View) {
        // OK button of the disconnection dialog; refreshCrossPromotion may show an ad and then
        // closes the screen.
        AppUtils.dismissDialog(dialog)
        refreshCrossPromotion()
    }

    private fun onRetryClicked(spaceDismissView: View) {
        // OK button of the all-files-access dialog from onItemSelected. The primary intent comes
        // from PermissionUtils.settingsIntent; if launching it throws, the fallback intent is
        // launched instead, and either result lands in onPermissionResult.
        AppUtils.dismissDialog(dialog)
        try {
            activityResultLauncher.launch(PermissionUtils.settingsIntent(this))
        } catch (e: java.lang.Exception) {
            activityResultLauncher.launch(PermissionUtils.fallbackIntent())
        }
    }

    private fun onCapabilitySkipClicked(view: View) {
        // Skip button handler wired in onCreate through viewClickHandler. The button's tag must
        // hold the row index as an Int, or the cast throws.
        val idx = view.tag as Int
        val item = App.instance().capabilityAdapter.getItemMap(idx)
        // SKIPPED is kept as the string "true", which the transfer loops test through
        // AppUtils.isTrue before handing a type over.
        item[ItemKeys.SKIPPED] = "true"
        val cap = item[ItemKeys.CAPABILITY] as String
        logger!!.info("Skipping Capability: " + cap)
        SettingsStore.instance().skipCapability(cap)
        // Runs on the IO scope; if the skipped type is the last one queued, sharing is stopped for
        // the whole session.
        scope.launch { stopIfLastTransfer(cap) }
        // The time and amount labels are redrawn from the current totals; nothing is subtracted
        // from totalEstimatedTime for the skipped row here.
        estimatedTimeText!!.text = AppUtils.formatDuration(totalEstimatedTime)
        amountDataTransferText!!.text =
            AppUtils.formatAmount(SettingsStore.instance().pendingCount(), decimalPlaces)
        App.instance().capabilityAdapter.notifyDataSetChanged()
    }

    private fun onExitConfirmed(dialogInterface: DialogInterface, which: Int) {
        // Exit button of the back-key dialog: ends and flushes the SettingsStore session and
        // clears the active session before the screen is closed.
        logger!!.info("Exiting, back button pressed...")
        SettingsStore.instance().endSession()
        SettingsStore.instance().flush()
        SettingsStore.instance().activeSession = null
        refreshCrossPromotion()
    }

    private fun onRefreshClicked(view: View) {
        // OK of the backup confirmation in onTransferClicked; the user accepted the shown backup
        // date, so the transfer goes on with the row still ticked.
        AppUtils.dismissDialog(dialog)
        onTransferClicked2()
    }

    private fun onLegacyClicked(minSdkDismissView: View) {
        // Cancel of that confirmation: instead of sending, the dialog offering to open the
        // messaging app is shown, with opening enabled.
        setBusy(true)
    }

    private fun onPermissionRetryClicked(minSdkRetryView: View) {
        // OK of the installed-but-no-backup error in onTransferClicked; shows the same
        // open-the-app dialog as onLegacyClicked.
        AppUtils.dismissDialog(dialog)
        setBusy(true)
    }

    private fun onDisableTwoClicked(view: View) {
        // OK of the no-app-and-no-backup confirmation for the WhatsAppHelper check: clears the
        // first row keyed AllowedCapabilities.TWO, case-insensitively, and continues the transfer
        // without it.
        AppUtils.dismissDialog(dialog)
        for (i in 0 until itemAdapter!!.count) {
            val item = itemAdapter!!.getItem(i)
            if ((item[ContactListAdapter.KEY] as String?).equals(
                    AllowedCapabilities.TWO,
                    ignoreCase = true
                )
            ) {
                item[ContactListAdapter.VALUE] = "false"
                itemAdapter!!.notifyDataSetChanged()
                break
            }
        }
        onTransferClicked2()
    }

    private fun onNoopClicked(minSdkAdMismatchView: View) {
        // Cancel of that confirmation; nothing else changes, so the user stays on the selection
        // grid with the row still ticked.
        AppUtils.dismissDialog(dialog)
    }

    private fun onUsageClicked(batteryStatsView: View) {
        // OK of the PhoneLineHelper no-backup error; follows up with showNoLineDialog, whose
        // button will open the app.
        AppUtils.dismissDialog(dialog)
        showNoLineDialog(true)
    }

    private fun onSkipSpaceClicked(view: View) {
        // Bound to retryButton in initViews.
        skipSpaceCalculation(view)
    }

    private fun onRescanButtonClicked(view: View) {
        // Bound to menuButton in initViews.
        onRescanClicked(view)
    }

    private fun onNavigateClicked(navigate: View) {
        // Bound to navigationButton in initViews; starts the tutorial built for the current state.
        showTutorial()
    }
    var menuButton: AppCompatImageButton? = null
    /**
     * Space needed on the receiver for the selected types, summed by updateSpaceCalculation,
     * updateRequiredSpaceSilently and computeSpaceRequired; only the media-like, megabyte-based or
     * excluded types add to it. onTransferClicked converts it with AppUtils.toMegs before
     * comparing it with the receiver's free space.
     */
    var requiredSpace: Double = 0.0
    var stringList: ArrayList<String>? = null
    var bottomBar:LinearLayout?=null
    var actionButton: Button?=null
    var prefs: SharedPreferences = preferences
    var contentLayout:ConstraintLayout?=null
    var disconnectButton:Button?=null
    var closeButton:Button?=null
    var loader: TooltipView? = null
    /**
     * Checked by showTapTargetTutorial, dismissTapTarget and onKeyDown; while it is true, no new
     * sequence is built and the back key cancels the tutorial before anything else.
     */
    var tapTargetShowing: Boolean = false
    /**
     * Sequence most recently built by showTapTargetTutorial or showTapTargets; showTutorial starts
     * whichever was built last.
     */
    var tapTargetView: TapTargetSequence? = null
    /**
     * Called when the apps content type finishes: finds the first APPS row in the transfer list,
     * marks it completed with an end time, and reports a line such as the success text followed by
     * "12/20" for 12 transferred of 20. The row's stopped task runs on the IO scope, and
     * stopIfLastTransfer ends sharing if apps was the last type queued.
     */
    override fun finishFirstTransfer() {
        for (i in 0 until App.getInstance().transferItems.getCount()) {
            val item = App.getInstance().transferItems.getItem(i)
            var aCapability = item[ItemKeys.CAPABILITY] as String?
            if(aCapability!=null && aCapability == CapabilityKeys.APPS){
                // The status text is cleared so the row no longer shows its in-progress message.
                item.put(ItemKeys.STATUS,"")
                StatusHelper.updateStatus(
                    aCapability, getString(
                        if (AppUtils.toBoolean(item[ItemKeys.SKIPPED])) R.string.skipped else R.string.success) +
                            " " + AppUtils.toStringValue(item[ItemKeys.TRANSFERRED]) + "/" + AppUtils.toStringValue(item[ItemKeys.TOTAL])
                )
                item.put(ItemKeys.COMPLETED, "true")
                item.put(ItemKeys.END_TIME, AppUtils.seconds())
                transferJob = scope.launch { appSharingStoppedTask(i, this@SRDashboardActivity) }
                stopIfLastTransfer(aCapability)
                break
            }
        }
    }

    /**
     * Start of the calendar content type: the first CALENDAR row gets the events unit and its
     * start details from the given count and startTime, then the list scrolls to it on the main
     * thread.
     */
    override fun AMClientCalendarSharingStarted(month: Int) {
        for (i in 0 until App.getInstance().transferItems.getCount()) {
            val item = App.getInstance().transferItems.getItem(i)
            var aCapability = item[ItemKeys.CAPABILITY] as String?
            if(aCapability!=null && aCapability == CapabilityKeys.CALENDAR){
                item.put(ItemKeys.UNIT, getString(R.string.events))
                AppUtils.updateStartInfo(item, month, startTime)
                transferJob = scope.launch {
                    withContext(Dispatchers.Main) {
                        calendarSharingStartedScroll(
                            this@SRDashboardActivity,
                            i
                        )
                    }
                }
                break
            }
        }
    }

    /**
     * Finish of the audio content type. The counts, end time and time taken are read into strings
     * here, before the IO job starts, so the job works on the values as they are at this moment
     * even if the row changes later.
     */
    override fun completeFirstHistoryEntry() {
        for (i in 0 until App.getInstance().transferItems.getCount()) {
            val item = App.getInstance().transferItems.getItem(i)
            var aCapability = item[ItemKeys.CAPABILITY] as String?
            if(aCapability!=null && aCapability == CapabilityKeys.AUDIO){
                StatusHelper.updateStatus(
                    aCapability, getString(
                        if (AppUtils.toBoolean(item[ItemKeys.SKIPPED])) R.string.skipped else R.string.success
                    ) + " " + AppUtils.toStringValue(item[ItemKeys.TRANSFERRED]) + "/" + AppUtils.toStringValue(item[ItemKeys.TOTAL])
                )
                item.put(ItemKeys.COMPLETED, "true")
                item.put(ItemKeys.END_TIME, AppUtils.seconds())
                val transferred = AppUtils.toStringValue(item[ItemKeys.TRANSFERRED])
                val total = AppUtils.toStringValue(item[ItemKeys.TOTAL])
                val endTime = AppUtils.toStringValue(item[ItemKeys.END_TIME])
                val timeTaken = AppUtils.toTimeString(item[ItemKeys.TIME_TAKEN])
                transferJob = scope.launch {
                    audioSharingStoppedJob(i, this@SRDashboardActivity, transferred, total, timeTaken, endTime)
                }
                stopIfLastTransfer(aCapability)
                break
            }
        }
    }

    /**
     * Start of the apps content type, handled like the calendar start but with the items unit and
     * the given offset.
     */
    override fun AMClientAPPSharingStarted(aOffset: Int) {
        for (i in 0 until App.getInstance().transferItems.getCount()) {
            val item = App.getInstance().transferItems.getItem(i)
            var aCapability = item[ItemKeys.CAPABILITY] as String?
            if(aCapability!=null && aCapability == CapabilityKeys.APPS){
                item.put(ItemKeys.UNIT, getString(R.string.items))
                AppUtils.updateStartInfo(item, aOffset, startTime)
                transferJob = scope.launch {
                    withContext(Dispatchers.Main) {
                        appSharingStartedScrollTask(
                            this@SRDashboardActivity,
                            i
                        )
                    }
                }
                break
            }
        }
    }

    /**
     * Finish of the contacts content type; the same steps as finishFirstTransfer, applied to the
     * first CONTACTS row.
     */
    override fun finishFirstContactTransfer() {
        for (i in 0 until App.getInstance().transferItems.getCount()) {
            val item = App.getInstance().transferItems.getItem(i)
            var aCapability = item[ItemKeys.CAPABILITY] as String?
            if(aCapability!=null && aCapability == CapabilityKeys.CONTACTS){
                item.put(ItemKeys.STATUS, "")
                StatusHelper.updateStatus(
                    aCapability, getString(
                        if (AppUtils.toBoolean(item[ItemKeys.SKIPPED])) R.string.skipped else R.string.success
                    ) + " " + AppUtils.toStringValue(item[ItemKeys.TRANSFERRED]) + "/" + AppUtils.toStringValue(item[ItemKeys.TOTAL])
                )
                item.put(ItemKeys.COMPLETED, "true")
                item.put(ItemKeys.END_TIME, AppUtils.seconds())
                transferJob = scope.launch { sharingStoppedWork(i, this@SRDashboardActivity) }
                stopIfLastTransfer(aCapability)
                break
            }
        }
    }

    /**
     * Finish of the media content type; like completeFirstHistoryEntry, it takes the counts and
     * times as strings before launching the job that updates the row.
     */
    override fun finishFirstMediaTransfer() {
        for (i in 0 until App.getInstance().transferItems.getCount()) {
            val item = App.getInstance().transferItems.getItem(i)
            var aCapability = item[ItemKeys.CAPABILITY] as String?
            if(aCapability!=null && aCapability == CapabilityKeys.MEDIA){
                item.put(ItemKeys.STATUS, "")
                StatusHelper.updateStatus(
                    aCapability, getString(
                        if (AppUtils.toBoolean(item[ItemKeys.SKIPPED])) R.string.skipped else R.string.success
                    ) + " " + AppUtils.toStringValue(item[ItemKeys.TRANSFERRED]) + "/" + AppUtils.toStringValue(item[ItemKeys.TOTAL])
                )
                item.put(ItemKeys.COMPLETED, "true")
                item.put(ItemKeys.END_TIME, AppUtils.seconds())
                val transferred = AppUtils.toStringValue(item[ItemKeys.TRANSFERRED])
                val total = AppUtils.toStringValue(item[ItemKeys.TOTAL])
                val endTime = AppUtils.toStringValue(item[ItemKeys.END_TIME])
                val timeTaken = AppUtils.toTimeString(item[ItemKeys.TIME_TAKEN])
                transferJob = scope.launch {
                    mediaSharingStoppedWork(i, this@SRDashboardActivity, transferred, total, timeTaken, endTime)
                }
                stopIfLastTransfer(aCapability)
                break
            }
        }
    }



    /**
     * Show TapTarget Views on Different Views
     */
    fun showTapTargetTutorial(){
        // Builds but does not start the tutorial; showTutorial starts it. stateUpdated calls this
        // on every state change, so the sequence follows the current state unless a tutorial is on
        // screen.
        if(tapTargetShowing){
            return
        }
        var tapTargetList:MutableList<TapTarget> = mutableListOf()
        tapTargetView = TapTargetSequence(this)
        // In ST_INIT the tour walks through rescan, available space, required space, the content
        // grid, disconnect and start; ST_CLOSE shows the close button and ST_PAUSED the pause and
        // disconnect buttons. Any other state builds an empty sequence.
        when(App.getInstance().state){
            App.PlaybackState.ST_INIT->{
                var btnRetry = findViewById<View>(R.id.btnRescan)
                var btnRescanTarget = TapTargetHelper.getTapTargetView(btnRetry,"",getString(R.string.retry_info),70)
                tapTargetList.add(btnRescanTarget)
                var avlView = findViewById<View>(R.id.spaceAvailableView)
                var availableView = TapTargetHelper.getTapTargetView(avlView,"",getString(R.string.space_available),70)
                tapTargetList.add(availableView)
                var spaceRequiredView = findViewById<View>(R.id.spaceRequiredView)
                var spaceRequired = TapTargetHelper.getTapTargetView(spaceRequiredView,"",getString(R.string.space_required),70)
                tapTargetList.add(spaceRequired)
                var gridTarget = TapTargetHelper.getTapTargetView(gridView,"",getString(R.string.capability_grid_info),200)
                tapTargetList.add(gridTarget)
                var disconnect = TapTargetHelper.getTapTargetView(disconnectButton,"",getString(R.string.disconnect_info),80)
                tapTargetList.add(disconnect)
                var btnStart = TapTargetHelper.getTapTargetView(actionButton,"",getString(R.string.start_info),80)
                tapTargetList.add(btnStart)
            }

            App.PlaybackState.ST_CLOSE ->{
                //Display Close Info
                val closeTarget = TapTargetHelper.getTapTargetView(closeButton,"",getString(R.string.close_info),80)
                tapTargetList.add(closeTarget)
            }

            App.PlaybackState.ST_PAUSED ->{
                //Display Pause Info
                val pauseTarget = TapTargetHelper.getTapTargetView(pauseButton,"",getString(R.string.resume_info),80)
                tapTargetList.add(pauseTarget)
                val disconnectTarget = TapTargetHelper.getTapTargetView(disconnectButton,"",getString(R.string.disconnect_info),80)
                tapTargetList.add(disconnectTarget)
            }

            else ->{

            }
        }
        tapTargetView!!.targets(tapTargetList)
        tapTargetView!!.listener(object : TapTargetSequence.Listener{
            override fun onSequenceStep(lastTarget: TapTarget, aIsFromStart: Boolean) {
                Log.v("TapTargetView","Clicked on "+lastTarget.id())
            }

            override fun onSequenceFinish() {
                Log.v("TapTargetView","onSequenceFinish ")
                // Finishing the tour writes false under kSenderTourShown and then starts a rescan
                // through onRescanClicked.
                setTourShown(this@SRDashboardActivity,false)
                callScanStart(this@SRDashboardActivity)
            }

            override fun onSequenceCanceled(lastTarget: TapTarget) {
                Log.v("TapTargetView","onSequenceCanceled on "+lastTarget.id())
                // Cancelling instead starts the silent space recalculation, whose job becomes
                // spaceCoroutine.
                refreshUsage(this@SRDashboardActivity)
            }


        })
        // With continueOnCancel the sequence moves on to the next target when one is cancelled,
        // and considerOuterCircleCanceled makes a tap outside the outer circle count as such a
        // cancel.
        tapTargetView!!.continueOnCancel(true)
        tapTargetView!!.considerOuterCircleCanceled(true)
    }


    /**
     * Adds a transferred file name to the first transfer row of the given content type and saves
     * the list. The row is redrawn at most once every two seconds, tracked in LAST_UPDATE: with
     * LAST_UPDATE "100", a call at second 101 only stores the file, while one at 102 redraws and
     * stores "102". A missing stamp counts as 0, so the first call redraws.
     */
    override fun recordFileTransfer(aCapability: String, aFileName: String) {
        // Record transferPaths.
        for (i in 0 until App.getInstance().transferItems.getCount()) {
            val lHistory = App.getInstance().transferItems.getItem(i)
            var jResult = lHistory[ItemKeys.CAPABILITY] as String?
            if(jResult!=null && jResult == aCapability){
                App.getInstance().transferItems.getList(ItemKeys.FILES, lHistory).add(aFileName)
                persistTransferState()

                var aTime = lHistory[ItemKeys.LAST_UPDATE] as String?
                var aLong: Long
                aLong = (if (aTime != null) aTime else "0").toLong()

                // Whether to update the UI here or not
                val currentTime = AppUtils.seconds().toLong()
                if ((currentTime - aLong) >= 2f) {
                    lHistory[ItemKeys.LAST_UPDATE] = "" + currentTime
                    refreshTransferTime(i)
                }
                break;
            }
        } // End for.
    } // End recordFileTransfer().

    /**
     * Detaches this screen from the singletons and adapters that hold it as a listener, cancels
     * the DataStoreTask and releases the TransferManager. The null checks let it run twice, as
     * onDestroy does; recyclerView and itemAdapter must still be set, or the !! throws.
     */
    fun releaseResources() {
        // Free resources.
        SettingsStore.getInstance().listener = null
        App.getInstance().transferItems.listener = null
        recyclerView!!.adapter = null
        if (itemAdapter!!.listener != null) {
            itemAdapter!!.listener = null
        }
        if (App.getInstance().session != null) {
            if (App.getInstance().session.listener != null) {
                App.getInstance().session.listener = null
            }
        }
        if (loader != null) {
            loader = null
        }
        if (dataStore != null) {
            // cancel(true) allows the AsyncTask's worker thread to be interrupted if it is
            // running.
            dataStore!!.cancel(true)
            dataStore = null
        }
        if (transferManager != null) {
            transferManager!!.release()
            transferManager = null
        }
    } // End releaseResources().


    override fun setupTooltipView() {
        // Shows the tooltip over rootLayout, sized from contentLayout's measured height, which is
        // 0 until the layout has been measured.
        loader = TooltipView(parentActivity, this)
        loader!!.show(rootLayout,contentLayout!!.measuredHeight).isFocusable = true
    }

    override fun AMClientTotalTransferTimeTaken(aTotalTimeMs: Long) {
        // Shows the total transfer time on the main thread.
        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                transferTimeTakenViewUpdate(this@SRDashboardActivity, aTotalTimeMs)
            }
        }

    }


    fun persistTransferState(){
        // Saves the whole transfer list as JSON under KEY_TRANSFER_ITEMS, when SettingsStore says
        // the state should be kept. Most progress callbacks call it after each change; apply()
        // writes in the background, and a serialisation error is only printed.
        if (!SettingsStore.getInstance().shouldSaveTransferState()) {
            return
        }
        try {
            val editor = prefs.edit()
            val entries = JsonUtils.toJson(
                App.getInstance().transferItems.getItems()
            )
            editor.putString(ApiEndpoints.KEY_TRANSFER_ITEMS, entries)
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Bound in initViews; touching any of these lateinit views earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var container: LinearLayout
    lateinit var buttonsLeftLayout: LinearLayout
    lateinit var buttonsRightLayout: LinearLayout
    lateinit var footerLayout: ConstraintLayout
    lateinit var footerView: TextView
    lateinit var buttonProgressGroup: Group
    var resumeJob: Job? = null
    /**
     * True while the receiver is being waited on for a purchase; updateMaskState, onItemSelected
     * and onItemCheckChanged return at once while it is set.
     */
    var inAppPurchasing: Boolean = false
    var selectedNames: ArrayList<String> = arrayListOf()

    /**
     * Records a file for the first FILE row of transferQueue: appends the name to its PERSON_IDS
     * list, sets COUNT to the list size and saves. The progress and total arguments are not used.
     * The row is redrawn at most every two seconds, as in recordFileTransfer.
     */
    override fun onFileProgress(fileName: String, progress: Long, total: Long) {
        val count = App.instance.transferQueue.size()
        for (index in 0 until count) {
            val map = App.instance.transferQueue.get(index)
            val type = map[ItemKeys.TYPE] as String?
            if (type != null && type == CapabilityKeys.FILE) {
                val list = App.instance.transferQueue.getList(ItemKeys.PERSON_IDS, map)
                list.add(fileName)
                map[ItemKeys.COUNT] = list.size.toString()
                persistTransferState()
                val lastUpdateText = map[ItemKeys.LAST_UPDATE] as String?
                val lastUpdate = (lastUpdateText ?: "0").toLong()
                val secondsText = AppUtils.secondsNow()
                val now = secondsText.toLong()
                // Refresh the row at most once every two seconds
                if (now - lastUpdate >= 2) {
                    map[ItemKeys.LAST_UPDATE] = "" + now
                    refreshItem(index)
                }
                break
            }
        }
    }

    /**
     * The transfer layer's request to lay the screen out again for the current state.
     */
    override fun onResumeRequested() {
        stateUpdated()
    }

    /**
     * Stores a value in PendingValues; onTransferPaused uses it for the pause start time.
     */
    fun saveSetting(key: String, value: Any?) {
        PendingValues.instance().set(key, value)
    }

    /**
     * Stops sharing when the given type equals the TYPE of the last queued entry. With queue types
     * [contacts, sms, apps], a call with apps stops sharing and one with sms does nothing; the
     * finish callbacks call it so that the last type to finish ends the session.
     */
    fun stopIfLastTransfer(type: String?) {
        if (type == App.instance.transferQueue.get(App.instance.transferQueue.size() - 1)[ItemKeys.TYPE]) {
            SettingsStore.instance().stopSharing()
        }
    }

    /**
     * Adds a batch of person IDs to the first PERSON row: COUNT becomes the list size and TOTAL
     * grows by the batch size, so TOTAL 5 with 3 IDs becomes 8. Redraws are limited to once a
     * second, and the list is saved after the redraw check.
     */
    override fun onPersonIDsReceived(arrPersonIDs: ArrayList<String>) {
        val count = App.instance.transferQueue.size()
        for (index in 0 until count) {
            val map = App.instance.transferQueue.get(index)
            val type = map[ItemKeys.TYPE] as String?
            if (type != null && type == CapabilityKeys.PERSON) {
                val list = App.instance.transferQueue.getList(ItemKeys.PERSON_IDS, map)
                list.addAll(arrPersonIDs)
                map[ItemKeys.COUNT] = list.size.toString()
                var total = AppUtils.toLongValue(map[ItemKeys.TOTAL])
                total += arrPersonIDs.size
                map[ItemKeys.TOTAL] = total
                updateSessionMap(type, map)
                val lastUpdateText = map[ItemKeys.LAST_UPDATE] as String?
                val lastUpdate = (lastUpdateText ?: "0").toLong()
                val secondsText = AppUtils.secondsNow()
                val now = secondsText.toLong()
                if (now - lastUpdate >= 1) {
                    map[ItemKeys.LAST_UPDATE] = "" + now
                    refreshItem(index)
                }
                persistTransferState()
                break
            }
        }
    }

    /**
     * Replaces COUNT of the first row of the given type with newCount formatted as "#.0" (42 gives
     * "42.0") and adds the previous COUNT to TOTAL: TOTAL 10 with a previous COUNT of 5 becomes
     * 15. FLAG is set for the listed types, and for any type when the SettingsStore state equals
     * DeviceInfo.getLine(false).
     */
    override fun onTransferCountUpdated(aCapability: String, newCount: Long) {
        val count = App.instance.transferQueue.size()
        for (index in 0 until count) {
            val map = App.instance.transferQueue.get(index)
            val type = map[ItemKeys.TYPE] as String?
            if (type != null && type == aCapability) {
                if (type == CapabilityKeys.SMS_SENT || type == CapabilityKeys.CALENDAR || type == CapabilityKeys.BOOKMARK
                    || type == CapabilityKeys.AUDIO || type == CapabilityKeys.VIDEO || type == CapabilityKeys.MMS) {
                    map[ItemKeys.FLAG] = true
                }
                if (SettingsStore.instance().currentState() == DeviceInfo.getLine(false)) {
                    map[ItemKeys.FLAG] = true
                }
                // Read before COUNT is overwritten below, so TOTAL grows by the old count.
                val previousNumber = AppUtils.toLongSafe("" + map[ItemKeys.COUNT])
                val df = DecimalFormat("#.0")
                val formattedCount = df.format(newCount)
                map[ItemKeys.COUNT] = formattedCount
                val total = AppUtils.toLongValue(map[ItemKeys.TOTAL]) + previousNumber
                map[ItemKeys.TOTAL] = total
                updateSessionMap(type, map)
                val lastUpdateText = map[ItemKeys.LAST_UPDATE] as String?
                val lastUpdate = (lastUpdateText ?: "0").toLong()
                val secondsText = AppUtils.secondsNow()
                val now = secondsText.toLong()
                if (now - lastUpdate >= 1) {
                    map[ItemKeys.LAST_UPDATE] = "" + now
                    refreshItem(index)
                }
                break
            }
        }
    }

    /**
     * Lays the footer mask over the dashboard. ST_NONE hides it and enables the start and
     * disconnect buttons; the other states show it with their own text, and only the calculating
     * state shows the progress group. The source string only goes to the log.
     */
    fun updateMaskState(maskState: MaskState, source: String) {
        if (inAppPurchasing) return
        logger!!.log("last mask state => $maskState, from => $source, waitingForInAppPurchase => $inAppPurchasing")
        if (maskState == MaskState.ST_NONE) {
            footerLayout.visibility = View.GONE
            setButtonsEnabled(true)
        } else {
            footerLayout.visibility = View.VISIBLE
            if (maskState == MaskState.ST_SPACE_CALCULATING) {
                buttonProgressGroup.visibility = View.VISIBLE
                footerView.setText(R.string.calculating_space)
            } else if (maskState == MaskState.ST_PAUSED) {
                buttonProgressGroup.visibility = View.GONE
                footerView.setText(R.string.transfer_paused)
            } else if (maskState == MaskState.ST_IN_APP_PURCHASING) {
                buttonProgressGroup.visibility = View.GONE
                footerView.setText(R.string.waiting_for_receiver_device_to_respond)
            }
            // During selection (ST_INIT), any mask but the paused one also disables start and
            // disconnect, so nothing can be started while space is calculated or a purchase answer
            // is pending.
            if (App.instance.state == App.PlaybackState.ST_INIT && maskState != MaskState.ST_PAUSED) {
                setButtonsEnabled(false)
            }
        }
    }

    /**
     * Marks the app state paused and stores the pause start time only when none is pending yet, so
     * repeated pause callbacks keep the first time; the pause view is then redrawn on the main
     * thread.
     */
    override fun onTransferPaused() {
        Log.v("IAMClientPauseView", "IAMClientPauseView SRDashboard")
        App.instance.state = App.PlaybackState.ST_PAUSED
        transferJob = scope.launch {
            if (!PendingValues.instance().has("transferPauseStartTime")) {
                setPendingValue(
                    this@SRDashboardActivity,
                    "transferPauseStartTime",
                    System.currentTimeMillis()
                )
            }
            withContext(Dispatchers.Main) {
                updatePauseView()
            }
        }
    }

    /**
     * Shows the end-of-transfer state: dismisses any progress dialog, hides the initial buttons
     * and shows the Close button. When SettingsStore allows a factory reset, the mask and both
     * side button bars are hidden too, and the privacy settings screen is opened unless the caller
     * passes true; stateUpdated passes true for ST_CLOSE.
     */
    fun handleTransferStopped(wasStopRequested: Boolean) {
        Log.v("PCKEnd", "inside AMClientTransferStopped, thread")
        if (progressDialog != null) {
            if (progressDialog?.isShowing!!) {
                progressDialog?.dismiss()
            }
        }
        container.visibility = View.GONE
        closeButton!!.text = getString(R.string.close)
        closeButton!!.visibility = View.VISIBLE
        if (SettingsStore.instance().canFactoryReset()) {
            updateMaskState(MaskState.ST_NONE, "559")
            buttonsLeftLayout.visibility = View.GONE
            buttonsRightLayout.visibility = View.GONE
            Log.v("PCKEnd", "calling askFactoryResetIfCan")
            if (wasStopRequested == false) {
                askFactoryReset()
            }
        }
    }

    override fun onTransferResumed(estimatedTime: Long, state: Int) {
        // Starts the total time counter on the background scope with the estimate from the
        // transfer layer; the state argument is not used.
        resumeJob = backgroundScope.launch {
            totalTimeCounter(estimatedTime, this@SRDashboardActivity)
        }
    }

    /**
     * Restores the transfer queue from the JSON stored under SAVED_DATA. The queue is cleared only
     * when parsing returned a list, so a missing value or an IOException leaves the current
     * entries in place; otherwise the stored maps are added back in their stored order and the
     * screen is refreshed on the main thread.
     */
    fun fetchSavedData() {
        var listData: ArrayList<HashMap<String, Any>>? = null
        try {
            val kDTArray = prefs.getString(ApiEndpoints.SAVED_DATA, null)
            listData = JsonUtils.parse(kDTArray)
            logger!!.log("fetchSavedData Constants.kDTArray = $kDTArray")
        } catch (e: IOException) {
            e.printStackTrace()
            logger!!.log("Exception fetching Saved Data:" + e.message)
        }
        if (listData != null) App.instance.transferQueue.clear("_fetchSavedData(boolean)")
        var index = 0
        while (listData != null && index < listData.size) {
            val map: java.util.HashMap<String, Any> = listData[index]
            App.instance.transferQueue.add(map, "_fetchSavedData(boolean)")
            index++
        }
        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                updateSavedData()
            }
        }
    }

    fun showNoLineDialog(wasStopRequested: Boolean) {
        // Reuses or creates the message dialog through AppUtils.getDialog and shows it only if one
        // was obtained. It cannot be dismissed with back; its Open button calls onLineClicked with
        // the given flag.
        dialog = AppUtils.getDialog(this, dialog)
        if (dialog != null) {
            dialog!!.setCancelable(false)
            dialog!!.setTitle(R.string.no_line_at_all)
            dialog!!.setMessage(R.string.to_open_line)
            dialog!!.setPositiveButton(R.string.open) {
                onLineClicked(wasStopRequested, it)
            }
            dialog!!.show()
        }
    }

    override fun onTransferStopped() {
        // Redraws the stopped state on the main thread.
        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                transferStoppedUiUpdate(this@SRDashboardActivity)
            }
        }
    }

    /**
     * Single-person variant of onPersonIDsReceived: appends one ID, adds 1 to TOTAL and saves
     * before the once-a-second redraw check.
     */
    override fun onPersonAdded(personID: String) {
        val count = App.instance.transferQueue.size()
        for (index in 0 until count) {
            val map = App.instance.transferQueue.get(index)
            val type = map[ItemKeys.TYPE] as String?
            if (type != null && type == CapabilityKeys.PERSON) {
                val list = App.instance.transferQueue.getList(ItemKeys.PERSON_IDS, map)
                list.add(personID)
                map[ItemKeys.COUNT] = list.size.toString()
                var total = AppUtils.toLongValue(map[ItemKeys.TOTAL])
                total += 1
                map[ItemKeys.TOTAL] = total
                updateSessionMap(type, map)
                persistTransferState()
                val lastUpdateText = map[ItemKeys.LAST_UPDATE] as String?
                val lastUpdate = (lastUpdateText ?: "0").toLong()
                val secondsText = AppUtils.secondsNow()
                val now = secondsText.toLong()
                if (now - lastUpdate >= 1) {
                    map[ItemKeys.LAST_UPDATE] = "" + now
                    refreshItem(index)
                }
                break
            }
        }
    }

    override fun onEstimatedTimeUpdated(estimatedTime: Double) {
        // Negative estimates are ignored; a valid one replaces the running total and the label is
        // redrawn on the main thread.
        if (estimatedTime >= 0) {
            totalEstimatedTime = estimatedTime
            transferJob = scope.launch {
                withContext(Dispatchers.Main) {
                    estimatedTimeViewUpdate()
                }
            }
        }
    }

    /**
     * Finds the first queue entry whose TYPE equals the capability, ignoring case, and stores the
     * estimate there unless PREVIOUS is present. index stays -1 when nothing matches, and then no
     * redraw is launched.
     */
    override fun onPersonProgressUpdated(capability: String?, estimate: Double) {
        var index: Int
        val count = App.instance.transferQueue.size()
        var position = 0
        while (true) {
            if (position >= count) {
                index = -1
                break
            }
            val map = App.instance.transferQueue.get(position)
            if (map[ItemKeys.TYPE].toString().equals(capability, true)) {
                index = position
                if (!AppUtils.isPresent(map[ItemKeys.PREVIOUS])) {
                    map[ItemKeys.ESTIMATE] = estimate
                }
                break
            } else {
                position++
            }
        }
        if (index > -1 && index < App.instance.transferQueue.size()) {
            transferJob = scope.launch {
                updatePersonProgress(index)
            }
        }
    }

    private lateinit var availableSpaceView: TextView
    private lateinit var timeTakenLabel: TextView
    private var headerView: TextView? = null
    /**
     * False while a permission request from onItemSelected is open, which keeps onResume from
     * refreshing the permission flags; onRequestPermissionsResult sets it back.
     */
    private var isRunning = true
    private var capabilityList = arrayListOf<String>()
    private val maxItems = 0
    var timeTakenValue: TextView? = null
    private var updatesSuppressed = false
    private var isTutorialShowing = false
    // Shows a snackbar telling the user that a permission was denied
    @SuppressLint("WrongConstant")
    private fun showPermissionSnackbar(permission: String) {
        // true means this device already holds the permission, so the refusal came from the
        // receiver: a different message is used and no Settings action is offered.
        val hasPermission: Boolean = checkPermission(permission)

        // Build up the content
        var message: String = getString(com.brabedor.datatransferapp.filesharing.R.string.permission_denied)
        if (hasPermission) {
            message = getString(com.brabedor.datatransferapp.filesharing.R.string.receiver_permission_denied)
        }

        // Build the snackbar; the settings action is only offered when
        // the permission is not granted
        val snackbar: Snackbar =
            Snackbar.make(rootLayout!!, message, Snackbar.LENGTH_LONG)
        if (!hasPermission) {
            snackbar.setAction(
                getString(com.brabedor.datatransferapp.filesharing.R.string.settings_camelcased),
            ) { onAppSettingsClicked(it) }
        }
        snackbar.duration = Snackbar.LENGTH_SHORT

        // Make the message and action text white, the action bold
        snackbar.view.findViewById<TextView>(com.brabedor.datatransferapp.filesharing.R.id.snackbar_text)
            .setTextColor(Color.WHITE)
        val actionView: TextView =
            snackbar.view.findViewById<TextView>(com.brabedor.datatransferapp.filesharing.R.id.snackbar_action)
        actionView.setTypeface(actionView.typeface, Typeface.BOLD)
        actionView.setTextColor(Color.WHITE)

        // Finally show the snackbar
        snackbar.show()
    }

    /**
     * Adds a person ID to the first CONTACTS row of transferAdapter. KEY_RECEIVED grows by one per
     * call and KEY_TOTAL is set to the list size as a string; rows without KEY_TYPE are passed
     * over. Redraws are limited to once a second through KEY_LAST_REFRESH.
     */
    override fun addPerson(personID: String) {
        val size = App.getInstance().transferAdapter.getCount()
        var type: String
        for (i in 0 until size) {
            val map: HashMap<String, Any?> = App.getInstance().transferAdapter.getItem(i)
            type = map[ItemKeys.KEY_TYPE] as String? ?: continue
            if (type == AllowedCapabilities.CONTACTS) {
                val list: MutableList<String> = App.getInstance().transferAdapter.getList(ItemKeys.KEY_LIST, map)
                list.add(personID)
                val received: Long = AppUtils.getLong(map[ItemKeys.KEY_RECEIVED]) + 1
                map[ItemKeys.KEY_RECEIVED] = received
                updateSessionMap(type, map)
                map[ItemKeys.KEY_TOTAL] = java.lang.String.valueOf(list.size)
                persistTransferState()
                val lastRefresh: String = map[ItemKeys.KEY_LAST_REFRESH] as String? ?: "0"
                val now: Long = AppUtils.seconds().toLong()
                if (now - lastRefresh.toLong() >= 1.0f) {
                    map[ItemKeys.KEY_LAST_REFRESH] = "" + now
                    refreshItemAt(i)
                }
                break
            }
        }
    }

    /**
     * Refreshes the estimated time views on the UI thread.
     */
    override fun onUpdate() {
        refreshSummaryViews()
    }

    /**
     * Starts the tutorial unless one is already showing. During a transfer a fresh sequence for
     * the pause and stop buttons is built and started; in any other state the sequence last built
     * by showTapTargetTutorial is started, if there is one.
     */
    fun showTutorial() {
        Log.v("TapTargetView", "showTutorial, isTutorialShowing = " + isTutorialShowing)
        if (isTutorialShowing) {
            return
        }

        if (App.getInstance().state == App.PlaybackState.ST_TRANSFER) {
            val type: String = SettingsStore.shared().currrent_capability
            showTapTargets(type)
            return
        }

        if (tapTargetView != null) {
            isTutorialShowing = true
            tapTargetView!!.start()
        }
    }

    override fun setUpdatesSuppressed(value: Boolean) {
        // Stores the flag and forgets the DataStoreTask reference that releaseResources would
        // otherwise cancel.
        updatesSuppressed = value
        dataStore = null
    }

    /**
     * Like addPerson, but for the STAMPED_ITEMS row: the stamp is appended, KEY_TOTAL is the list
     * size and KEY_RECEIVED grows by one; the list is saved after the once-a-second redraw check.
     */
    override fun onStampAdded(uniqueStamp: String) {
        val size = App.getInstance().transferAdapter.getCount()
        var type: String
        for (i in 0 until size) {
            val map: HashMap<String, Any?> = App.getInstance().transferAdapter.getItem(i)
            type = map[ItemKeys.KEY_TYPE] as String? ?: continue
            if (type == AllowedCapabilities.STAMPED_ITEMS) {
                val list: MutableList<String> = App.getInstance().transferAdapter.getList(ItemKeys.KEY_LIST, map)
                list.add(uniqueStamp)
                map[ItemKeys.KEY_TOTAL] = java.lang.String.valueOf(list.size)
                val received: Long = AppUtils.getLong(map[ItemKeys.KEY_RECEIVED]) + 1
                map[ItemKeys.KEY_RECEIVED] = received
                updateSessionMap(type, map)
                val lastRefresh: String = map[ItemKeys.KEY_LAST_REFRESH] as String? ?: "0"
                val now: Long = AppUtils.seconds().toLong()
                if (now - lastRefresh.toLong() >= 1.0f) {
                    map[ItemKeys.KEY_LAST_REFRESH] = "" + now
                    refreshItemAt(i)
                }
                persistTransferState()
                break
            }
        }
    }

    /**
     * Builds and starts the during-transfer tutorial. The pause target is added only when pausing
     * is supported and the pause button is visible; the stop target is the disconnect button if it
     * is visible, else the close button if that is visible, both with the disconnect text. The
     * type argument does not change the targets.
     */
    private fun showTapTargets(type: String) {
        val targets: ArrayList<TapTarget> = ArrayList<TapTarget>()
        tapTargetView = TapTargetSequence(this)
        if (SettingsStore.shared().canPause()) {
            if (pauseButton!!.visibility == View.VISIBLE) {
                val pauseTarget = TapTargetHelper.getTapTargetView(pauseButton,
                    "", getString(com.brabedor.datatransferapp.filesharing.R.string.pause_info),
                    80)
                targets.add(pauseTarget)
            }
        }
        if (disconnectButton!!.visibility == View.VISIBLE) {
            val stopTarget = TapTargetHelper.getTapTargetView(disconnectButton,
                "", getString(com.brabedor.datatransferapp.filesharing.R.string.disconnect_info),
                80
            )
            targets.add(stopTarget)
        } else
            if (closeButton!!.visibility == View.VISIBLE) {
                val stopTarget = TapTargetHelper.getTapTargetView(closeButton, "",
                    getString(com.brabedor.datatransferapp.filesharing.R.string.disconnect_info),
                    80
                )
                targets.add(stopTarget)
            }
        tapTargetView!!.targets(targets)
        tapTargetView!!.listener(object : TapTargetSequence.Listener {
            override fun onSequenceFinish() {
                isTutorialShowing = false
            }

            override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
                Log.v("TapTargetView", "Clicked on " + lastTarget.id())
            }

            // A cancel clears isTutorialShowing and cancels the whole sequence, so dismissing one
            // target ends the tour.
            override fun onSequenceCanceled(lastTarget: TapTarget) {
                Log.v("TapTargetView", "onSequenceCanceled on " + lastTarget.id())
                isTutorialShowing = false
                if (tapTargetView != null) {
                    tapTargetView!!.cancel()
                }
            }
        })
        isTutorialShowing = true
        tapTargetView!!.start()
    }

    /**
     * Ticks the grid's ALL row when any file in filesAdapter is selected and unticks it when none
     * is, then redraws the grid. Nothing happens while filesAdapter has no item list.
     */
    override fun refreshSelectionState( ) {
        if (App.getInstance().filesAdapter.allItemList != null) {
            var hasSelection = false
            for (item in App.getInstance().filesAdapter.allItemList) {
                if (item.get(FilesAdapter.KEY_SELECTED) == "true") {
                    setPrimaryItemSelected(true)
                    hasSelection = true
                }
            }
            if (!hasSelection) {
                setPrimaryItemSelected(false)
            }
            itemAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Shows the open-the-messaging-app dialog; flag is forwarded to onWhatsAppClicked and decides
     * whether the app is launched. Returns quietly when no dialog could be prepared.
     */
    private fun setBusy(flag: Boolean) {
        dialog = AppUtils.prepareDialog(this,
            dialog
        )
        if (dialog == null) {
            return
        }
        dialog!!.setShowCloseButton(false)
        dialog!!.setTitle(com.brabedor.datatransferapp.filesharing.R.string.for_whatsapp_backup)
        dialog!!.setMessage(com.brabedor.datatransferapp.filesharing.R.string.to_open_whatsapp)
        dialog!!.setPositiveButton(com.brabedor.datatransferapp.filesharing.R.string.open,
            { onWhatsAppClicked(flag, it) }
        )
        dialog!!.show()
    }

    /**
     * Keeps the trial marker in the title after the data changes.
     */
    override fun onDataChanged() {
        ensureTrialInTitle()
    }

    // Track the permission states
    fun refreshPermissionStates() {
        // Each row's kCName is checked with checkPermission and the result stored as "true" or
        // "false" in kCPermission; one redraw follows the loop. onStart runs this on API 23 and
        // later, since permissions can change in the system settings while the screen is away.
        for (i in 0..<itemAdapter!!.getCount()) {
            val item: HashMap<String, Any?> = itemAdapter!!.getItem(i)
            val permission: String = AppUtils.getString(item[ContactListAdapter.kCName])
            val state: Boolean = checkPermission(permission)
            item[ContactListAdapter.kCPermission] = state.toString()
        }
        itemAdapter!!.notifyDataSetChanged()
    }

    // Keep only the known capabilities, ordered by priority
    private fun sortByCategory(items: ArrayList<String>): ArrayList<String> {
        // Names in none of the three lists are dropped. Example: input [c, x, b, a] with a and b
        // in the high or medium list, c in the low list and x in none gives a and b ordered by
        // size, then c. If APPS is present it is moved to the very end last.
        val order1: List<String> = AllowedCapabilities.highPriority()
        val order2: List<String> = AllowedCapabilities.mediumPriority()
        val order3: List<String> = AllowedCapabilities.lowPriority()
        val filtered: ArrayList<String> = ArrayList<String>()

        // Restrict and set up the order
        for (item: String in items) {
            if (order1.contains(item) || order2.contains(item)) {
                filtered.add(item)
            }
        }
        // MutableList.sortWith is a stable sort, so types with equal sizes keep their input order.
        filtered.sortWith { o1, o2 -> compareCapabilities(o1, o2) }

        // Then add the lowest priorities
        for (item: String in items) {
            if (order3.contains(item)) {
                filtered.add(item)
            }
        }

        // Finally move apps to the end if they exist
        if (filtered.contains(AllowedCapabilities.APPS)) {
            filtered.remove(AllowedCapabilities.APPS)
            filtered.add(AllowedCapabilities.APPS)
        }
        return filtered
    }

    override fun AMClientKDTArrayUpdated() {
        // Redraws the progress list when the paused transfer's stored array changes, but only
        // while paused and while the recycler's adapter is an ItemKeys.
        Log.v("AMClientKDTArrayUpdated", "AMClientKDTArrayUpdated SRDashboard")

        if (recyclerView!!.adapter is ItemKeys && App.getInstance().state == App.PlaybackState.ST_PAUSED) {
            transferJob = scope.launch {
                withContext(Dispatchers.Main) {
                    recyclerView!!.adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Ask the user to confirm a factory reset, if allowed
     */
    private fun askFactoryResetIfCan() {
        // Each guard below returns silently: reset disabled in SettingsStore, the activity
        // finishing, the parent not visible, or no dialog available.
        Log.v("PCKEnd", "inside askFactoryResetIfCan")
        //Do not reset if flag is false
        if (!SettingsStore.shared().isFactoryResetEnabled()) {
            return
        }

        if (isFinishing) {
            return
        }

        if (!parentActivity!!.isActivityVisible()) {
            return
        }

        dialog = AppUtils.prepareDialog(this,
            dialog
        )
        if (dialog == null) {
            return
        }

        dialog!!.setShowCloseButton(false)
        // The prompt cannot be dismissed with back; OK opens the privacy settings, and Cancel,
        // having no listener, just closes it.
        dialog!!.setCancelable(false)
        dialog!!.setTitle(com.inmobi.ads.R.string.app_name)
        dialog!!.setMessage(com.brabedor.datatransferapp.filesharing.R.string.confirm_factory_reset)
        dialog!!.setPositiveButton(com.tapjoy.sdk.R.string.ok,
            { onPrivacyClicked(it) })
        dialog!!.setNegativeButton(com.tapjoy.sdk.R.string.cancel, null)
        dialog!!.show()
    }

    /**
     * Batch variant of onStampAdded: KEY_TOTAL follows the list size, but KEY_RECEIVED grows by
     * one per batch, so adding 3 items to a list of 4 gives KEY_TOTAL "7" and KEY_RECEIVED one
     * higher. items must not be null, or the !! throws.
     */
    override fun onItemsAdded(items: ArrayList<String>?) {
        val size = App.getInstance().transferAdapter.getCount()
        var type: String
        for (i in 0 until size) {
            val map: HashMap<String, Any?> = App.getInstance().transferAdapter.getItem(i)
            type = map[ItemKeys.KEY_TYPE] as String? ?: continue
            if (type == AllowedCapabilities.STAMPED_ITEMS) {
                val list: MutableList<String> = App.getInstance().transferAdapter.getList(ItemKeys.KEY_LIST, map)
                list.addAll(items!!)
                map[ItemKeys.KEY_TOTAL] = java.lang.String.valueOf(list.size)
                val received: Long = AppUtils.getLong(map[ItemKeys.KEY_RECEIVED]) + 1
                map[ItemKeys.KEY_RECEIVED] = received
                updateSessionMap(type, map)
                val lastRefresh: String = map[ItemKeys.KEY_LAST_REFRESH] as String? ?: "0"
                val now: Long = AppUtils.seconds().toLong()
                if (now - lastRefresh.toLong() >= 1.0f) {
                    map[ItemKeys.KEY_LAST_REFRESH] = "" + now
                    refreshItemAt(i)
                }
                persistTransferState()
                break
            }
        }
    }

    /**
     * Adds an installed package name to the first APPS row, sets KEY_TOTAL to the list size and
     * KEY_RECEIVED one higher, stamps KEY_LAST_REFRESH once two seconds have passed, and saves the
     * list.
     */
    override fun onPackageAdded(pkgName: String) {
        val size = App.getInstance().transferAdapter.getCount()
        var type: String
        for (i in 0 until size) {
            val map: HashMap<String, Any?> = App.getInstance().transferAdapter.getItem(i)
            type = map[ItemKeys.KEY_TYPE] as String? ?: continue
            if (type == AllowedCapabilities.APPS) {
                val list: MutableList<String> = App.getInstance().transferAdapter.getList(ItemKeys.KEY_LIST, map)
                list.add(pkgName)
                map[ItemKeys.KEY_TOTAL] = java.lang.String.valueOf(list.size)
                val received: Long = AppUtils.getLong(map[ItemKeys.KEY_RECEIVED]) + 1
                map[ItemKeys.KEY_RECEIVED] = received
                updateSessionMap(type, map)
                val lastRefresh: String = map[ItemKeys.KEY_LAST_REFRESH] as String? ?: "0"
                val now: Long = AppUtils.seconds().toLong()
                if (now - lastRefresh.toLong() >= 2.0f) {
                    map[ItemKeys.KEY_LAST_REFRESH] = "" + now
                }
                persistTransferState()
                break
            }
        }
    }
    private var pendingJob: Job? = null
    private var selectedItems: ArrayList<String>? = null
    private var receivedItems: ArrayList<String>? = null
    private var dialogShown = false
    private var estimatedTimeLabel: TextView? = null
    private var headerLayout: LinearLayout? = null
    private var bodyLayout: ConstraintLayout? = null
    /**
     * CoroutineScope adds its own Job when the context has none, so cancelling this scope in
     * onDestroy also stops the resume button's re-enable delay.
     */
    private val transferScope = CoroutineScope(Dispatchers.IO)


    /**
     * Lays out the dashboard for the current app state; it runs after capabilities load, on resume
     * requests and after a skipped space calculation. It first rebuilds the tutorial sequence,
     * then sets the views for the state, then hides the pause button when pausing is unsupported
     * and redraws whichever adapters are attached.
     */
    fun stateUpdated() {
        showTapTargetTutorial()
        when (App.getInstance().state) {
            // Selection state: unless a purchase is pending, the mask shows the calculating text
            // while isSpaceCalculated is set and is hidden otherwise; the bottom bar is shown and
            // the progress body hidden.
            App.PlaybackState.ST_INIT -> {
                if (!inAppPurchasing) {
                    if (isSpaceCalculated) {
                        updateMaskState(MaskState.ST_SPACE_CALCULATING, "621")
                    } else {
                        updateMaskState(MaskState.ST_NONE, "624")
                    }
                }
                actionButton!!.visibility = View.VISIBLE
                pauseButton!!.visibility = View.GONE
                recyclerView!!.visibility = View.GONE
                if (bottomBar!!.visibility != View.VISIBLE) {
                    bottomBar!!.visibility = View.VISIBLE
                }
                if (bodyLayout!!.visibility != View.GONE) {
                    bodyLayout!!.visibility = View.GONE
                }
                // With no connection, or a connection that is not busy, the space figures are
                // refreshed, and if a calculation is still needed a running one is stopped and a
                // rescan is scheduled.
                if (!ConnectionManager.getInstance().connected || !ConnectionManager.getInstance().isBusy()) {
                    updateSpaceCalculation()
                    if (needsSpaceCalculation()) {
                        // Stop a running space calculation before rescanning
                        pendingJob = scope.launch {
                            if (::spaceCoroutine.isInitialized) {
                                spaceCoroutine.cancelAndJoin()
                            }
                        }

                        // Rescan after 15 seconds unless a connection came up meanwhile
                        pendingJob = scope.launch {
                            delay(15000)
                            if (!(ConnectionManager.getInstance().connected || ConnectionManager.getInstance().isBusy())) {
                                // Once the wait ends, isCalculating is cleared so the space code
                                // queries sizes again; the scanner is started only if idle, the
                                // figures are refreshed on the main thread, and the connection
                                // rescans either way.
                                setCalculating(false)
                                logger!!.log("Rescan Clicked...")
                                if (!App.getInstance().spaceScanner.isRunning()) {
                                    App.getInstance().spaceScanner.start(ConnectionManager.getInstance().getScanTarget())
                                    withContext(Dispatchers.Main) { runPendingJob() }
                                }
                                ConnectionManager.getInstance().rescan()
                            }
                        }
                    }
                }
                // Reattaches the grid adapter and the listeners that transferData detaches when a
                // transfer starts.
                if (gridView!!.adapter !== itemAdapter) {
                    gridView!!.adapter = itemAdapter
                }
                itemAdapter!!.listener = this
                if (App.getInstance().shareSession != null) {
                    App.getInstance().shareSession.listener = this
                }
            }

            // Transfer state: the selection bar goes away, the progress body and pause button
            // appear, and the recycler shows transferAdapter.
            App.PlaybackState.ST_TRANSFER -> {
                if (bottomBar!!.visibility != View.GONE) {
                    bottomBar!!.visibility = View.GONE
                }
                if (bodyLayout!!.visibility != View.VISIBLE) {
                    bodyLayout!!.visibility = View.VISIBLE
                }
                estimatedTimeLabel!!.text = com.zenvira.smartio.Utils.formatTime(totalEstimatedTime)
                actionButton!!.visibility = View.GONE
                pauseButton!!.visibility = View.VISIBLE
                updateMaskState(MaskState.ST_NONE, "689")
                gridView!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE
                App.getInstance().transferAdapter.transferActive = true
                pauseButton!!.setText(R.string.pause_transfer)
                pauseButton!!.isEnabled = true
                // Without pause support, the close button relabelled Disconnect replaces both the
                // pause and disconnect buttons; onCloseClick and onDisconnectClicked recognise it
                // by that label.
                if (App.getInstance().pauseUnsupported || !ConnectionManager.getInstance().supportsPause()) {
                    pauseButton!!.visibility = View.GONE
                    disconnectButton!!.visibility = View.GONE
                    closeButton!!.text = getString(R.string.disconnect)
                    closeButton!!.visibility = View.VISIBLE
                }
                recyclerView!!.adapter = App.getInstance().transferAdapter
                val itemAnimator: RecyclerView.ItemAnimator? = recyclerView!!.itemAnimator
                // Turning off change animations stops the recycler from cross-fading a row on
                // every notifyItemChanged, which the progress callbacks send often.
                if (itemAnimator is SimpleItemAnimator) {
                    itemAnimator.supportsChangeAnimations = false
                }
            }

            // Paused state: the mask shows the paused text and the button offers resume.
            App.PlaybackState.ST_PAUSED -> {
                if (bodyLayout!!.visibility != View.VISIBLE) {
                    bodyLayout!!.visibility = View.VISIBLE
                }
                if (bottomBar!!.visibility != View.GONE) {
                    bottomBar!!.visibility = View.GONE
                }
                actionButton!!.visibility = View.GONE
                gridView!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE
                pauseButton!!.visibility = View.VISIBLE
                updateMaskState(MaskState.ST_PAUSED, "728")
                App.getInstance().transferAdapter.transferActive = false
                pauseButton!!.setText(R.string.resume_transfer)
                // Once dialogShown is set, as doPauseResume does, the resume button turns red and
                // stays disabled; otherwise it is disabled for 2000 ms and then enabled, so a
                // quick second tap cannot resume at once.
                if (dialogShown) {
                    pauseButton!!.setTextColor(Color.RED)
                    pauseButton!!.isEnabled = false
                } else {
                    pauseButton!!.isEnabled = false
                    transferJob = transferScope.launch {
                        delay(2000)
                        withContext(Dispatchers.Main) {
                            pauseButton!!.isEnabled = true
                        }
                    }
                }
                recyclerView!!.adapter = App.getInstance().transferAdapter
            }

            // true keeps handleTransferStopped from opening the privacy settings here.
            App.PlaybackState.ST_CLOSE -> handleTransferStopped(true)

            else -> {}
        }

        // Checked again after every state, so no state shows the pause button without pause
        // support.
        if (App.getInstance().pauseUnsupported || !ConnectionManager.getInstance().supportsPause()) {
            pauseButton!!.visibility = View.GONE
        }

        if (gridView!!.adapter != null) {
            Log.v(
                "counter",
                "expandableListView.getAdapter() counter = " + gridView!!.adapter.count
            )
            (gridView!!.adapter as BaseAdapter).notifyDataSetChanged()
        }
        if (recyclerView!!.adapter != null) {
            recyclerView!!.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Adds a contact list batch to the first CONTACT_LIST row: COUNT follows the list size and
     * PROGRESS grows by one per batch. LAST_UPDATE is rewritten on every call, so the one-second
     * test measures the gap since the previous batch, not since the previous redraw.
     */
    override fun onContactsListReceived(selectedContacts: ArrayList<String>?) {
        val count = App.getInstance().transferAdapter.getItemCount()
        for (i in 0 until count) {
            val item = App.getInstance().transferAdapter.getItem(i)
            val name = item[ItemKeys.TYPE] as String? ?: continue
            if (name == ItemType.CONTACT_LIST) {
                val selectedItemsArray = App.getInstance().transferAdapter.getList(ItemKeys.LIST, item)
                selectedItemsArray.addAll(selectedContacts!!)
                item[ItemKeys.COUNT] = selectedItemsArray.size.toString()
                var progress = com.zenvira.smartio.Utils.parseLong(item[ItemKeys.PROGRESS])
                item[ItemKeys.PROGRESS] = ++progress
                updateSessionMap(name, item)
                var lastUpdate = java.lang.Long.valueOf(item[ItemKeys.LAST_UPDATE] as String? ?: "0")
                val nowDate = com.zenvira.smartio.Utils.seconds()
                val now = nowDate.toLong()
                item[ItemKeys.LAST_UPDATE] = java.lang.Long.toString(now)
                val limit = 1f
                if (now - lastUpdate >= limit) {
                    lastUpdate = now
                    item[ItemKeys.LAST_UPDATE] = java.lang.Long.toString(lastUpdate)
                    refreshItem(i)
                }
                persistTransferState()
                break
            }
        }
    }

    /**
     * Start of the contacts content type: the first CONTACTS row gets its title and start details,
     * then is redrawn on the main thread.
     */
    override fun AMClientContactSharingStarted(count: Int) {
        val size = App.getInstance().transferAdapter.getItemCount()
        for (i in 0 until size) {
            val item = App.getInstance().transferAdapter.getItem(i)
            val name = item[ItemKeys.TYPE] as String? ?: continue
            if (name == ItemType.CONTACTS) {
                item[ItemKeys.TITLE] = getString(R.string.contacts)
                com.zenvira.smartio.Utils.markItemStarted(item, count, startTime)
                val finalI = i
                transferJob = transferScope.launch {
                    withContext(Dispatchers.Main) {
                        refreshItem(finalI)
                    }
                }
                break
            }
        }
    }

    fun dismissTapTarget() {
        // Cancels a showing tutorial and, inside apply, rebuilds the sequence for the current
        // state right away.
        if (tapTargetShowing) {
            tapTargetShowing = false
            tapTargetView?.apply {
                this.cancel()
                showTapTargetTutorial()
            }
        }
    }


    /**
     * A separate preference file named "prefs" opened in mode 0 (private); the transfer loops read
     * the pause flag and the current and paused arrays from it.
     */
    private val usrDefaults: SharedPreferences = App.getInstance().getSharedPreferences("prefs", 0)
    var pendingList: ArrayList<String>? = null
    /**
     * elapsedRealtime of the last pause or resume tap that was accepted.
     */
    var lastPauseClickTime: Long = 0
    var hasStartedTransfer = false
    /**
     * scanFinished and smsChecked are set when a resume stops to wait for the receiver's SMS
     * permission, so the next resume call goes past that check; doPauseResume also returns early
     * while scanFinished is set.
     */
    var scanFinished = false
    var smsChecked = false
    /**
     * Starts a transfer from ST_INIT or resumes one from ST_PAUSED, and does nothing in any other
     * state. Names in skippedNames are marked skipped as the start loop reaches them.
     */
    fun transferData(skippedNames: ArrayList<String>?) {
        // Detaching the grid and session listeners keeps selection edits from firing while the
        // transfer runs; stateUpdated reattaches them in ST_INIT.
        if (itemAdapter!!.listener != null) {
            itemAdapter!!.listener = null
        }
        if (App.getInstance().session != null && App.getInstance().session.callback != null) {
            App.getInstance().session.callback = null
        }

        hasStartedTransfer = true
        setScreenTitle(getString(R.string.title_source_activity))
        // Fresh start: the transfer list is rebuilt from the ticked grid rows, in grid order, and
        // the stored current array and count are reset.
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

            // The state switches before the worker starts, so callbacks arriving during the loop
            // already see ST_TRANSFER.
            App.getInstance().transferState = App.PlaybackState.ST_TRANSFER
            transferJob = scope.launch {
                withContext(Dispatchers.Main) {
                    transferDataUpdate(this@SRDashboardActivity)
                }
            }

            // Worker on the IO scope. It first sends the full list of content type names and their
            // JSON descriptions to SettingsStore.startTransfer and clears the stored pause flag,
            // then walks the list.
            transferJob = scope.launch {
                isTransferActive = false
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

                // transferManager must exist here; initViews creates it.
                transferManager!!.start()
                var isPause = false
                var i = 0
                // The item count is read again on every pass
                while (i < App.getInstance().transferItems.count() && SettingsStore.getInstance().isRunning()) {
                    // Each pass hands one content type to SettingsStore.transferItem and then
                    // reads kTransferPaused from usrDefaults; a set flag pauses SettingsStore and
                    // leaves the loop, so a pause takes effect between content types. Example:
                    // [contacts done, sms, apps] passes over contacts, sends sms, reads the flag,
                    // then sends apps.
                    val item: HashMap<String, Any> =
                        App.getInstance().transferItems.get(i)
                    val inputStr = item[ItemKeys.NAME] as String?
                    if (AppUtils.isTrue(item[ItemKeys.SKIPPED]) || AppUtils.isTrue(item[ItemKeys.DONE])) {
                        DebugLog.logFormat("---> %@ is skipped/Done...", inputStr)

                        logger!!.log("$inputStr is Skipped/Done")
                        i++
                        continue
                    }
                    // A name in skippedNames is marked skipped and reported to SettingsStore, and
                    // transferItem is still called for it in this pass.
                    if (skippedNames != null) {
                        for (j in skippedNames!!.indices) {
                            val skippedName = skippedNames!![j]
                            if (skippedName == inputStr) {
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

                    isPause = usrDefaults.getBoolean(Constants.kTransferPaused, false)

                    if (isPause) {
                        DebugLog.log("---> Transfer Paused")
                        logger!!.log("Transfer Paused")
                        SettingsStore.getInstance().pauseTransfer()
                        break
                    }
                    i++
                }
                // On pause, the list with its done and skipped flags is saved as JSON under
                // kDTArray before the state moves to ST_PAUSED and the pause view is drawn;
                // otherwise the stopped view is drawn on the main thread.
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
                        Log.d("1Constants.kDTArray Ex", "" + e.message)
                    }
                    editor.apply()
                    App.getInstance().transferState = App.PlaybackState.ST_PAUSED
                    transferJob = scope.launch {
                        withContext(Dispatchers.IO) {
                            transferDataWithContext(this@SRDashboardActivity)
                        }
                    }
                } else {
                    logger!!.log("Transfer Ended")
                    // Post results on the main thread
                    withContext(Dispatchers.Main) {
                        transferUiUpdate(this@SRDashboardActivity)
                    }
                }
            }
        } else if (App.getInstance().transferState == App.PlaybackState.ST_PAUSED) { // Same as resume
            // Resume: the queue is first reloaded from the saved data.
            fetchSavedData()
            var smsEnabled = false
            // Unless the previous call already waited, an unfinished s_data or v_data row makes
            // this call wait for the receiver's SMS permission: it shows a waiting dialog and
            // returns. The next call finds scanFinished set, skips the check and clears both
            // flags.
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
                smsChecked = false
                scanFinished = false
            }
            // The stored paused array and count become the current ones before the state returns
            // to ST_TRANSFER.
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

            // Resume worker: the same walk as a fresh start, but through
            // SettingsStore.resumeTransfer, with each row's PERMISSIONS list passed to
            // transferItem, and any exception ends the worker with a log line.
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
                            // A requested rescan skips the s_data and v_data rows on resume.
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
                    Log.d("Exception ST_PAUSED", "" + e.message)
                }
            }
        }
    }

    @JvmField var assetSharingTime: Long = 0
    @JvmField var bottomBar2: LinearLayout? = null
    @JvmField var crossPromotionEnabled = false
    override fun AMClientAssetSharingStarted(aCapability: String, time: Long) {
        // Start of an asset content type: marks the first row of that capability started with the
        // given time and assetSharingTime, redraws it on the main thread and returns.
        val count = App.getInstance().transferList.count()
        for (i in 0 until count) {
            val map = App.getInstance().transferList.itemAt(i)
            val capability = map[SessionManager.kCapability] as String?
            if (capability == null || capability != aCapability) {
                continue
            }
            AppUtils.markSharingStarted(map, time, true, assetSharingTime)
            val index = i
            transferJob = scope.launch {
                withContext(Dispatchers.Main) {
                    updateItemState(index)
                }
            }
            // Only the first item with this capability is updated
            return
        }
    }

    fun startBackgroundTask(callback: TransferCallback) {
        // Runs a DataStoreTask on the thread pool executor, so it does not queue behind other
        // AsyncTasks; the kept reference lets releaseResources cancel it.
        dataStore = DataStoreTask(callback)
        dataStore!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun sendTransferMessage(
        aPID: String,
        aCapability: String,
        itemsNo: String,
        sentItemsNo: String,
        expectedDataSize: String,
        sentDataSize: String,
        realSize: Int,
    ) {

       // Builds the transfer status message from the counts and the peer's sender JSON, then sends
       // it through PeerManager.
       val messageBuilder: String = JsonUtils.buildTransferMessage(aPID, aCapability, itemsNo, sentItemsNo, expectedDataSize, sentDataSize, realSize, PeerManager.getInstance().getPeerInfo(aPID).senderToJson(aPID))

        PeerManager.getInstance().sendMessage(messageBuilder)
    }

    override fun recalculateEstimatedTime(considerAvgSpeed: Boolean, finalCount: Boolean) {
        // With considerAvgSpeed false nothing happens. Otherwise the total is rebuilt: each row's
        // estimated count is turned into a time and stored on the row, and only ticked rows add to
        // the total. Example: A ticked at 30 and B unticked at 20 gives a total of 30, while both
        // rows keep their own times. A count of -1.0 leaves the row unchanged.
        if (considerAvgSpeed) {
            logger!!.log("------ESTIMATED TIME CALCULATION------")
            totalEstimatedTime = 0.0
            val cnt = itemAdapter!!.count
            for (i in 0 until cnt) {
                val map = itemAdapter!!.getItem(i)
                val capability = map[ContactListAdapter.kCCapability] as String?

                logger!!.log("capability = $capability")
                Log.d("SRD", "capability = $capability")

                // With estimation disabled every row is passed over and the total stays 0.
                if (App.getInstance().estimationEnabled) {
                    val size = App.getInstance().estimator.estimateCount(AppUtils.isMediaCapability(capability), capability, finalCount)
                    logger!!.log("count = " + AppUtils.formatNumber(size))
                    Log.d("SRD", "count = " + AppUtils.formatNumber(size))
                    if (size != -1.0) {
                        val estimatedTime = AppUtils.estimateTime(capability, 0L, size, true)
                        logger!!.log("time = " + AppUtils.formatNumber(estimatedTime))
                        Log.d("SRD", "time = " + AppUtils.formatNumber(estimatedTime))

                        // time is added to the total only if the capability is selected
                        if (AppUtils.isTrue(map[ContactListAdapter.kCSelected])) {
                            totalEstimatedTime += estimatedTime
                        }
                        map[ContactListAdapter.kCEstimatedTime] = estimatedTime
                    }
                }
            }
            logger!!.log("totalEstimatedTime = " + AppUtils.formatNumber(totalEstimatedTime))
            logger!!.log("------------")
            totalTimeValue!!.text = AppUtils.formatTimeValue(totalEstimatedTime)
            totalTimeUnit!!.text = AppUtils.formatTimeUnit(totalEstimatedTime)
        }
    }

    fun setPrimaryItemSelected(isChecked: Boolean) {
        // Sets only the ALL row's kCSelected flag, as a string; other rows are not touched and the
        // grid is not redrawn here.
        if (itemAdapter != null) {
            val allItemMap = itemAdapter!!.allItemMap
            if (allItemMap != null) {
                val finalAllItemMap = allItemMap
                for (item in finalAllItemMap) {
                    if (item[ContactListAdapter.kCCapability] == CapabilityKeys.ALL) {
                        item[ContactListAdapter.kCSelected] = isChecked.toString()
                        break
                    }
                }
            }
        }
    }

    override fun AMClientOnSMSPermissionsResponse(done: Boolean) {
        // Called with the receiver's SMS permission answer: the waiting dialog closes either way,
        // and the grid is redrawn only when the permission was granted.
        logger!!.log("OnSMSPermissionsResponse: $done")
        dismissProgressDialog()
        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                if (done) {
                    itemAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    fun showCrossPromotionAd() {
        // closeActivity runs whether or not an ad was shown, so every call of this method ends the
        // screen. Which ad is chosen depends on the peer's platform and on PermissionHelper.
        if (crossPromotionEnabled && CrossPromotionAdActivity.isAdEnabled()) {
            if (AppUtils.isSupportedPlatform(PeerManager.getInstance().getPeerOs()) && PermissionHelper.isEnabled()) {
                CrossPromotionAdActivity.showSmsTransferAd(this)
            } else {
                CrossPromotionAdActivity.showContactCleanerAd(this)
            }
        }
        closeActivity()
    }

    fun updateNumberOfCapability() {
        // Counts the ticked grid rows and shows the number in capabilityCountText on the main
        // thread; 3 ticked of 7 shows "3".
        var total = 0
        val count = itemAdapter!!.count

        for (i in 0 until count) {
            val map = itemAdapter!!.getItem(i)
            if (AppUtils.isTrue(map[ContactListAdapter.kCSelected])) {
                total++
            }
        }

        val selectedItemsCount = total

        resumeJob = backgroundScope.launch {
            withContext(Dispatchers.Main) {
                getTitleView(this@SRDashboardActivity)!!.text = selectedItemsCount.toString()
            }
        }
    }

    override fun onPurchaseStateChanged(needTransferingMedia: Boolean, contactSharingType: Int) {
        // The mask is raised before inAppPurchasing turns true and lowered after it turns false,
        // because updateMaskState returns at once while the flag is set.
        if (needTransferingMedia) {
            updateMaskState(PlaybackState.ST_IN_APP_PURCHASING, "4899")
            inAppPurchasing = needTransferingMedia
        } else {
            inAppPurchasing = needTransferingMedia
            updateMaskState(PlaybackState.ST_NONE, "4901")
        }
    }

    fun refreshCrossPromotion() {
        // Shows the ad when enabled and then closes the screen.
        showCrossPromotionAd()
    }

    fun adjustTotalTime(selectedItemMap: HashMap<String, Any?>, estimatedTimeItem: Double) {
        // Shows the total with one row added or removed, without storing it: with a total of 120
        // and a row of 30, a ticked row shows 150 and an unticked one 90. Space is recalculated
        // unless the peer is sending or receiving, and the ticked count is refreshed.
        val newTotalTime = if (AppUtils.isTrue(selectedItemMap[ContactListAdapter.kCSelected])) {
            totalEstimatedTime + estimatedTimeItem
        } else {
            totalEstimatedTime - estimatedTimeItem
        }

        totalTimeValue!!.text = AppUtils.formatTimeValue(newTotalTime)
        totalTimeUnit!!.text = AppUtils.formatTimeUnit(newTotalTime)

        if (selectedItemMap[ContactListAdapter.kCCapability] === CapabilityKeys.CONTACTS) {
            App.getInstance().onSelectionChanged()
        }

        if (!PeerManager.getInstance().isSending && !PeerManager.getInstance().isReceiving()) {
            updateSpaceCalculation()
        }

        updateNumberOfCapability()
    }

    override fun onFileReceived(fileName: String) {
        // Appends the file to the first FILES row of transferList, sets its count and timestamp,
        // saves, and redraws the row on every call, with no time limit.
        val count = App.getInstance().transferList.count()

        for (i in 0 until count) {
            val map = App.getInstance().transferList.itemAt(i)
            val capability = map[SessionManager.kCapability] as String?
            if (capability == null || capability != CapabilityKeys.FILES) {
                continue
            }

            // Add the file to the item's list of received files
            val existingFileList = App.getInstance().transferList.listFor(SessionManager.kFileList, map)
            existingFileList.add(fileName)

            map[SessionManager.kItemCount] = existingFileList.size.toString() // Update file count
            persistTransferState()
            val seconds = AppUtils.seconds().toLong()
            map[SessionManager.kLastUpdated] = "" + seconds // Update time of the last change

            updateItemState(i) // Update UI
            break // Exit loop once found
        }
    }

    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
    }

    fun computeSpaceRequired(capability: String, selectedItem: HashMap<String, Any?>) {
        // Sets a row's shown space. Media and apps use getMediaSize, are formatted with
        // formatSpace and add to requiredSpace when ticked; other types use getRequiredSize and
        // are only shown. A result of -1 or less clears the text. Example: a ticked media row of
        // 250.0 adds 250.0.
        val spaceRequired = if (AppUtils.isMediaCapability(capability) || capability == CapabilityKeys.APPS) {
            App.getInstance().estimator.getMediaSize(capability, -1.0, PeerManager.getInstance().isTrial())
        } else {
            App.getInstance().estimator.getRequiredSize(capability, -1.0, PeerManager.getInstance().isTrial())
        }

        if (spaceRequired > -1) {
            if (AppUtils.isMediaCapability(capability) || capability == CapabilityKeys.APPS) {
                selectedItem[ContactListAdapter.kCSpaceRequired] = AppUtils.formatSpace(spaceRequired)
                if (AppUtils.isTrue(selectedItem[ContactListAdapter.kCSelected])) {
                    requiredSpace += spaceRequired
                }
            } else {
                selectedItem[ContactListAdapter.kCSpaceRequired] = AppUtils.formatSize(spaceRequired.toLong())
            }
        } else {
            selectedItem[ContactListAdapter.kCSpaceRequired] = ""
        }
    }

    override fun onItemSelected(map: HashMap<String, Any?>, allowSend: Boolean) {
        // Handles a tap on a grid row. Without the needed permission the row is remembered, the
        // permission is requested and this call ends; the permission handlers replay it. Trial
        // copies cannot pick the CapabilityKeys WHATSAPP or LINE types. Picking ALL applies the
        // flag to every capabilityAdapter row. The row's flag is then stored and the total time
        // updated, with estimates recalculated when the row has none.
        if (this.inAppPurchasing) return
        val capability = (map[ContactListAdapter.kCCapability] as String?)!!
        this.pendingItem = map
        this.allowSend = allowSend
        var allowed = checkPermission(capability)
        if (!allowed) {
            val permission = AppUtils.getPermissionFor(capability, false)
            currentCapability = capability
            // isRunning false keeps onResume from refreshing the permission flags while the
            // request is open; onRequestPermissionsResult sets it back.
            isRunning = false
            // All-files access on API 30 and later cannot be requested through the runtime dialog,
            // so a message leads to the system settings screen through onRetryClicked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && "android.permission.MANAGE_EXTERNAL_STORAGE" == permission) {
                dialog = AppUtils.createDialog(this, dialog)
                dialog?.apply {
                    setCloseable(false)
                    setCancelable(false)
                    setMessage(R.string.permission_message_of_manage_external_storage_sender)
                    setPositiveButton(TapjoyR.string.ok) { view -> onRetryClicked(view) }
                    show()
                }
            } else {
                PermissionRequester.request(parentActivity, permission, requestCode)
            }
            return
        }
        if (!allowed) {
            map[ContactListAdapter.kPermission] = "false"
            map[ContactListAdapter.kCSelected] = "false"
            showPermissionSnackbar(capability)
            itemAdapter!!.notifyDataSetChanged()
            return
        }
        if (PeerManager.getInstance().isTrial() && capability == CapabilityKeys.WHATSAPP) {
            map[ContactListAdapter.kCSelected] = "false"
            itemAdapter!!.notifyDataSetChanged()
            dialog = AppUtils.createDialog(this, dialog)
            dialog?.apply {
                setCloseable(true)
                setTitle(R.string.error)
                setMessage(R.string.whatsapp_not_available_in_trial)
                setPositiveButton(TapjoyR.string.ok, null)
                show()
            }
            return
        }
        if (PeerManager.getInstance().isTrial() && capability == CapabilityKeys.LINE) {
            map[ContactListAdapter.kCSelected] = "false"
            itemAdapter!!.notifyDataSetChanged()
            dialog = AppUtils.createDialog(this, dialog)
            dialog?.apply {
                setCloseable(true)
                setTitle(R.string.error)
                setMessage(R.string.line_not_available_in_trial)
                setPositiveButton(TapjoyR.string.ok, null)
                show()
            }
            return
        }

            // Ticking ALL also clears its own stored estimate, so the check below recalculates
            // every estimate.
            if (capability == CapabilityKeys.ALL) {
            val count = App.getInstance().capabilityAdapter.count


            for (i in 0 until count) {
                val `object` = App.getInstance().capabilityAdapter.getItem(i)
                onItemCheckChanged(`object`, allowSend, false)
            }
                if (allowSend) {
                    map[ContactListAdapter.kCEstimatedTime] = null
                }
        }

            map[ContactListAdapter.kCSelected] = allowSend.toString()

            val estimatedTimeStr = map[ContactListAdapter.kCEstimatedTime].toString()
            // A missing estimate shows up as null, the string "null" or the key name itself; then
            // all estimates are recalculated, otherwise the stored value is added to or removed
            // from the shown total.
            if (isEmptyOrMatching(ContactListAdapter.kCEstimatedTime, estimatedTimeStr)) {
                launchSelectionJob(map)
            } else {
                val estimatedTimeItem = AppUtils.parseDouble(estimatedTimeStr)
                adjustTotalTime(map, estimatedTimeItem)
            }


    }

    fun launchSelectionJob(map: HashMap<String, Any?>) {
        // Recalculates every estimate on the main thread and then shows the total through
        // adjustTotalTime with a 0.0 row, that is, the recalculated total itself.
        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                recalculateEstimatedTime(true, false)
                adjustTotalTime(map, 0.0)
            }
        }
    }

    protected var itemList: ArrayList<String>? = null
    private var freeSpace = 0.0


    private var requiredSpaceView: TextView? = null
    private var containerLayout: LinearLayout? = null
    /**
     * Set by skipSpaceCalculation and cleared by onRescanClicked or the delayed rescan; while it
     * is set, the space code queries no sizes and shows "..." for the required space.
     */
    private var isCalculating = false
    /**
     * Chooses the analytics event in onDisconnectClicked; initViews clears it.
     */
    private var cancelled = false
    private suspend fun updateRequiredSpaceSilently() {
        // Suspend variant of updateSpaceCalculation, run by refreshUsage on the IO scope.
        // requiredSpace is zeroed before the early return, so a pass that returns early leaves it
        // at 0.
        requiredSpace = 0.0

        if (isSpaceCalculated) return

        // A cached result in the calculator sets the flag, yet this pass still runs to the end;
        // the next call returns early.
        if (!isCalculating) {
            if (App.getInstance().spaceCalculator.hasCachedSpace()) {
                isSpaceCalculated = true
            }
        }

        val count = itemAdapter!!.getCount()
        for (i in 0..<count) {
            val item = itemAdapter!!.getItem(i)
            val itemKey = item[ItemKeys.CAPABILITY] as String?
            if (itemKey.equals(CapabilityKeys.SPACE_TRACE, true)) {
                Log.v("kCSpaceRequired", "updateRequiredSpaceSilently, kCSpaceRequired = " + item[ContactListAdapter.SPACE_REQUIRED])
            }
            var spaceNeeded = -1.0

            // While isCalculating is set no size is queried, so every row's text becomes empty.
            if (!isCalculating) {
                spaceNeeded =
                    if (AppUtils.usesMegabytes(itemKey) || itemKey == CapabilityKeys.SPACE_IN_MEGS) {
                        App.getInstance().spaceCalculator.getSpaceRequiredMegs(itemKey, -1.0, SettingsStore.shared().isSpaceCheckEnabled())
                    } else {
                        App.getInstance().spaceCalculator.getSpaceRequiredBytes(itemKey, -1.0, SettingsStore.shared().isSpaceCheckEnabled())
                    }
            }

            // Megabyte-based types add their size to requiredSpace when ticked; byte-based ones
            // are only shown.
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
                item[ContactListAdapter.SPACE_REQUIRED] = ""
            }
            if (itemKey.equals(CapabilityKeys.SPACE_TRACE, true)) {
                Log.v("kCSpaceRequired", "updateRequiredSpaceSilently, kCSpaceRequired = " + item[ContactListAdapter.SPACE_REQUIRED])
            }
        }
        // The views are touched only inside withContext(Dispatchers.Main), since the loop above
        // runs on the IO scope.
        withContext(Dispatchers.Main) {
            // 1. Update available space UI (capacityView)
            if (isCalculating) {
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
        // Appends the trial word in brackets only when the title lacks it, so a title already
        // ending in "(Trial)" is left unchanged by repeated calls.
        if (!getTitleText().contains(getString(R.string.trial))) {
            setTitleText(getTitleText() + " (" + getString(R.string.trial) + ")")
        }
    }

    override fun AMClientCallLogSharingStarted(
        log_type: Int
    ) {
        // Start of the call log content type: the first CALL_LOG row gets the items unit and its
        // start details, then is redrawn on the main thread.
        for (i in 0..<App.getInstance().transferItems.count()) {
            val item = App.getInstance().transferItems.itemAt(i)
            val key = item[ItemKeys.CAPABILITY] as String?
            if (key != null && key == CapabilityKeys.CALL_LOG) {
                item[ItemKeys.ITEM_UNIT] = getString(R.string.items)
                AppUtils.updateLogItem(item, log_type, startTime)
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
        // Finish of whatever content type aCapability names: the first matching row gets a status
        // line such as the success text and "8/10", is marked completed with an end time, and a
        // job on the IO scope updates it. The job receives the duration before the end time.
        var i = 0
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

                val arguments = arrayOf(
                    AppUtils.asString(item[ItemKeys.DONE_COUNT]),
                    AppUtils.asString(item[ItemKeys.TOTAL_COUNT]),
                    AppUtils.asString(item[ItemKeys.END_TIME]),
                    AppUtils.toDisplayString(item[ItemKeys.DURATION])
                )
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
        // parentActivity is this once initViews has run; before that, the activity finishes itself
        // directly.
        parentActivity?.let {
            it.finish()
        } ?: run {
            finish()
        }
    }


    private fun updateUI(updateType: Int) {
        // Refreshes both adapters on the main thread; updateType is not used.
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
        // Shows the running transfer time on the main thread.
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
        // Saves or clears the paused state. Pausing saves the transfer list JSON, clears the
        // restored flag, records whether the pause came from the home screen, stores
        // SettingsStore's transfer state and may show a wait dialog. Both directions store
        // KEY_IS_PAUSED; resuming then calls transferData, which may stop to wait for the SMS
        // permission.
        logger!!.log("doPauseResume: $pausStatus")

        val sharedPreferences = prefs.edit()


        if (pausStatus) { // Pause pressed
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
                progressDialog = ProgressDialog.show(
                    parentActivity, "", getString(com.tapjoy.sdk.R.string.please_wait), false, false
                )
                progressDialog?.setCanceledOnTouchOutside(false)
            }
        }

        sharedPreferences.putBoolean(ApiEndpoints.KEY_IS_PAUSED, pausStatus)
        sharedPreferences.apply()

        if (!pausStatus) { // Resume pressed
            transferData2(null) // Resume data transfer
            // A set scanFinished means transferData is waiting for the receiver, so the pause view
            // is not redrawn yet and dialogShown is left as it was.
            if (scanFinished) {
                return // Exit the method if scan is finished
            }
        }

        // dialogShown makes the paused layout in stateUpdated show a red, disabled resume button.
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
    var selectedIds = ArrayList<String>()
    /**
     * checkPermissionsForSelection asks the receiver for permissions only once this is true.
     */
    var firstRun = false
    /**
     * True between onResume and onPause, that is, while the screen is in the foreground.
     */
    var isFinished = false
    fun updateSpaceCalculation() {
        // Refreshes per-row sizes, the required space, the estimated time and the ticked count.
        // While isSpaceCalculated is set, nothing is recomputed beyond zeroing requiredSpace. When
        // the calculator turns busy, the flag is set, a progress dialog closes and the calculating
        // mask appears, and this pass continues.
        requiredSpace = 0.0
        if (isSpaceCalculated) return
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

            // With estimates enabled, the ticked rows' times are summed into totalEstimatedTime,
            // which was zeroed above.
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

            // Excluded types and IMAGES add to requiredSpace when ticked; any other type whose
            // size is exactly 0.0 is unticked. Example: IMAGES at 300 ticked and a document type
            // at 0.0 give 300 required and the document row unticked.
            if (size > -1.0) {
                if (AppUtils.isExcludedCapability(de) || de == AllowedCapabilities.IMAGES) {
                    item[ContactListAdapter.KEY_SIZE] = AppUtils.formatSize(size)
                    if (AppUtils.toBoolean(item[ContactListAdapter.KEY_SELECTED])) {
                        requiredSpace += size
                    }
                } else {
                    if (size == 0.0) {
                        item[ContactListAdapter.KEY_SELECTED] = "false"
                    }
                    item[ContactListAdapter.KEY_SIZE] = AppUtils.formatSizeLong(size.toLong())
                }
            } else {
                item[ContactListAdapter.KEY_SIZE] = ""
            }
        }
        // While the calculation is skipped the required space reads "..."; the available figure
        // comes from the receiver.
        if (isCalculating) {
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
        // Starts the transfer once the receiver is ready. If it must first grant permissions for
        // the selection, a waiting dialog is shown and this returns; a ticked SMS or MMS row that
        // needs the receiver's SMS permission also waits. Otherwise analytics are logged and
        // transferData starts from scratch.
        logger!!.log("Transfer Clicked...")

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
        // Returns false at once while firstRun is false. Otherwise the ticked row names replace
        // selectedIds and the receiver is asked for their permissions; its answer says whether to
        // wait.
        val newSelectedIds = ArrayList<String>()
        if (!firstRun) {
            return false
        }
        for (i in 0 until itemAdapter!!.count) {
            val item = itemAdapter!!.getItem(i)
            val aName = item!![ContactListAdapter.KEY_NAME].toString()
            if (AppUtils.toBoolean(item[ContactListAdapter.KEY_SELECTED])) {
                newSelectedIds.add(aName)
            }
        }
        selectedIds = newSelectedIds
        return if (selectedIds.isNotEmpty()) {
            TransferManager.shared().requestPermissionsOnTarget(selectedIds)
        } else {
            false
        }
    }

    fun setButtonsEnabled(enabled: Boolean) {
        // Used by updateMaskState to block start and disconnect while the mask is up.
        actionButton!!.isEnabled = enabled
        disconnectButton!!.isEnabled = enabled
    }


    val tapTargetView2: TapTargetSequence?
        get() = tapTargetView

    override fun onTransferPaused2() {
        logger!!.log("AMClientTransferPaused")
        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                retryTransferPaused()
            }
        }
    }

    fun checkPermission(aCapabilityName: String?): Boolean {
        // Maps a content type to the permission it needs and checks it. Below API 23 there are no
        // runtime permissions, so every type passes. CONTACTS, CALENDAR, CALL_LOGS and SMS or MMS
        // need their read permission, UNRESTRICTED passes, SYSTEM_SETTINGS needs write-settings
        // access, and anything else, null included, needs storage: all-files access on API 30 and
        // later, read access before.
        val hasPermission: Boolean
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
                Settings.System.canWrite(this)
            } else {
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
        // Returns a new empty list for a missing or empty value, otherwise the parsed JSON string
        // list.
        val stringValue = App.getInstance().preferences.getString(key, "")
        return if (TextUtils.isEmpty(stringValue)) ArrayList() else JsonUtils.parseStringList(
            stringValue
        )
    }

    override fun onContactsFinished() {
        // Finishes the first CALL_LOGS row of the capabilities list: clears its status, records
        // the result line in TransferLog, marks it finished with a time, redraws it and may stop
        // sharing.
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
                    contactsSentTask(i);
                }
            }
            stopIfLastTransfer(aCapability)
            break
        }
    }

    override fun onSmsFinished() {
        // The same finish steps for the first SMS row.
        val allCapabilitiesCount = App.getInstance().capabilities.count()
        for (i in 0 until allCapabilitiesCount) {
            val item = App.getInstance().capabilities.get(i)
            val aCapability = item[ItemKeys.CAPABILITY] as String?
            if (aCapability == null || aCapability != AllowedCapabilities.SMS) {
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
        // Finish of the first CALENDAR row. Its status is not cleared here, and the counts, file
        // path and time are read before the IO job that records them starts.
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
            val sent_items = AppUtils.asNullableString(item[ItemKeys.SENT_ITEMS])
            val totItems = AppUtils.asNullableString(item[ItemKeys.TOTAL_ITEMS])
            val filePath = AppUtils.asOptionalString(item[ItemKeys.FILE_PATH])
            val fileTransferTime = AppUtils.asNullableString(item[ItemKeys.TRANSFER_TIME])

            transferJob = scope.launch {
                sharingStopped(i, this@SRDashboardActivity,sent_items,totItems,filePath,fileTransferTime)
            }
            stopIfLastTransfer(aCapability)
            break
        }
    }

    override fun onItemCheckChanged(item: HashMap<String?, Any?>?, aChecked: Boolean, selectAll: Boolean) {
        // Ticks or unticks a document type and keeps the app's list of chosen extensions free of
        // duplicates: ticking PDF adds "pdf" once, unticking removes it. Types other than the five
        // listed keep their own name. With selectAll the totals are recomputed and shown; the
        // selection is then saved on the IO scope.
        if (inAppPurchasing) return
        if (item != null) {
            item[DocumentTypeAdapter.KEY_CHECKED] = aChecked.toString()
            // Document categories are tracked by their file extension.
            var cat = item[DocumentTypeAdapter.KEY_TYPE].toString()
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
                if (!App.getInstance().selectedDocumentTypes().contains(cat)) {
                    App.getInstance().selectedDocumentTypes().add(cat)
                }
            } else {
                App.getInstance().selectedDocumentTypes().remove(cat)
            }
        }
        if (selectAll) {
            updateSpaceCalculation()
            totalTimeValue!!.text = AppUtils.formatTotalSize(totalEstimatedTime)
            totalTimeUnit!!.text = AppUtils.formatTotalTime(totalEstimatedTime)
        }
        transferJob = scope.launch {
            saveSelection()
        }
    }

    override fun onCapabilitySkipped(aName: String) {
        // Records a skip for the first matching row of the contacts, calendar, audio or video
        // types, using the current time when the row has none; other types are only logged.
        logger!!.log("Capability Skipped: $aName")
        for (i in 0 until App.getInstance().capabilities.count()) {
            val item = App.getInstance().capabilities.get(i)
            val itemValue = item[ItemKeys.CAPABILITY] as String?
            if (itemValue == null || itemValue != aName) {
                continue
            }
            if (aName == AllowedCapabilities.CONTACTS || aName == AllowedCapabilities.CALENDAR || aName == AllowedCapabilities.AUDIOS || aName == AllowedCapabilities.VIDEOS) {
                val sent_items = AppUtils.asNullableString(item[ItemKeys.SENT_ITEMS])
                val totItems = AppUtils.asNullableString(item[ItemKeys.TOTAL_ITEMS])
                val filePath = AppUtils.asOptionalString(item[ItemKeys.FILE_PATH])
                val tTime = AppUtils.asNullableString(item[ItemKeys.TRANSFER_TIME])
                val fileTransferTime = tTime ?: AppUtils.currentTimestamp()

                transferJob = scope.launch {
                    capabilitySkipped(aName,sent_items,totItems,filePath,fileTransferTime)
                }
            }
            break
        }
    }

    override fun onBookmarkSharingStarted(sentItems: Int) {
        // Start of the bookmarks content type: sets the items unit and the progress from
        // sentItems, then scrolls to the row.
        for (i in 0 until App.getInstance().capabilities.count()) {
            val item = App.getInstance().capabilities.get(i)
            val currentCapability = item[ItemKeys.CAPABILITY] as String?
            if (currentCapability == null || currentCapability != AllowedCapabilities.BOOKMARKS) {
                continue
            }
            item[ItemKeys.UNIT] = getString(
                R.string.items
            )
            AppUtils.updateItemProgress(item, sentItems, startTime)

            transferJob = scope.launch {
                withContext(Dispatchers.Main) {
                    bookmarkSharingStartedScroll(this@SRDashboardActivity, i);
                }
            }
            break
        }
    }

    var stateFlag: Boolean = false

    var deviceNameView: TextView? = null
    /**
     * Throws before initViews has bound adLayout.
     */
    val layoutAdView: LinearLayout get() = adLayout!!

    var sortedItems: ArrayList<String>? = null
    override fun onDeviceInfoReceived(deviceInfo: String?) {
        // Binds both devices' details and shows the receiver's name as the part after the first
        // hyphen, minus one leading space: "Model - Phone" shows "Phone", "A-B-C" shows "B", and a
        // name without a hyphen is shown whole.
        TextBinder.bindInfo(AppUtils.localDeviceInfo(), SettingsStore.getInstance().remoteDeviceInfo());
        TextBinder.bindDetails(AppUtils.localDeviceDetails(), SettingsStore.getInstance().remoteDeviceDetails());
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo)) {
            val infoArray = Regex("-").split(deviceInfo, 0).toTypedArray()
            if (infoArray.size > 1) {
                if (infoArray[1].startsWith(" "))
                    infoArray[1] = infoArray[1].substring(1)
                deviceNameView!!.text = infoArray[1]
            } else
                deviceNameView!!.text = deviceInfo
        }
    }

    override fun onBannerLoaded() {
        // Logs the banner fill under the banner placement's prefix.
        AnalyticsTracker.logAdEvent(
            App.getInstance().adManager.getPrefix(AdPlacement.Banner) + EventNames.banr_ad_filled,
            null
        )
    }

    override fun onSmsSent(smsID: String) {
        // Adds a sent SMS ID to the first sms session row: the count follows the list size,
        // progress grows by one, a redraw is posted at most once a second, and the list is saved.
        val size = App.getInstance().session.count()
        for (i in 0 until size) {
            val items = App.getInstance().session.getItem(i)
            val type = items[ItemKeys.type] as String?
            if (type != null && type == AllowedCapabilities.sms) {
                val sentIDs: MutableList<String> = App.getInstance().session.getList(ItemKeys.sentIds, items)
                sentIDs.add(smsID)
                items[ItemKeys.itemCount] = sentIDs.size.toString()
                val downloadedCount = AppUtils.toLongValue(items[ItemKeys.progress])
                items[ItemKeys.progress] = (downloadedCount + 1).toLong()
                updateSessionMap(type, items)
                val lastTimeMillis =
                    (items[ItemKeys.lastUpdate] as String?)?.toLong() ?: 0
                val currentMils = AppUtils.seconds().toLong()
                val difference = (currentMils - lastTimeMillis)
                if (difference >= 1f) {
                    items[ItemKeys.lastUpdate] = "" + currentMils
                    transferJob = scope.launch {
                        withContext(Dispatchers.Main) {
                            SmsSentUpdate(this@SRDashboardActivity, i)
                        }
                    }
                }
                persistTransferState()
                break
            }
        }
    }

    // True when a file-type item has an empty or zero size.
    fun hasNonEmptyItems(): Boolean {
        // Example: a file-type row whose size text is empty or "0.00 KB" in any letter case makes
        // this return true; rows of other types are not looked at.
        val count = itemAdapter!!.count
        for (i in 0 until count) {
            val item = itemAdapter!!.getItem(i)
            val key: String = item.get(ContactListAdapter.kCName).toString()
            if (AppUtils.isFileCapability(key)) {
                val fileSize = item.get(ContactListAdapter.kCSize).toString()
                if (TextUtils.isEmpty(fileSize) || fileSize.lowercase().equals("0.00 kb", true)) {
                    return true
                }
            }
        }
        return false
    }

    override fun onContactSent(personID: String) {
        // Contact variant of onSmsSent, with a two-second redraw limit and the save made before
        // the check.
        val size = App.getInstance().session.count()
        for (i in 0 until size) {
            val items = App.getInstance().session.getItem(i)
            val type = items[ItemKeys.type] as String?
            if (type != null && type == AllowedCapabilities.contacts) {
                val sentIDs: MutableList<String> = App.getInstance().session.getList(ItemKeys.sentIds, items)
                sentIDs.add(personID)
                items[ItemKeys.itemCount] = sentIDs.size.toString()
                val downloadedCount = AppUtils.toLongValue(items[ItemKeys.progress])
                items[ItemKeys.progress] = (downloadedCount + 1).toLong()
                updateSessionMap(type, items)
                persistTransferState()
                val lastTimeMillis =
                    (items[ItemKeys.lastUpdate] as String?)?.toLong() ?: 0
                val currentMils = AppUtils.seconds().toLong()
                val difference = (currentMils - lastTimeMillis)
                if (difference >= 2f) {
                    items[ItemKeys.lastUpdate] = "" + currentMils
                    highlightItem(i)
                }
                break
            }
        }
    }

    override fun onAudioSharingStarted(count: Int, total: Long) {
        // Start of the audio content type; the total argument is not used.
        val size = App.getInstance().session.count()
        for (i in 0 until size) {
            val items = App.getInstance().session.getItem(i)
            val type = items[ItemKeys.type] as String?
            if (type != null && type == AllowedCapabilities.audio) {
                items[ItemKeys.unit] = getString(R.string.items)
                AppUtils.updateProgress(items, count, startTime)
                transferJob = scope.launch {
                    withContext(Dispatchers.Main) {
                        AudioSharingStartedScrollUpdate(this@SRDashboardActivity, i)
                    }
                }
                break
            }
        }
    }

    fun loadAllContacts() {
        // Loads contacts on the IO dispatcher inside lifecycleScope, which is cancelled with the
        // activity, and then redraws the grid. The argument to loadContacts depends on
        // SettingsStore.includeAllContacts.
        lifecycleScope.launch(Dispatchers.IO) {
            val includeAllContacts = SettingsStore.getInstance().includeAllContacts()
            if (includeAllContacts)
                App.getInstance()
                    .contactsManager.loadContacts(2)
            else
                App.getInstance()
                    .contactsManager.loadContacts(0)

            withContext(Dispatchers.Main) {
                LoadContactsUpdate(this@SRDashboardActivity)
            }
        }
    }

    fun loadCapabilities() {
        // Rebuilds the grid rows: only types supported here and also offered by the receiver
        // appear, in sortByCategory order.
        itemAdapter!!.clear()
        var supportedCap: ArrayList<String> = SettingsStore.getInstance().supportedCapabilities()
        supportedCap = sortByCategory(supportedCap)
        logger!!.log("supported cap => " + TextUtils.join(", ", supportedCap))
        var remoteCapabilities: MutableList<String> = SettingsStore.getInstance().remoteCapabilities()
        logger!!.log("remote cap => " + TextUtils.join(", ", remoteCapabilities))
        // Receiver types are dropped when this device cannot serve them: extras without
        // FeatureChecks support, sms and contacts without SMS availability, the vendor-only type
        // unless the device name contains the vendor string and support is reported, and the
        // notification types without their permission or access.
        if ((remoteCapabilities.contains(AllowedCapabilities.extras) && !FeatureChecks.isSupported())) {
            remoteCapabilities.remove(AllowedCapabilities.extras)
        }
        logger!!.log("isSMSAvailable => " + TelephonyChecks.isSmsAvailable())
        if (remoteCapabilities.contains(AllowedCapabilities.sms) && !TelephonyChecks.isSmsAvailable()) {
            remoteCapabilities.remove(AllowedCapabilities.sms)
        }
        if (remoteCapabilities.contains(AllowedCapabilities.contacts) && !TelephonyChecks.isSmsAvailable()) {
            remoteCapabilities.remove(AllowedCapabilities.contacts)
        }
        val deviceModel: String = DeviceNames.getName(
            App.getContext(),
            !App.getInstance().isClient
        );
        if (deviceModel.contains("samsung")) {
            val samsungSupported = SamsungSupport.isSupported()
            if (remoteCapabilities.contains(AllowedCapabilities.samsungOnly) && !samsungSupported) {
                remoteCapabilities.remove(AllowedCapabilities.samsungOnly)
            }
        } else {
            remoteCapabilities.remove(AllowedCapabilities.samsungOnly)
        }
        val notificationPermission: Boolean = (PermissionChecks.hasNotificationPermission(this));
        if (remoteCapabilities.contains(AllowedCapabilities.notifications) && !notificationPermission) {
            remoteCapabilities.remove(AllowedCapabilities.notifications)
        }
        val notificationSettings: Boolean = SettingsChecks.isNotificationAccessEnabled(this);
        if (remoteCapabilities.contains(AllowedCapabilities.notificationSettings) && !notificationSettings) {
            remoteCapabilities.remove(AllowedCapabilities.notificationSettings)
        }
        logger!!.log(
            "after filter, remote cap => " + TextUtils.join(", ", 
                remoteCapabilities
            )
        )
        for (supportedItem in supportedCap) {
            if (remoteCapabilities.contains(supportedItem)) {
                val map = HashMap<String, Any>(5)
                map[ContactListAdapter.kCName] = supportedItem
                // With includeAllContacts the two notification types start unticked with no
                // permission flag; every other row starts ticked exactly when its permission is
                // held.
                if (SettingsStore.getInstance().includeAllContacts() && (supportedItem == AllowedCapabilities.notifications || supportedItem == AllowedCapabilities.notificationSettings)) {
                    map[ContactListAdapter.kCSelected] = false.toString()
                } else {
                    val isGranted = checkPermission(supportedItem)
                    map[ContactListAdapter.kPermission] = isGranted.toString()
                    map[ContactListAdapter.kCSelected] = isGranted.toString()
                }
                map[ContactListAdapter.kCWaiting] = true.toString()
                map[ContactListAdapter.kCDone] = false.toString()
                itemAdapter!!.addItem(map)
            }
        }

        // stateUpdated runs on the main thread after the rows exist.
        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                LoadCapabilitiesUpdate(this@SRDashboardActivity)
            }
        }
        updateNumberOfCapability()
    }

    override fun onBannerClick() {
        AnalyticsTracker.logAdEvent(
            App.getInstance().adManager.getPrefix(AdPlacement.Banner) + EventNames.bnr_ad_click,
            null
        )
    }

    override fun onBannerReload(layout: View) {
        // Puts the reloaded banner view into the ad layout.
        layoutAdView.addView(layout)
    }

    fun onCloseClick(view: View?) {
        // Close or Disconnect button handler; the button's label decides. The Disconnect label
        // logs a disconnect and runs the disconnect work on the IO scope. The screen then closes
        // in both cases.
        var disconnected = false
        if (view != null) {
            val buttonName = (view as Button).text.toString()
            if (buttonName == getString(R.string.disconnect)) {
                AnalyticsTracker.logEvent(
                    EventNames.sndng_data_discnt,
                    null
                )
                disconnected = true;
            } else
                AnalyticsTracker.logEvent(
                    EventNames.sndr_trnsfr_cmplt_close,
                    null
                )
        }
        if (disconnected) {
            logger!!.log("onDisconnectClicked...")
            transferJob = scope.launch {
                DisconnectCoroutine()
            }
        } else
            logger!!.log("onCloseClick...")
        refreshCrossPromotion()
    }

    private var selectedImages = ArrayList<String>()
    private var pendingNames: ArrayList<String>? = null
    private var cancelSpaceJob: Job? = null
    private var adHelper: AdHolder? = null
    private val activityScope = CoroutineScope(Dispatchers.IO)
    /**
     * Order matters here: initViews binds the views, logger, itemAdapter and TransferManager that
     * every later step uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.brabedor.datatransferapp.filesharing.R.layout.activity_srdashboard)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        TransferManager.getInstance().resetState()

        initViews()
        // The activity itself is the task's callback.
        startBackgroundTask(this)
        Analytics.logEvent(TrackingEvent.sndr_selct_catgry_view, null)

        // Skip buttons in the progress rows reach onCapabilitySkipClicked through this handler.
        App.getInstance().viewClickHandler.onClick =
            { view -> onCapabilitySkipClicked(view) }

        setupCategories()

        val contactsEnabled = prefs.getBoolean("kCapabilityContacts", true)
        if ((!contactsEnabled || contactsEnabled) && App.getInstance().transferState != App.PlaybackState.ST_PAUSED) {
            val contactsManager = ContactsManager.getInstance()
            loadContacts()
            val contactCount = contactsManager.getContactCount()
            TransferManager.getInstance().setCategoryCount(DataCategory.CONTACTS, 1, contactCount)
        } else {
            transferJob = scope.launch {
                withContext(Dispatchers.Main) {
                    clearOldData()
                }
            }
        }
        gridView!!.isScrollingCacheEnabled = false

        App.getInstance().spaceCalculator.listener = this
        // Content types saved by onDestroy for a resumable transfer are reloaded here.
        pendingNames = loadStringList("sender" + Constants.CATEGORIES_KEY)
        // The banner goes into the ad layout bound in initViews.
        adHelper = AdManager.createBanner(this, this, layoutAdView)
    }

    /**
     * For a resumable transfer the list and the pending names are saved under the sender keys;
     * otherwise those keys are removed. The in-memory list is then cleared either way.
     */
    override fun onDestroy() {
        // Stop the space calculation if it was started
        cancelSpaceJob = activityScope.launch {
            if (this@SRDashboardActivity::spaceCoroutine.isInitialized) {
                spaceCoroutine.cancelAndJoin()
            }
        }
        if (TransferManager.getInstance().isResumable) {
            StorageUtils.saveList(
                TransferManager.getInstance().transferList,
                "sender" + Constants.TRANSFER_LIST_KEY
            )
            StorageUtils.saveStringList(
                pendingNames,
                "sender" + Constants.CATEGORIES_KEY
            )
        } else {
            SettingsStore.getInstance().remove("sender" + Constants.CATEGORIES_KEY)
            SettingsStore.getInstance().remove("sender" + Constants.TRANSFER_LIST_KEY)
        }
        TransferManager.getInstance().transferList.clear()

        // The calculator's listener is cleared only if it still points to this screen.
        if (App.getInstance().spaceCalculator != null && App.getInstance().spaceCalculator.listener === this) {
            App.getInstance().spaceCalculator.listener = null
        }
        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                releaseResources()
            }
        }
        releaseResources()
        // The screen's pending coroutines (such as the delayed rescan) end with it.
        backgroundScope.cancel()
        uiScope.cancel()
        scope.cancel()
        transferScope.cancel()
        activityScope.cancel()
        AdManager.destroyBanner(adHelper, this)
        super.onDestroy()

    }

    fun onDisconnectClicked(view: View) {
        // Disconnect button handler: logs which phase ended, stops the space calculation, flags a
        // requested disconnect when the close button reads Disconnect, and closes the screen. The
        // session is reset unless a pause is stored.
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
        if (!cancelled) {
            Analytics.logEvent(TrackingEvent.slctng_catgry_discnt, null)
        } else {
            Analytics.logEvent(TrackingEvent.sndng_data_discnt, null)
        }
        this.cancelSpaceJob = activityScope.launch {
            if (this@SRDashboardActivity::spaceCoroutine.isInitialized) {
                spaceCoroutine.cancelAndJoin()
            }
        }

        if (closeButton!!.text.toString() == getString(com.brabedor.datatransferapp.filesharing.R.string.disconnect)) {
            TransferManager.getInstance().disconnectRequested = true
        }
        logger!!.log("onDisconnectClicked...")
        this.transferJob = scope.launch {}
        refreshCrossPromotion()
        if (!prefs.getBoolean(Constants.IS_PAUSED_KEY, false)) {
            SessionUtils.resetSession()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back key: a showing tutorial is cancelled first; otherwise an exit confirmation appears
        // and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tapTargetShowing) {
                tapTargetShowing = false
                val tapTarget = tapTargetView
                if (tapTarget != null) {
                    tapTarget.cancel()
                    return false
                }
            }
            val builder = AlertDialog.Builder(this).apply {
                setMessage(com.brabedor.datatransferapp.filesharing.R.string.do_you_want_to_exit_application)
                setNegativeButton(com.brabedor.datatransferapp.filesharing.R.string.exit) { di, i -> onExitConfirmed(di, i) }
                setPositiveButton(com.tapjoy.sdk.R.string.cancel) { di, i -> noOpDialogClick(di, i) }
            }
            builder.show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // isFinished reads false while the screen is in the background; onConnectionDisconnected
        // then shows a message instead of a dialog.
        isFinished = false
    }

    fun onPauseResumeClicked(view: View) {
        // Taps within 1500 ms of the previous accepted one, measured on the monotonic
        // elapsedRealtime clock, are ignored.
        if (SystemClock.elapsedRealtime() - lastPauseClickTime < 1500) {
            return
        }
        lastPauseClickTime = SystemClock.elapsedRealtime()
        cancelSpaceJob = activityScope.launch {
            if (this@SRDashboardActivity::spaceCoroutine.isInitialized) {
                spaceCoroutine.cancelAndJoin()
            }
        }
        // isPaused is the new state, the opposite of the stored one: pausing saves the file
        // extension list, resuming restores it and restarts startTime.
        val isPaused = !prefs.getBoolean(Constants.IS_PAUSED_KEY, false)

        if (isPaused) {
            StorageUtils.saveStringList(App.getInstance().getFileExtensions(), Constants.FILES_EXTENSIONS_ARRAYLIST_KEY)
        } else {
            startTime = SessionUtils.getCurrentTime()
            App.getInstance().setFileExtensions(loadStringList(Constants.FILES_EXTENSIONS_ARRAYLIST_KEY))
        }
        logger!!.log("Pause/Resume Clicked: $isPaused")
        setTransferPaused(isPaused, true, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Handles the runtime request made from onItemSelected. A grant replays the remembered
        // selection and, for storage, refreshes the permission flags. A denial for which no
        // rationale is to be shown, as Android typically reports after "don't ask again", shows
        // the snackbar with its Settings action.
        if (requestCode == this.requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingItem != null) {
                    launchSelectionJob(
                        pendingItem!!,
                        allowSend
                    )
                }
                if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    transferJob = scope.launch {
                        withContext(Dispatchers.Main) {
                            publishResults()
                        }
                    }
                }
            } else if (permissions.isNotEmpty() && !PermissionHelper.shouldShowRationale(
                    this,
                    permissions[0]
                )
            ) {
                currentCapability?.let { if (it.isNotEmpty()) showPermissionSnackbar(it) }
            }
            // Lets onResume refresh the permission flags again.
            isRunning = true
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onRescanClicked(view: View) {
        // Ignored while scanning or transferring. Otherwise the skipped calculation is undone, an
        // idle calculator is started and the figures redrawn, and the connection rescans.
        if (TransferManager.getInstance().isScanning || TransferManager.getInstance().isTransferring()) return

        isCalculating = false
        logger!!.log("Rescan Clicked...")
        if (!App.getInstance().spaceCalculator.isRunning()) {
            App.getInstance().spaceCalculator.start(TransferManager.getInstance().getScanItems())
            updateSpaceCalculation()
        }
        TransferManager.getInstance().rescan()
    }

    override fun onResume() {
        // Registers for transfer callbacks, shows the receiver's name as onDeviceInfoReceived
        // does, refreshes the permission flags unless a request is open, and reattaches the grid
        // adapter.
        super.onResume()
        isFinished = true
        TransferManager.getInstance().listener = this
        val deviceName = DeviceInfo.getDeviceName(this@SRDashboardActivity, !App.getInstance().isSender)
        val remoteDeviceName: String? = TransferManager.getInstance().getRemoteDeviceName()
        if (remoteDeviceName != null && !TextUtils.isEmpty(
                remoteDeviceName
            )
        ) {
            // Show only the part after the first "-"
            val parts = Regex("-").split(remoteDeviceName, 0).toTypedArray()
            if (parts.size > 1) {
                if (parts[1].startsWith(" ")) {
                    parts[1] = parts[1].substring(1)
                }
                deviceNameView!!.text = parts[1]
            } else {
                deviceNameView!!.text = remoteDeviceName
            }
        }
        logger!!.log("Device Name: $deviceName")
        if (remoteDeviceName != null && !remoteDeviceName.isEmpty()) {
            logger!!.log("Remote Device Name: $remoteDeviceName")
        }
        if (isRunning)
            this.resumeJob = backgroundScope.launch {
                withContext(Dispatchers.Main) {
                    publishResults()
                }
            }

        if (gridView!!.adapter !== itemAdapter) {
            gridView!!.adapter = itemAdapter
        }
    }

    override fun onStart() {
        TransferManager.getInstance().listener = this
        super.onStart()
        // Permissions are refreshed on API 23 and later, since the user may change them in the
        // system settings while the screen is stopped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) refreshPermissionStates()
    }

    private var sharingJob: Job? = null

    private var requiredPermissionList: ArrayList<String>? = null

    private var disconnectHandled = false // ✅ ensures only one execution

    /**
     * Start button handler, with its checks in this order: at least one ticked type, enough free
     * space on the receiver, the WhatsAppHelper backup state and the PhoneLineHelper backup state.
     * Each failing check shows a dialog and returns; the dialogs' buttons decide whether
     * onTransferClicked2 runs.
     */
    @SuppressLint("SimpleDateFormat")
    fun onTransferClicked(view: View?) {
        // checking if at least one of them in group is checked
        var atLeastOneChecked = false
        for (i in 0 until itemAdapter!!.count) {
            if (AppUtils.isTrue(itemAdapter!!.getItem(i)[ContactListAdapter.KEY_CHECKED])) {
                atLeastOneChecked = true
                break
            }
        }
        if (!atLeastOneChecked) {
            dialog = AppUtils.obtainDialog(this, dialog)
            dialog?.setClosable(true)
            dialog?.setTitle(R.string.error)
            dialog?.setMessage(R.string.please_select_one_content_type)
            dialog?.setPositiveButton(
                com.tapjoy.sdk.R.string.ok,
                null
            )
            dialog?.show()
            return
        }
        // The space test runs only when it is not skipped and sizes were calculated: for example
        // 1200 MB needed against 1000 free shows the not-enough-space dialog.
        val requiredSpaceInMegs = AppUtils.toMegs(requiredSpace)
        if (!SettingsStore.shared().skipSpaceCheck && !isCalculating) {
            val freeSpace = SettingsStore.shared().availableMegsOnTarget
            if (requiredSpaceInMegs > freeSpace.toDouble()) {
                dialog = AppUtils.obtainDialog(this, dialog)
                dialog?.setClosable(true)
                dialog?.setTitle(R.string.title_not_enough_space)
                dialog?.setMessage(R.string.not_enough_space)
                dialog?.setPositiveButton(
                    com.tapjoy.sdk.R.string.ok, null
                )
                dialog?.show()
                return
            }
        }
        // Stop a running space calculation before the transfer starts
        transferJob = activityScope.launch {
            if (this@SRDashboardActivity::spaceCoroutine.isInitialized) spaceCoroutine.cancelAndJoin()
        }

        var whatsappSelected = false
        var lineSelected = false
        for (i in 0 until itemAdapter!!.count) {
            val item: HashMap<String, Any> = itemAdapter!!.getItem(i)
            if ((item[ContactListAdapter.KEY_TYPE] as String?).equals(
                    AllowedCapabilities.WHATSAPP,
                    ignoreCase = true
                ) && AppUtils.isTrue(item[ContactListAdapter.KEY_CHECKED])
            ) {
                whatsappSelected = true
            }
            if ((item[ContactListAdapter.KEY_TYPE] as String?).equals(
                    AllowedCapabilities.LINE,
                    ignoreCase = true
                ) && AppUtils.isTrue(item[ContactListAdapter.KEY_CHECKED])
            ) {
                lineSelected = true
            }
        }
        // Backup and app present: confirm the shown backup date. App without backup: an error
        // whose OK offers to open the app. Neither: confirm sending without that type. A backup
        // without the app falls through to the next check.
        if (whatsappSelected) {
            val hasWhatsappBackup = WhatsAppHelper.hasBackup()
            val whatsappInstalled = WhatsAppHelper.isInstalled(this)
            if (hasWhatsappBackup && whatsappInstalled) {
                val toTransferWhatsappDate =
                    WhatsAppHelper.lastBackupTime()
                val formatter = SimpleDateFormat("MMM dd, yy hh:mm a")
                val lastBackupTime = formatter.format(toTransferWhatsappDate)
                var message = getString(R.string.last_whatsapp_backup1)
                message += " $lastBackupTime"
                message += getString(R.string.last_whatsapp_backup2)
                dialog = AppUtils.obtainDialog(this, dialog)
                dialog?.setClosable(false)
                dialog?.setCancelable(false)
                dialog?.setTitle(R.string.please_confirm)
                dialog?.setMessageText(message)
                dialog?.setPositiveButton(
                    com.tapjoy.sdk.R.string.ok
                ) { v ->
                    onRefreshClicked(
                        v
                    )
                }
                dialog?.setNegativeButton(
                    com.tapjoy.sdk.R.string.cancel
                ) { v ->
                    onLegacyClicked(
                        v
                    )
                }
                dialog?.show()
                return
            } else if (whatsappInstalled) {
                dialog = AppUtils.obtainDialog(this, dialog)
                dialog?.setClosable(true)
                dialog?.setTitle(R.string.error)
                dialog?.setMessage(R.string.no_whatsapp)
                dialog?.setPositiveButton(
                    com.tapjoy.sdk.R.string.ok
                ) { v ->
                    onPermissionRetryClicked(
                        v
                    )
                }
                dialog?.show()
                return
            } else if (!hasWhatsappBackup) {
                dialog = AppUtils.obtainDialog(this, dialog)
                dialog?.setClosable(false)
                dialog?.setCancelable(false)
                dialog?.setTitle(R.string.please_confirm)
                dialog?.setMessage(R.string.no_whatsapp_at_all)
                dialog?.setPositiveButton(
                    com.tapjoy.sdk.R.string.ok
                ) { v ->
                    onDisableTwoClicked(
                        v
                    )
                }
                dialog?.setNegativeButton(
                    com.tapjoy.sdk.R.string.cancel
                ) { v ->
                    onNoopClicked(
                        v
                    )
                }
                dialog?.show()
                return
            }
        }

        // App without backup: an error leading to showNoLineDialog. No backup and no app: confirm
        // sending without that type. A backup: continue. Each case returns here, so the final call
        // below runs only when this type is not ticked.
        if (lineSelected) {
            val hasLineBackup = PhoneLineHelper.hasBackup()
            val lineInstalled = PhoneLineHelper.isInstalled(this)
            if (lineInstalled && !hasLineBackup) {
                dialog = AppUtils.obtainDialog(this, dialog)
                dialog?.setClosable(true)
                dialog?.setTitle(R.string.error)
                dialog?.setMessage(R.string.no_line)
                dialog?.setPositiveButton(
                    com.tapjoy.sdk.R.string.ok
                ) { v ->
                    onUsageClicked(
                        v
                    )
                }
                dialog?.show()
            } else if (!hasLineBackup) {
                dialog = AppUtils.obtainDialog(this, dialog)
                dialog?.setClosable(false)
                dialog?.setCancelable(false)
                dialog?.setTitle(R.string.please_confirm)
                dialog?.setMessage(R.string.no_line_at_all)
                dialog?.setPositiveButton(
                    com.tapjoy.sdk.R.string.ok
                ) { v ->
                    onDisableOneClicked(
                        v
                    )
                }
                dialog?.setNegativeButton(
                    com.tapjoy.sdk.R.string.cancel,
                    null
                )
                dialog?.show()
            } else {
                onTransferClicked2()
            }
            return
        }
        onTransferClicked2()
    }

    /**
     * Synchronized together with the disconnectHandled flag, so only the first disconnect per
     * screen instance is handled even if callbacks arrive at once.
     */
    @Synchronized
    override fun onConnectionDisconnected(aHost: String) {
        logger!!.log("already disconnect called = $disconnectHandled")
        if (disconnectHandled) return // ✅ skip if already handled
        disconnectHandled = true
        logger!!.log("ConnectionDisconnected: $aHost")
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        buttonsLeftLayout!!.visibility = View.GONE
        buttonsRightLayout!!.visibility = View.GONE

        // Default message
        var onMessage = getString(R.string.disconnection_occurred)
        var showDisconnectSummary = true
        val isServer = prefs.getBoolean(
            ApiEndpoints.KEY_IS_SERVER,
            false
        )
        var serverAddress: String? = SettingsStore.shared().currentHost()
        // On the server side, an absent sender whose stored address equals the current host means
        // the other side paused; the paused message is shown and the summary is skipped.
        if (isServer && serverAddress != null && serverAddress.length > 0) {
            val senderPresent = prefs.getBoolean(
                ApiEndpoints.KEY_SENDER_PRESENT,
                false
            )
            val senderAddress = prefs.getString(
                ApiEndpoints.KEY_SENDER_ADDRESS,
                ""
            )
            if (!senderPresent && SettingsStore.shared().currentHost() == senderAddress
            ) {
                onMessage = getString(R.string.disconnection_occurred_and_paused)
                showDisconnectSummary = false
            }
        }
        if (!crossPromotionEnabled) {
            // Pause a running transfer instead of ending it when the connection drops
            if (!isServer && !SettingsStore.shared()
                    .isStopped() && App.instance().state == App.PlaybackState.ST_TRANSFER && SettingsStore.shared()
                    .isResumable()
            ) {
                // A client mid-transfer that can resume is paused instead, with the list saved as
                // if paused from the home screen.
                App.instance().state = App.PlaybackState.ST_PAUSED
                pauseTransfer(true, false, true)
                onMessage = getString(R.string.disconnection_occurred_and_paused)
                showDisconnectSummary = false
            }
            // In the foreground a dialog is shown whose OK closes the screen; in the background a
            // message is shown and the screen closes through the ad path.
            if (isFinished) {
                dialog = AppUtils.obtainDialog(this, dialog)
                dialog?.setCancelable(false)
                dialog?.setTitle(R.string.disconnected)
                dialog?.setMessageText(onMessage)
                dialog?.setPositiveButton(
                    com.tapjoy.sdk.R.string.ok
                ) { v ->
                    onStartClicked(
                        v
                    )
                }
                dialog?.show()
            } else {
                App.showMessage(onMessage)
                showCrossPromotionAd()
            }
        }

        if (showDisconnectSummary) {
            AppUtils.onDisconnected()
        }

        SettingsStore.shared().refreshState()
    }

    override fun onSmsSharingStarted(itemSize: Int) {
        // Start of the SMS content type: sets the first SMS row's title and total, then redraws it
        // on the main thread.
        val totalItems = App.instance().transferItems.count()
        for (i in 0 until totalItems) {
            val map: HashMap<String, Any> = App.instance().transferItems.itemAt(i)
            val pathString = map[ItemKeys.TYPE] as String?
            if (pathString != null && pathString == AllowedCapabilities.SMS) {
                map[ItemKeys.TITLE] = getString(R.string.sms)
                AppUtils.setItemTotal(map, itemSize, startTime)
                val purePosition = i
                sharingJob = scope.launch {
                    withContext(Dispatchers.Main) {
                        refreshItem(purePosition)
                    }
                }
                return
            }
        }
    }

    override fun onDataChunkReceived(data: ArrayList<String>?) {
        // Adds a chunk of file paths to the first FILES row: DONE_COUNT follows the list size and
        // CURRENT_INDEX grows by one per chunk. LAST_UPDATE is rewritten before the test, as in
        // onContactsListReceived, while the test uses the old value read first.
        val totalItems = App.instance().transferItems.count()
        for (i in 0 until totalItems) {
            val map: HashMap<String, Any> = App.instance().transferItems.itemAt(i)
            val pathString = map[ItemKeys.TYPE] as String?
            if (pathString != null && pathString == AllowedCapabilities.FILES) {
                var transferArrayPath: MutableList<String> =
                    App.instance().transferItems.getList(ItemKeys.DONE_LIST, map)
                transferArrayPath.addAll(data!!)
                map[ItemKeys.DONE_COUNT] = transferArrayPath.size.toString()

                var firstFileIndex = AppUtils.asLong(map[ItemKeys.CURRENT_INDEX])
                firstFileIndex++
                map[ItemKeys.CURRENT_INDEX] = firstFileIndex
                updateSessionMap(pathString, map)

                // Refresh the item at most once per second
                val lastUpdateTime = map[ItemKeys.LAST_UPDATE] as String?
                    ?: "0"
                val lut = lastUpdateTime.toLong()
                val timem = AppUtils.seconds().toLong()
                map[ItemKeys.LAST_UPDATE] = timem.toString() + ""
                val tdiff = timem - lut
                if (tdiff >= 1.toFloat()) {
                    map[ItemKeys.LAST_UPDATE] = timem.toString() + ""
                    refreshItem(i)
                }
                persistTransferState()
                return
            }
        }
    }

    private fun isEmptyOrMatching(pathString: String, timemString: String?): Boolean {
        // Example: with the kCEstimatedTime key, the string "null" gives true, because a missing
        // map value turns into "null" through toString; "42.5" gives false.
        return (timemString == null
                || timemString == pathString
                || timemString == "null")
    }

    override fun onItemCompleted() {
        // Finish of the first COUNTED_ITEM row: status line, completed flag and end time, a
        // redraw, and the last-type check.
        val totalItems = App.instance().transferItems.count()
        for (i in 0 until totalItems) {
            val map = App.instance().transferItems.itemAt(i)
            val fileName = map[ItemKeys.TYPE] as String?
            if (fileName != null && fileName == AllowedCapabilities.COUNTED_ITEM) {
                val status = getString(
                    if (AppUtils.isTrue(map[ItemKeys.SKIPPED])) {
                        R.string.skipped
                    } else {
                        R.string.success
                    }
                )
                val completedInfo = status +
                        " " + AppUtils.asString(map[ItemKeys.DONE_COUNT]) +
                        "/" + AppUtils.asString(map[ItemKeys.TOTAL_COUNT])
                StatusUtils.setStatus(fileName, completedInfo)
                map[ItemKeys.COMPLETED] = "true"
                map[ItemKeys.END_TIME] = AppUtils.seconds()
                sharingJob = scope.launch {
                    withContext(Dispatchers.Main) {
                        refreshItem(i)
                    }
                }
                stopIfLastTransfer(fileName)
                return
            }
        }
    }

    override fun onPermissionsResponse(data: String) {
        // Shows an error when any permission in requiredPermissionList is still missing on the
        // receiver; data is not read.
        var isPermissionReallyDenied = false // assume permission is granted
        val totalItems = requiredPermissionList!!.size
        for (i in 0 until totalItems) {
            val perm = requiredPermissionList!![i]
            if (!SettingsStore.shared().hasPermission(perm)) { // false means NOT granted
                isPermissionReallyDenied = true
            }
        }
        val isReallyDenied = isPermissionReallyDenied
        sharingJob = scope.launch {
            withContext(Dispatchers.Main) {
                if (isReallyDenied) {
                    App.showMessage(getString(R.string.error))
                }
            }
        }
    }

    fun skipSpaceCalculation(view: View?) {
        // isCalculating stops the space code from querying sizes and makes it show "...", and
        // clearing isSpaceCalculated lets updateSpaceCalculation run; stateUpdated then redraws
        // the selection layout.
        isCalculating = true
        isSpaceCalculated = false
        updateMaskState(MaskState.ST_NONE, "4482")
        stateUpdated()
        logger!!.log("Skipped Space Calculation")
    }

    var personIds: ArrayList<String>? = null
    var estimatedTime: Double = 0.0
    var completionIcon: AppCompatImageView? = null

    var capabilityReady: Boolean = false
    var totalTimeUnit: TextView? = null
    var amountDataTransferred: TextView? = null
    var totalTimeValue: TextView? = null
    var capabilityCountText: TextView? = null
    var statusLabel: TextView? = null
    var retryButton: Button? = null
    var job: Job? = null

    fun initViews() {
        // Binds views and wires the screen; onCreate calls it before anything else. parentActivity
        // is set here, and closeActivity and the dialogs rely on it.
        setHeaderTitle(getString(R.string.selecting_category))
        setTrialTitle(App.isTrial)
        if (AppConfig.isBackEnabled()) {
            showBackButton()
        }

        parentActivity = this
        cancelled = false
        initHeader()
        adLayout = findViewById(R.id.layoutAdView)
        rootLayout = findViewById<View>(R.id.parentLayout) as RelativeLayout?
        recyclerView = findViewById<View>(R.id.progressRecycleView) as RecyclerView?
        gridView = findViewById<View>(R.id.capabilitiesGridView) as GridView?
        capabilityCountText = findViewById<View>(R.id.numberOfCapability) as TextView?
        deviceNameView = findViewById<View>(R.id.receiverDeviceName) as TextView?


        contentLayout = findViewById<View>(R.id.view) as ConstraintLayout?

        estimatedTimeText = findViewById<View>(R.id.txtEstimatedTime) as TextView?
        totalTimeValue = findViewById<View>(R.id.valTotalTime) as TextView?
        totalTimeUnit = findViewById<View>(R.id.lblUnit) as TextView?
        timeTakenLabel = findViewById<View>(R.id.lblTimeTaken) as TextView
        estimatedTimeLabel = findViewById<View>(R.id.estimatedTime) as TextView?
        timeTakenValue = findViewById<View>(R.id.valTimeTaken) as TextView?
        timeTakenValue?.visibility = View.GONE
        amountDataTransferred = findViewById<View>(R.id.amountDataTransfer) as TextView?

        bottomBar = findViewById<View>(R.id.selectionLowerDashBoardView) as LinearLayout?
        bodyLayout = findViewById<View>(R.id.transferLowerDashBoardView) as ConstraintLayout?
        bottomBar2 = findViewById<View>(R.id.lowerDashboard) as LinearLayout?
        footerLayout = findViewById<View>(R.id.spaceCalculationAndPauseLayout) as ConstraintLayout
        retryButton = findViewById<View>(R.id.btnSkipCalculation) as Button?
        container = findViewById<View>(R.id.btnStateInitial) as LinearLayout
        statusLabel = findViewById<View>(R.id.lblStatus) as TextView?
        completionIcon = findViewById<View>(R.id.completionIcon) as AppCompatImageView?
        actionButton = findViewById<View>(R.id.btn_startTransfer) as Button?
        pauseButton = findViewById<View>(R.id.btn_pauseResume) as Button?
        disconnectButton = findViewById<View>(R.id.btnDisconnect) as Button?
        closeButton = findViewById<View>(R.id.btnClose) as Button?
        buttonsLeftLayout = findViewById(R.id.ll_buttons_left)
        buttonsRightLayout = findViewById(R.id.ll_buttons_right)
        requiredSpaceView = findViewById<View>(R.id.lblSpaceRequired) as TextView?
        availableSpaceView = findViewById<View>(R.id.lblSpaceAvailable) as TextView
        menuButton = findViewById(R.id.btnRescan)
        buttonProgressGroup = findViewById(R.id.groupOfButtonAndProgress)
        footerView = findViewById<View>(R.id.txtSpaceCalculating) as TextView

        // Created here, before setupCategories fills it in onCreate.
        itemAdapter = ContactListAdapter(this)
        SettingsStore.getInstance().listener = this

        retryButton?.setOnClickListener { view -> onSkipSpaceClicked(view) }
        menuButton?.setOnClickListener { view -> onRescanButtonClicked(view) }
        logger = App.getInstance().logger
        if (SettingsStore.getInstance().isTrialVersion()) {
            logger!!.log("is trail Version")
            ensureTrialInTitle()
        }
        App.getInstance().capabilityStore.dashboardActive = true

        initNavigation()
        navigationButton.setOnClickListener { v -> onNavigateClicked(v) }
        // The TransferManager comes last; releaseResources releases it.
        transferManager = TransferManager(this@SRDashboardActivity)

    }

    override fun getScreenName(): String {
        return "SRDashboardActivity"
    }

    override fun onSessionEnded() {
    }

    override fun onStatusMessage(message: String?) {
    }

    override fun onProgressUpdate(itemKey: String?, progress: Int) {
    }

    override fun onFailure(statusCode: Int, statusText: String?, isSent: Boolean?, e: Error?) {
    }

    override fun AMClientSettingsSharingStarted(statusCode: Int) {
        // Start of the settings content type in capabilityStore: unit and progress come from
        // statusCode, then the row is redrawn through the recycler's adapter.
        for (x in 0 until App.getInstance().capabilityStore.itemCount()) {
            val item = App.getInstance().capabilityStore.itemAt(x)
            val capabilityName = item[ItemKeys.NAME] as String?
            if (capabilityName == null || capabilityName != CapabilityKeys.SETTINGS) {
                continue
            }

            item[ItemKeys.UNIT] = getString(R.string.items)
            Utils.updateItemProgress(item, statusCode, startTime)
            job = activityScope.launch {
                withContext(Dispatchers.Main) {
                    recyclerView?.adapter?.notifyItemChanged(x)
                }
            }
            break
        }
    }

    override fun AMClientContactsSent(arrPersonIDs: ArrayList<String>) {
        // Adds contact IDs to the first CONTACTS row: TRANSFERRED_COUNT follows the list size and
        // SENT_COUNT grows by the batch size; the list is saved, then the row is redrawn at most
        // once a second.
        for (x in 0 until App.getInstance().capabilityStore.itemCount()) {
            val item = App.getInstance().capabilityStore.itemAt(x)
            val capabilityName = item[ItemKeys.NAME] as String?
            if (capabilityName == null || capabilityName != CapabilityKeys.CONTACTS) {
                continue
            }
            val contactList = App.getInstance().capabilityStore.listFor(ItemKeys.ITEMS, item)
            contactList.addAll(arrPersonIDs)
            item[ItemKeys.TRANSFERRED_COUNT] = "" + contactList.size
            item[ItemKeys.SENT_COUNT] = Utils.asLong(item[ItemKeys.SENT_COUNT]) + arrPersonIDs.size
            updateSessionMap(capabilityName, item)

            persistTransferState()

            // Refresh the progress row at most once per second
            val previousTime = (item[ItemKeys.LAST_UPDATE] as String?)?.toLong() ?: 0.toLong()
            val currentTime = Utils.seconds().toLong()
            if ((currentTime - previousTime) >= 1f) {
                item[ItemKeys.LAST_UPDATE] = "$currentTime"
                job = activityScope.launch {
                    withContext(Dispatchers.Main) {
                        recyclerView?.adapter?.notifyItemChanged(x)
                    }
                }
            }
            break
        }
    }

    override fun onStateChanged(isActive: Boolean, message: String?) {

    }

    override fun onDeviceStatus(connectivityType: String?, connected: Boolean, available: Boolean) {
    }

    override fun AMClientMMSSharingStarted(statusCode: Int) {
        // MMS start, handled like the settings start but with the MMS unit.
        for (x in 0 until App.getInstance().capabilityStore.itemCount()) {
            val item = App.getInstance().capabilityStore.itemAt(x)
            val capabilityName = item[ItemKeys.NAME] as String?
            if (capabilityName == null || capabilityName != CapabilityKeys.MMS) {
                continue
            }

            item[ItemKeys.UNIT] = getString(R.string.mms)
            Utils.updateItemProgress(item, statusCode, startTime)
            job = activityScope.launch {
                withContext(Dispatchers.Main) {
                    recyclerView?.adapter?.notifyItemChanged(x)
                }
            }
            break
        }
    }

    override fun onFilesAdded(theFiles: ArrayList<String>?) {
        // File batch for the first FILES row: SENT_COUNT grows by one per batch, and the row is
        // redrawn and the list saved on every call.
        for (x in 0 until App.getInstance().capabilityStore.itemCount()) {
            val item = App.getInstance().capabilityStore.itemAt(x)
            val capabilityName = item[ItemKeys.NAME] as String?
            if (capabilityName == null || capabilityName != CapabilityKeys.FILES) {
                continue
            }
            val contactList = App.getInstance().capabilityStore.listFor(ItemKeys.ITEMS, item)
            contactList.addAll(theFiles!!)
            item[ItemKeys.TRANSFERRED_COUNT] = "" + contactList.size
            item[ItemKeys.SENT_COUNT] = Utils.asLong(item[ItemKeys.SENT_COUNT]) + 1
            updateSessionMap(capabilityName, item)

            val currentTime = Utils.seconds().toLong()
            item[ItemKeys.LAST_UPDATE] = "$currentTime"

            job = activityScope.launch {
                withContext(Dispatchers.Main) {
                    recyclerView?.adapter?.notifyItemChanged(x)
                }
            }
            persistTransferState()
            break
        }
    }

    fun updateSessionMap(name: String, item: Map<String, Any?>) {
    }

    override fun onSpaceCalculated() {
        // Ends the calculating phase only if it was set, and hides the footer mask on the main
        // thread.
        if (!isSpaceCalculated) return
        isSpaceCalculated = false
        job = activityScope.launch {
            withContext(Dispatchers.Main) {
                footerView?.visibility = View.GONE
            }
        }
    }

    override fun onItemCompleted2() {
        // Finish of the first FILES row in capabilityStore, with the same steps as the other
        // finish callbacks.
        for (x in 0 until App.getInstance().capabilityStore.itemCount()) {
            val item = App.getInstance().capabilityStore.itemAt(x)
            val capabilityName = item[ItemKeys.NAME] as String?
            if (capabilityName == null || capabilityName != CapabilityKeys.FILES) {
                continue
            }
            item[ItemKeys.CURRENT_ITEM] = ""
            val statusText = if (Utils.asBoolean(item[ItemKeys.SKIPPED])) getString(R.string.skipped) else getString(R.string.success)

            TransferLog.record(
                capabilityName,
                "$statusText ${Utils.formatCount(item[ItemKeys.TRANSFERRED_COUNT])}/${Utils.formatCount(item[ItemKeys.TOTAL_COUNT])}"
            )

            item[ItemKeys.COMPLETED] = "true"
            item[ItemKeys.END_TIME] = Utils.seconds()

            job = activityScope.launch {
                withContext(Dispatchers.Main) {
                    recyclerView?.adapter?.notifyItemChanged(x)
                }
            }
            stopIfLastTransfer(capabilityName)
            break
        }
    }

    override fun addUrl(url: String) {
        // Single-URL variant of onFilesAdded, with a two-second redraw limit.
        for (x in 0 until App.getInstance().capabilityStore.itemCount()) {
            val item = App.getInstance().capabilityStore.itemAt(x)
            val capabilityName = item[ItemKeys.NAME] as String?
            if (capabilityName == null || capabilityName != CapabilityKeys.FILES) {
                continue
            }
            val contactList = App.getInstance().capabilityStore.listFor(ItemKeys.ITEMS, item)
            contactList.add(url)
            item[ItemKeys.TRANSFERRED_COUNT] = "" + contactList.size
            item[ItemKeys.SENT_COUNT] = Utils.asLong(item[ItemKeys.SENT_COUNT]) + 1
            updateSessionMap(capabilityName, item)

            // Refresh the progress row at most once every two seconds
            val previousTime = (item[ItemKeys.LAST_UPDATE] as String?)?.toLong() ?: 0.toLong()
            val currentTime = Utils.seconds().toLong()
            if ((currentTime - previousTime) >= 2f) {
                item[ItemKeys.LAST_UPDATE] = "$currentTime"
                job = activityScope.launch {
                    withContext(Dispatchers.Main) {
                        recyclerView?.adapter?.notifyItemChanged(x)
                    }
                }
            }

            persistTransferState()
            break
        }
    }

    // What the dashboard and its step files call under other names than they are written under.
    private fun handleSelection(map: HashMap<String, Any?>, allowSend: Boolean) = onItemSelected(map, allowSend)
    /**
     * Second overload, used after a permission grant: runs onItemSelected again with the
     * remembered row.
     */
    private fun launchSelectionJob(map: HashMap<String, Any?>, allowSend: Boolean) = onItemSelected(map, allowSend)
    private suspend fun appSharingStoppedTask(position: Int, activity: SRDashboardActivity) = AppSharingStoppedTask(position, activity).run()
    private suspend fun audioSharingStoppedJob(position: Int, activity: SRDashboardActivity, sent: String, total: String, start: String, end: String) =
        AudioSharingStoppedJob(position, activity, sent, total, start, end)
    private suspend fun mediaSharingStoppedWork(position: Int, activity: SRDashboardActivity, sent: String, total: String, start: String, end: String) =
        AssetSharingStoppedJob(position, activity, CapabilityKeys.MEDIA, sent, total, start, end)
    /**
     * The capability is read from the row at the given position when the job runs, not when it is
     * launched.
     */
    private suspend fun sharingStopped(position: Int, activity: SRDashboardActivity, sent: String?, total: String?, start: String?, end: String?) =
        AssetSharingStoppedJob(position, activity, App.getInstance().transferItems.get(position)[ItemKeys.CAPABILITY].toString(), sent, total, start, end)
    private fun appSharingStartedScrollTask(activity: SRDashboardActivity, position: Int) = AppSharingStartedScrollTask(activity, position).run()
    private fun AssetMessageSharingStartedJob(activity: SRDashboardActivity, position: Int) = AssetSharingStartedScrollTask(activity, position).run()
    private fun transferTimeTakenViewUpdate(activity: SRDashboardActivity, time: Long) = TransferTimeTakenViewUpdate(activity, time)
    private fun estimatedTimeViewUpdate() = EstimatedTimeViewUpdate(this)
    /**
     * Posts to the UI thread, so it may be called from any thread.
     */
    private fun refreshSummaryViews() = runOnUiThread { EstimatedTimeViewUpdate(this) }
    private fun updatePauseView() = pauseViewUpdate(this)
    private fun updateSavedData() = refreshAfterKdtUpdate()
    private fun retryTransferPaused() = TransferPausedDialogDismiss(this)
    private fun contactsSentTask(index: Int) = updateContactsSent(index)
    private fun smsSharingStopped(position: Int) = SmsSharingStoppedUpdateTask(position, this).run()
    private fun SmsSentUpdate(activity: SRDashboardActivity, position: Int) = smsSentUpdate(activity, position)
    private suspend fun DisconnectCoroutine() = disconnectWork()
    private suspend fun transferDataWithContext(activity: SRDashboardActivity) = withContext(Dispatchers.Main) { pauseViewUpdate(activity) }
    private fun transferUiUpdate(activity: SRDashboardActivity) = transferStoppedUiUpdate(activity)
    private fun transferDataStep(activity: SRDashboardActivity) = transferDataUpdate(activity)
    private suspend fun resumeTransferDataPaused(activity: SRDashboardActivity) = transferDataWithContext(activity)
    private suspend fun resumeTransferDataEnded(activity: SRDashboardActivity) = withContext(Dispatchers.Main) { transferStoppedUiUpdate(activity) }
    private fun PauseResumeJob(activity: SRDashboardActivity) = pauseViewUpdate(activity)
    private fun UpdateUIJob(activity: SRDashboardActivity, updateType: Int) = activity.refreshCapabilities()
    private fun LoadContactsUpdate(activity: SRDashboardActivity) = activity.refreshCapabilities()
    private fun LoadCapabilitiesUpdate(activity: SRDashboardActivity) = activity.stateUpdated()
    private fun transferData2(list: ArrayList<String>?) = transferData(list)
    private fun compareCapabilities(first: String, second: String) = compareBySize(first, second)
    private fun setPendingValue(activity: SRDashboardActivity, key: String, value: Any?) = activity.saveSetting(key, value)
    /**
     * pauseTransfer and applyFlags lead to the same doPauseResume call.
     */
    private fun setTransferPaused(paused: Boolean, showProgress: Boolean, fromHome: Boolean) = doPauseResume(paused, showProgress, fromHome)
    private fun pauseTransfer(paused: Boolean, showProgress: Boolean, fromHome: Boolean) = doPauseResume(paused, showProgress, fromHome)
    private fun publishResults() = refreshPermissionStates()
    private fun loadContacts() = loadAllContacts()
    private fun noOpDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    /**
     * Opens the system privacy settings screen directly.
     */
    private fun askFactoryReset() = startActivity(Intent(Settings.ACTION_PRIVACY_SETTINGS))
    private fun setTrialTitle(trial: Boolean) { if (trial) ensureTrialInTitle() }
    private fun getTitleView(activity: SRDashboardActivity) = activity.capabilityCountText
    /** The tour's end is kept; finishing it starts the scan. */
    private fun setTourShown(activity: SRDashboardActivity, shown: Boolean) = prefs.edit().putBoolean("kSenderTourShown", shown).apply()
    /**
     * onRescanClicked does not read the view it is given.
     */
    private fun callScanStart(activity: SRDashboardActivity) = activity.onRescanClicked(activity.navigationButton)
    /**
     * The only assignment of spaceCoroutine.
     */
    private fun refreshUsage(activity: SRDashboardActivity) { spaceCoroutine = scope.launch { updateRequiredSpaceSilently() } }
    private fun runPendingJob() = updateSpaceCalculation()
    /**
     * True when no calculation is running and the calculation was not skipped.
     */
    private fun needsSpaceCalculation() = !isSpaceCalculated && !isSpaceSkipped
    private fun setupCategories() = loadCapabilities()
    /**
     * Clears the transfer list and redraws both adapters.
     */
    private fun clearOldData() { App.getInstance().transferItems.clear("clearOldData"); refreshCapabilities() }
    private suspend fun saveSelection() = SelectionStore.save(selectedNames)
    private suspend fun capabilitySkipped(name: String, sent: String?, total: String?, start: String?, end: String?) {
        SessionManager.getInstance().update(name, sent, total, "2", start, end, 0)
        withContext(Dispatchers.Main) { refreshCapabilities() }
    }
    /** The space figures: this phone's required space (shown as "..." while it is calculated) and the receiver's free space. */
    private val capacityView get() = requiredSpaceView
    /**
     * Read by updateRequiredSpaceSilently.
     */
    private val usageView get() = availableSpaceView
    private fun setCalculating(calculating: Boolean) { isCalculating = calculating }
    private val isRescan get() = isRescanning
    /**
     * Cleared at the start of both transfer workers.
     */
    var isTransferActive = false
    fun setIsTransferActive(active: Boolean) { isTransferActive = active }

    /** Redraws transfer row [index] (on the main thread). */
    private fun refreshItem(index: Int) = runOnUiThread { App.getInstance().adapter.notifyItemChanged(index) }
    /**
     * Every row-redraw name here ends in refreshItem, which posts to the UI thread, so the IO
     * callbacks can call them directly.
     */
    private fun refreshItemAt(index: Int) = refreshItem(index)
    private fun updateItemState(index: Int) = refreshItem(index)
    private fun highlightItem(index: Int) = refreshItem(index)
    private fun updatePersonProgress(index: Int) = refreshItem(index)
    private fun refreshTransferTime(index: Int) = refreshItem(index)
    /** Redraws the content types' grid and the transfer rows. */
    fun refreshCapabilities() {
        itemAdapter?.notifyDataSetChanged()
        App.getInstance().adapter.notifyDataSetChanged()
    }

    // The dashboard's views and state as its step files read them.
    val mTransferManager get() = transferManager
    /** The transferred amount and the space it takes. */
    val totalSizeView get() = amountDataTransferred
    val totalSpace get() = requiredSpace
    val storageView get() = amountDataTransferred
    /** The completion summary's title and its data sent label. */
    val mTitleView get() = timeTakenLabel
    val mDataSentLabel get() = estimatedTimeLabel
    val sharingMenuButton get() = menuButton
    val isCapabilityReady get() = capabilityReady
    /**
     * The JVM setter gets another name because setDialogShown below would otherwise clash with the
     * property's generated setter.
     */
    @set:JvmName("dialogShownSet")
    var isDialogShown: Boolean
        get() = dialogShown
        set(value) { dialogShown = value }
    fun setDialogShown(shown: Boolean) { dialogShown = shown }
    var rescanRequested: Boolean
        get() = isRescanning
        set(value) { isRescanning = value }
    val isStopRequested get() = isCancelled
    /** The content types not to send (those whose permission was refused). */
    var selectedList: MutableList<String>?
        get() = pendingList
        set(value) { pendingList = value?.let { ArrayList(it) } }
    /** The permission dialog's builder and its screen. */
    var overlay: AlertDialog.Builder? = null
    /**
     * The activity itself.
     */
    val owner get() = this
    fun checkPermissions() = refreshPermissionStates()
    fun onCalculationDone() = updateSpaceCalculation()
    fun onScanStarted() = updateSpaceCalculation()
    fun applyFlags(paused: Boolean, showProgress: Boolean, fromHome: Boolean) = doPauseResume(paused, showProgress, fromHome)
    fun updateSharingState(state: MaskState, source: String) = updateMaskState(state, source)
    fun updateTransferViews() = refreshCapabilities()
    fun setTransferInProgress(inProgress: Boolean) { isTransferring = inProgress }
    fun onDestroyUpdate() = releaseResources()
    /** Records a content type's result in the session (as the session manager does once the types are ready) and redraws. */
    fun showSummary(capability: String, sent: String?, total: String?, status: String, start: String?, end: String?, error: Int) {
        // Writes the row's summary to the session manager and redraws both adapters.
        SessionManager.getInstance().update(capability, sent, total, status, start, end, error)
        refreshCapabilities()
    }
}
