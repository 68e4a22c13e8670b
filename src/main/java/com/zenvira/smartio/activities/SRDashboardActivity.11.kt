package com.zenvira.smartio.activities

import adapters.CategoryAdapter
import adapters.FileListAdapter
import ads.AdCallback
import ads.AdHolder
import analytics.Analytics
import android.Manifest
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import callbacks.TransferCallback
import com.zenvira.smartio.App
import com.zenvira.smartio.SessionUtils
import com.zenvira.smartio.util.StatusTracker
import com.zenvira.smartio.util.StorageUtils
import constants.Constants
import dialogs.OptionsDialog
import helpers.AdManager
import helpers.ContactsManager
import helpers.Logger
import helpers.PermissionHelper
import helpers.SettingsStore
import helpers.TaskListener
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.TrackingEvent
import transfer.DataCategory
import transfer.DeviceInfo
import transfer.TransferListener
import transfer.TransferManager

class SRDashboardActivity : BaseActivity(),
    TransferListener,
    CategoryAdapter.OnCategoryListener,
    StatusTracker.Listener,
    TaskListener,
    FileListAdapter.Callback,
    TransferCallback,
    OptionsDialog.Listener,
    AdCallback {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance())
    private var selectedImages = ArrayList<String>()
    private var itemAdapter: CategoryAdapter? = null
    private var deviceNameView: TextView? = null
    private var isFinished: Boolean = false
    private var closeButton: Button? = null
    private var isRunning: Boolean = false
    private var progressDialog: ProgressDialog? = null
    private var isCalculating: Boolean = false
    private var startTime: Long = 0
    private var cancelled: Boolean = false
    private var gridView: GridView? = null
    private var tapTargetView: com.getkeepsafe.taptargetview.b_2? = null
    private var tapTargetShowing: Boolean = false
    private var allowSend: Boolean = false
    private val requestCode: Int = 0
    private var pendingItem: HashMap<String, Any>? = null
    private var currentCapability: String? = null
    private var pendingNames: ArrayList<String>? = null
    private var transferJob: Job? = null
    private var cancelSpaceJob: Job? = null
    private var resumeJob: Job? = null
    private var adHelper: AdHolder? = null
    private lateinit var layoutAdView: LinearLayout
    private lateinit var buttonProgressGroup: Group

    private var logger: Logger? = null

    private val activityScope = CoroutineScope(Dispatchers.IO)
    private val backgroundScope = CoroutineScope(Dispatchers.IO)
    private val scope = CoroutineScope(Dispatchers.IO)
    private var lastPauseClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.brabedor.datatransferapp.filesharing.R.layout.activity_srdashboard)
        // The screen stays on while this activity is visible, so the device does not sleep during
        // a transfer.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        TransferManager.getInstance().resetState()

        initViews()
        startBackgroundTask(this)
        Analytics.logEvent(TrackingEvent.sndr_selct_catgry_view, null)

        // The app-wide click handler is routed to this activity's capability-skip handling.
        App.getInstance().viewClickHandler.onClick =
            { view -> onCapabilitySkipClicked(this, view) }

        setupCategories()

        val contactsEnabled = prefs.getBoolean("kCapabilityContacts", true)
        // Contacts are loaded and counted unless a transfer is paused; the preference read above
        // does not change which branch runs. A paused session clears old data on the main thread
        // instead.
        if ((!contactsEnabled || contactsEnabled) && App.getInstance().transferState != App.TransferState.ST_PAUSED) {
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
        // These are the pending category names saved in onDestroy when the transfer was resumable.
        pendingNames = loadStringList("sender" + Constants.CATEGORIES_KEY)
        adHelper = AdManager.createBanner(this, this, layoutAdView)
    }

    override fun onDestroy() {
        // Stop the space calculation if it was started
        cancelSpaceJob = activityScope.launch {
            // spaceCoroutine is lateinit, and reading it before assignment throws, hence the
            // isInitialized check. cancelAndJoin runs on the IO scope, so waiting for it does not
            // hold up onDestroy.
            if (this@SRDashboardActivity::spaceCoroutine.isInitialized) {
                spaceCoroutine.cancelAndJoin()
            }
        }
        TransferManager.getInstance().transferList.clear()
        // When resumable, the transfer list and pending category names are saved under
        // sender-prefixed keys for the next start. Otherwise both keys are removed, so nothing is
        // offered for resume.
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

        // The listener is detached only if it still points at this activity, so a newer
        // registration is left in place.
        if (App.getInstance().spaceCalculator != null && App.getInstance().spaceCalculator.listener === this) {
            App.getInstance().spaceCalculator.listener = null
        }
        transferJob = scope.launch {
            releaseResources()
        }
        releaseResources()
        AdManager.destroyBanner(adHelper, this)
        super.onDestroy()

    }

    fun onDisconnectClicked(view: View) {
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

        // The disconnect request is flagged only when the button currently reads "disconnect".
        if (closeButton!!.text.toString() == getString(com.brabedor.datatransferapp.filesharing.R.string.disconnect)) {
            TransferManager.getInstance().disconnectRequested = true
        }
        logger!!.log("onDisconnectClicked...")
        this.transferJob = scope.launch {}
        refreshCrossPromotion()
        // A paused session is not reset, so it can still be resumed later.
        if (!prefs.getBoolean(Constants.IS_PAUSED_KEY, false)) {
            SessionUtils.resetSession()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press first dismisses a showing tap target. The exit dialog appears only when
            // no tap target is showing.
            if (tapTargetShowing) {
                tapTargetShowing = false
                val tapTarget = tapTargetView
                if (tapTarget != null) {
                    tapTarget.a()
                    return false
                }
            }
            val builder = AlertDialog.Builder(this).apply {
                setMessage(com.brabedor.datatransferapp.filesharing.R.string.do_you_want_to_exit_application)
                // Exit is on the negative button and cancel on the positive one.
                setNegativeButton(com.brabedor.datatransferapp.filesharing.R.string.exit) { di, i -> onExitConfirmed(this@SRDashboardActivity, di, i) }
                setPositiveButton(com.tapjoy.sdk.R.string.cancel) { di, i -> noOpDialogClick(di, i) }
            }
            builder.show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        isFinished = false
    }

    fun onPauseResumeClicked(view: View) {
        // Clicks within 1500 ms of the last accepted one are ignored. elapsedRealtime is
        // monotonic, so wall-clock changes cannot open or close this window.
        if (SystemClock.elapsedRealtime() - lastPauseClickTime < 1500) {
            return
        }
        lastPauseClickTime = SystemClock.elapsedRealtime()
        cancelSpaceJob = activityScope.launch {
            if (this@SRDashboardActivity::spaceCoroutine.isInitialized) {
                spaceCoroutine.cancelAndJoin()
            }
        }
        // This holds the new state: the stored flag negated, so true means this click pauses.
        // Pausing saves the file extensions, and resuming restores them and restarts the timer.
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
        if (requestCode == this.requestCode) {
            // Only the first permission in the result is examined.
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
            // This makes onResume publish results on the main thread.
            isRunning = true
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onRescanClicked(view: View) {
        // A rescan is ignored while a scan or a transfer is in progress.
        if (TransferManager.getInstance().isScanning || TransferManager.getInstance().isTransferring()) return

        isCalculating = false
        logger!!.log("Rescan Clicked...")
        // Space calculation is started only if it is not already running, so a running calculation
        // is not restarted.
        if (!App.getInstance().spaceCalculator.isRunning()) {
            App.getInstance().spaceCalculator.start(TransferManager.getInstance().getScanItems())
            updateSpaceCalculation()
        }
        TransferManager.getInstance().rescan()
    }

    override fun onResume() {
        super.onResume()
        // isFinished is true only between onResume and onPause.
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

        // The adapter is reassigned only when it differs, which avoids rebuilding the grid on
        // every resume.
        if (gridView!!.adapter !== itemAdapter) {
            gridView!!.adapter = itemAdapter
        }
    }

    override fun onStart() {
        // The listener is set before super.onStart and again in onResume, so callbacks reach this
        // activity from start onward.
        TransferManager.getInstance().listener = this
        super.onStart()
        // Runtime permissions exist only from API 23, so older devices skip the refresh.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) refreshPermissionStates()
    }
}
