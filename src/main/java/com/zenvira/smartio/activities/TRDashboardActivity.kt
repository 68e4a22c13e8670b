/*
 * Drives the receiving side of a transfer: it observes TRDashboardViewModel LiveData and redraws
 * the waiting, transfer and completed layouts from App.getInstance().state. Leaving is held back
 * while app installs or WhatsApp or LINE restores are pending. Along the way it requests runtime
 * permissions and the default SMS role, polls the hotspot on a repeating timer, and passes ad and
 * banner callbacks back to the view model. Most handlers are companion functions that take the
 * activity as a parameter and serve as the targets of observers and click listeners. They share
 * one reused MessageDialog and the flags resumed, tapTargetShowing and manageStorageRequested.
 * onCreate must build the adapter before anything that touches it.
 */
package com.zenvira.smartio.activities

import adapters.TransferItemsAdapter
import ads.AdManagerHandle
import ads.BannerAdCallbacks
import ads.InterstitialAdListener
import ads.RewardedAdListener
import analytics.EventNames
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Telephony
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import com.zenvira.smartio.greenrobot.GRApplication
import com.zenvira.smartio.models.AdapterList
import com.zenvira.smartio.models.AddInfoDataModel
import com.zenvira.smartio.util.DeviceUtils
import com.zenvira.smartio.util.HotspotUtils
import com.zenvira.smartio.util.WifiApState
import com.zenvira.smartio.widget.AutoResizeTextView
import com.brabedor.datatransferapp.filesharing.R
import com.brabedor.datatransferapp.filesharing.databinding.ActivityTrdashboardBinding
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import constants.PrefKeys
import core.AnalyticsTracker
import core.RepositoryProvider
import dashboard.AdEvent
import dashboard.AdState
import dashboard.AdType
import dashboard.BannerEvent
import dashboard.TRDashboardViewModel
import dashboard.TRDashboardViewModelFactory
import dialogs.MessageDialog
import helpers.AdManager
import helpers.CapabilityLabels
import helpers.CountdownTimer
import helpers.DefaultSmsHelper
import helpers.FeatureFlags
import helpers.LineUtils
import helpers.ManageStorageUtils
import helpers.MemosUtil
import helpers.PermissionHelper
import helpers.PrefsStore
import helpers.TapTargetFactory
import helpers.TransferTimer
import helpers.WhatsAppUtils
import timers.ProgressTimerListener
import timers.TimerListener
import transfer.AllowedCapabilities
import transfer.SessionManager
import java.util.concurrent.TimeUnit

/**
 * The activity implements the timer and ad listener interfaces itself, so it passes `this` to
 * CountdownTimer, TransferTimer and the ad provider, and their callbacks arrive in the override
 * methods further down.
 */
