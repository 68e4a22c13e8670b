package com.zenvira.smartio

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zenvira.smartio.greenrobot.DaoSession
import g2.AdNetworks
import w2.SettingsStore
import z2.Logger

/**
 * The older version's application object: the state that its screens share. The manifest names
 * the current `App`, so this one is made on first use over the running application's context.
 */
class App : Application() {

    @JvmField val logger = Logger("SmartIO")
    val masterLog get() = logger
    /** The full-screen ads (the receiving dashboard's). */
    @JvmField val adRepository = dashboard.AdProvider()
    @JvmField val uiHandler = Handler(Looper.getMainLooper())
    @JvmField val handler = uiHandler
    @JvmField var platform: String? = null
    @JvmField var flags = 0
    @JvmField var adInitialized = false
    @JvmField var largeTextEnabled = false
    lateinit var preferences: SharedPreferences
    lateinit var settingsStore: SettingsStore
    lateinit var daoSession: DaoSession
    @JvmField val adNetworks = AdNetworks()
    @JvmField val adConfig = adNetworks
    @JvmField val adNetworkConfig = adNetworks
    /** This device's id (the system's Android id). */
    @JvmField var deviceId: String? = null
    @JvmField var isBackupInProgress = false
    @JvmField val backupListAdapter = adapters.BackupItemAdapter()
    /** A cloud restore is running (the restore screen follows it through restoreProgressAdapter). */
    @JvmField var restoreRunning = false
    @JvmField val restoreProgressAdapter = adapters.BackupItemAdapter()

    /** The older version's transfer: its rows (one queue, under each name that its dashboards read) and state. */
    @JvmField val transferItems = transfer.ItemQueue()
    val transferQueue get() = transferItems
    val transferAdapter get() = transferItems
    val transferList get() = transferItems
    val capabilityStore get() = transferItems
    val capabilities get() = transferItems
    val session get() = transferItems
    val adapter get() = transferItems
    val capabilityAdapter get() = transferItems
    val capabilityChildAdapter get() = transferItems
    val itemsAdapter get() = transferItems
    val filesAdapter get() = transferItems
    @JvmField var state = PlaybackState.ST_INIT
    var transferState
        get() = state
        set(value) { state = value }
    /** This phone is the one that connects (the other one waits for it). */
    @JvmField var isClient = false
    @JvmField var isSender = false
    @JvmField var pauseUnsupported = false
    @JvmField var isWifiDirectMode = false
    @JvmField var isSameNetworkMode = false
    @JvmField var showEstimates = false
    @JvmField var estimationEnabled = false
    /** The transfer screens' network: internet, an existing Wi-Fi or this phone's hotspot, and the peer's platform. */
    @JvmField var internetMode = false
    @JvmField var useExistingNetwork = false
    @JvmField var transferProtocol = com.zenvira.smartio.models.TransferProtocol.WIFI_HOTSPOT
    @JvmField var peerPlatform: String? = null
    @JvmField var receiverScreenActive = false
    /** Whether this phone receives (else it sends), and whether this is the enterprise edition (it is not). */
    @JvmField var isTarget = false
    @JvmField var isEnterpriseMode = false
    /** The content types (JSON list) that this phone takes, sent to the peer. */
    @JvmField var actionList: String? = null
    @JvmField var hasActionList = false
    @JvmField val adProvider = adNetworks
    val adManager get() = adNetworks
    @JvmField val spaceCalculator = com.zenvira.smartio.util.SpaceCalculator()
    val estimator get() = spaceCalculator
    val spaceScanner get() = spaceCalculator
    val capabilitySizes get() = spaceCalculator
    /** The sending session (the dashboard is its listener). */
    val shareSession get() = settingsStore
    @JvmField val contactsManager = helpers.ContactsManager.getInstance()
    /** The app-wide click handler, routed to the screen that set it. */
    @JvmField val viewClickHandler = ViewClickHandler()
    class ViewClickHandler { @JvmField var onClick: ((android.view.View) -> Unit)? = null }
    private val documentTypes = ArrayList<String>()
    private var fileExtensions = ArrayList<String>()
    fun selectedDocumentTypes() = documentTypes
    fun getFileExtensions() = fileExtensions
    fun setFileExtensions(extensions: ArrayList<String>) { fileExtensions = extensions }
    /** The session's pending values. */
    val sessionState get() = core.PendingValues.instance()
    /** Lets go of the session's listeners (the sending dashboard closes). */
    fun release() { settingsStore.listener = null; spaceCalculator.listener = null; viewClickHandler.onClick = null }
    /** The contacts' selection changed: they are counted again. */
    fun onSelectionChanged() = contactsManager.loadContacts(0)

