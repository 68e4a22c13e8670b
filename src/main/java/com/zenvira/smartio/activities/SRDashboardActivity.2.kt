package com.zenvira.smartio.activities

import android.content.SharedPreferences
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import com.zenvira.smartio.util.JsonUtils
import com.zenvira.smartio.util.ListHelper
import com.brabedor.datatransferapp.filesharing.R
import com.getkeepsafe.taptargetview.TapTargetSequence
import g2.BannerAdCallbacks
import h2.ApiEndpoints
import h3.a_2
import i2.TooltipView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l2.ContactListAdapter
import l2.ItemKeys
import l2.ItemSelector
import u2.PlaybackProgressListener
import w2.CapabilityKeys
import w2.SettingsStore
import w2.SharingListener
import z2.Logger
import z2.ShareCallbacks
import z2.StatusHelper
import z2.TapTargetHelper
import z2.TransferManager

class SRDashboardActivity : BaseActivity(), SharingListener, ContactListAdapter.Listener,
    ListHelper.Listener,ShareCallbacks,ItemSelector.ItemSelectionListener, PlaybackProgressListener, TooltipView.Listener,
    BannerAdCallbacks {
    var menuButton: AppCompatImageButton? = null
    var requiredSpace: Double = 0.0
    var logger: Logger? = null
    var recyclerView: RecyclerView? = null
    var gridView: GridView? = null
    lateinit var scope: CoroutineScope
    var transferJob: Job? = null
    var amountDataTransferText: TextView? = null
    var stringList: ArrayList<String>? = null
    var rootLayout:RelativeLayout?=null
    var bottomBar:LinearLayout?=null
    var parentActivity: SRDashboardActivity? = null
    var actionButton: Button?=null
    lateinit var prefs: SharedPreferences
    var contentLayout:ConstraintLayout?=null
    var transferManager: TransferManager?=null
    var disconnectButton:Button?=null
    var itemAdapter: ContactListAdapter?=null
    var pauseButton:Button?=null
    var closeButton:Button?=null
    var startTime: Long = 0
    var dataStore: AsyncTask<*, *, *>? = null
    var loader: TooltipView? = null
    var tapTargetShowing: Boolean = false
    var tapTargetView: TapTargetSequence? = null
    override fun finishFirstTransfer() {
        for (i in 0 until App.getInstance().transferItems.getCount()) {
            val item = App.getInstance().transferItems.getItem(i)
            var aCapability = item[ItemKeys.CAPABILITY] as String?
            if(aCapability!=null && aCapability == CapabilityKeys.APPS){
                item.put(ItemKeys.STATUS,"")
                // Status text is the success or skipped string followed by transferred/total, e.g.
                // " 12/20".
                StatusHelper.updateStatus(
                    aCapability, getString(
                        if (AppUtils.toBoolean(item[ItemKeys.SKIPPED])) R.string.skipped else R.string.success) +
                            " " + AppUtils.toStringValue(item[ItemKeys.TRANSFERRED]) + "/" + AppUtils.toStringValue(item[ItemKeys.TOTAL])
                )
                // The item is marked completed and given its end time before the job launches and
                // before stopIfLastTransfer runs, so both see the finished state.
                item.put(ItemKeys.COMPLETED, "true")
                item.put(ItemKeys.END_TIME, AppUtils.seconds())
                // transferJob holds only the most recently launched job; each callback replaces
                // the reference.
                transferJob = scope.launch { appSharingStoppedTask(i, this@SRDashboardActivity) }
                stopIfLastTransfer(aCapability)
                // Only the first APPS item is finished; any later item with the same capability is
                // left untouched.
                break
            }
        }
    }

    override fun AMClientCalendarSharingStarted(month: Int) {
        for (i in 0 until App.getInstance().transferItems.getCount()) {
            val item = App.getInstance().transferItems.getItem(i)
            var aCapability = item[ItemKeys.CAPABILITY] as String?
            if(aCapability!=null && aCapability == CapabilityKeys.CALENDAR){
                item.put(ItemKeys.UNIT, getString(R.string.events))
                AppUtils.updateStartInfo(item, month, startTime)
                // The scroll touches views, so it is switched onto the main thread whichever
                // dispatcher scope uses.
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
                // These values are read on the calling thread now, so the coroutine gets the
                // numbers as they were when the item completed.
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
                // Snapshot taken before launching, as in completeFirstHistoryEntry, so the job
                // works with the values at completion time.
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
        // Guards against building a second sequence while one is shown; this method itself never
        // sets the flag.
        if(tapTargetShowing){
            return
        }
        // States other than init, close and paused leave this list empty, and the sequence is
        // still configured with it.
        var tapTargetList:MutableList<a_2> = mutableListOf()
        tapTargetView = TapTargetSequence(this)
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
                // The grid gets a larger radius (200) than the buttons (70 or 80) because it
                // covers a wider area.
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
            override fun onSequenceStep(lastTarget: a_2, aIsFromStart: Boolean) {
                Log.v("TapTargetView","Clicked on "+lastTarget.k())
            }

            // Finishing the tour stores false through setTourShown and then starts the scan;
            // cancelling only refreshes usage and does not start a scan.
            override fun onSequenceFinish() {
                Log.v("TapTargetView","onSequenceFinish ")
                setTourShown(this@SRDashboardActivity,false)
                callScanStart(this@SRDashboardActivity)
            }

            override fun onSequenceCanceled(lastTarget: a_2) {
                Log.v("TapTargetView","onSequenceCanceled on "+lastTarget.k())
                refreshUsage(this@SRDashboardActivity)
            }


        })
        tapTargetView!!.c(true)
        tapTargetView!!.b(true)
    }


    override fun recordFileTransfer(aCapability: String, aFileName: String) {
        // Record transferPaths.
        for (i in 0 until App.getInstance().transferItems.getCount()) {
            val lHistory = App.getInstance().transferItems.getItem(i)
            var jResult = lHistory[ItemKeys.CAPABILITY] as String?
            if(jResult!=null && jResult == aCapability){
                App.getInstance().transferItems.getList(ItemKeys.FILES, lHistory).add(aFileName)
                // The whole item list is persisted on every recorded file, before and regardless
                // of the UI throttle below.
                persistTransferState()

                var aTime = lHistory[ItemKeys.LAST_UPDATE] as String?
                var aLong: Long
                // A missing last-update time counts as 0, so the first file recorded for an item
                // always refreshes its row.
                aLong = (if (aTime != null) aTime else "0").toLong()

                // Whether to update the UI here or not
                val currentTime = AppUtils.seconds().toLong()
                // Refreshes the row at most once every 2 seconds per item. With a last update at
                // 100 s, files recorded at 100 s and 101 s skip the refresh and one at 102 s
                // triggers it and stores 102.
                if ((currentTime - aLong) >= 2f) {
                    lHistory[ItemKeys.LAST_UPDATE] = "" + currentTime
                    refreshTransferTime(i)
                }
                // Only the first item whose capability matches gets the file name.
                break;
            }
        } // End for.
    } // End recordFileTransfer().

    /**
     * Clears the listeners held by App, SettingsStore, the session and the adapter so they stop
     * calling back into this activity.
     */
    fun releaseResources() {
        // Free resources.
        SettingsStore.getInstance().listener = null
        App.getInstance().transferItems.listener = null
        // Both recyclerView and itemAdapter must have been set up before this runs, or the !!
        // throws.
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
            // cancel(true) also allows the running task's thread to be interrupted, not only its
            // pending result.
            dataStore!!.cancel(true)
            dataStore = null
        }
        if (transferManager != null) {
            // The manager is released before its reference is dropped, and the null check makes a
            // second call do nothing.
            transferManager!!.release()
            transferManager = null
        }
    } // End releaseResources().


    override fun setupTooltipView() {
        loader = TooltipView(parentActivity, this)
        // Uses the measured height of contentLayout, which stays 0 until that layout has been
        // measured, so this must run after layout.
        loader!!.show(rootLayout,contentLayout!!.measuredHeight).isFocusable = true
    }

    override fun AMClientTotalTransferTimeTaken(aTotalTimeMs: Long) {
        transferJob = scope.launch {
            // The time view is updated on the main thread; the total is passed on in milliseconds.
            withContext(Dispatchers.Main) {
                transferTimeTakenViewUpdate(this@SRDashboardActivity, aTotalTimeMs)
            }
        }

    }


    fun persistTransferState(){
        // When saving transfer state is turned off, nothing is written and any earlier saved list
        // is kept.
        if (!SettingsStore.getInstance().shouldSaveTransferState()) {
            return
        }
        // Any failure while serialising or writing is logged and swallowed, so a failed save never
        // interrupts the transfer.
        try {
            val editor = prefs.edit()
            val entries = JsonUtils.toJson(
                App.getInstance().transferItems.getItems()
            )
            editor.putString(ApiEndpoints.KEY_TRANSFER_ITEMS, entries)
            // apply() writes to disk asynchronously, so this call does not block on frequent
            // per-file saves.
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