class TRDashboardActivity : BaseActivity(), ProgressTimerListener, TimerListener, RewardedAdListener,
    InterstitialAdListener, BannerAdCallbacks {

    private lateinit var binding: ActivityTrdashboardBinding

    private lateinit var adapter: TransferItemsAdapter
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the activity. It is
     * used only by updateUiForState, to post the delayed paused-status poll.
     */
    private val handler = Handler()
    /**
     * Refers to the same object as `this`. The companion functions reach it as
     * activity.thisActivity when they need the activity as a Context or to check isFinishing.
     */
    private val thisActivity: TRDashboardActivity = this

    /**
     * Stays null when ads are disabled in onCreate. notifyReady uses a null-safe call on it, and
     * onDestroy hands it to AdManager.destroy whether it is set or not.
     */
    private var adController: AdManagerHandle? = null
    /**
     * True between onResume and onPause. handleDisconnect uses it to choose between showing a
     * dialog and ending the session with a toast.
     */
    private var resumed = false
    /**
     * Set on the first call of showHotspotOffDialog and never reset here, so the hotspot-off
     * dialog appears at most once per activity instance.
     */
    private var hotspotDialogShown = false
    /**
     * Guards the tap-target sequence. While it is true, showTapTargetsForState and toggleTapTarget
     * return early, so a sequence on screen is not replaced.
     */
    private var tapTargetShowing = false
    /**
     * Every show and dismiss helper goes through this one MessageDialog via
     * AppUtils.getOrCreateDialog. A new message reconfigures the same instance, so the title, text
     * and buttons of the previous dialog are overwritten.
     */
    private var dialog: MessageDialog? = null
    private var tapTargetSequence: TapTargetSequence? = null
    /**
     * Created only in hotspot mode, meaning neither Wi-Fi Direct nor same-network mode.
     * onTimerTick restarts it after each check while the hotspot is on, and onDestroy cancels it.
     */
    private var hotspotTimer: CountdownTimer? = null
    private var transferTimer: TransferTimer? = null
    /**
     * Created on first access through a ViewModelProvider, so the same instance survives
     * configuration changes. It is public because the companion functions read and drive it
     * through the activity parameter.
     */
    val viewModel: TRDashboardViewModel by lazy {
        ViewModelProvider(
            this,
            TRDashboardViewModelFactory(
                RepositoryProvider.getRepository(),
                App.getInstance().masterLog,
                App.getInstance().adRepository
            )
        ).get(TRDashboardViewModel::class.java)
    }
    /**
     * Set by requestMissingPermissions when MANAGE_EXTERNAL_STORAGE was split off from the runtime
     * request. onRequestPermissionsResult then shows the manage-storage dialog instead of clearing
     * the request, and onSettingsResult resets it once access is granted.
     */
    private var manageStorageRequested = false
    /**
     * registerForActivityResult has to run before the activity reaches STARTED, so it is placed in
     * a property initializer. Each result from the storage settings screen goes to
     * onSettingsResult.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSettingsResult(this, result)
    }

    /**
     * Both SMS paths start here. It first records in shared preferences that the default changed,
     * and which package was the default before. With role support it asks for the SMS role with
     * request code 789, which onActivityResult handles. Otherwise it sets the pending-response
     * flag and opens the system dialog for changing the default, and onResume reads the outcome. A
     * failed launch is only logged, and the dialog is dismissed in every case.
     */
    private fun setAsDefaultSmsApp(activity: TRDashboardActivity, defaultSmsApp: String?, view: View) {
        viewModel.log("on Click Ok ")

        // These preferences are written before the try block, so they stay set even if starting
        // the request throws. The result-code 101 branch of onActivityResult resets them.
        val editor = App.getInstance().sharedPreferences.edit()
        editor.putBoolean(PrefKeys.SMS_DEFAULT_CHANGED, true)
        editor.putString(PrefKeys.PREVIOUS_SMS_APP, defaultSmsApp)
        editor.apply()
        try {
            if (AppUtils.isRoleSupported()) {
                DefaultSmsHelper.requestRole(this, 789)
            } else {
                // This is set before startActivity, so that onResume, which runs on return from
                // the system dialog, sees a pending response and checks the default SMS package.
                viewModel.setSendSmsPermissionResponse(true)
                val intent = Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
                intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, activity.packageName)
                activity.startActivity(intent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.log("failed to start Activity for SMS Handler, Causes => " + e.message)
        }
        dismissDialog()
    }
    private var titleView: AutoResizeTextView? = null

    override fun getScreenName(): String = "TRDashboardActivity"

    /**
     * If the waiting layout is still visible, this first swaps it for the transfer layout and
     * stops the rotation. Then it shows or hides the paused overlay. The visibility checks skip
     * setters whose value would not change.
     */
    fun setProgressVisible(show: Boolean) {
        if (binding.content.layoutWaiting.visibility == View.VISIBLE) {
            stopAnimation()
            binding.content.layoutWaiting.visibility = View.GONE
            binding.content.layoutTransfer.visibility = View.VISIBLE
        }
        if (show) {
            if (binding.content.layoutPaused.visibility != View.VISIBLE) {
                binding.content.layoutPaused.visibility = View.VISIBLE
            }
        } else {
            if (binding.content.layoutPaused.visibility == View.VISIBLE) {
                binding.content.layoutPaused.visibility = View.GONE
            }
        }
    }

    /**
     * Gives the analytics screen label for the current App state. States other than init, transfer
     * and close fall back to getScreenName(). onTransferCompleted passes it to
     * AppUtils.showScreen.
     */
    private val screenNameForState: String
        get() = when (App.getInstance().state) {
            App.PlaybackState.ST_INIT -> "Receiver Waiting Screen"
            App.PlaybackState.ST_TRANSFER -> "Receiver Transfer Screen"
            App.PlaybackState.ST_CLOSE -> "Receiver Transfer Complete Screen"
            else -> getScreenName()
        }

    /**
     * Shown when every missing permission has been stored as no longer askable. OK opens the app
     * info screen. The pending permission request is cleared at once, not when the button is
     * pressed.
     */
    fun showPermissionSettingsDialog() {
        val messageInfo: String = getString(R.string.request_user_to_allow_permission_from_settings)
        val okText: String = getString(R.string.ok)

        showDialog(null, messageInfo, okText, { view ->
            openAppSettings(this, view)
        })
        viewModel.clearPermissionRequest()
    }

    /**
     * Returns at the first APPS row: true only when GRApplication.getInstalledCount is above zero.
     * With no APPS row it returns false without querying the count.
     */
    fun hasInstalledApps(): Boolean {
        val count = adapter.itemCount
        for (i in 0 until count) {
            val key = adapter.getItem(i)[TransferItemsAdapter.KEY_CAPABILITY] as String?
            if (AllowedCapabilities.APPS == key) return GRApplication.getInstalledCount(App.getInstance().daoSession) > 0L
        }
        return false
    }

    /**
     * Once the view model reports the WhatsApp restore as done, this is always false. Otherwise
     * the KEY_ACTION_PENDING value of the first WHATSAPP row decides, read through AppUtils.isTrue
     * because rows can hold the flag as the string "false" (see onActivityResult).
     */
    fun hasPendingWhatsAppRestore(): Boolean {
        if (!viewModel.isWhatsAppRestoreDone()) {
            val count = adapter.getListSize()
            for (i in 0 until count) {
                val item = adapter.getItem(i)
                val capability = item[TransferItemsAdapter.KEY_CAPABILITY] as String?
                if (capability != null && AllowedCapabilities.WHATSAPP == capability) {
                    return AppUtils.isTrue(item[TransferItemsAdapter.KEY_ACTION_PENDING])
                }
            }
        }
        return false
    }

    /**
     * Same rule as hasPendingWhatsAppRestore, but uses the LINE row and the view model's LINE-done
     * flag.
     */
    fun hasPendingLineRestore(): Boolean {
        if (!viewModel.isLineRestoreDone()) {
            val count = adapter.getListSize()
            for (i in 0 until count) {
                val item = adapter.getItem(i)
                val capability = item[TransferItemsAdapter.KEY_CAPABILITY] as String?
                if (capability != null && AllowedCapabilities.LINE == capability) {
                    return AppUtils.isTrue(item[TransferItemsAdapter.KEY_ACTION_PENDING])
                }
            }
        }
        return false
    }

    /**
     * The installed count is checked first. With a count of zero the rows are not scanned and the
     * answer is false, whatever the APPS row's pending flag says.
     */
    fun hasPendingAppsInstall(): Boolean {
        if (GRApplication.getInstalledCount(App.getInstance().daoSession) > 0L) {
            val count = adapter.getListSize()
            for (i in 0 until count) {
                val item = adapter.getItem(i)
                val capability = item[TransferItemsAdapter.KEY_CAPABILITY] as String?
                if (capability != null && AllowedCapabilities.APPS == capability) {
                    return AppUtils.isTrue(item[TransferItemsAdapter.KEY_ACTION_PENDING])
                }
            }
        }
        return false
    }

    /**
     * Pending app installs take priority. A pending WhatsApp restore is prompted before LINE, one
     * per press, and finishing happens only when nothing is pending.
     */
    fun handleBackPress() {
        if (hasPendingAppsInstall()) {
            showAppsPendingDialog()
        } else if (hasPendingWhatsAppRestore() || hasPendingLineRestore()) {
            if (hasPendingWhatsAppRestore()) {
                restoreWhatsApp()
            } else if (hasPendingLineRestore()) {
                restoreLine()
            }
        } else {
            // shouldFinishNow() is read before finishTransfer sets the flag. On the first exit the
            // flag is false, so exitActivity runs. On a later call it is already true, so only the
            // flag is written and the activity stays open.
            finishTransfer(shouldFinishNow())
        }
    }

    fun restoreLine() {
        showLineRestoreDialog()
    }

    fun restoreWhatsApp() {
        showWhatsAppRestore()
    }

    /**
     * Turns provider readiness into an AdState. If the ad is ready, the state is Ready. If it is
     * loaded but not ready, the state is Waiting. Otherwise a load starts with this activity as
     * listener and the state is Requested. Any other AdType cancels the request.
     */
    fun handleAdRequest(type: AdType) {
        when (type) {
            AdType.REWARDED -> {
                viewModel.setAdState(
                    if (viewModel.adProvider.isRewardedReady(this)) AdState.Ready
                    else if (viewModel.adProvider.isRewardedLoaded(this)) AdState.Waiting(AdType.REWARDED)
                    else {
                        viewModel.adProvider.loadRewarded(this, this)
                        AdState.Requested(AdType.REWARDED)
                    }
                )
            }
            AdType.INTERSTITIAL -> {
                viewModel.setAdState(
                    if (viewModel.adProvider.isInterstitialReady(this)) AdState.Ready
                    else if (viewModel.adProvider.isInterstitialLoaded(this)) {
                        AdState.Waiting(
                            AdType.INTERSTITIAL
                        )
                    }
                    else {
                        viewModel.adProvider.loadInterstitial(this, this)
                        AdState.Requested(AdType.INTERSTITIAL)
                    }
                )
            }
            else -> {
                viewModel.cancelAdRequest()
            }
        }
    }

    /**
     * The activity is passed as the listener, so showing the ad leads back to onAdShown,
     * onAdDismissed and onAdClosed here. An unrecognised type cancels the pending request.
     */
    fun showAd(type: AdType) {
        when (type) {
            AdType.REWARDED -> viewModel.adProvider.showRewarded(this, this)
            AdType.INTERSTITIAL -> viewModel.adProvider.showInterstitial(this, this)
            else -> viewModel.cancelAdRequest()
        }
    }

    /**
     * Builds, but does not start, a sequence with one target on the disconnect button for the
     * init, close and paused states. Other states, ST_TRANSFER among them, get an empty list.
     * toggleTapTarget starts whatever was built last.
     */
    fun showTapTargetsForState() {
        if (tapTargetShowing) {
            return
        }
        val targets: MutableList<TapTarget> = ArrayList()
        tapTargetSequence = TapTargetSequence(this)

        when (App.getInstance().state) {
            App.PlaybackState.ST_INIT -> {
                val disconnectInfo: String = getString(R.string.disconnect_info)
                targets.add(createTapTarget(disconnectInfo))
            }
            App.PlaybackState.ST_CLOSE -> {
                val closeInfo: String = getString(R.string.close_info)
                targets.add(createTapTarget(closeInfo))
            }
            App.PlaybackState.ST_PAUSED -> {
                val label: String = getString(R.string.disconnect)
                targets.add(createTapTarget(label))
            }
            else -> {
            }
        }

        tapTargetSequence?.targets(targets)
        // When the sequence finishes, the flag is cleared and a new sequence is built for the
        // state at that moment, so the next help press shows text for the current state.
        tapTargetSequence?.listener(object : TapTargetSequence.Listener {
            override fun onSequenceFinish() {
                tapTargetShowing = false
                showTapTargetsForState()
            }

            override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
            }

            // dismissTapTargetAndRefresh acts only while the flag is still true, so a cancel that
            // arrives after finish does nothing.
            override fun onSequenceCanceled(lastTarget: TapTarget) {
                dismissTapTargetAndRefresh()
            }
        })
    }

    /**
     * Used in ST_TRANSFER, for which showTapTargetsForState adds no target. It replaces the stored
     * sequence and starts at once, and its listener only clears the flag, without rebuilding for
     * the state.
     */
    fun showDisconnectTapTarget() {
        val targets: MutableList<TapTarget> = ArrayList()
        tapTargetSequence = TapTargetSequence(this)
        targets.add(createTapTarget("" + getString(R.string.disconnect_info)))

        tapTargetSequence?.targets(targets)
        tapTargetSequence?.listener(object : TapTargetSequence.Listener {
            override fun onSequenceFinish() {
                tapTargetShowing = false
            }

            override fun onSequenceCanceled(lastTarget: TapTarget) {
                tapTargetShowing = false
                tapTargetSequence?.cancel()
            }

            override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
            }
        })
        tapTargetShowing = true
        tapTargetSequence?.start()
    }

    /**
     * If a sequence is on screen, a help press does nothing. In ST_TRANSFER a disconnect sequence
     * is built and started. In any other state the sequence prepared by showTapTargetsForState
     * starts, and the flag is set just before.
     */
    fun toggleTapTarget() {
        if (tapTargetShowing) {
            return
        }

        if (App.getInstance().state == App.PlaybackState.ST_TRANSFER) {
            showDisconnectTapTarget()
            return
        }

        tapTargetShowing = true
        tapTargetSequence?.start()
    }

    /**
     * Cancels the sequence on screen and prepares a fresh one for the current state. The flag is
     * cleared first, because showTapTargetsForState returns early while it is set.
     */
    fun dismissTapTargetAndRefresh() {
        if (tapTargetShowing) {
            tapTargetShowing = false
            tapTargetSequence?.cancel()

            showTapTargetsForState()
        }
    }

    /**
     * The first button opens InstallApplicationsActivity. Postpone goes through the normal finish
     * path, so putting installs off still leaves the screen.
     */
    fun showAppsPendingDialog() {
        val title: String = getString(R.string.apps_pending)
        val restoreNow: String = getString(R.string.install_now)
        showTwoButtonDialog(null, title, restoreNow, { view ->
            onInstallAppsClick(this@TRDashboardActivity, view)
        }, getString(R.string.postpone), { view ->
            onPostponeClick(this@TRDashboardActivity, view)
        })
    }

    /**
     * The restore is marked as requested in the view model before either branch, so prompting
     * counts whether or not the user acts. If LINE is installed, only an information dialog with
     * no OK action appears. If not, the dialog has a close button and its button launches the LINE
     * package.
     */
    fun showLineRestoreDialog() {
        viewModel.setLineRestoreRequested(true)

        if (LineUtils.isInstalled(applicationContext)) {
            val title: String = getString(R.string.line_installation_found)
            val info: String = getString(R.string.for_line_restore_install)
            val okText: String = getString(R.string.ok)

            showDialog(title, info, okText, null)
        } else {
            val restoreLine: String = getString(R.string.line_restore)
            val lineUninstall: String = getString(R.string.for_line_restore_uninstall)
            val install: String = getString(R.string.install)

            showDialog(restoreLine, lineUninstall, install, { view ->
                installLine(this, view)
            }, true)
        }
    }

    /**
     * Marks the WhatsApp restore as requested, then branches. If WhatsApp is installed, a
     * two-button dialog appears: the positive "not now" button shows a follow-up information
     * dialog, and the negative "uninstall" button shows the restore instructions. If it is not
     * installed, a closable dialog opens the WhatsApp package.
     */
    fun showWhatsAppRestore() {
        viewModel.setWhatsAppRestoreRequested(true)

        if (WhatsAppUtils.isInstalled(applicationContext)) {
            val title: String = getString(R.string.whatsapp_installation_found)
            val message: String = getString(R.string.uninstall_whatsapp_then_restore)
            val notNow: String = getString(R.string.not_now)
            val uninstall: String = getString(R.string.uninstall)

            showTwoButtonDialog(
                title,
                message,
                notNow,
                { view -> showWhatsAppRestoreDialog(this@TRDashboardActivity, view) },
                uninstall,
                { view -> uninstallWhatsAppClick(this@TRDashboardActivity, view) })
        } else {
            val whatsAppRestore: String = getString(R.string.whatsapp_restore)
            val forWhatsAppRestore: String = getString(R.string.for_whatsapp_restore)
            val install: String = getString(R.string.install)

            showDialog(
                whatsAppRestore,
                forWhatsAppRestore,
                install,
                { view -> openWhatsApp(this@TRDashboardActivity, view) },
                true)
        }
    }

    /**
     * Always records the finish request. exitActivity runs only when exit is false. Callers pass
     * shouldFinishNow() on ordinary exits, which leaves the screen on the first call, while the
     * hotspot-off paths pass false and always leave.
     */
    private fun finishTransfer(exit: Boolean) {
        viewModel.setFinishRequested(true)
        if (!exit) {
            exitActivity()
        }
    }

    private fun shouldFinishNow(): Boolean {
        return viewModel.isFinishRequested()
    }

    /**
     * When the transfer is complete and CrossPromotionAdActivity allows it, one promotion screen
     * is launched before finishing. The SMS one needs ad eligibility for the last state and the
     * promo flag. Otherwise the contact cleaner one is launched. Both isFinishing branches end in
     * finish().
     */
    private fun exitActivity() {
        if (viewModel.isTransferCompleted() && CrossPromotionAdActivity.canShow()) {
            if (AppUtils.isAdEligible(viewModel.getLastState()) && FeatureFlags.isPromoEnabled()) {
                CrossPromotionAdActivity.showSmsTransferAd(this)
            } else {
                CrossPromotionAdActivity.showContactCleanerAd(this)
            }
        }
        if (!thisActivity.isFinishing) {
            thisActivity.finish()
        } else {
            finish()
        }
    }

    /**
     * Order matters here: setupRecyclerView creates the adapter that setupViews and the item click
     * listener use. Observers registered in observeViewModel start receiving values only when the
     * lifecycle reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTrdashboardBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible, so the screen
        // does not turn off during a long transfer.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setupRecyclerView()
        observeViewModel()

        // Hotspot monitoring is only needed when the devices are joined through this device's
        // hotspot. On API 26 and above a hotspot-off listener is registered as well as the polling
        // timer.
        if (!App.getInstance().isWifiDirectMode && !App.getInstance().isSameNetworkMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                HotspotUtils.setOnHotspotOffListener { onHotspotTurnedOff(this@TRDashboardActivity) }
            }
            // Checks every 10 seconds that the hotspot is still on
            hotspotTimer = CountdownTimer(1221, 10000L, this)
            hotspotTimer!!.start()
        }

        setupViews()

        // The null-safe call skips wiring the click when helpButton is null.
        helpButton?.setOnClickListener { view -> onTapTargetClick(this@TRDashboardActivity, view) }

        adapter.onItemClickListener = View.OnClickListener { view -> onItemClick(this@TRDashboardActivity, view) }

        // When ads are enabled, a controller is bound to the banner container. The view model's
        // ready emission later reaches it through notifyReady.
        if (viewModel.isAdEnabled()) {
            adController = AdManager.create(this, this, binding.layoutAdView)
        } else {
            viewModel.loadAds()
        }
    }

    /**
     * Sets the static titles and hides the time-taken field until completion. It also creates the
     * TransferTimer that onConnected starts and that completion and onDestroy stop. Item
     * animations are switched off before the first full refresh.
     */
    fun setupViews() {
        setTitle(getString(R.string.title_target_activity))
        setSubtitle(App.subtitle)
        if (FeatureFlags.isEnabled()) {
            showSubtitle()
        }
        setupToolbar()
        binding.content.tvSourceTitle.text = getString(R.string.title_source_activity)
        binding.content.tvTimeTaken.visibility = View.GONE
        adapter.showItemAnimations = false
        adapter.notifyDataSetChanged()
        transferTimer = TransferTimer(this)
    }

    /**
     * Each observer forwards to a companion function. Every stream except addInfo is unwrapped
     * with !!, so those LiveData values must be non-null when they are emitted. The observers are
     * bound to this activity's lifecycle.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(this) { loading ->
            onLoadingChanged(this@TRDashboardActivity, loading!!)
        }

        viewModel.appState.observe(this) { state ->
            onStateChanged(this@TRDashboardActivity, state)
        }

        viewModel.statusText.observe(this) { text ->
            updateCodeText(this@TRDashboardActivity, text!!)
        }

        viewModel.titleText.observe(this) { text ->
            updateTitle(this@TRDashboardActivity, text!!)
        }

        viewModel.smsPermission.observe(this) { granted ->
            checkDefaultSmsPermission(
                this@TRDashboardActivity,
                granted!!
            )
        }

        viewModel.waitingVisible.observe(this) { visible ->
            onWaitingChanged(
                this@TRDashboardActivity,
                visible!!
            )
        }

        viewModel.adapterList.observe(this) { adapterList ->
            updateAdapterList(
                this@TRDashboardActivity,
                adapterList!!
            )
        }

        viewModel.speed.observe(this) { speed ->
            updateSpeedText(
                this@TRDashboardActivity,
                speed!!.toDouble()
            )
        }

        viewModel.connected.observe(this) { connected ->
            onConnected(
                this@TRDashboardActivity,
                connected!!
            )
        }

        viewModel.counters.observe(this) { counters ->
            updateCounters(
                this@TRDashboardActivity,
                counters!!
            )
        }

        viewModel.transferComplete.observe(this) { complete ->
            onTransferCompleted(
                this@TRDashboardActivity,
                complete!!
            )
        }

        viewModel.adRequest.observe(this) { requestType ->
            onAdRequested(
                this@TRDashboardActivity,
                requestType!!
            )
        }

        viewModel.adShowRequest.observe(this) { showType ->
            onAdShowRequested(
                this@TRDashboardActivity,
                showType!!
            )
        }

        viewModel.ready.observe(this) { ready ->
            notifyReady(
                this@TRDashboardActivity,
                ready!!
            )
        }

        viewModel.sessionEnd.observe(this) { sessionEnd ->
            onSessionEnded(
                this@TRDashboardActivity,
                sessionEnd!!
            )
        }

        viewModel.transferredBytes.observe(this) { bytes ->
            updateTransferredSize(
                this@TRDashboardActivity,
                bytes!!
            )
        }

        viewModel.disconnectEvent.observe(this) { show ->
            handleDisconnect(
                this@TRDashboardActivity,
                show!!
            )
        }

        viewModel.permissions.observe(this) { request ->
            checkPermissions(
                this@TRDashboardActivity,
                request!!
            )
        }

        viewModel.addInfo.observe(this) { info ->
            onAddInfoChanged(
                this@TRDashboardActivity,
                info
            )
        }
    }

    /**
     * Runs on every resume and every appState change, and rebuilds the tap targets first. Init
     * shows the waiting layout. Transfer shows the transfer layout and hides the paused overlay.
     * Close switches to completion figures. Paused shows the overlay and, unless the view model's
     * paused flag is set, posts a status refresh one second later.
     */
    private fun updateUiForState() {
        showTapTargetsForState()
        viewModel.log("App.STATE" + App.getInstance().state)
        if (App.getInstance().state == App.PlaybackState.ST_INIT) {
            binding.content.layoutWaiting.visibility = View.VISIBLE
            binding.content.layoutTransfer.visibility = View.GONE
        } else if (App.getInstance().state == App.PlaybackState.ST_TRANSFER) {
            binding.content.layoutWaiting.visibility = View.GONE
            stopAnimation()
            binding.content.layoutTransfer.visibility = View.VISIBLE
            setProgressVisible(false)
        } else if (App.getInstance().state == App.PlaybackState.ST_CLOSE) {
            viewModel.setCompletionShown(true)
            binding.content.layoutProgress.visibility = View.GONE
            binding.content.tvTimeLabel.text = getString(R.string.time_taken)
            if (binding.content.tvTimeTaken.visibility != View.VISIBLE) {
                binding.content.tvTimeTaken.visibility = View.VISIBLE
            }
            if (binding.content.tvSpeed.visibility != View.GONE) {
                binding.content.tvSpeed.visibility = View.GONE
            }
            // The elapsed time is converted to whole seconds before formatting, dropping the
            // remainder: 125400 ms becomes 125 s.
            binding.content.tvTimeTaken.text =
                AppUtils.formatTime(TimeUnit.MILLISECONDS.toSeconds(viewModel.getElapsedMillis()))
            binding.content.tvTransferred.text = AppUtils.formatSizeValue(viewModel.getBytes(), 2)
            setTitle("" + getString(R.string.title_activity_completion_caps2))
            binding.content.btnDisconnect.text = getString(R.string.close)
            binding.content.tvStatus.text = getString(R.string.complete)
            binding.content.imgComplete.visibility = View.VISIBLE
            binding.content.tvItemCount.visibility = View.GONE
            binding.content.tvValue.text = AppUtils.formatSizeUnit(viewModel.getBytes(), 2)
            binding.content.tvUnit.text = AppUtils.formatUnit(viewModel.getBytes())
            binding.content.tvDataLabel.text = getString(R.string.data_received)
        } else if (App.getInstance().state == App.PlaybackState.ST_PAUSED && !viewModel.isPausedFlag()) {
            setProgressVisible(true)
            handler.postDelayed({ pollTransferStatus(this) }, 1000L)
        }
    }

    /**
     * Turning off change animations means notifyItemChanged, used for each row update in
     * updateAdapterList, redraws the row in place instead of cross-fading it.
     */
    fun setupRecyclerView() {
        adapter = TransferItemsAdapter()
        binding.content.recyclerView.adapter = adapter

        val animator = binding.content.recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
    }

    /**
     * Forwards the last received capability and its status to the view model, always with true as
     * the third argument.
     */
    fun onAddInfoChanged(activity: TRDashboardActivity, model: AddInfoDataModel) {
        viewModel.updateCapability(model.lastReceivedCapability, model.lastReceivedCapabilityStatus, true)
    }

    /**
     * On return from the system default-SMS dialog, the pending flag is cleared and the current
     * default package is compared with this app's package, ignoring case. A null default counts as
     * not default. The UI is then refreshed for the current state in every case.
     */
    override fun onResume() {
        super.onResume()
        resumed = true

        if (viewModel.isSmsResponsePending()) {
            viewModel.setSendSmsPermissionResponse(false)
            viewModel.log("sendSMSPermissionsResponseOnResume => " + viewModel.isSmsResponsePending())
            val defaultSms = Telephony.Sms.getDefaultSmsPackage(applicationContext)
            viewModel.log("defaultSmsApp => $defaultSms")
            val hasDefaultSms = defaultSms != null && defaultSms.equals(
                App.getInstance().packageName,
                ignoreCase = true
            )

            if (hasDefaultSms) {
                viewModel.setSmsPermissionGranted(true)
            } else {
                viewModel.setSmsPermissionGranted(false)
            }
        }
        updateUiForState()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * The hotspot timer is cancelled and dropped before the hotspot is released, so no further
     * tick restarts it. The ad controller is destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        hotspotTimer?.cancel()
        hotspotTimer = null

        releaseHotspotAndAdapter()
        AdManager.destroy(adController, this)

        super.onDestroy()
    }

    /**
     * Clears the hotspot-off listener set in onCreate so it no longer points at this activity. The
     * hotspot is released only under the same mode check that set up monitoring. The adapter and
     * its click listener are detached, and the transfer timer is stopped.
     */
    private fun releaseHotspotAndAdapter() {
        HotspotUtils.setOnHotspotOffListener(null)
        if (!App.getInstance().isWifiDirectMode && !App.getInstance().isSameNetworkMode) {
            HotspotUtils.release(applicationContext)
        }
        adapter.onItemClickListener = null
        binding.content.recyclerView.adapter = null
        transferTimer?.stop()
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, and its OK calls
     * finishTransfer(false), which always exits. If the activity is already finishing, the exit
     * runs at once without showing anything.
     */
    fun showHotspotOffDialog() {
        if (hotspotDialogShown) return
        hotspotDialogShown = true

        dialog = AppUtils.getOrCreateDialog(this, dialog)
        dialog!!.apply {
            setShowCloseButton(true)
            setCancelable(false)
            setDialogMessage(R.string.unfortunately_hotspot_has_been_turn_off)
            setPositiveButton(R.string.ok) { view -> onHotspotDialogOk(this@TRDashboardActivity, view) }
            if (!isFinishing) {
                show()
            } else {
                finishTransfer(false)
            }
        }
    }

    /**
     * A general ad error and a load failure both just cancel the pending request. A show failure
     * is instead recorded as a Failed state carrying the message.
     */
    override fun onError(message: String) {
        viewModel.cancelAdRequest()
    }

    /**
     * The Shown event is sent before the state returns to Ready.
     */
    override fun onAdShown() {
        viewModel.sendAdEvent(AdEvent.Shown)
        viewModel.setAdState(AdState.Ready)
    }

    override fun onAdFailed(message: String) {
        viewModel.setAdState(AdState.Failed(message))
    }

    override fun onAdLoadFailed() {
        viewModel.cancelAdRequest()
    }

    override fun onAdDismissed() {
        viewModel.sendAdEvent(AdEvent.Dismissed)
    }

    override fun onBannerClick() {
        viewModel.sendBannerEvent(BannerEvent.Click)
    }

    /**
     * A reloaded banner view is added to the same container that was passed to AdManager.create.
     */
    override fun onBannerReload(bannerView: View) {
        binding.layoutAdView.addView(bannerView)
    }

    override fun onAdSkipped() {
        viewModel.sendBannerEvent(BannerEvent.Close)
    }

    override fun onAdClosed() {
        viewModel.sendAdEvent(AdEvent.Closed)
    }

    /**
     * Disconnects through the view model, then takes the same priority path as a back press:
     * pending installs, then restores, then finish.
     */
    fun onDisconnectClicked(view: View) {
        viewModel.disconnect()
        handleBackPress()
    }

    /**
     * Only the timer created in onCreate with id 1221 is handled. Legacy devices use a plain
     * enabled check. Others count ENABLED or ENABLING as on. A hotspot found off leads to the
     * one-time dialog, built on the main thread through runOnUiThread.
     */
    override fun onTimerTick(timerId: Int) {
        if (timerId == 1221) {
            val hotspotOn: Boolean
            if (AppUtils.isLegacyHotspot()) {
                if (!HotspotUtils.isHotspotEnabled(applicationContext)) {
                    runOnUiThread { checkHotspotOn(this@TRDashboardActivity) }
                    hotspotOn = false
                } else {
                    hotspotOn = true
                }
            } else {
                val state: WifiApState = HotspotUtils.getWifiApState(applicationContext)

                hotspotOn =
                    WifiApState.WIFI_AP_STATE_ENABLED == state || state === WifiApState.WIFI_AP_STATE_ENABLING

                if (!hotspotOn) {
                    viewModel.log("hotspot is not on, detecting after thread")
                    runOnUiThread { checkHotspotOff(this@TRDashboardActivity) }
                }
            }
            // Schedule the next check only while the hotspot is still on
            if (hotspotOn) {
                hotspotTimer?.start()
            }
        }
    }

    /**
     * Dismisses the current dialog, then reuses it to show the restore information with an OK
     * button that has no action.
     */
    protected fun showWhatsAppRestoreDialog(activity: TRDashboardActivity, view: View) {
        activity.dismissDialog()
        val title = activity.getString(R.string.whatsapp_restore)
        val restoreDescription = activity.getString(R.string.you_will_always_able_restore_unsintall_whatsapp)
        val okText = activity.getString(R.string.ok)
        activity.showDialog(title, restoreDescription, okText, null)
    }

    /**
     * Consumes the back key, so the default back handling never runs, and asks the user instead.
     * Minimize goes straight to the finish path. Exit checks pending installs and restores first.
     * Cancel does nothing beyond the dialog closing. Other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder(this).setMessage(getString(R.string.do_you_want_to_exit_application))
                .setPositiveButton(
                    getString(R.string.minimize)
                )
                { dialog, which ->
                    onMinimizeClicked(
                        this@TRDashboardActivity,
                        dialog,
                        which
                    )
                }
                .setNeutralButton(getString(R.string.exit)) { dialog, which ->
                    onExitClicked(
                        this@TRDashboardActivity,
                        dialog,
                        which
                    )
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                    onKeyDownCancel(
                        dialog,
                        which
                    )
                }.show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles only request code 1234, which requestMissingPermissions uses. The loop stops at the
     * shorter of the two arrays. A non-zero grant result means not granted. For each denied
     * permission, whether the system may still ask is stored under "receiver_" plus the permission
     * name. A granted READ_CONTACTS is reported to the view model.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1234) {
            var i = 0
            while (i < permissions.size && i < grantResults.size) {
                if (grantResults[i] != 0) {
                    if (permissions[i].isNotEmpty()) {
                        // Remember whether the system may still ask for this permission
                        val canAskAgain = PermissionHelper.shouldShowRationale(this, permissions[i])
                        PrefsStore.getInstance().putBoolean("receiver_" + permissions[i], canAskAgain)
                    }
                } else if (Manifest.permission.READ_CONTACTS == permissions[i]) {
                    viewModel.onContactsPermissionGranted()
                }
                i++
            }
            // If MANAGE_EXTERNAL_STORAGE was split off before the request, its settings dialog
            // follows now. Otherwise the permission request is finished.
            if (manageStorageRequested) {
                showManageStorageDialog()
            } else {
                viewModel.clearPermissionRequest()
            }
        }
    }

    /**
     * Code 101 clears the role-request flag and, on RESULT_OK, undoes the preferences written by
     * setAsDefaultSmsApp. Code 102 is the InstallApplicationsActivity result from
     * onTransferCompleted: on RESULT_OK, the APPS row's pending flag is set to the string "false"
     * and the list refreshed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            11 -> viewModel.clearPermissionRequest()
            101 -> {
                viewModel.setSmsRoleRequested(false)
                if (resultCode == RESULT_OK) {
                    val editor = App.getInstance().sharedPreferences.edit()
                    editor.putBoolean(PrefKeys.SMS_DEFAULT_CHANGED, false)
                    editor.putString(PrefKeys.PREVIOUS_SMS_APP, "")
                    editor.apply()
                    viewModel.setSendSmsPermissionResponse(false)
                }
            }
            102 -> if (resultCode == RESULT_OK) {
                if (AppUtils.containsCapability(adapter.items, AllowedCapabilities.APPS)) {
                    val index = adapter.indexOfCapability(AllowedCapabilities.APPS)
                    if (index != -1) {
                        val map = adapter.getItem(index)
                        if (map != null) {
                            map[TransferItemsAdapter.KEY_ACTION_PENDING] = "false"
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        // Handled after the when block, so code 789 from DefaultSmsHelper.requestRole always
        // reports whether the app is now the default SMS handler, whatever the result code.
        if (requestCode == 789 && AppUtils.isRoleSupported()) {
            viewModel.setSmsPermissionGranted(DefaultSmsHelper.isDefault(applicationContext))
        }
    }

    /**
     * The body text is the same in both cases. Only the title changes, depending on whether
     * MemosUtil matches this device against the view model's memo key.
     */
    fun showMemosDialog() {
        val memoInfo: String = AppUtils.formatDescription(getString(R.string.for_same_memos_device))
        val title: String = if (MemosUtil.memoDeviceMatches(thisActivity, viewModel.getMemoKey())) {
            getString(R.string.same_memos_device)
        } else {
            getString(R.string.different_memos_device)
        }
        val okText: String = getString(R.string.ok)

        showDialog(title, memoInfo, okText, null)
    }

    /**
     * Rotates the waiting image from 0 to 180 degrees about its centre in 800 ms with linear
     * timing. It repeats without end, restarting from 0 on each cycle, until stopAnimation clears
     * it. The view model's waiting flag is reset and an analytics event is sent first.
     */
    private fun showWaitingAnimation() {
        viewModel.setWaitingVisible(false)
        AnalyticsTracker.track(EventNames.rcvr_wtng_screen, null)

        val rotate = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 800
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()

        binding.content.imgWaiting.startAnimation(rotate)
    }

    protected fun stopAnimation() {
        binding.content.imgWaiting.clearAnimation()
    }

    /**
     * Has no close button and cannot be cancelled, so the user has to press OK, which opens the
     * storage settings through settingsLauncher.
     */
    fun showManageStorageDialog() {
        val manageStorageDialog = AppUtils.getOrCreateDialog(this, dialog)
        dialog = manageStorageDialog
        if (manageStorageDialog != null) {
            manageStorageDialog.setShowCloseButton(false)
            manageStorageDialog.setCancelable(false)
            manageStorageDialog.setDialogMessage(R.string.permission_message_of_manage_external_storage_receiver)
            manageStorageDialog.setPositiveButton(R.string.ok) { view -> onManageStorageOk(this, view) }
            manageStorageDialog.show()
        }
    }

    fun dismissDialog() {
        AppUtils.dismiss(dialog)
    }

    /**
     * Reconfigures the shared dialog for a single button. The title is passed even when null. The
     * dialog is always non-cancelable, and the close button is hidden unless requested.
     */
    fun showDialog(
        title: String?,
        message: String,
        okText: String,
        okClickListener: View.OnClickListener?,
        showCloseButton: Boolean = false
    ) {
        dialog = AppUtils.getOrCreateDialog(this, dialog)
        dialog!!.setShowCloseButton(showCloseButton)
        dialog!!.setCancelable(false)
        dialog!!.setDialogTitle(title)
        dialog!!.setDialogMessage(message)
        dialog!!.setPositiveButton(okText, okClickListener)
        dialog!!.show()
    }

    /**
     * Unlike showDialog, a null title skips setDialogTitle, so the title is left unchanged. The
     * close button is always hidden, so the user must pick one of the two buttons.
     */
    fun showTwoButtonDialog(
        title: String?,
        message: String,
        positiveText: String,
        positiveListener: View.OnClickListener,
        negativeText: String,
        negativeListener: View.OnClickListener
    ) {
        dialog = AppUtils.getOrCreateDialog(this, dialog)
        dialog!!.setShowCloseButton(false)
        dialog!!.setCancelable(false)
        if (title != null) {
            dialog!!.setDialogTitle(title)
        }
        dialog!!.setDialogMessage(message)
        dialog!!.setPositiveButton(positiveText, positiveListener)
        dialog!!.setNegativeButton(negativeText, negativeListener)
        dialog!!.show()
    }

    /**
     * Called on transfer completion and from handleDisconnect. The body is empty.
     */
    fun onTransferEnded() {
    }

    fun onConnectionStarted() {
    }

    /**
     * TransferTimer reports elapsed time here. The update is posted to the main thread, and tick
     * is not used.
     */
    override fun onProgress(elapsedMillis: Long, tick: Int) {
        runOnUiThread { updateElapsedTime(elapsedMillis, this@TRDashboardActivity) }
    }

    /**
     * Every tap target is anchored on the disconnect button, with an empty title and the given
     * label as its text.
     */
    fun createTapTarget(label: String): TapTarget {
        return TapTargetFactory.getTapTargetView(binding.content.btnDisconnect, "", label, 80)
    }

    companion object {

        /**
         * Closes the shared dialog before opening the system app-info screen for this package.
         */
        fun openAppSettings(
            activity: TRDashboardActivity,
            v: View
        ) {
            activity.dismissDialog()
            AppUtils.openAppInfo(activity, activity.packageName)
        }

        /**
         * The isGranted argument is not read. With role support, DefaultSmsHelper decides.
         * Otherwise the current default SMS package is compared, ignoring case, with a hard-coded
         * package name, and a null default means not default. If not default, a dialog offers the
         * switch, and its OK passes the current default package to setAsDefaultSmsApp so it can be
         * stored.
         */
        fun checkDefaultSmsPermission(
            activity: TRDashboardActivity,
            isGranted: Boolean
        ) {
            activity.viewModel.log("AMServerGetSMSPermissions")
            val defaultSmsApp: String? = Telephony.Sms.getDefaultSmsPackage(activity.applicationContext)
            activity.viewModel.log("defaultSmsApp => $defaultSmsApp")
            val isDefaultSms = if (AppUtils.isRoleSupported()) {
                DefaultSmsHelper.isDefault(activity.applicationContext)
            } else {
                defaultSmsApp != null && defaultSmsApp.equals(
                    "com.brabedor.datatransferapp.filesharing",
                    ignoreCase = true
                )
            }

            if (isDefaultSms) {
                activity.viewModel.setSmsPermissionGranted(true)
            } else {
                var message =
                    activity.getString(R.string.message_restore_description)
                // The description string is a format pattern; the app name is inserted into its
                // placeholder.
                message = String.format(message, activity.getString(R.string.app_name))
                activity.viewModel.log("Show popup to make app as default SMS handler")
                val title: String = activity.getString(R.string.message_restore)
                val okText: String = activity.getString(R.string.ok)
                activity.showDialog(title, message, okText, { view ->
                    activity.setAsDefaultSmsApp(
                        activity,
                        defaultSmsApp,
                        view
                    )
                })
            }
        }

        /**
         * Posted one second after entering the paused state by updateUiForState. It asks the view
         * model to refresh with an empty string and false.
         */
        fun pollTransferStatus(activity: TRDashboardActivity) {
            activity.viewModel.refreshTransferStatus("", false)
        }

        fun onWaitingChanged(
            activity: TRDashboardActivity,
            visible: Boolean
        ) {
            if (visible) {
                activity.showWaitingAnimation()
            } else {
                activity.stopAnimation()
            }
        }

        /**
         * The connected value is not read, so any emission runs these steps. The button text
         * changes to disconnect, the connected count goes into tvSpeed and, formatted, into
         * tvValue and tvUnit, the transfer timer starts, and an analytics event is sent.
         */
        fun onConnected(
            activity: TRDashboardActivity,
            connected: Boolean
        ) {
            activity.binding.content.btnDisconnect.text = activity.getString(R.string.disconnect)
            activity.binding.content.tvSpeed.text = activity.viewModel.getConnectedCount().toString()
            activity.adapter.notifyDataSetChanged()
            activity.transferTimer?.start()
            activity.binding.content.tvValue.text =
                AppUtils.formatSizeText(activity.viewModel.getConnectedCount())
            activity.binding.content.tvUnit.text =
                AppUtils.formatRateText(activity.viewModel.getConnectedCount())
            activity.onConnectionStarted()
            AnalyticsTracker.track(EventNames.rcvng_data, null)
        }

        /**
         * The complete value is not read. It stops the timer, sets the session status, shows a
         * toast and, on supported devices, reports the screen. When ads and restore are enabled
         * and installed apps exist, InstallApplicationsActivity opens for result 102, which
         * onActivityResult uses to clear the APPS row's pending flag.
         */
        fun onTransferCompleted(
            activity: TRDashboardActivity,
            complete: Boolean
        ) {
            activity.transferTimer?.stop()
            activity.onTransferEnded()
            activity.adapter.notifyDataSetChanged()

            SessionManager.getInstance().setStatus("2")

            App.showToast(activity.getString(R.string.data_transfer_completed))
            if (DeviceUtils.isSupported()) {
                AppUtils.showScreen(activity.thisActivity, activity.screenNameForState)
            }

            if (activity.viewModel.isAdEnabled() && activity.viewModel.isRestoreEnabled() && activity.hasInstalledApps()) {
                val intent = Intent(activity, InstallApplicationsActivity::class.java)
                intent.putExtra("canShowNextButton", true)
                activity.startActivityForResult(intent, 102)
            }
        }

        /**
         * addAll copies references into a new list, so the row maps stay shared with adapterList.
         * An in-range newIndex updates one row; otherwise the whole list refreshes. For example,
         * with 3 items an index of 1 updates row 1, while -1 or 3 refreshes all.
         */
        fun updateAdapterList(
            activity: TRDashboardActivity,
            adapterList: AdapterList
        ) {
            val (newIndex, items) = adapterList
            val updatedItems = ArrayList<HashMap<String, Any?>>()
            updatedItems.addAll(items)
            activity.adapter.setItems(updatedItems)
            if (newIndex >= 0 && newIndex < items.size) {
                activity.adapter.notifyItemChanged(newIndex)
            } else {
                activity.adapter.notifyDataSetChanged()
            }
            activity.binding.content.tvItemCount.text = items.size.toString()
        }

        /**
         * Runs one second after an item tap and re-enables the row disabled by onItemClick.
         */
        private fun reenableView(view: View) {
            view.isEnabled = true
        }

        /**
         * Ignored once the state is ST_CLOSE, so a late timer tick cannot overwrite the completion
         * figures written by updateUiForState. For example, 125400 ms becomes 125 seconds, which
         * formatMinutes and formatSeconds turn into the two fields.
         */
        fun updateElapsedTime(millis: Long, activity: TRDashboardActivity) {
            if (App.getInstance().state == App.PlaybackState.ST_CLOSE) return
            val timeTakenInSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
            activity.binding.content.tvValue.text = AppUtils.formatMinutes(timeTakenInSeconds)
            activity.binding.content.tvUnit.text = AppUtils.formatSeconds(timeTakenInSeconds)
        }

        fun updateCodeText(activity: TRDashboardActivity, text: String) {
            activity.binding.content.tvCode.text = AppUtils.formatCode(text)
        }

        /**
         * Launches the LINE package through AppUtils.launchPackage, then closes the restore
         * dialog.
         */
        fun installLine(activity: TRDashboardActivity, view: View) {
            AppUtils.launchPackage(activity.thisActivity, "jp.naver.line.android")
            activity.dismissDialog()
        }

        /**
         * The row is disabled at once and re-enabled after 1000 ms on every path, so repeated taps
         * within that second are ignored. The view tag must be a numeric string giving the row
         * position. Otherwise the cast or parse throws. Capabilities other than the four listed
         * only go through the disable and re-enable steps.
         */
        fun onItemClick(activity: TRDashboardActivity, view: View) {
            view.isEnabled = false
            val position = (view.tag as String).toInt()
            val capability = activity.adapter.items[position][TransferItemsAdapter.KEY_CAPABILITY] as String?
            if (capability == AllowedCapabilities.APPS) {
                // With nothing recorded as installed, there is nothing to open. The early return
                // still schedules the re-enable so the row does not stay disabled.
                if (GRApplication.getInstalledCount(App.getInstance().daoSession) <= 0L) {
                    App.getInstance().handler.postDelayed({
                        reenableView(view)
                    }, 1000L)
                    return
                }
                activity.startActivity(Intent(activity.thisActivity, InstallApplicationsActivity::class.java))
            } else if (capability == AllowedCapabilities.WHATSAPP) {
                activity.showWhatsAppRestore()
            } else if (capability == AllowedCapabilities.LINE) {
                activity.showLineRestoreDialog()
            } else if (capability == AllowedCapabilities.MEMOS) {
                activity.showMemosDialog()
            }

            App.getInstance().handler.postDelayed({
                reenableView(view)
            }, 1000L)
        }

        /**
         * true shows the loading overlay with the wait and processing text joined by a comma;
         * false hides it.
         */
        fun onLoadingChanged(activity: TRDashboardActivity, isLoading: Boolean) {
            if (isLoading) {
                activity.showLoading(activity.getString(R.string.please_wait) + ", " + activity.getString(R.string.processing))
            } else {
                activity.hideLoading()
            }
        }

        fun updateSpeedText(activity: TRDashboardActivity, speed: Double) {
            activity.binding.content.tvSpeed.text = AppUtils.formatSpeed(speed)
        }

        /**
         * The result code is not read. On API 30 and above the real access state is checked
         * instead, and only a grant clears the flag and the pending request. Otherwise both stay
         * as they are.
         */
        fun onSettingsResult(
            activity: TRDashboardActivity,
            result: ActivityResult
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ManageStorageUtils.isGranted(activity)) {
                activity.manageStorageRequested = false
                activity.viewModel.clearPermissionRequest()
            }
        }

        /**
         * The app-specific settings screen is tried first. If launching it throws, the general
         * settings intent from ManageStorageUtils is launched instead.
         */
        fun onManageStorageOk(activity: TRDashboardActivity, view: View) {
            AppUtils.dismiss(activity.dialog)
            try {
                activity.settingsLauncher.launch(ManageStorageUtils.getAppSettingsIntent(activity))
            } catch (e: Exception) {
                activity.settingsLauncher.launch(ManageStorageUtils.getSettingsIntent())
            }
        }

        private fun onOpenWhatsAppFromUninstall(activity: TRDashboardActivity, view: View) {
            activity.dismissDialog()
            AppUtils.launchPackage(activity.thisActivity, "com.whatsapp")
        }

        /**
         * Does not uninstall anything. It replaces the current dialog with restore instructions,
         * and their OK opens the WhatsApp package through onOpenWhatsAppFromUninstall.
         */
        fun uninstallWhatsAppClick(activity: TRDashboardActivity, view: View) {
            val title = activity.getString(R.string.whatsapp_restore)
            val message = activity.getString(R.string.to_restore_whatsapp)
            val okText = activity.getString(R.string.ok)
            activity.showDialog(title, message, okText, { v -> onOpenWhatsAppFromUninstall(activity, v) })
        }

        fun onInstallAppsClick(activity: TRDashboardActivity, view: View) {
            activity.dismissDialog()
            activity.startActivity(Intent(activity.thisActivity, InstallApplicationsActivity::class.java))
        }

        /**
         * Closes the pending-apps dialog and takes the normal finish path, so a first postpone
         * leaves the screen.
         */
        fun onPostponeClick(activity: TRDashboardActivity, view: View) {
            activity.dismissDialog()
            activity.finishTransfer(activity.shouldFinishNow())
        }

        /**
         * Updates titleView, if one is set, and the activity title with the same text.
         */
        fun updateTitle(activity: TRDashboardActivity, title: String) {
            activity.titleView?.setText(title)
            activity.setTitle(title)
        }

        /**
         * Empty on purpose: AlertDialog buttons dismiss their dialog by themselves, so cancel only
         * needs to close it.
         */
        fun onKeyDownCancel(
            dialogInterface: DialogInterface,
            i: Int
        ) {
        }

        fun onHotspotTurnedOff(activity: TRDashboardActivity) {
            activity.viewModel.log("On HotSpot turn off")
            activity.showHotspotOffDialog()
        }

        /**
         * The request value is not read. Each selected capability except UNRESTRICTED and APPS is
         * checked. CONTACTS also needs READ_CONTACTS, and every capability's mapped permission is
         * checked, adding its label to the message. The contains check stops a permission shared
         * by two capabilities from being added twice. If nothing is missing, or AppUtils says not
         * to ask, the request is simply cleared.
         */
        fun checkPermissions(
            activity: TRDashboardActivity,
            request: Boolean
        ) {
            val builder = StringBuilder()
            val permissionsRequired = ArrayList<String>()
            for (capability in activity.viewModel.getSelectedCapabilities()) {
                if (capability != AllowedCapabilities.UNRESTRICTED && capability != AllowedCapabilities.APPS) {
                    if (capability == AllowedCapabilities.CONTACTS &&
                        !PermissionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS)
                    ) {
                        permissionsRequired.add(Manifest.permission.READ_CONTACTS)
                    }
                    val permission = AppUtils.getPermissionForCapability(capability, true)
                    if (!PermissionHelper.hasPermission(activity, permission)) {
                        builder.append(CapabilityLabels.getLabel(capability))
                        builder.append("\n")
                        if (!permissionsRequired.contains(permission)) {
                            permissionsRequired.add(permission)
                        }
                    }
                }
            }
            if (permissionsRequired.size > 0) {
                if (AppUtils.shouldAskPermissions()) {
                    val message = activity.getString(R.string.receiver_ask_permission_label) + "\n" + builder
                    val okText = activity.getString(R.string.ok)
                    activity.showDialog(null, message, okText, { view ->
                        requestMissingPermissions(activity, permissionsRequired, view)
                    })
                } else {
                    activity.viewModel.clearPermissionRequest()
                }
            } else {
                activity.viewModel.clearPermissionRequest()
            }
        }

        /**
         * Works on a copy, so removing entries does not disturb the index loop over the original
         * list. A permission is skipped only when a stored value exists and is false, so a
         * permission never denied before is always requested. If every permission is skipped, the
         * settings dialog appears instead.
         */
        fun requestMissingPermissions(
            activity: TRDashboardActivity,
            permissionsRequired: ArrayList<String>,
            view: View
        ) {
            activity.dismissDialog()
            val permissionsToRequest = ArrayList(permissionsRequired)
            var i = 0
            val size = permissionsRequired.size
            while (i < size) {
                val permission = permissionsRequired[i]
                // Skip permissions the system will no longer ask for
                if (PrefsStore.getInstance().contains("receiver_$permission") &&
                    !PrefsStore.getInstance().getBoolean("receiver_$permission", false)
                ) {
                    permissionsToRequest.remove(permission)
                }
                i++
            }
            if (permissionsToRequest.size > 0) {
                // On API 30 and above, MANAGE_EXTERNAL_STORAGE is granted on a settings screen,
                // not through the runtime dialog, so it is taken out. If other permissions remain,
                // they are requested first and the result handler shows the storage dialog
                // afterwards. If it was the only one left, its dialog appears at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissionsToRequest.contains(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    )
                ) {
                    activity.manageStorageRequested = true
                    permissionsToRequest.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    if (permissionsToRequest.size > 0) {
                        PermissionHelper.requestPermissions(
                            activity, permissionsToRequest.toTypedArray<String>(),
                            1234
                        )
                    } else {
                        activity.manageStorageRequested = false
                        activity.showManageStorageDialog()
                    }
                } else {
                    activity.manageStorageRequested = false
                    PermissionHelper.requestPermissions(
                        activity, permissionsToRequest.toTypedArray<String>(),
                        1234
                    )
                }
            } else {
                activity.showPermissionSettingsDialog()
            }
        }

        /**
         * Despite the label, this takes the finish path directly, without checking pending
         * installs or restores.
         */
        fun onMinimizeClicked(
            activity: TRDashboardActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            activity.viewModel.log("App Minimized")
            activity.finishTransfer(activity.shouldFinishNow())
        }

        /**
         * The emitted state is not used. updateUiForState reads the current state from App.
         */
        fun onStateChanged(
            activity: TRDashboardActivity,
            state: App.PlaybackState?
        ) {
            activity.updateUiForState()
        }

        /**
         * Both hotspot checks lead to the same dialog, which shows at most once.
         */
        fun checkHotspotOn(activity: TRDashboardActivity) {
            activity.showHotspotOffDialog()
        }

        fun notifyReady(
            activity: TRDashboardActivity,
            ready: Boolean
        ) {
            // Tells the ad controller the screen is ready, if ads were set up in onCreate.
            activity.adController?.onReady(activity)
        }

        fun onAdRequested(
            activity: TRDashboardActivity,
            type: AdType
        ) {
            activity.handleAdRequest(type)
        }

        fun onAdShowRequested(
            activity: TRDashboardActivity,
            type: AdType
        ) {
            activity.showAd(type)
        }

        /**
         * Any emission, true or false, exits the activity.
         */
        fun onSessionEnded(
            activity: TRDashboardActivity,
            sessionEnded: Boolean
        ) {
            activity.exitActivity()
        }

        /**
         * Handled once per view model. If the transfer is not complete, the paused variant of the
         * message is used only when resume is supported, the resume capability is empty, a resume
         * was saved, and the saved capability equals it. While resumed, the shared dialog shows
         * the message. While not resumed, the session ends with a toast and the activity exits.
         */
        fun handleDisconnect(
            activity: TRDashboardActivity,
            show: Boolean
        ) {
            if (activity.viewModel.isDisconnectHandled()) {
                return
            }
            activity.viewModel.setDisconnectHandled(true)
            activity.viewModel.log("Connection Disconnected.")
            if (!activity.viewModel.isTransferCompleted()) {
                var message = activity.getString(R.string.disconnection_occurred)
                val resumeSupported = activity.viewModel.isResumeSupported()
                val resumeCapability: CharSequence = activity.viewModel.getResumeCapability()
                if (resumeSupported && resumeCapability.isEmpty()) {
                    val resumeSaved = activity.viewModel.isResumeSaved()
                    val savedCapability = activity.viewModel.getSavedCapability()
                    if (resumeSaved && resumeCapability == savedCapability) {
                        message = activity.getString(R.string.disconnection_occurred_and_paused)
                    }
                }
                if (activity.resumed) {
                    try {
                        activity.viewModel.log("Disconnection isVisible.")
                        activity.dialog = AppUtils.getOrCreateDialog(activity, activity.dialog)
                        activity.dialog!!.setCancelable(false)
                        activity.dialog!!.setTitle(R.string.disconnected)
                        activity.dialog!!.setDialogMessage(message)
                        activity.dialog!!.setPositiveButton(R.string.ok) { view ->
                            onDisconnectDialogOk(activity, view)
                        }
                        if (!activity.thisActivity.isFinishing) {
                            activity.dialog!!.show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    activity.viewModel.log("Disconnection !isVisible.")
                    activity.viewModel.endSession()
                    App.showToast(message)
                    activity.exitActivity()
                }
            }
            // Runs whether or not the transfer had completed, but only on devices without role
            // support.
            if (!AppUtils.isRoleSupported()) {
                activity.onTransferEnded()
            }
        }

        /**
         * Ends the session and exits only if no finish was requested earlier. After an earlier
         * finish request, the session ends but the activity stays.
         */
        fun onDisconnectDialogOk(activity: TRDashboardActivity, view: View) {
            AppUtils.dismiss(activity.dialog)
            activity.viewModel.endSession()
            if (!activity.shouldFinishNow()) {
                activity.exitActivity()
            }
        }

        /**
         * Same priority as handleBackPress (installs, then WhatsApp, then LINE, then finish), with
         * each check evaluated only once.
         */
        fun onExitClicked(
            activity: TRDashboardActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            if (activity.hasPendingAppsInstall()) {
                activity.showAppsPendingDialog()
            } else if (activity.hasPendingWhatsAppRestore()) {
                activity.restoreWhatsApp()
            } else if (activity.hasPendingLineRestore()) {
                activity.restoreLine()
            } else {
                activity.viewModel.log("Exiting, back button pressed")
                activity.finishTransfer(activity.shouldFinishNow())
            }
        }

        /**
         * Shows the byte count formatted by AppUtils.formatSizeValue with a second argument of 2,
         * the same call used for the completion figure.
         */
        fun updateTransferredSize(activity: TRDashboardActivity, bytes: Long) {
            activity.binding.content.tvTransferred.text = AppUtils.formatSizeValue(bytes, 2)
        }

        /**
         * Closes the restore dialog, then launches the WhatsApp package.
         */
        fun openWhatsApp(activity: TRDashboardActivity, view: View) {
            activity.dismissDialog()
            AppUtils.launchPackage(activity.thisActivity, "com.whatsapp")
        }

        /**
         * Passes false, so exitActivity runs even if a finish was requested earlier.
         */
        fun onHotspotDialogOk(activity: TRDashboardActivity, view: View) {
            activity.finishTransfer(false)
        }

        /**
         * The counters value is not read. It rewrites the same two fields from the connected
         * count, exactly as onConnected does.
         */
        fun updateCounters(activity: TRDashboardActivity, counters: Boolean) {
            activity.binding.content.tvValue.text =
                AppUtils.formatSizeText(activity.viewModel.getConnectedCount())
            activity.binding.content.tvUnit.text =
                AppUtils.formatRateText(activity.viewModel.getConnectedCount())
        }

        /**
         * The help button's click target. Whether a sequence starts depends on the tap-target flag
         * and the current state.
         */
        fun onTapTargetClick(activity: TRDashboardActivity, view: View) {
            activity.toggleTapTarget()
        }

        fun checkHotspotOff(activity: TRDashboardActivity) {
            activity.showHotspotOffDialog()
        }
    }
}
