package com.zenvira.smartio.activities

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import com.zenvira.smartio.util.ListHelper
import com.brabedor.datatransferapp.filesharing.R
import g2.BannerAdCallbacks
import h2.ApiEndpoints
import i2.ChoiceDialog
import i2.MessageDialog
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l2.ContactListAdapter
import l2.ItemKeys
import l2.TransferItemAdapter
import s2.MaskState
import u2.TransferCallbacks
import w2.AllowedCapabilities
import w2.SettingsStore
import w2.TransferListener
import z2.ItemSharingCallbacks
import z2.Logger
import z2.PhoneLineHelper
import z2.StatusUtils
import z2.WhatsAppHelper

class SRDashboardActivity :
    BaseActivity(),

    TransferItemAdapter.ItemActionListener,
    TransferListener,
    ContactListAdapter.Listener,
    ChoiceDialog.Callback,
    ListHelper.Callback,
    BannerAdCallbacks,
    ItemSharingCallbacks,
    TransferCallbacks {

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private val activityScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private var recyclerView: RecyclerView? = null

    private var itemAdapter: ContactListAdapter? = null

    private var buttonsLeftLayout: LinearLayout? = null

    private var buttonsRightLayout: LinearLayout? = null

    private var bottomBar: LinearLayout? = null

    private var buttonProgressGroup: Group? = null

    private var actionButton: Button? = null

    private var progressDialog: ProgressDialog? = null

    private var logger: Logger? = null

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.instance())

    private var requiredSpace = 0.0

    private var transferJob: Job? = null

    private var sharingJob: Job? = null

    private var requiredPermissionList: ArrayList<String>? = null

    private var dialog: MessageDialog? = null

    private var startTime: Long = 0

    private var isSpaceCalculated = false

    private var isCalculating = false

    private var smsChecked: Boolean = false

    private var crossPromotionEnabled = false

    private var tapTargetShowing = false

    private var dialogShown = false

    private var cancelled = false

    private var isFinished = false

    private var disconnectHandled = false // ✅ ensures only one execution

    private var isRunning = false

    @SuppressLint("SimpleDateFormat")
    fun onTransferClicked(view: View?) {
        // checking if at least one of them in group is checked
        var atLeastOneChecked = false
        // Stops at the first checked row. An empty adapter leaves the flag false and shows the
        // error.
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
        val requiredSpaceInMegs = AppUtils.toMegs(requiredSpace)
        // The free-space check is bypassed when the setting says so or while isCalculating is
        // true. skipSpaceCalculation sets isCalculating to true, so skipping the calculation also
        // skips this check.
        if (!SettingsStore.shared().skipSpaceCheck && !isCalculating) {
            val freeSpace = SettingsStore.shared().availableMegsOnTarget
            // Both sides are in megabytes; requiredSpace is converted by toMegs first.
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
        // A single pass sets both flags. A row counts only when it is checked and its type matches
        // case-insensitively; a null type never matches.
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
        // Every dialog branch returns, so neither the Line check nor the transfer runs from here.
        // The only case that falls through is WhatsApp not installed while a backup exists.
        if (whatsappSelected) {
            val hasWhatsappBackup = WhatsAppHelper.hasBackup()
            val whatsappInstalled = WhatsAppHelper.isInstalled(this)
            if (hasWhatsappBackup && whatsappInstalled) {
                val toTransferWhatsappDate =
                    WhatsAppHelper.lastBackupTime()
                val formatter = SimpleDateFormat("MMM dd, yy HH:mm a")
                val lastBackupTime = formatter.format(toTransferWhatsappDate)
                // Message is part1 + " " + formatted time + part2.
                var message = getString(R.string.last_whatsapp_backup1)
                message += " $lastBackupTime"
                message += getString(R.string.last_whatsapp_backup2)
                dialog = AppUtils.obtainDialog(this, dialog)
                // Not closable and not cancelable, so the user must pick one of the two buttons.
                dialog?.setClosable(false)
                dialog?.setCancelable(false)
                dialog?.setTitle(R.string.please_confirm)
                dialog?.setMessageText(message)
                dialog?.setPositiveButton(
                    com.tapjoy.sdk.R.string.ok
                ) { v ->
                    onRefreshClicked(
                        this,
                        v
                    )
                }
                dialog?.setNegativeButton(
                    com.tapjoy.sdk.R.string.cancel
                ) { v ->
                    onLegacyClicked(
                        this,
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
                        this,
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
                        this,
                        v
                    )
                }
                dialog?.setNegativeButton(
                    com.tapjoy.sdk.R.string.cancel
                ) { v ->
                    onNoopClicked(
                        this,
                        v
                    )
                }
                dialog?.show()
                return
            }
        }

        // This block always returns. The transfer starts here only when a Line backup exists; the
        // other two cases just show a dialog.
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
                        this,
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
                        this,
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
     * Synchronized together with the disconnectHandled flag, so concurrent or repeated disconnect
     * callbacks run the handling once. Once the flag is set, later calls return right after
     * logging.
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
        // Sender presence is checked only on the server side and only with a non-empty current
        // host.
        if (isServer && serverAddress != null && serverAddress.length > 0) {
            val senderPresent = prefs.getBoolean(
                ApiEndpoints.KEY_SENDER_PRESENT,
                false
            )
            val senderAddress = prefs.getString(
                ApiEndpoints.KEY_SENDER_ADDRESS,
                ""
            )
            // The sender is absent and the current host is the sender's address. The message reads
            // as paused and the summary is suppressed.
            if (!senderPresent && SettingsStore.shared().currentHost() == senderAddress
            ) {
                onMessage = getString(R.string.disconnection_occurred_and_paused)
                showDisconnectSummary = false
            }
        }
        // When cross promotion is enabled, no pause, dialog or message happens. The summary and
        // refreshState below still run.
        if (!crossPromotionEnabled) {
            // Pause a running transfer instead of ending it when the connection drops
            if (!isServer && !SettingsStore.shared()
                    .isStopped() && App.instance().state == App.PlaybackState.ST_TRANSFER && SettingsStore.shared()
                    .isResumable()
            ) {
                App.instance().state = App.PlaybackState.ST_PAUSED
                pauseTransfer(true, false, true)
                onMessage = getString(R.string.disconnection_occurred_and_paused)
                showDisconnectSummary = false
            }
            // A finished session gets a modal dialog; otherwise a message and the ad are shown.
            if (isFinished) {
                dialog = AppUtils.obtainDialog(this, dialog)
                dialog?.setCancelable(false)
                dialog?.setTitle(R.string.disconnected)
                dialog?.setMessageText(onMessage)
                dialog?.setPositiveButton(
                    com.tapjoy.sdk.R.string.ok
                ) { v ->
                    onStartClicked(
                        this,
                        v
                    )
                }
                dialog?.show()
            } else {
                App.showMessage(onMessage)
                showCrossPromotionAd()
            }
        }

        // Skipped whenever one of the branches above switched to the paused message.
        if (showDisconnectSummary) {
            AppUtils.onDisconnected()
        }

        // Runs last on every handled disconnect, whichever branch was taken.
        SettingsStore.shared().refreshState()
    }

    /**
     * Only the first SMS item is updated. The UI refresh is posted to the main thread from the IO
     * scope.
     */
    override fun onSmsSharingStarted(itemSize: Int) {
        val totalItems = App.instance().transferItems.count()
        for (i in 0 until totalItems) {
            val map: HashMap<String, Any> = App.instance().transferItems.itemAt(i)
            val pathString = map[ItemKeys.TYPE] as String?
            if (pathString != null && pathString == AllowedCapabilities.SMS) {
                map[ItemKeys.TITLE] = getString(R.string.sms)
                AppUtils.setItemTotal(map, itemSize, startTime)
                // Copied into a val so the launched block captures a fixed index.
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

    /**
     * A null chunk throws at data!!. Only the first FILES item is updated.
     */
    override fun onDataChunkReceived(data: ArrayList<String>?) {
        val totalItems = App.instance().transferItems.count()
        for (i in 0 until totalItems) {
            val map: HashMap<String, Any> = App.instance().transferItems.itemAt(i)
            val pathString = map[ItemKeys.TYPE] as String?
            if (pathString != null && pathString == AllowedCapabilities.FILES) {
                var transferArrayPath: MutableList<String> =
                    App.instance().transferItems.getList(ItemKeys.DONE_LIST, map)
                // Entries accumulate in the item's DONE_LIST. For example, 3 done plus a chunk of
                // 2 stores DONE_COUNT "5".
                transferArrayPath.addAll(data!!)
                map[ItemKeys.DONE_COUNT] = transferArrayPath.size.toString()

                // CURRENT_INDEX grows by one per chunk, not per entry in the chunk.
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
                // State is persisted after every chunk, not only when the item is refreshed.
                persistTransferState()
                return
            }
        }
    }

    /**
     * A null value, the literal text "null", or an exact match all count as a match.
     */
    private fun isEmptyOrMatching(pathString: String, timemString: String?): Boolean {
        return (timemString == null
                || timemString == pathString
                || timemString == "null")
    }

    override fun onItemCompleted() {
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
                // Status line such as "Success 3/10", built from DONE_COUNT and TOTAL_COUNT.
                val completedInfo = status +
                        " " + AppUtils.asString(map[ItemKeys.DONE_COUNT]) +
                        "/" + AppUtils.asString(map[ItemKeys.TOTAL_COUNT])
                StatusUtils.setStatus(fileName, completedInfo)
                // COMPLETED is stored as the string "true", not as a Boolean.
                map[ItemKeys.COMPLETED] = "true"
                map[ItemKeys.END_TIME] = AppUtils.seconds()
                sharingJob = scope.launch {
                    withContext(Dispatchers.Main) {
                        refreshItem(i)
                    }
                }
                // Called after the refresh is scheduled, so the launched refresh may run after it.
                stopIfLastTransfer(fileName)
                return
            }
        }
    }

    override fun onPermissionsResponse(data: String) {
        var isPermissionReallyDenied = false // assume permission is granted
        // Throws if requiredPermissionList was never set. An empty list leaves the result as not
        // denied.
        val totalItems = requiredPermissionList!!.size
        for (i in 0 until totalItems) {
            val perm = requiredPermissionList!![i]
            // Any one missing permission marks the whole set as denied. The loop does not stop
            // early.
            if (!SettingsStore.shared().hasPermission(perm)) { // false means NOT granted
                isPermissionReallyDenied = true
            }
        }
        // Copied into a val so the launched block reads a fixed result.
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
        // Setting isCalculating makes onTransferClicked bypass the free-space check.
        isCalculating = true
        isSpaceCalculated = false
        updateMaskState(MaskState.ST_NONE, "4482")
        stateUpdated()
        logger!!.log("Skipped Space Calculation")
    }
}
