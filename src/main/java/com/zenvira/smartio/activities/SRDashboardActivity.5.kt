package com.zenvira.smartio.activities

import adapters.DashboardItemAdapter
import adapters.ItemKeys
import adapters.TransferItemAdapter
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenvira.smartio.App
import com.zenvira.smartio.util.EventNotifier
import com.brabedor.datatransferapp.filesharing.R
import connection.ConnectionListener
import connection.ConnectionManager
import connection.ItemType
import contacts.ContactsCallback
import events.ActivityCallback
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import logging.StatusListener
import sharing.ShareHandler
import status.MaskState

class SRDashboardActivity : BaseActivity(), ConnectionListener, DashboardItemAdapter.Listener,
        EventNotifier.Listener, StatusListener, TransferItemAdapter.Listener,
        ContactsCallback, ShareHandler.Listener, ActivityCallback {
    private var logger: Logger? = null
    private var totalEstimatedTime = 0.0
    private var isSpaceCalculated = false
    private var pendingJob: Job? = null
    private var selectedItems: ArrayList<String>? = null
    private var receivedItems: ArrayList<String>? = null
    private var statusText: String? = null
    private var startTime: Long = 0
    private var dialogShown = false
    private var tapTargetShowing = false
    private var tapTargetView: com.getkeepsafe.taptargetview.b_2? = null
    private var transferJob: Job? = null
    private var inAppPurchasing = false
    private var recyclerView: RecyclerView? = null
    private var gridView: GridView? = null
    private var estimatedTimeLabel: TextView? = null
    private var bottomBar: LinearLayout? = null
    private var headerLayout: LinearLayout? = null
    private var bodyLayout: ConstraintLayout? = null
    private var actionButton: Button? = null
    private var pauseButton: Button? = null
    private var disconnectButton: Button? = null
    private var closeButton: Button? = null
    private var itemAdapter: DashboardItemAdapter? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    private val transferScope = CoroutineScope(Dispatchers.IO)


    /**
     * Reconfigures the screen for the current App state; every call ends by refreshing whichever
     * adapters are attached.
     */
    fun stateUpdated() {
        showTapTargetTutorial()
        when (App.getInstance().state) {
            App.PlaybackState.ST_INIT -> {
                // While an in-app purchase is in progress, the mask is left as it is.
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
                // Visibility is written only when it differs, so repeated state updates do not
                // re-apply it.
                if (bottomBar!!.visibility != View.VISIBLE) {
                    bottomBar!!.visibility = View.VISIBLE
                }
                if (bodyLayout!!.visibility != View.GONE) {
                    bodyLayout!!.visibility = View.GONE
                }
                // The rescan path runs when either there is no connection or the connection
                // manager is not busy.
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
                                setPermissionGranted(false)
                                logger!!.log("Rescan Clicked...")
                                // The space scan is started only if it is not already running; the
                                // rescan itself runs either way.
                                if (!App.getInstance().spaceScanner.isRunning()) {
                                    App.getInstance().spaceScanner.start(ConnectionManager.getInstance().getScanTarget())
                                    runPendingJob()
                                }
                                ConnectionManager.getInstance().rescan()
                            }
                        }
                    }
                }
                // The adapter is assigned only when it is a different instance, so an unchanged
                // grid keeps its adapter.
                if (gridView!!.adapter !== itemAdapter) {
                    gridView!!.adapter = itemAdapter
                }
                itemAdapter!!.listener = this
                if (App.getInstance().shareSession != null) {
                    App.getInstance().shareSession.listener = this
                }
            }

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
                // When pause is not available, pause and disconnect are hidden and the close
                // button acts as "disconnect".
                if (App.getInstance().pauseUnsupported || !ConnectionManager.getInstance().supportsPause()) {
                    pauseButton!!.visibility = View.GONE
                    disconnectButton!!.visibility = View.GONE
                    closeButton!!.text = getString(R.string.disconnect)
                    closeButton!!.visibility = View.VISIBLE
                }
                recyclerView!!.adapter = App.getInstance().transferAdapter
                // Change animations are turned off so that frequent progress notifications do not
                // cross-fade the rows.
                val itemAnimator: RecyclerView.ItemAnimator? = recyclerView!!.itemAnimator
                if (itemAnimator is SimpleItemAnimator) {
                    itemAnimator.supportsChangeAnimations = false
                }
            }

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
                // While a dialog is shown, the resume button turns red and stays disabled with no
                // timer to re-enable it.
                if (dialogShown) {
                    pauseButton!!.setTextColor(Color.RED)
                    pauseButton!!.isEnabled = false
                } else {
                    pauseButton!!.isEnabled = false
                    // The resume button is re-enabled after 2000 ms. transferScope runs on IO, so
                    // the view is touched only on Main.
                    transferJob = transferScope.launch {
                        delay(2000)
                        withContext(Dispatchers.Main) {
                            pauseButton!!.isEnabled = true
                        }
                    }
                }
                recyclerView!!.adapter = App.getInstance().transferAdapter
            }

            App.PlaybackState.ST_CLOSE -> handleTransferStopped(true)

            else -> {}
        }

        // This runs after every branch, so it overrides the pause button shown in the ST_PAUSED
        // branch.
        if (App.getInstance().pauseUnsupported || !ConnectionManager.getInstance().supportsPause()) {
            pauseButton!!.visibility = View.GONE
        }

        // The grid adapter must extend BaseAdapter, or the cast fails.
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
     * Appends the received contacts to the first CONTACT_LIST item. selectedContacts must not be
     * null, because of the !!.
     */
    override fun onContactsListReceived(selectedContacts: ArrayList<String>?) {
        val count = App.getInstance().transferAdapter.getItemCount()
        for (i in 0 until count) {
            val item = App.getInstance().transferAdapter.getItem(i)
            val name = item[ItemKeys.TYPE] as String? ?: continue
            if (name == ItemType.CONTACT_LIST) {
                val selectedItemsArray = App.getInstance().transferAdapter.getList(ItemKeys.LIST, item)
                selectedItemsArray.addAll(selectedContacts!!)
                // COUNT is the accumulated list size, not the size of this batch.
                item[ItemKeys.COUNT] = selectedItemsArray.size.toString()
                var progress = com.zenvira.smartio.Utils.parseLong(item[ItemKeys.PROGRESS])
                // PROGRESS advances by one per received batch.
                item[ItemKeys.PROGRESS] = ++progress
                updateSessionMap(name, item)
                // A missing LAST_UPDATE counts as 0, so the first call always refreshes.
                var lastUpdate = java.lang.Long.valueOf(item[ItemKeys.LAST_UPDATE] as String? ?: "0")
                val nowDate = com.zenvira.smartio.Utils.seconds()
                val now = nowDate.toLong()
                // LAST_UPDATE is stored on every call, so a refresh happens only when consecutive
                // calls are at least 1 s apart. For example, stored 100 and now 100 means no
                // refresh, while now 101 refreshes.
                item[ItemKeys.LAST_UPDATE] = java.lang.Long.toString(now)
                val limit = 1f
                if (now - lastUpdate >= limit) {
                    lastUpdate = now
                    item[ItemKeys.LAST_UPDATE] = java.lang.Long.toString(lastUpdate)
                    refreshItem(i)
                }
                // State is persisted even when the row refresh was skipped.
                persistTransferState()
                break
            }
        }
    }

    /**
     * Marks the first CONTACTS item as started with the given count and startTime.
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
                // The refresh is posted to Main from the IO scope; the index is captured in finalI
                // for the lambda.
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
        // The flag is cleared first, so a second call does nothing until a tap target is shown
        // again.
        if (tapTargetShowing) {
            tapTargetShowing = false
            tapTargetView?.apply {
                this.a()
                // The tutorial is re-run only when a tap target view exists.
                showTapTargetTutorial()
            }
        }
    }

}
