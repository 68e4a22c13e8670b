package com.zenvira.smartio.activities

import adapters.ContactListAdapter
import adapters.ItemListAdapter
import adapters.SessionManager
import ads.BannerAdCallbacks
import android.app.ProgressDialog
import android.os.AsyncTask
import android.os.Build
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import com.zenvira.smartio.util.EventNotifier
import com.zenvira.smartio.util.JsonUtils
import com.brabedor.datatransferapp.filesharing.R
import com.tapjoy.sdk.R as TapjoyR
import dialogs.ConfirmDialog
import dialogs.MessageDialog
import helpers.DataStoreTask
import helpers.Logger
import helpers.PermissionHelper
import helpers.PermissionRequester
import helpers.TransferCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import purchase.PurchaseListener
import state.PlaybackState
import transfer.AllowedCapabilities
import transfer.CapabilityKeys
import transfer.PeerManager

class SRDashboardActivity : BaseActivity(), AllowedCapabilities, ContactListAdapter.Listener,
    EventNotifier.Listener, TransferCallback, ItemListAdapter.Callback, PurchaseListener,
    ConfirmDialog.Listener, BannerAdCallbacks {

    /**
     * Sum of media and app sizes of selected items, added to by computeSpaceRequired.
     */
    @JvmField var requiredSpace = 0.0
    /**
     * Sum of estimated times of selected items, rebuilt from zero by recalculateEstimatedTime.
     */
    @JvmField var totalEstimatedTime = 0.0
    @JvmField var logger: Logger? = null
    @JvmField var selectedSizeView: TextView? = null
    @JvmField var transferJob: Job? = null
    @JvmField var selectedCountView: TextView? = null
    @JvmField var currentCapability: String? = null
    @JvmField var capabilityList: ArrayList<String>? = null
    @JvmField var pendingItem: HashMap<String, Any?>? = null
    @JvmField var parentActivity: SRDashboardActivity? = null
    @JvmField var container: LinearLayout? = null
    @JvmField var actionButton: Button? = null
    @JvmField var dialog: MessageDialog? = null
    @JvmField var itemAdapter: ContactListAdapter? = null
    @JvmField var startTime: Long = 0
    @JvmField var assetSharingTime: Long = 0
    @JvmField var bottomBar2: LinearLayout? = null
    @JvmField var progressDialog: ProgressDialog? = null
    @JvmField var dataStore: DataStoreTask? = null
    @JvmField var crossPromotionEnabled = false
    @JvmField var inAppPurchasing = false
    @JvmField var allowSend = false
    @JvmField var resumeJob: Job? = null
    /**
     * Passed with every permission request made from onItemSelected.
     */
    @JvmField val requestCode: Int
    @JvmField var isRunning = false
    @JvmField val backgroundScope: CoroutineScope
    @JvmField val scope: CoroutineScope

    override fun AMClientAssetSharingStarted(aCapability: String, time: Long) {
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

    /**
     * THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting on the
     * serial default executor.
     */
    fun startBackgroundTask(w0: TransferCallback) {
        dataStore = DataStoreTask(w0)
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

       // Counts and sizes are passed as text; the sender part comes from the peer info stored for
       // aPID.
       val messageBuilder: String = JsonUtils.buildTransferMessage(aPID, aCapability, itemsNo, sentItemsNo, expectedDataSize, sentDataSize, realSize, PeerManager.getInstance().getPeerInfo(aPID).senderToJson(aPID))

        PeerManager.getInstance().sendMessage(messageBuilder)
    }

    /**
     * Does nothing unless considerAvgSpeed is true. The total covers only selected items, but each
     * item with an estimate has it stored whether selected or not.
     */
    override fun recalculateEstimatedTime(considerAvgSpeed: Boolean, finalCount: Boolean) {
        if (considerAvgSpeed) {
            logger!!.log("------ESTIMATED TIME CALCULATION------")
            totalEstimatedTime = 0.0
            val cnt = itemAdapter!!.count
            for (i in 0 until cnt) {
                val map = itemAdapter!!.getItem(i)
                val capability = map[ContactListAdapter.kCCapability] as String?

                logger!!.log("capability = $capability")
                Log.d("SRD", "capability = $capability")

                // With estimation disabled no item adds anything and the total stays 0.
                if (App.getInstance().estimationEnabled) {
                    val size = App.getInstance().estimator.estimateCount(AppUtils.isMediaCapability(capability), capability, finalCount)
                    logger!!.log("count = " + AppUtils.formatNumber(size))
                    Log.d("SRD", "count = " + AppUtils.formatNumber(size))
                    // A count of -1.0 means no estimate, and the item keeps whatever time it had
                    // before.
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
            // The time value and its unit are shown in two separate views.
            selectedSizeView!!.text = AppUtils.formatTimeValue(totalEstimatedTime)
            selectedCountView!!.text = AppUtils.formatTimeUnit(totalEstimatedTime)
        }
    }

    /**
     * Sets only the first ALL entry, stored as the text "true" or "false". Does nothing when there
     * is no adapter or item map.
     */
    fun setPrimaryItemSelected(isChecked: Boolean) {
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

    /**
     * The wait dialog is dismissed on either answer; the list is refreshed only when permission
     * was granted.
     */
    override fun AMClientOnSMSPermissionsResponse(done: Boolean) {
        logger!!.log("OnSMSPermissionsResponse: $done")
        AppUtils.dismissWaitDialog()
        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                if (done) {
                    itemAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The activity is closed whether or not an ad was shown. The SMS transfer ad needs a supported
     * peer platform and PermissionHelper enabled; otherwise the contact cleaner ad is used.
     */
    fun showCrossPromotionAd() {
        if (crossPromotionEnabled && CrossPromotionAdActivity.isAdEnabled()) {
            if (AppUtils.isSupportedPlatform(PeerManager.getInstance().getPeerOs()) && PermissionHelper.isEnabled()) {
                CrossPromotionAdActivity.showSmsTransferAd(this)
            } else {
                CrossPromotionAdActivity.showContactCleanerAd(this)
            }
        }
        closeActivity()
    }

    /**
     * Counts the adapter entries whose kCSelected is true and shows that number in the title view.
     */
    fun updateNumberOfCapability() {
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
            getTitleView(this@SRDashboardActivity)!!.text = selectedItemsCount.toString()
        }
    }

    /**
     * While inAppPurchasing is true, onItemSelected ignores every selection.
     */
    override fun onPurchaseStateChanged(needTransferingMedia: Boolean, contactSharingType: Int) {
        if (needTransferingMedia) {
            updateMaskState(PlaybackState.ST_IN_APP_PURCHASING, "4899")
            inAppPurchasing = needTransferingMedia
        } else {
            inAppPurchasing = needTransferingMedia
            updateMaskState(PlaybackState.ST_NONE, "4901")
        }
    }

    fun refreshCrossPromotion() {
        showCrossPromotionAd()
    }

    /**
     * Adds the item's time when the map is now selected and subtracts it when cleared. With a
     * total of 120 and an item of 30, the shown value is 150 or 90. totalEstimatedTime itself is
     * left unchanged.
     */
    fun adjustTotalTime(selectedItemMap: HashMap<String, Any?>, estimatedTimeItem: Double) {
        val newTotalTime = if (AppUtils.isTrue(selectedItemMap[ContactListAdapter.kCSelected])) {
            totalEstimatedTime + estimatedTimeItem
        } else {
            totalEstimatedTime - estimatedTimeItem
        }

        selectedSizeView!!.text = AppUtils.formatTimeValue(newTotalTime)
        selectedCountView!!.text = AppUtils.formatTimeUnit(newTotalTime)

        if (selectedItemMap[ContactListAdapter.kCCapability] === CapabilityKeys.CONTACTS) {
            App.getInstance().onSelectionChanged()
        }

        // Space is recalculated only while nothing is being sent or received.
        if (!PeerManager.getInstance().isSending && !PeerManager.getInstance().isReceiving()) {
            updateSpaceCalculation()
        }

        updateNumberOfCapability()
    }

    /**
     * Only the first FILES entry in the transfer list receives the file name.
     */
    override fun onFileReceived(fileName: String) {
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

            // The count always equals the length of the stored file list, so a repeated name is
            // counted again.
            map[SessionManager.kItemCount] = existingFileList.size.toString() // Update file count
            persistTransferState()
            val seconds = AppUtils.seconds().toLong()
            map[SessionManager.kLastUpdated] = "" + seconds // Update time of the last change

            updateItemState(i) // Update UI
            break // Exit loop once found
        }
    }

    fun dismissProgressDialog() {
        // Dismissed only while showing, so calling this when no dialog is up does nothing.
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
    }

    /**
     * A negative size clears the shown space. Only media and app sizes count toward requiredSpace,
     * and only when the item is selected. Other capabilities get a formatted size but add nothing.
     */
    fun computeSpaceRequired(capability: String, selectedItem: HashMap<String, Any?>) {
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

    /**
     * Ignored while a purchase is in progress. A missing permission stores the map, capability and
     * choice for the retry and returns before anything is selected. Trial peers cannot select
     * WhatsApp or LINE.
     */
    override fun onItemSelected(map: HashMap<String, Any?>, allowSend: Boolean) {
        if (this.inAppPurchasing) return
        val capability = (map[ContactListAdapter.kCCapability] as String?)!!
        this.pendingItem = map
        this.allowSend = allowSend
        var allowed = checkPermission(capability)
        if (!allowed) {
            val permission = AppUtils.getPermissionFor(capability, false)
            currentCapability = capability
            isRunning = false
            // On API 30 and up, all-files access is asked for through a dialog that cannot be
            // closed or cancelled, and its OK button calls onRetryClicked.
            if (Build.VERSION.SDK_INT >= 30 && "android.permission.MANAGE_EXTERNAL_STORAGE" == permission) {
                dialog = AppUtils.createDialog(this, dialog)
                dialog?.apply {
                    setCloseable(false)
                    setCancelable(false)
                    setMessage(R.string.permission_message_of_manage_external_storage_sender)
                    setPositiveButton(TapjoyR.string.ok) { view -> onRetryClicked(this@SRDashboardActivity, view) }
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

            // ALL is passed on to every entry of the app's capability adapter before its own flag
            // is set.
            if (capability == CapabilityKeys.ALL) {
            val count = App.getInstance().capabilityAdapter.count


            for (i in 0 until count) {
                val `object` = App.getInstance().capabilityAdapter.getItem(i)
                onItemCheckChanged(`object`, allowSend, false)
            }
                // Selecting ALL clears its cached estimate so the check below takes the
                // recalculation path.
                if (allowSend) {
                    map[ContactListAdapter.kCEstimatedTime] = null
                }
        }

            // Selection is stored as the text "true" or "false", the form AppUtils.isTrue is given
            // throughout.
            map[ContactListAdapter.kCSelected] = allowSend.toString()

            // A missing estimate is null here, and its toString() gives the text "null", not an
            // empty string.
            val estimatedTimeStr = map[ContactListAdapter.kCEstimatedTime].toString()
            // A fresh estimate is computed for the item; a cached one only shifts the shown total
            // by the item's time.
            if (isEmptyOrMatching(ContactListAdapter.kCEstimatedTime, estimatedTimeStr)) {
                launchSelectionJob(map)
            } else {
                val estimatedTimeItem = AppUtils.parseDouble(estimatedTimeStr)
                adjustTotalTime(map, estimatedTimeItem)
            }


    }

    /**
     * Recomputes every estimate, then adjusts by 0.0 so the shown time equals the new total and
     * the selected count is refreshed.
     */
    fun launchSelectionJob(map: HashMap<String, Any?>) {
        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                recalculateEstimatedTime(true, false)
                adjustTotalTime(map, 0.0)
            }
        }
    }
}