    /** Whether a transfer session is under way. */
    fun isSessionActive() = state != PlaybackState.ST_INIT

    fun loadActions(platform: String, actions: String) {
        peerPlatform = platform
        actionList = actions
        hasActionList = com.zenvira.smartio.util.JsonUtils.isNotEmpty(actions)
    }
    /** The transfer screens' choices: data recovery (insurance) mode, the network selection flow, the app-store edition. */
    @JvmField var isInsureMode = false
    @JvmField var legacyMode = false
    @JvmField var networkSelectionMode = false
    @JvmField var isAppStore = false
    /** 1 once the home screen asked the backend for its set-up. */
    @JvmField var setupState = 0
    /** Whether a permission request is pending (the screens clear it once answered). */
    @JvmField val permissionState = PermissionState()
    @JvmField val settings = permissionState
    class PermissionState { var pending = false; fun setFlag(value: Boolean) { pending = value } }
    @JvmField val ads = adNetworks
    /** The silent transfer's rows (the transfer's one queue) and their listener; a connection is under way; over the internet. */
    @JvmField val listAdapter = transferItems
    @JvmField var listener: l2.ListItemCallbacks? = null
    @JvmField var connecting = false
    @JvmField var connectedMode = false
    @JvmField val mainHandler = uiHandler
    fun loadContacts() = contactsManager.loadContacts(0)
    fun initAds() { adInitialized = true }
    fun hasActiveSession() = isSessionActive()
    /** A new transfer: the last one's state is let go. */
    fun resetState() { state = PlaybackState.ST_INIT }
    fun startSession() { state = PlaybackState.ST_TRANSFER }
    /** The transfer's session is set up (once, before a phone's role takes it on). */
    private var initialized = false
    fun isInitialized() = initialized
    fun initialize() { resetState(); initialized = true }
    fun isServiceRunning() = isInitialized()
    fun startService() = initialize()
    val sharedPreferences get() = preferences
    val prefs get() = preferences

    enum class PlaybackState { ST_INIT, ST_TRANSFER, ST_PAUSED, ST_CLOSE }

    override fun onCreate() {
        super.onCreate()
        current = this
        start()
    }

    private fun start() {
        preferences = getSharedPreferences("prefs", 0)
        settingsStore = SettingsStore(this)
        deviceId = android.provider.Settings.Secure.getString(contentResolver, android.provider.Settings.Secure.ANDROID_ID)
        daoSession = DaoSession(this)
    }

    companion object {
        @JvmField var appInfo: PackageInfo? = null
        /** The style and theme that the screens' action bars take (0: the activity's own). */
        @JvmField var toolbarStyle = 0
        @JvmField var toolbarTheme = 0
        /** The screens' header colour (0: the theme's). */
        @JvmField var headerColor = 0
        /** The transfer screens' orientation (unspecified: the phone's). */
        @JvmField var screenMode = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        /** The older version's icon in the screens' action bars. */
        @JvmField val APP_ICON = com.brabedor.datatransferapp.filesharing.R.drawable.ic_notification_logo
        /** The signed-in cloud account, shown under a screen's title. */
        @JvmStatic val subtitle: String get() = z2.TokenStore.getEmail()
        private var current: App? = null

        @SuppressLint("PrivateApi")
        @JvmStatic
        fun getInstance(): App = current ?: synchronized(this) {
            current ?: App().also {
                val host = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
                it.attachBaseContext(host)
                it.start()
                current = it
            }
        }

        @JvmStatic fun instance(): App = getInstance()
        /** Whether the receiving phone runs the trial. */
        @JvmStatic val isTrial get() = SettingsStore.getInstance().isTrial()
        @get:JvmName("instanceOf") val instance: App get() = getInstance()

        @JvmStatic fun getAppContext(): Context = getInstance().applicationContext ?: getInstance()
        @JvmStatic fun getContext() = getAppContext()

        @JvmStatic
        fun showMessage(message: String?) {
            getInstance().uiHandler.post { Toast.makeText(getAppContext(), message, Toast.LENGTH_LONG).show() }
        }

        @JvmStatic fun showToast(message: String?) = showMessage(message)

        @JvmStatic fun showMessageRes(message: Int) = showMessage(getAppContext().getString(message))
    }
}
