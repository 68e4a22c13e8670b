package com.zenvira.smartio.activities

import adapters.ContactListAdapter
import adapters.FilesAdapter
import adapters.ItemKeys
import ads.BannerAdCallbacks
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import com.zenvira.smartio.util.ListHelper
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.snackbar.Snackbar
import dialogs.ActionDialog
import dialogs.MessageDialog
import events.EventListener
import h3.a_2
import helpers.DataStore
import helpers.DataStoreListener
import helpers.TapTargetHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import transfer.AllowedCapabilities
import transfer.SettingsStore
import transfer.TransferListener

/**
 * Screen for device-to-device transfer where we show data to the user
 */
class SRDashboardActivity : BaseActivity(), TransferListener, ContactListAdapter.Listener, ListHelper.Listener,
    DataStoreListener, FilesAdapter.Listener, EventListener, ActionDialog.Listener,
    BannerAdCallbacks {

    private lateinit var availableSpaceView: TextView
    private lateinit var amountDataTransferText: TextView
    private lateinit var timeTakenLabel: TextView
    private var actionButton: Button? = null
    private var pauseButton: Button? = null
    private var closeButton: Button? = null
    private var disconnectButton: Button? = null
    private lateinit var scope: CoroutineScope
    private lateinit var transferJob: Job
    private var itemAdapter: ContactListAdapter? = null
    private lateinit var prefs: SharedPreferences
    private var headerView: TextView? = null
    private var startTime: Long = 0
    private var menuButton: AppCompatImageButton? = null
    private var rootLayout: RelativeLayout? = null
    private var dataStore: DataStore? = null
    private var isRunning = true
    private var currentCapability = ""
    private var capabilityList = arrayListOf<String>()
    private val maxItems = 0
    private var recyclerView: RecyclerView? = null
    private var countText: TextView? = null
    private var parentActivity: SRDashboardActivity? = null
    private var updatesSuppressed = false
    private var isTutorialShowing = false
    var tapTargetView: TapTargetSequence? = null
    private var dialog: MessageDialog? = null


    // Shows a snackbar telling the user that a permission was denied
    @SuppressLint("WrongConstant")
    private fun showPermissionSnackbar(permission: String) {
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
        // The settings action is attached only when the permission is missing. Otherwise the
        // action view stays without an action.
        if (!hasPermission) {
            snackbar.setAction(
                getString(com.brabedor.datatransferapp.filesharing.R.string.settings_camelcased),
            ) { onAppSettingsClicked(this@SRDashboardActivity, it) }
        }
        // This replaces the long duration passed to make(), so the snackbar shows for the short
        // time.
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

    override fun addPerson(personID: String) {
        val size = App.getInstance().transferAdapter.getCount()
        var s0: String
        for (i in 0 until size) {
            val map: HashMap<String, Any?> = App.getInstance().transferAdapter.getItem(i)
            // Rows without a type are skipped. A type stored as something other than a String
            // makes this cast throw.
            s0 = map[ItemKeys.KEY_TYPE] as String? ?: continue
            if (s0 == AllowedCapabilities.CONTACTS) {
                val list: MutableList<String> = App.getInstance().transferAdapter.getList(ItemKeys.KEY_LIST, map)
                list.add(personID)
                // A missing or unreadable received count is taken through AppUtils.getLong before
                // the increment, so each added contact raises it by one.
                val n: Long = AppUtils.getLong(map[ItemKeys.KEY_RECEIVED]) + 1
                map[ItemKeys.KEY_RECEIVED] = n
                updateSessionMap(s0, map)
                map[ItemKeys.KEY_TOTAL] = java.lang.String.valueOf(list.size)
                persistTransferState()
                val t: String = map[ItemKeys.KEY_LAST_REFRESH] as String? ?: "0"
                val now: Long = AppUtils.seconds().toLong()
                // Refresh the row at most once per second. A missing stamp counts as "0", so the
                // first event refreshes. Example: stamp "100", now 100 skips; now 101 refreshes
                // and stores "101".
                if (now - t.toLong() >= 1.0f) {
                    map[ItemKeys.KEY_LAST_REFRESH] = "" + now
                    refreshItemAt(i)
                }
                // Only the first contacts row is updated, even if several rows share that type.
                break
            }
        }
    }

    override fun onUpdate() {
        refreshSummaryViews()
    }

    fun showTutorial() {
        Log.v("TapTargetView", "showTutorial, isTutorialShowing = " + isTutorialShowing)
        // The flag is cleared only by the sequence's finish or cancel callbacks, so a sequence
        // that never reports back blocks later calls.
        if (isTutorialShowing) {
            return
        }

        // During a transfer the sequence is always rebuilt for the current buttons. Otherwise an
        // existing sequence is replayed as built.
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
        updatesSuppressed = value
        // Changing suppression also drops the cached data store.
        dataStore = null
    }

    override fun onStampAdded(uniqueStamp: String) {
        val size = App.getInstance().transferAdapter.getCount()
        var s0: String
        for (i in 0 until size) {
            val map: HashMap<String, Any?> = App.getInstance().transferAdapter.getItem(i)
            s0 = map[ItemKeys.KEY_TYPE] as String? ?: continue
            if (s0 == AllowedCapabilities.STAMPED_ITEMS) {
                val list: MutableList<String> = App.getInstance().transferAdapter.getList(ItemKeys.KEY_LIST, map)
                list.add(uniqueStamp)
                map[ItemKeys.KEY_TOTAL] = java.lang.String.valueOf(list.size)
                val n: Long = AppUtils.getLong(map[ItemKeys.KEY_RECEIVED]) + 1
                map[ItemKeys.KEY_RECEIVED] = n
                updateSessionMap(s0, map)
                val t: String = map[ItemKeys.KEY_LAST_REFRESH] as String? ?: "0"
                val now: Long = AppUtils.seconds().toLong()
                // Same one-second throttle as addPerson: the row is only redrawn when at least a
                // second has passed since the stored stamp.
                if (now - t.toLong() >= 1.0f) {
                    map[ItemKeys.KEY_LAST_REFRESH] = "" + now
                    refreshItemAt(i)
                }
                persistTransferState()
                break
            }
        }
    }

    private fun showTapTargets(type: String) {
        val targets: ArrayList<a_2> = ArrayList<a_2>()
        tapTargetView = TapTargetSequence(this)
        // Pause is offered only when the settings allow pausing and the button is actually shown.
        if (SettingsStore.shared().canPause()) {
            if (pauseButton!!.visibility == View.VISIBLE) {
                val pauseTarget = TapTargetHelper.getTapTargetView(pauseButton,
                    "", getString(com.brabedor.datatransferapp.filesharing.R.string.pause_info),
                    80)
                targets.add(pauseTarget)
            }
        }
        // Only one stop target is added: disconnect if visible, else close. Both use the
        // disconnect text.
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

            override fun onSequenceStep(lastTarget: a_2, targetClicked: Boolean) {
                Log.v("TapTargetView", "Clicked on " + lastTarget.k())
            }

            override fun onSequenceCanceled(lastTarget: a_2) {
                Log.v("TapTargetView", "onSequenceCanceled on " + lastTarget.k())
                isTutorialShowing = false
                if (tapTargetView != null) {
                    tapTargetView!!.cancel()
                }
            }
        })
        // The sequence is started even when no target was added.
        isTutorialShowing = true
        tapTargetView!!.start()
    }

    override fun refreshSelectionState( ) {
        if (App.getInstance().filesAdapter.allItemList != null) {
            var hasSelection = false
            for (item in App.getInstance().filesAdapter.allItemList) {
                // Selection flags are stored as the string "true". Any selected item marks the
                // primary item, and it is cleared only when none is found.
                if (item.get(FilesAdapter.KEY_SELECTED) == "true") {
                    setPrimaryItemSelected(true)
                    hasSelection = true
                }
            }
            if (!hasSelection) {
                setPrimaryItemSelected(false)
            }
            // Nothing is redrawn when the item list is null.
            itemAdapter!!.notifyDataSetChanged()
        }
    }

    private fun setBusy(flag: Boolean) {
        dialog = AppUtils.prepareDialog(this,
            dialog
        )
        // prepareDialog may yield no dialog, in which case nothing is shown.
        if (dialog == null) {
            return
        }
        dialog!!.setShowCloseButton(false)
        dialog!!.setTitle(com.brabedor.datatransferapp.filesharing.R.string.for_whatsapp_backup)
        dialog!!.setMessage(com.brabedor.datatransferapp.filesharing.R.string.to_open_whatsapp)
        dialog!!.setPositiveButton(com.brabedor.datatransferapp.filesharing.R.string.open,
            { onWhatsAppClicked(this@SRDashboardActivity, flag, it) }
        )
        dialog!!.show()
    }

    override fun onDataChanged() {
        ensureTrialInTitle()
    }

    // Track the permission states
    fun refreshPermissionStates() {
        for (i in 0..<itemAdapter!!.getCount()) {
            val item: HashMap<String, Any?> = itemAdapter!!.getItem(i)
            val permission: String = AppUtils.getString(item[ContactListAdapter.kCName])
            val state: Boolean = checkPermission(permission)
            // The state is stored as the string "true" or "false", matching how the adapter keeps
            // its values.
            item[ContactListAdapter.kCPermission] = state.toString()
        }
        itemAdapter!!.notifyDataSetChanged()
    }

    // Keep only the known capabilities, ordered by priority
    private fun sortByCategory(items: ArrayList<String>): ArrayList<String> {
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
        // High and medium items are ordered together by compareCapabilities. Low-priority items
        // are appended afterwards in input order, and items in no tier are dropped.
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
        Log.v("AMClientKDTArrayUpdated", "AMClientKDTArrayUpdated SRDashboard")

        // Only redraws while paused. The launched job replaces any earlier transferJob reference.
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
        Log.v("PCKEnd", "inside askFactoryResetIfCan")
        //Do not reset if flag is false
        if (!SettingsStore.shared().isFactoryResetEnabled()) {
            return
        }

        // Checks run cheapest first. parentActivity must be set once the activity is not
        // finishing, or the next line throws.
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
        // Not cancelable, so the user must answer with one of the two buttons.
        dialog!!.setCancelable(false)
        dialog!!.setTitle(com.inmobi.ads.R.string.app_name)
        dialog!!.setMessage(com.brabedor.datatransferapp.filesharing.R.string.confirm_factory_reset)
        dialog!!.setPositiveButton(com.tapjoy.sdk.R.string.ok,
            { onPrivacyClicked(this@SRDashboardActivity, it) })
        dialog!!.setNegativeButton(com.tapjoy.sdk.R.string.cancel, null)
        dialog!!.show()
    }

    override fun onItemsAdded(items: ArrayList<String>?) {
        val size = App.getInstance().transferAdapter.getCount()
        var s: String
        for (i in 0 until size) {
            val map: HashMap<String, Any?> = App.getInstance().transferAdapter.getItem(i)
            s = map[ItemKeys.KEY_TYPE] as String? ?: continue
            if (s == AllowedCapabilities.STAMPED_ITEMS) {
                val list: MutableList<String> = App.getInstance().transferAdapter.getList(ItemKeys.KEY_LIST, map)
                // A null batch throws here once a stamped row exists. With no stamped row the loop
                // ends before this is reached.
                list.addAll(items!!)
                map[ItemKeys.KEY_TOTAL] = java.lang.String.valueOf(list.size)
                // The received count goes up by one per call, whatever the size of the batch added
                // to the list.
                val n: Long = AppUtils.getLong(map[ItemKeys.KEY_RECEIVED]) + 1
                map[ItemKeys.KEY_RECEIVED] = n
                updateSessionMap(s, map)
                val x: String = map[ItemKeys.KEY_LAST_REFRESH] as String? ?: "0"
                val y: Long = AppUtils.seconds().toLong()
                // Same one-second throttle as the other add handlers, with the stamp stored back
                // as a string.
                if (y - x.toLong() >= 1.0f) {
                    map[ItemKeys.KEY_LAST_REFRESH] = "" + y
                    refreshItemAt(i)
                }
                persistTransferState()
                break
            }
        }
    }

    override fun onPackageAdded(pkgName: String) {
        val size = App.getInstance().transferAdapter.getCount()
        var s: String
        for (i in 0 until size) {
            val map: HashMap<String, Any?> = App.getInstance().transferAdapter.getItem(i)
            s = map[ItemKeys.KEY_TYPE] as String? ?: continue
            if (s == AllowedCapabilities.APPS) {
                val list: MutableList<String> = App.getInstance().transferAdapter.getList(ItemKeys.KEY_LIST, map)
                list.add(pkgName)
                map[ItemKeys.KEY_TOTAL] = java.lang.String.valueOf(list.size)
                val n: Long = AppUtils.getLong(map[ItemKeys.KEY_RECEIVED]) + 1
                map[ItemKeys.KEY_RECEIVED] = n
                updateSessionMap(s, map)
                val t: String = map[ItemKeys.KEY_LAST_REFRESH] as String? ?: "0"
                val now: Long = AppUtils.seconds().toLong()
                // This handler uses a two-second window and updates only the stamp. It never calls
                // refreshItemAt, so the row is redrawn by other paths.
                if (now - t.toLong() >= 2.0f) {
                    map[ItemKeys.KEY_LAST_REFRESH] = "" + now
                }
                persistTransferState()
                break
            }
        }
    }
}
