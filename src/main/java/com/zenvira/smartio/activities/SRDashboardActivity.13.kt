package com.zenvira.smartio.activities

import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import ads.BannerAd
import callbacks.SessionListener
import com.zenvira.smartio.App
import com.zenvira.smartio.Utils
import com.zenvira.smartio.util.ListHelper
import com.brabedor.datatransferapp.filesharing.R
import helpers.AppConfig
import helpers.Logger
import helpers.LoggerListener
import helpers.TransferLog
import helpers.TransferManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.PlaybackState
import session.CapabilityKeys
import session.SettingsStore
import session.UserSession
import transfer.ContactListAdapter
import transfer.ItemKeys
import transfer.ItemQueue

/**
 * Dashboard screen that shows per-capability transfer progress. Each transfer callback finds its
 * capability's row in the shared capability store by NAME, updates that row's map in place and
 * redraws only that row.
 */
class SRDashboardActivity : BaseActivity(), UserSession, ContactListAdapter.ContactListListener, ListHelper.ListListener,
    LoggerListener, ItemQueue.ItemListener, PlaybackState, BannerAd.BannerAdCallbacks, SessionListener {

    var recyclerView: RecyclerView? = null
    var contentLayout: ConstraintLayout? = null
    var isSpaceCalculated = false
    var adLayout: LinearLayout? = null
    var parentActivity: SRDashboardActivity? = null
    var deviceNameView: TextView? = null
    var container: LinearLayout? = null
    var itemAdapter: ContactListAdapter? = null
    var bottomBar: LinearLayout? = null
    var bottomBar2: LinearLayout? = null
    var personIds: ArrayList<String>? = null
    var estimatedTime: Double = 0.0
    var estimatedTimeText: TextView? = null
    var cancelled = false
    var buttonsRightLayout: LinearLayout? = null
    var buttonsLeftLayout: LinearLayout? = null
    var bodyLayout: ConstraintLayout? = null
    var footerLayout: ConstraintLayout? = null
    var completionIcon: AppCompatImageView? = null

    var startTime: Long = 0
    var capabilityReady: Boolean = false
    var closeButton: Button? = null
    var estimatedTimeLabel: TextView? = null
    var timeTakenLabel: TextView? = null
    var selectedCount: TextView? = null
    var amountDataTransferred: TextView? = null
    var selectedSize: TextView? = null
    var pauseButton: Button? = null
    var actionButton: Button? = null
    var requiredSpaceView: TextView? = null
    var availableSpaceView: TextView? = null
    var rootLayout: RelativeLayout? = null
    var inAppPurchasing: Boolean = false
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    var capabilityCountText: TextView? = null
    var disconnectButton: Button? = null
    var logger: Logger? = null
    /**
     * Main-dispatcher scope used for every row redraw. All redraw jobs go through this one scope.
     */
    val activityScope = CoroutineScope(Dispatchers.Main + Job())
    var countText: TextView? = null
    var pathView: TextView? = null
    var retryButton: Button? = null
    var footerView: TextView? = null
    var menuButton: AppCompatImageButton? = null
    var buttonProgressGroup: Group? = null
    var gridView: GridView? = null
    var transferManager: TransferManager? = null
    var job: Job? = null

    fun initViews() {
        setHeaderTitle(getString(R.string.selecting_category))
        setTrialTitle(App.isTrial)
        if (AppConfig.isBackEnabled()) {
            showBackButton()
        }

        // Reset on each initViews so a reopened dashboard does not start out cancelled.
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
        selectedSize = findViewById<View>(R.id.valTotalTime) as TextView?
        selectedCount = findViewById<View>(R.id.lblUnit) as TextView?
        timeTakenLabel = findViewById<View>(R.id.lblTimeTaken) as TextView?
        estimatedTimeLabel = findViewById<View>(R.id.estimatedTime) as TextView?
        countText = findViewById<View>(R.id.valTimeTaken) as TextView?
        countText?.visibility = View.GONE
        amountDataTransferred = findViewById<View>(R.id.amountDataTransfer) as TextView?

        bottomBar = findViewById<View>(R.id.selectionLowerDashBoardView) as LinearLayout?
        bodyLayout = findViewById<View>(R.id.transferLowerDashBoardView) as ConstraintLayout?
        bottomBar2 = findViewById<View>(R.id.lowerDashboard) as LinearLayout?
        footerLayout = findViewById<View>(R.id.spaceCalculationAndPauseLayout) as ConstraintLayout?
        retryButton = findViewById<View>(R.id.btnSkipCalculation) as Button?
        container = findViewById<View>(R.id.btnStateInitial) as LinearLayout?
        pathView = findViewById<View>(R.id.lblStatus) as TextView?
        completionIcon = findViewById<View>(R.id.completionIcon) as AppCompatImageView?
        actionButton = findViewById<View>(R.id.btn_startTransfer) as Button?
        pauseButton = findViewById<View>(R.id.btn_pauseResume) as Button?
        disconnectButton = findViewById<View>(R.id.btnDisconnect) as Button?
        closeButton = findViewById<View>(R.id.btnClose) as Button?
        buttonsLeftLayout = findViewById(R.id.ll_buttons_left)
        buttonsRightLayout = findViewById(R.id.ll_buttons_right)
        requiredSpaceView = findViewById<View>(R.id.lblSpaceRequired) as TextView?
        availableSpaceView = findViewById<View>(R.id.lblSpaceAvailable) as TextView?
        menuButton = findViewById(R.id.btnRescan)
        buttonProgressGroup = findViewById(R.id.groupOfButtonAndProgress)
        footerView = findViewById<View>(R.id.txtSpaceCalculating) as TextView?

        itemAdapter = ContactListAdapter(this)
        // Registers this activity as SettingsStore's listener.
        SettingsStore.getInstance().listener = this

        retryButton?.setOnClickListener { view -> onSkipSpaceClicked(view) }
        menuButton?.setOnClickListener { view -> onRescanButtonClicked(view) }
        logger = App.getInstance().logger
        if (SettingsStore.getInstance().isTrialVersion()) {
            // Throws if the app has no logger at this point.
            logger!!.log("is trail Version")
            ensureTrialInTitle()
        }
        App.getInstance().capabilityStore.dashboardActive = true

        initNavigation()
        // navigationButton comes from the base class and is given its handler only after
        // initNavigation has run.
        navigationButton.setOnClickListener { v -> onNavigateClicked(v) }
        // Created last, once every view reference above has been looked up.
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
        // Only the first row named SETTINGS is updated. If no row matches, the call changes
        // nothing.
        for (x in 0 until App.getInstance().capabilityStore.itemCount()) {
            val item = App.getInstance().capabilityStore.itemAt(x)
            val capabilityName = item[ItemKeys.NAME] as String?
            if (capabilityName == null || capabilityName != CapabilityKeys.SETTINGS) {
                continue
            }

            item[ItemKeys.UNIT] = getString(R.string.items)
            Utils.updateItemProgress(item, statusCode, startTime)
            // The redraw is posted to the main thread because the adapter may only be touched
            // there. job keeps just the latest launch and is overwritten by each callback.
            job = activityScope.launch {
                withContext(Dispatchers.Main) {
                    recyclerView?.adapter?.notifyItemChanged(x)
                }
            }
            break
        }
    }

    override fun AMClientContactsSent(arrPersonIDs: ArrayList<String>) {
        // Only the first row named CONTACTS is updated, then the loop stops.
        for (x in 0 until App.getInstance().capabilityStore.itemCount()) {
            val item = App.getInstance().capabilityStore.itemAt(x)
            val capabilityName = item[ItemKeys.NAME] as String?
            if (capabilityName == null || capabilityName != CapabilityKeys.CONTACTS) {
                continue
            }
            val contactList = App.getInstance().capabilityStore.listFor(ItemKeys.ITEMS, item)
            contactList.addAll(arrPersonIDs)
            // TRANSFERRED_COUNT is stored as a String holding the list size, while SENT_COUNT is
            // stored as a number. For example, 3 stored IDs plus 2 new ones gives "5", and
            // SENT_COUNT grows by 2.
            item[ItemKeys.TRANSFERRED_COUNT] = "" + contactList.size
            item[ItemKeys.SENT_COUNT] = Utils.asLong(item[ItemKeys.SENT_COUNT]) + arrPersonIDs.size
            updateSessionMap(capabilityName, item)

            // State is saved on every batch, before the throttle check, so saved counts stay
            // current even when the row is not redrawn.
            persistTransferState()

            // Refresh the progress row at most once per second
            val previousTime = (item[ItemKeys.LAST_UPDATE] as String?)?.toLong() ?: 0.toLong()
            val currentTime = Utils.seconds().toLong()
            // Example: last redraw at 100 s, now 100 s gives no redraw; now 101 s redraws and
            // stores "101".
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
        for (x in 0 until App.getInstance().capabilityStore.itemCount()) {
            val item = App.getInstance().capabilityStore.itemAt(x)
            val capabilityName = item[ItemKeys.NAME] as String?
            if (capabilityName == null || capabilityName != CapabilityKeys.MMS) {
                continue
            }

            // Only the first MMS row gets the unit and the status-code progress update.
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
        for (x in 0 until App.getInstance().capabilityStore.itemCount()) {
            val item = App.getInstance().capabilityStore.itemAt(x)
            val capabilityName = item[ItemKeys.NAME] as String?
            if (capabilityName == null || capabilityName != CapabilityKeys.FILES) {
                continue
            }
            val contactList = App.getInstance().capabilityStore.listFor(ItemKeys.ITEMS, item)
            // Throws on a null list, but only when a FILES row exists.
            contactList.addAll(theFiles!!)
            item[ItemKeys.TRANSFERRED_COUNT] = "" + contactList.size
            // SENT_COUNT counts calls, not files. Adding 4 files raises TRANSFERRED_COUNT by 4 and
            // SENT_COUNT by 1.
            item[ItemKeys.SENT_COUNT] = Utils.asLong(item[ItemKeys.SENT_COUNT]) + 1
            updateSessionMap(capabilityName, item)

            val currentTime = Utils.seconds().toLong()
            // This redraw is not throttled. It also stamps LAST_UPDATE, which restarts the
            // two-second window used by addUrl.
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

    fun updateSessionMap(name: String, item: HashMap<String, Any?>) {
    }

    override fun onSpaceCalculated() {
        // Acts only while the flag is set, and clears it first, so the footer is hidden once per
        // set.
        if (!isSpaceCalculated) return
        isSpaceCalculated = false
        job = activityScope.launch {
            withContext(Dispatchers.Main) {
                footerView?.visibility = View.GONE
            }
        }
    }

    override fun onItemCompleted2() {
        for (x in 0 until App.getInstance().capabilityStore.itemCount()) {
            val item = App.getInstance().capabilityStore.itemAt(x)
            val capabilityName = item[ItemKeys.NAME] as String?
            if (capabilityName == null || capabilityName != CapabilityKeys.FILES) {
                continue
            }
            // Clearing CURRENT_ITEM marks that no file is in progress for this row.
            item[ItemKeys.CURRENT_ITEM] = ""
            val statusText = if (Utils.asBoolean(item[ItemKeys.SKIPPED])) getString(R.string.skipped) else getString(R.string.success)

            // Logged as "<Skipped|Success> <transferred>/<total>", with the status chosen by the
            // row's SKIPPED flag.
            TransferLog.record(
                capabilityName,
                "$statusText ${Utils.formatCount(item[ItemKeys.TRANSFERRED_COUNT])}/${Utils.formatCount(item[ItemKeys.TOTAL_COUNT])}"
            )

            // COMPLETED is stored as the String "true", and END_TIME as seconds.
            item[ItemKeys.COMPLETED] = "true"
            item[ItemKeys.END_TIME] = Utils.seconds()

            job = activityScope.launch {
                withContext(Dispatchers.Main) {
                    recyclerView?.adapter?.notifyItemChanged(x)
                }
            }
            // Runs after the row is marked completed, so this row already counts as finished when
            // the check is made.
            stopIfLastTransfer(capabilityName)
            break
        }
    }

    override fun addUrl(url: String) {
        // Each URL is appended to the first FILES row's list. The list size becomes
        // TRANSFERRED_COUNT, and SENT_COUNT grows by 1.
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
            // Example: last redraw at 100 s, now 101 s skips; now 102 s redraws and stores "102".
            if ((currentTime - previousTime) >= 2f) {
                item[ItemKeys.LAST_UPDATE] = "$currentTime"
                job = activityScope.launch {
                    withContext(Dispatchers.Main) {
                        recyclerView?.adapter?.notifyItemChanged(x)
                    }
                }
            }

            // Saved on every URL, whether or not the row was redrawn.
            persistTransferState()
            break
        }
    }
}
