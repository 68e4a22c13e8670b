package com.zenvira.smartio.activities

import adapters.ContactListAdapter
import adapters.ItemKeys
import adapters.ItemListAdapter
import ads.BannerAdCallbacks
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import com.zenvira.smartio.util.JsonUtils
import com.zenvira.smartio.util.ListHelper
import com.brabedor.datatransferapp.filesharing.R
import constants.ApiEndpoints
import core.DeviceInfo
import core.Logger
import core.NetworkListener
import core.PendingValues
import dialogs.MessageDialog
import dialogs.OptionsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sharing.SharingListener
import state.MaskState
import transfer.CapabilityKeys
import transfer.SettingsStore
import transfer.TransferListener
import java.io.IOException
import java.text.DecimalFormat

class SRDashboardActivity : BaseActivity(), TransferListener, ContactListAdapter.Listener,
    ListHelper.Listener, NetworkListener, ItemListAdapter.Listener, SharingListener,
    OptionsDialog.Listener, BannerAdCallbacks {

    lateinit var prefs: SharedPreferences
    lateinit var logger: Logger

    lateinit var backgroundScope: CoroutineScope
    lateinit var scope: CoroutineScope
    lateinit var container: LinearLayout
    lateinit var estimatedTimeText: TextView
    lateinit var buttonsLeftLayout: LinearLayout
    lateinit var buttonsRightLayout: LinearLayout
    lateinit var selectedSizeView: TextView
    lateinit var closeButton: Button
    lateinit var actionButton: Button
    lateinit var recyclerView: RecyclerView
    lateinit var footerLayout: ConstraintLayout
    lateinit var footerView: TextView
    lateinit var buttonProgressGroup: Group
    var totalEstimatedTime: Double = 0.0
    var transferJob: Job? = null
    var resumeJob: Job? = null
    var progressDialog: ProgressDialog? = null
    var dialog: MessageDialog? = null
    var inAppPurchasing: Boolean = false
    var selectedNames: ArrayList<String> = arrayListOf()

    override fun onFileProgress(fileName: String, progress: Long, total: Long) {
        val count = App.instance.transferQueue.size()
        for (index in 0 until count) {
            val map = App.instance.transferQueue.get(index)
            val type = map[ItemKeys.TYPE] as String?
            if (type != null && type == CapabilityKeys.FILE) {
                // The file name goes into the PERSON_IDS list of the first FILE entry, and COUNT
                // follows that list's length.
                val list = App.instance.transferQueue.getList(ItemKeys.PERSON_IDS, map)
                list.add(fileName)
                map[ItemKeys.COUNT] = list.size.toString()
                // State is saved on every event, even when the row refresh below is skipped.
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

    override fun onResumeRequested() {
        stateUpdated()
    }

    fun saveSetting(key: String, value: Any?) {
        PendingValues.instance().set(key, value)
    }

    fun stopIfLastTransfer(type: String?) {
        // Only the last queue entry is compared, so the queue must hold at least one item when
        // this is called.
        if (type == App.instance.transferQueue.get(App.instance.transferQueue.size() - 1)[ItemKeys.TYPE]) {
            SettingsStore.instance().stopSharing()
        }
    }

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
                // TOTAL grows by the batch size while COUNT is set to the full list length. For
                // example, a list of 3 plus a batch of 2 gives COUNT "5" and adds 2 to TOTAL.
                total += arrPersonIDs.size
                map[ItemKeys.TOTAL] = total
                updateSessionMap(type, map)
                val lastUpdateText = map[ItemKeys.LAST_UPDATE] as String?
                val lastUpdate = (lastUpdateText ?: "0").toLong()
                val secondsText = AppUtils.secondsNow()
                val now = secondsText.toLong()
                // Person rows refresh at most once per second, while file rows wait two seconds.
                if (now - lastUpdate >= 1) {
                    map[ItemKeys.LAST_UPDATE] = "" + now
                    refreshItem(index)
                }
                persistTransferState()
                break
            }
        }
    }

    override fun onTransferCountUpdated(aCapability: String, newCount: Long) {
        val count = App.instance.transferQueue.size()
        for (index in 0 until count) {
            val map = App.instance.transferQueue.get(index)
            val type = map[ItemKeys.TYPE] as String?
            if (type != null && type == aCapability) {
                // The entry leaves the queue here, but the loop breaks straight afterwards, so the
                // reduced size is never used to index.
                App.instance.transferQueue.remove(map)
                if (type == CapabilityKeys.SMS_SENT || type == CapabilityKeys.CALENDAR || type == CapabilityKeys.BOOKMARK
                    || type == CapabilityKeys.AUDIO || type == CapabilityKeys.VIDEO || type == CapabilityKeys.MMS) {
                    // These types are always flagged once their count arrives, whatever the state.
                    map[ItemKeys.FLAG] = true
                }
                if (SettingsStore.instance().currentState() == DeviceInfo.getLine(false)) {
                    map[ItemKeys.FLAG] = true
                }
                // The old COUNT is added to TOTAL before COUNT is overwritten, so this order
                // matters. For example, COUNT "5" and TOTAL 10 with newCount 7 give TOTAL 15 and
                // COUNT "7.0".
                val previousNumber = AppUtils.toLongSafe("" + map[ItemKeys.COUNT])
                // With this pattern a zero count is formatted as ".0", because the integer digit
                // is optional.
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

    fun updateMaskState(maskState: MaskState, source: String) {
        // While a purchase is pending, every mask change is dropped and nothing is logged. The
        // logged flag below is therefore always false.
        if (inAppPurchasing) return
        logger.log("last mask state => $maskState, from => $source, waitingForInAppPurchase => $inAppPurchasing")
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
            // During ST_INIT the buttons are disabled for every mask except paused. In other
            // states their enabled state is left as it was.
            if (App.instance.state == App.PlaybackState.ST_INIT && maskState != MaskState.ST_PAUSED) {
                setButtonsEnabled(false)
            }
        }
    }

    override fun onTransferPaused() {
        Log.v("IAMClientPauseView", "IAMClientPauseView SRDashboard")
        App.instance.state = App.PlaybackState.ST_PAUSED
        // This overwrites transferJob without cancelling any earlier job.
        transferJob = scope.launch {
            // The start time is written only once, so repeated pause callbacks keep the earliest
            // time.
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

    fun handleTransferStopped(wasStopRequested: Boolean) {
        Log.v("PCKEnd", "inside AMClientTransferStopped, thread")
        if (progressDialog != null) {
            if (progressDialog?.isShowing!!) {
                progressDialog?.dismiss()
            }
        }
        container.visibility = View.GONE
        closeButton.text = getString(R.string.close)
        closeButton.visibility = View.VISIBLE
        if (SettingsStore.instance().canFactoryReset()) {
            updateMaskState(MaskState.ST_NONE, "559")
            buttonsLeftLayout.visibility = View.GONE
            buttonsRightLayout.visibility = View.GONE
            Log.v("PCKEnd", "calling askFactoryResetIfCan")
            // The factory reset prompt appears only when the stop was not requested.
            if (wasStopRequested == false) {
                askFactoryReset()
            }
        }
    }

    override fun onTransferResumed(estimatedTime: Long, state: Int) {
        resumeJob = backgroundScope.launch {
            totalTimeCounter(estimatedTime)
        }
    }

    fun fetchSavedData() {
        var listData: ArrayList<HashMap<String, Any>>? = null
        try {
            val kDTArray = prefs.getString(ApiEndpoints.SAVED_DATA, null)
            listData = JsonUtils.parse(kDTArray)
            logger.log("fetchSavedData Constants.kDTArray = $kDTArray")
        } catch (e: IOException) {
            e.printStackTrace()
            logger.log("Exception fetching Saved Data:" + e.message)
        }
        // The queue is replaced only when parsing yields a list. On an IOException or a null
        // result the current queue is kept, and updateSavedData still runs.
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
        dialog = AppUtils.getDialog(this, dialog)
        if (dialog != null) {
            dialog!!.setCancelable(false)
            dialog!!.setTitle(R.string.no_line_at_all)
            dialog!!.setMessage(R.string.to_open_line)
            dialog!!.setPositiveButton(R.string.open) {
                onLineClicked(this@SRDashboardActivity, wasStopRequested, it)
            }
            dialog!!.show()
        }
    }

    override fun onTransferStopped() {
        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                transferStoppedUiUpdate()
            }
        }
    }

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
                // A single person adds exactly one to both the list and TOTAL.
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
        // Negative estimates are ignored, and the previous total is kept.
        if (estimatedTime >= 0) {
            totalEstimatedTime = estimatedTime
            transferJob = scope.launch {
                withContext(Dispatchers.Main) {
                    estimatedTimeViewUpdate()
                }
            }
        }
    }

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
            // The match ignores case. A null capability matches nothing, and a missing TYPE reads
            // as the text "null".
            if (map[ItemKeys.TYPE].toString().equals(capability, true)) {
                index = position
                // An estimate is stored only when there is no PREVIOUS value, so a resumed item
                // keeps its earlier estimate.
                if (!AppUtils.isPresent(map[ItemKeys.PREVIOUS])) {
                    map[ItemKeys.ESTIMATE] = estimate
                }
                break
            } else {
                position++
            }
        }
        // The index is checked against the size at launch time, but the coroutine runs later
        // against the live queue.
        if (index > -1 && index < App.instance.transferQueue.size()) {
            transferJob = scope.launch {
                updatePersonProgress(index)
            }
        }
    }
}
