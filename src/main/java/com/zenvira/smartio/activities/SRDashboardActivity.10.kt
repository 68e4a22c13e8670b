package com.zenvira.smartio.activities

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import com.zenvira.smartio.util.ListHelper
import com.brabedor.datatransferapp.filesharing.R
import g2.AdPlacement
import g2.BannerAdCallbacks
import i2.ProgressLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l2.ContactListAdapter
import l2.ContactsCallbacks
import l2.ItemKeys
import q2.AnalyticsTracker
import s2.EventNames
import u2.TransferCallbacks
import w2.AllowedCapabilities
import w2.DeviceNames
import w2.SettingsListener
import w2.SettingsStore
import z2.ActivityCallbacks
import z2.FeatureChecks
import z2.Logger
import z2.PermissionChecks
import z2.SamsungSupport
import z2.SettingsChecks
import z2.TelephonyChecks
import z2.TextBinder

class SRDashboardActivity : BaseActivity(), SettingsListener, ContactListAdapter.ItemListener, ListHelper.Callback,
    ActivityCallbacks, ContactsCallbacks.Listener, TransferCallbacks, ProgressLoader.Callback, BannerAdCallbacks {

    var totalEstimatedTime: Double = 0.00
    var startTime: Long = 0
    var stateFlag: Boolean = false

    var logger: Logger? = null
    var deviceNameView: TextView? = null
    var itemAdapter: ContactListAdapter? = null
    lateinit var layoutAdView: LinearLayout

    var rootLayout: RelativeLayout? = null
    var bottomBar: LinearLayout? = null
    var buttonProgressGroup: Group? = null

    var sortedItems: ArrayList<String>? = null
    var loader: ProgressLoader? = null
    var tapTarget: com.getkeepsafe.taptargetview.b_2? = null


    override fun onDeviceInfoReceived(deviceInfo: String?) {
        TextBinder.bindInfo(AppUtils.localDeviceInfo(), SettingsStore.getInstance().remoteDeviceInfo());
        TextBinder.bindDetails(AppUtils.localDeviceDetails(), SettingsStore.getInstance().remoteDeviceDetails());
        // The info bindings above run even when deviceInfo is null or empty; in that case the
        // shown name is left as it was.
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo)) {
            // Only the part after the first dash is shown, minus one leading space: "Pixel - My
            // Phone" shows "My Phone", and any later dash-separated parts are dropped.
            val infoArray = Regex("-").split(deviceInfo, 0).toTypedArray()
            if (infoArray.size > 1) {
                if (infoArray[1].startsWith(" "))
                    infoArray[1] = infoArray[1].substring(1)
                deviceNameView!!.text = infoArray[1]
            } else
                deviceNameView!!.text = deviceInfo
        }
    }

    override fun onBannerFilled() {
        AnalyticsTracker.logAdEvent(
            App.getInstance().adManager.getPrefix(AdPlacement.Banner) + EventNames.banr_ad_filled,
            null
        )
    }

    override fun onSmsSent(smsID: String) {
        val size = App.getInstance().session.count()
        for (i in 0 until size) {
            val items = App.getInstance().session.getItem(i)
            val type = items[ItemKeys.type] as String?
            if (type != null && type == AllowedCapabilities.sms) {
                val sentIDs: MutableList<String> = App.getInstance().session.getList(ItemKeys.sentIds, items)
                sentIDs.add(smsID)
                // The item count is stored as a string, while progress is stored as a Long.
                items[ItemKeys.itemCount] = sentIDs.size.toString()
                val downloadedCount = AppUtils.toLongValue(items[ItemKeys.progress])
                items[ItemKeys.progress] = (downloadedCount + 1).toLong()
                updateSessionMap(type, items)
                val lastTimeMillis =
                    (items[ItemKeys.lastUpdate] as String?)?.toLong() ?: 0
                val currentMils = AppUtils.seconds().toLong()
                val difference = (currentMils - lastTimeMillis)
                // Times are in seconds, so the row refresh runs at most once per second. A missing
                // lastUpdate counts as 0, so the first sent SMS always refreshes.
                if (difference >= 1f) {
                    items[ItemKeys.lastUpdate] = "" + currentMils
                    transferJob = scope.launch {
                        withContext(Dispatchers.Main) {
                            SmsSentUpdate(this@SRDashboardActivity, i)
                        }
                    }
                }
                // This runs for every sent SMS, even when the row refresh is skipped.
                persistTransferState()
                // Only the first SMS item in the session is updated.
                break
            }
        }
    }

    // True when a file-type item has an empty or zero size.
    fun hasNonEmptyItems(): Boolean {
        val count = itemAdapter!!.count
        for (i in 0 until count) {
            val item = itemAdapter!!.getItem(i)
            val key: String = item.get(ContactListAdapter.kCName).toString()
            if (AppUtils.isFileCapability(key)) {
                val fileSize = item.get(ContactListAdapter.kCSize).toString()
                // The size is matched as formatted text, so only an empty string or "0.00 KB" in
                // any case counts.
                if (TextUtils.isEmpty(fileSize) || fileSize.lowercase().equals("0.00 kb", true)) {
                    return true
                }
            }
        }
        return false
    }

    override fun onContactSent(personID: String) {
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
                // Here the state is saved before lastUpdate is refreshed, so the saved copy keeps
                // the previous timestamp.
                persistTransferState()
                val lastTimeMillis =
                    (items[ItemKeys.lastUpdate] as String?)?.toLong() ?: 0
                val currentMils = AppUtils.seconds().toLong()
                val difference = (currentMils - lastTimeMillis)
                // Contacts refresh the highlight at most once every 2 seconds, unlike SMS at 1.
                if (difference >= 2f) {
                    items[ItemKeys.lastUpdate] = "" + currentMils
                    highlightItem(i)
                }
                break
            }
        }
    }

    override fun onAudioSharingStarted(count: Int, total: Long) {
        val size = App.getInstance().session.count()
        for (i in 0 until size) {
            val items = App.getInstance().session.getItem(i)
            val type = items[ItemKeys.type] as String?
            if (type != null && type == AllowedCapabilities.audio) {
                items[ItemKeys.unit] = getString(R.string.items)
                // startTime is the baseline that AppUtils.updateProgress measures against.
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
        // Loading runs on the IO dispatcher, and the UI update is switched back to Main.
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
        // Clearing first lets repeated calls rebuild the list without duplicates.
        itemAdapter!!.clear()
        var supportedCap: ArrayList<String> = SettingsStore.getInstance().supportedCapabilities()
        supportedCap = sortByCategory(supportedCap)
        logger!!.log("supported cap => " + i4.i_2.b(supportedCap))
        var remoteCapabilities: MutableList<String> = SettingsStore.getInstance().remoteCapabilities()
        logger!!.log("remote cap => " + i4.i_2.b(remoteCapabilities))
        // Remote capabilities are narrowed to what this device can handle. Sms and contacts are
        // both dropped when SMS is unavailable.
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
        // This check is case-sensitive, and any name without "samsung" always loses the
        // Samsung-only capability.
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
            "after filter, remote cap => " + i4.i_2.b(
                remoteCapabilities
            )
        )
        // Rows follow the sorted local order, and only capabilities present on both sides are
        // added.
        for (supportedItem in supportedCap) {
            if (remoteCapabilities.contains(supportedItem)) {
                val map = HashMap<String, Any>(5)
                map[ContactListAdapter.kCName] = supportedItem
                // When all contacts are included, notification items start unselected and get no
                // kPermission entry.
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

        transferJob = scope.launch {
            withContext(Dispatchers.Main) {
                LoadCapabilitiesUpdate(this@SRDashboardActivity)
            }
        }
        // The update launched above runs asynchronously, so it may not have run before this call.
        updateNumberOfCapability()
    }

    override fun onBannerClick() {
        AnalyticsTracker.logAdEvent(
            App.getInstance().adManager.getPrefix(AdPlacement.Banner) + EventNames.bnr_ad_click,
            null
        )
    }

    override fun onBannerReload(layout: View) {
        // layoutAdView must be initialized before any banner reload arrives.
        layoutAdView.addView(layout)
    }

    /**
     * A null view is treated as a close, with no analytics event logged.
     */
    fun onCloseClick(view: View?) {
        var disconnected = false
        if (view != null) {
            val buttonName = (view as Button).text.toString()
            // This compares the button text with the localized disconnect label, so a relabelled
            // button counts as a close.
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
        // The cross-promotion refresh runs on both the disconnect and the close paths.
        refreshCrossPromotion()
    }

    /**
     * Only the most recently launched job is kept here. Assigning a new one does not cancel the
     * earlier ones.
     */
    var transferJob: Job? = null

    /**
     * Jobs launched in this scope are dispatched on the main thread.
     */
    val scope: CoroutineScope = MainScope()

}
