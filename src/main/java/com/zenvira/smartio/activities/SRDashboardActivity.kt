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

class SRDashboardActivity : BaseActivity(), TransferCallbacks, ContactListAdapter.OnSelectionChangedListener,
    ListHelper.Callback, ProgressListener, CapabilityAdapter.Listener, MaskStateListener,
    LoaderDialog.Listener, BannerAdCallbacks {

    private var imageButton: AppCompatImageButton? = null
    private var totalSelectedSize = 0.0
    private var totalEstimatedTime = 0.0
    private var logger: Logger? = null
    private var recyclerView: RecyclerView? = null
    private var gridView: GridView? = null
    private var headerText: TextView? = null
    private var subtitleText: TextView? = null
    private var statusText: TextView? = null
    private var adManager: AdManagerHandle? = null
    private var progressText: TextView? = null
    private var transferJob: Job? = null
    private var selectedSizeText: TextView? = null
    private var requiredSpaceText: TextView? = null
    private var availableSpaceText: TextView? = null
    private var freeSpaceText: TextView? = null
    private var amountDataTransferText: TextView? = null
    private var currentCapability: String? = null
    private var estimatedTimeText: TextView? = null
    private var capabilities: ArrayList<String>? = null
    private var percentText: TextView? = null
    private var pendingItem: HashMap<String, Any>? = null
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
    private var cancelButton: Button? = null
    private var itemAdapter: ContactListAdapter? = null
    private var pauseButton: Button? = null
    private var resumeButton: Button? = null
    private var spaceGroup: Group? = null
    private var doneButton: Button? = null
    private var adLayout: LinearLayout? = null
    private var startTime = 0L
    private var buttonsLayout: LinearLayout? = null
    private var lastUpdateTime = 0L
    private var scanLayout: LinearLayout? = null
    private var transferLayout: LinearLayout? = null
    private var isTimerRunning = false
    private var progressDialog: ProgressDialog? = null
    private var isStarted = false
    private var dataStore: DataStore? = null
    private var isTransferring = false
    private var loaderDialog: LoaderDialog? = null
    private var isCancelled = false
    private var isTutorialShown = false
    private var isCompleted = false
    private var tapTarget: com.getkeepsafe.taptargetview.b_2? = null
    private var isResumed = false
    private var isSpaceCalculated = false
    private var isScanning = false
    private var isSpaceSkipped = false
    private var isRescanning = false
    private var isReceiving = false
    private var allowSend = false
    private var isBackPressed = false
    private var calculationJob: Job? = null
    private var scanJob: Job? = null
    private val requestCode = 1221
    private val decimalPlaces = 2
    private var isFirstLaunch = true
    private var isFirstFocus = true
    private val preferences: SharedPreferences = App.instance().preferences
    private val backgroundScope = CoroutineScope(Dispatchers.IO + Job())
    private val uiScope = CoroutineScope(Dispatchers.Main + Job())
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPermissionResult(result)
        }

    private fun onDisableOneClicked(view: View) {
        AppUtils.dismissDialog(dialog)
        for (i in 0 until itemAdapter!!.count) {
            val item = itemAdapter!!.getItem(i)
            if ((item[ContactListAdapter.KEY] as String?).equals(
                    AllowedCapabilities.ONE,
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

    // Handles the return from the settings screen opened for Android 11 and later.
    private fun onPermissionResult(result: ActivityResult) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        if (PermissionUtils.isGranted(this)) {
            pendingItem?.let { handleSelection(it, allowSend) }
            transferJob = scope.launch { withContext(Dispatchers.Main) { } }
        } else {
            val cap = currentCapability
            if (cap == null || cap.length <= 0) return
            showPermissionSnackbar(cap)
        }
    }

    private fun onLineClicked(isEnabled: Boolean, view: View) {
        AppUtils.dismissDialog(dialog)
        if (isEnabled) {
            AppUtils.launchPackage(parentActivity, "jp.naver.line.android")
        }
    }

    private fun onAppSettingsClicked(button: View) {
        AppUtils.openAppSettings(parentActivity, packageName)
    }

    private fun onWhatsAppClicked(isEnabled: Boolean, view: View) {
        AppUtils.dismissDialog(dialog)
        if (isEnabled) {
            AppUtils.launchPackage(parentActivity, "com.whatsapp")
        }
    }

    // Orders capabilities by the difference of their stored sizes.
    private fun compareBySize(first: String, second: String): Int {
        return (App.instance().capabilitySizes.getSize(first) - App.instance().capabilitySizes.getSize(second)).toInt()
    }

    private fun onPrivacyClicked(view: View) {
        AppUtils.dismissDialog(dialog)
        startActivityForResult(Intent("android.settings.PRIVACY_SETTINGS"), 0)
    }

    private fun onStartClicked(view: View) {
        AppUtils.dismissDialog(dialog)
        refreshCrossPromotion()
    }

    private fun onRetryClicked(spaceDismissView: View) {
        AppUtils.dismissDialog(dialog)
        try {
            activityResultLauncher.launch(PermissionUtils.settingsIntent(this))
        } catch (e: java.lang.Exception) {
            activityResultLauncher.launch(PermissionUtils.fallbackIntent())
        }
    }

    private fun onCapabilitySkipClicked(view: View) {
        val idx = view.tag as Int
        val item = App.instance().capabilityAdapter.getItemMap(idx)
        item[ItemKeys.SKIPPED] = "true"
        val cap = item[ItemKeys.CAPABILITY] as String
        logger!!.info("Skipping Capability: " + cap)
        SettingsStore.instance().skipCapability(cap)
        scope.launch { stopIfLastTransfer(cap) }
        estimatedTimeText!!.text = AppUtils.formatDuration(totalEstimatedTime)
        amountDataTransferText!!.text =
            AppUtils.formatAmount(SettingsStore.instance().pendingCount(), decimalPlaces)
        App.instance().capabilityAdapter.notifyDataSetChanged()
    }

    private fun onExitConfirmed(dialogInterface: DialogInterface, which: Int) {
        logger!!.info("Exiting, back button pressed...")
        SettingsStore.instance().endSession()
        SettingsStore.instance().flush()
        SettingsStore.instance().activeSession = null
        refreshCrossPromotion()
    }

    private fun onRefreshClicked(view: View) {
        AppUtils.dismissDialog(dialog)
        onTransferClicked2()
    }

    private fun onLegacyClicked(minSdkDismissView: View) {
        setBusy(true)
    }

    private fun onPermissionRetryClicked(minSdkRetryView: View) {
        AppUtils.dismissDialog(dialog)
        setBusy(true)
    }

    private fun onDisableTwoClicked(view: View) {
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
        AppUtils.dismissDialog(dialog)
    }

    private fun onUsageClicked(batteryStatsView: View) {
        AppUtils.dismissDialog(dialog)
        showNoLineDialog(true)
    }

    private fun onSkipSpaceClicked(view: View) {
        skipSpaceCalculation(view)
    }

    private fun onRescanButtonClicked(view: View) {
        onRescanClicked(view)
    }

    private fun onNavigateClicked(navigate: View) {
        showTutorial()
    }
}
