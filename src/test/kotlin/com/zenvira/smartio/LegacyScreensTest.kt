package com.zenvira.smartio

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.CheckBox
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import backend.BackendServer
import com.zenvira.smartio.activities.CloudAccountUpdate
import com.zenvira.smartio.activities.CloudBackupActivity
import com.zenvira.smartio.activities.CloudBackupRestoreActivity
import com.zenvira.smartio.activities.CloudDeviceActivity
import com.zenvira.smartio.activities.CloudLoginActivity
import com.zenvira.smartio.activities.CloudProtectDeviceActivity
import com.zenvira.smartio.activities.CloudRestoreActivity
import com.zenvira.smartio.activities.InsureActivity
import com.zenvira.smartio.activities.LoginActivity
import com.zenvira.smartio.activities.TRDashboardActivity
import com.zenvira.smartio.activities.SourceActivity
import com.zenvira.smartio.activities.SRDashboardActivity
import com.zenvira.smartio.activities.TargetActivity
import com.zenvira.smartio.models.AdapterList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.idle
import testing.waitFor
import z2.FeatureFlags

/**
 * The older version's screens (reached by nothing in the app) started by their names, over their
 * own application object, which is made over the running one.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Register with a code: the push registration gives no id here, so the screen says it can't register. */
    @Test
    fun dataRecoveryRegistrationWithoutAPushIdShowsAnError() {
        val activity = Robolectric.buildActivity(InsureActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.txtCode).setText("ABC-123")
        activity.findViewById<Button>(R.id.btnRegister).performClick()
        idle()
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(context.getString(R.string.unable_to_register_at_the_moment), dialog.message.toString())
        assertEquals("ABC-123", InsureActivity.getVoucher())
    }

    /** The account screen lists the stored subscriptions; a cancelled one is marked so. */
    @Test
    fun cloudAccountListsTheStoredSubscriptions() {
        App.getInstance().preferences.edit()
            .putString("cloud_email", "user@example.org")
            .putString("cloud_subscriptions", """[{"active":1,"plan_name":"Plus","amount":"2.99"},{"active":0,"plan_name":"Basic","amount":"0.99"}]""")
            .apply()
        val activity = Robolectric.buildActivity(CloudAccountUpdate::class.java, Intent()).setup().get()
        idle()
        assertEquals("user@example.org", activity.findViewById<TextView>(R.id.email).text.toString())
        val list = activity.findViewById<ListView>(R.id.listview)
        val names = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.list_item_name).text.toString()
        }
        assertEquals(listOf("Plus", "Basic ( cancelled)"), names)
    }

    /** The backup screen offers the content types; none chosen is refused, a checked one starts it. */
    @Test
    fun cloudBackupStartsWithTheCheckedContentTypes() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val activity = Robolectric.buildActivity(CloudBackupActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.caplstView)
        val start = activity.findViewById<Button>(R.id.startBackupbtn)
        assertEquals("Photos", (list.adapter.getView(0, null, list) as CheckBox).text.toString())
        start.performClick()
        assertEquals(activity.getString(R.string.please_select_one_content_type), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        shadowOf(list).performItemClick(0)
        start.performClick()
        assertEquals(false, start.isEnabled)
    }

    /** A backup cancelled and started again while its first request is out sends each content type once more, not twice. */
    @Test
    fun cloudBackupCancelledAndStartedAgainSendsEachTypeOnce() {
        val sent = java.util.Collections.synchronizedList(mutableListOf<String>())
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { sent += it.requestBody.reader().readText().substringAfter("content_type="); it.sendResponseHeaders(200, -1); it.close() }
        server.start()
        val base = System.getProperty("app.backend.url")
        System.setProperty("app.backend.url", "http://127.0.0.1:${server.address.port}/")
        try {
            val service = Robolectric.buildService(com.zenvira.smartio.backuprestore.BackupRestoreService::class.java).create().get()
            service.startBackup(arrayListOf("photos", "videos"))
            service.cancel()
            service.startBackup(arrayListOf("photos", "videos"))
            // Both answers reach the main looper before either is handled.
            while (sent.size < 2) Thread.sleep(20)
            Thread.sleep(500)
            waitFor { callbacks.BackupCallbackRegistry.getInstance().isComplete }
            Thread.sleep(500)
            idle()
            assertEquals(listOf("photos", "photos", "videos"), sent.toList())
        } finally {
            server.stop(0)
            if (base == null) System.clearProperty("app.backend.url") else System.setProperty("app.backend.url", base)
        }
    }

    /** Login: empty fields are refused; the backend stand-in has no login of this version, so its answer shows as an error. */
    @Test
    fun cloudLoginSendsTheCredentialsAndShowsTheServersFailure() {
        BackendServer.start()
        val activity = Robolectric.buildActivity(CloudLoginActivity::class.java).setup().get()
        val error = activity.findViewById<TextView>(R.id.lblError)
        val login = activity.findViewById<Button>(R.id.btnLogin)
        login.performClick()
        assertEquals(activity.getString(R.string.fill_all_fields), error.text.toString())
        activity.findViewById<EditText>(R.id.txtUsername).setText("user@example.org")
        activity.findViewById<EditText>(R.id.txtPassword).setText("secret")
        login.performClick()
        waitFor { error.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.an_error_occurred_try_again), error.text.toString())
    }

    /** The dashboard sends an unprotected device to protection and a restore with no device chosen to the device list. */
    @Test
    fun cloudDashboardSendsToProtectionAndDeviceSelection() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val activity = Robolectric.buildActivity(CloudBackupRestoreActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btnRestore).performClick()
        assertEquals(CloudDeviceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<Button>(R.id.btnBackup).performClick()
        assertEquals(CloudProtectDeviceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The device list shows the account's devices; exactly one checked becomes the restore's device. */
    @Test
    fun cloudDeviceSelectionKeepsTheCheckedDevice() {
        App.getInstance().preferences.edit().putString("cloud_subscriptions", """[
            {"id":1,"device_name":"Pixel","instance_token":"t1","phone_info":"{\"os\":\"Android\"}"},
            {"id":2,"device_name":"Tablet","instance_token":"t2","phone_info":"{\"os\":\"Android\"}"}]""").apply()
        val activity = Robolectric.buildActivity(CloudDeviceActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.listview)
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) as CheckBox }
        assertEquals(listOf("Pixel", "Tablet"), rows.map { it.text.toString() })
        activity.onSelectClicked(list)
        assertEquals(activity.getString(R.string.cloud_select_at_least_device), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        rows[1].performClick()
        activity.onSelectClicked(list)
        assertEquals("t2", FeatureFlags.getRestoreDeviceToken())
        assertEquals(CloudRestoreActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The restore screen asks for the chosen device's backup list; the stand-in has none of this version, so it says so. */
    @Test
    fun cloudRestoreFetchesTheBackupList() {
        BackendServer.start()
        val activity = Robolectric.buildActivity(CloudRestoreActivity::class.java).setup().get()
        val error = activity.getString(R.string.cloud_restore_error)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == error }
        assertEquals(activity.getString(R.string.cloud_nothing_has_to_restore), activity.findViewById<TextView>(R.id.Nothing_has_Restore).text.toString())
    }

    /** Protection asks the backend for its storage plans; with none to be had it says so and offers Reload. */
    @Test
    fun cloudProtectionWithoutPlansOffersReload() {
        BackendServer.start()
        App.getInstance().preferences.edit().putString("cloud_user_type", "in-app").apply()
        val activity = Robolectric.buildActivity(CloudProtectDeviceActivity::class.java).setup().get()
        val error = activity.findViewById<TextView>(R.id.lblError)
        waitFor { error.visibility == android.view.View.VISIBLE }
        assertEquals(activity.getString(R.string.cloud_unable_to_get_pkgs), error.text.toString())
        assertEquals(android.view.View.VISIBLE, activity.findViewById<Button>(R.id.btnReload).visibility)
        assertEquals(android.view.View.GONE, activity.findViewById<Button>(R.id.btnBuy).visibility)
    }

    /**
     * The receiving dashboard follows its session: it waits, shows the sent rows while the transfer
     * runs, then the data received; Close leaves it.
     */
    @Test
    fun receivingDashboardFollowsTheTransferToItsEnd() {
        val session = core.RepositoryProvider.getRepository()
        session.setState(App.PlaybackState.ST_INIT)
        val activity = Robolectric.buildActivity(TRDashboardActivity::class.java).setup().get()
        idle()
        val waiting = activity.findViewById<android.view.View>(R.id.layoutWaiting)
        val transfer = activity.findViewById<android.view.View>(R.id.layoutTransfer)
        assertEquals(android.view.View.VISIBLE, waiting.visibility)

        val row = hashMapOf<String, Any?>(adapters.ListItemKeys.CAPABILITY to "Contacts", adapters.ListItemKeys.STATUS to "3/3")
        session.items.value = AdapterList(-1, listOf(row))
        session.setState(App.PlaybackState.ST_TRANSFER)
        idle()
        assertEquals(android.view.View.GONE, waiting.visibility)
        assertEquals(android.view.View.VISIBLE, transfer.visibility)
        assertEquals("1", activity.findViewById<TextView>(R.id.tvItemCount).text.toString())
        assertEquals(1, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        session.bytes.value = 2048L
        session.setState(App.PlaybackState.ST_CLOSE)
        session.complete.value = true
        idle()
        assertEquals(context.getString(R.string.complete), activity.findViewById<TextView>(R.id.tvStatus).text.toString())
        assertEquals("2 KB", activity.findViewById<TextView>(R.id.tvTransferred).text.toString())
        val close = activity.findViewById<Button>(R.id.btnDisconnect)
        assertEquals(context.getString(R.string.close), close.text.toString())
        close.performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    /** The sender's phone goes away mid-transfer: the dashboard says so and OK ends the session and leaves. */
    @Test
    fun receivingDashboardTellsOfADisconnectionAndEndsTheSession() {
        val session = core.RepositoryProvider.getRepository()
        session.setState(App.PlaybackState.ST_TRANSFER)
        val activity = Robolectric.buildActivity(TRDashboardActivity::class.java).setup().get()
        idle()
        session.disconnect()
        idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as i2.MessageDialog
        val content = dialog.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        assertEquals(context.getString(R.string.disconnected), (content.getChildAt(0) as TextView).text.toString())
        assertEquals(context.getString(R.string.disconnection_occurred), (content.getChildAt(1) as TextView).text.toString())
        (content.getChildAt(2) as Button).performClick()
        idle()
        assertEquals(App.PlaybackState.ST_INIT, App.getInstance().state)
        assertTrue(activity.isFinishing)
    }

    /**
     * The receiving screen on a Wi-Fi network starts its transfer server; the sending screen, given
     * the receiver's code content, sends it a connection request over the network (loopback here),
     * which the receiver asks about; Yes opens the receiving dashboard on one side and the sending
     * dashboard on the other.
     */
    @Test
    fun sendingScreenConnectsToTheReceivingScreen() {
        val (receiver, sender) = connectOverLoopback()
        // Started activities come back last first: the sender's dashboard, then the receiver's.
        assertEquals(SRDashboardActivity::class.java.name, shadowOf(sender).nextStartedActivity.component!!.className)
        assertEquals(TRDashboardActivity::class.java.name, shadowOf(receiver).nextStartedActivity.component!!.className)
        transfer.TransferManager.getInstance().stopServer()
        connection.SmartIoClient.getInstance().reset()
    }

    /** An accepted sender reads the receiver's lines in the order they are sent: the accepted reply, the name, then the purchase states. */
    @Test
    fun acceptedSenderReadsTheReceiversLinesInOrder() {
        val server = transfer.TransferManager.getInstance()
        server.listener = null
        server.startServer()
        try {
            java.net.Socket("127.0.0.1", transfer.TransferManager.PORT).use { socket ->
                socket.getOutputStream().write("{\"type\":\"connect\"}\n".toByteArray())
                waitFor { server.acceptConnection(); server.isConnected }
                (1..50).forEach { server.sendPurchaseState(false, it) }
                val lines = socket.getInputStream().bufferedReader().lineSequence().take(52).map { org.json.JSONObject(it) }.toList()
                assertEquals(listOf("accepted", "device") + List(50) { "purchase" }, lines.map { it.getString("type") })
                assertEquals((1..50).toList(), lines.drop(2).map { it.getInt("purchased") })
            }
        } finally {
            server.stopServer()
        }
    }

    /** The receiving screen closed while its failed QR code request waits 1 s to retry: the retry goes with the screen. */
    @Test
    fun receivingScreenClosedDropsItsPendingQrRetry() {
        BackendServer.start()
        onWifiWithLocation()
        val info = org.robolectric.shadows.ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(java.net.InetAddress.getLoopbackAddress())
        shadowOf(context.getSystemService(android.net.wifi.WifiManager::class.java)).setConnectionInfo(info)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        val (existing, protocol) = App.getInstance().useExistingNetwork to App.getInstance().transferProtocol
        App.getInstance().useExistingNetwork = true
        App.getInstance().transferProtocol = com.zenvira.smartio.models.TransferProtocol.LOCAL_WIFI
        try {
            val screen = Robolectric.buildActivity(TargetActivity::class.java).setup()
            // The stand-in backend has no QR code endpoint: the request fails and its retry is posted.
            waitFor { screen.get().retryCount == 1 }
            screen.pause().stop().destroy()
            idle()
            assertEquals(null, screen.get().qrRequest)
        } finally {
            transfer.TransferManager.getInstance().stopServer()
            App.getInstance().useExistingNetwork = existing
            App.getInstance().transferProtocol = protocol
        }
    }

    /** Once connected, the sending dashboard lists the content types that the receiver takes (its list over the link). */
    @Test
    fun sendingDashboardListsTheTypesTheReceiverTakes() {
        shadowOf(context.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true)
        val (receiver, sender) = connectOverLoopback()
        // The receiver picks the sender's platform (its own): its content types go to the sender.
        receiver.onDeviceTypeSelected(z2.DeviceInfo.getPlatform(false))
        waitFor { connection.SmartIoClient.getInstance().remoteActions != null }
        val dashboard = Robolectric.buildActivity(SRDashboardActivity::class.java, shadowOf(sender).nextStartedActivity).setup().get()
        val grid = dashboard.findViewById<android.widget.GridView>(R.id.capabilitiesGridView)
        idle()
        val rows = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as Map<*, *>)[l2.ContactListAdapter.kCName] }
        val taken = org.json.JSONArray(transfer.ActionLists.build(true)).let { a -> (0 until a.length()).map { a.getString(it) } }
        assertEquals(taken.toSet(), rows.toSet())
        transfer.TransferManager.getInstance().stopServer()
        connection.SmartIoClient.getInstance().reset()
    }

    /** Closing the sending dashboard while its transfer is resumable keeps the transfer's list for the next start. */
    @Test
    fun sendingDashboardKeepsAResumableTransferWhenClosed() {
        val key = "sender" + config.Constants.TRANSFER_LIST_KEY
        w2.SettingsStore.getInstance().transferList.add(hashMapOf("name" to "contacts"))
        try {
            Robolectric.buildActivity(SRDashboardActivity::class.java).setup().destroy()
            assertEquals("""[{"name":"contacts"}]""", App.getInstance().preferences.getString(key, null))
        } finally {
            w2.SettingsStore.getInstance().transferList.clear()
            App.getInstance().preferences.edit().remove(key).remove("sender" + config.Constants.CATEGORIES_KEY).commit()
        }
    }

    /** What [block] does, with the exceptions that other threads leave uncaught meanwhile (a view touched off the main thread). */
    private fun <T> uncaught(block: (List<Throwable>) -> T): T {
        val failures = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        try {
            return block(failures)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /** The sending dashboard shows how many content types are chosen, from the main thread. */
    @Test
    fun sendingDashboardCountsTheChosenTypesOnTheMainThread() = uncaught { failures ->
        val dashboard = Robolectric.buildActivity(SRDashboardActivity::class.java).setup().get()
        idle()
        dashboard.updateNumberOfCapability()
        val counted = dashboard.resumeJob!!
        waitFor { counted.isCompleted }
        assertEquals("0", dashboard.findViewById<TextView>(R.id.numberOfCapability).text.toString())
        assertEquals(listOf<Throwable>(), failures.toList())
    }

    /** Left with no receiver, the sending dashboard rescans after 15 s and shows the space figures from the main thread. */
    @Test
    fun sendingDashboardLeftIdleRescansOnTheMainThread() = uncaught { failures ->
        val dashboard = Robolectric.buildActivity(SRDashboardActivity::class.java).setup().get()
        idle()
        w2.SettingsStore.getInstance().availableMegsOnTarget = 2048
        try {
            val available = dashboard.findViewById<TextView>(R.id.lblSpaceAvailable)
            waitFor { available.text.toString() == AppUtils.formatMegs(2048) }
            // The rest of the rescan (the grid, the count) runs on meanwhile.
            Thread.sleep(500)
            idle()
            assertEquals(listOf<Throwable>(), failures.toList())
        } finally {
            w2.SettingsStore.getInstance().availableMegsOnTarget = 0
        }
    }

    /** A new count for a queued content type updates its row in place: the old count goes into its total. */
    @Test
    fun sendingDashboardUpdatesAQueuedTypesCountInPlace() {
        val dashboard = Robolectric.buildActivity(SRDashboardActivity::class.java).setup().get()
        val queue = App.getInstance().transferItems
        val photos = hashMapOf<String, Any?>(adapters.ListItemKeys.TYPE to "photos")
        val contacts = hashMapOf<String, Any?>(adapters.ListItemKeys.TYPE to "contacts", adapters.ListItemKeys.COUNT to "5", adapters.ListItemKeys.TOTAL to 10L)
        queue.clear("test")
        queue.add(photos, "test")
        queue.add(contacts, "test")
        try {
            dashboard.onTransferCountUpdated("contacts", 7)
            assertEquals(listOf(photos, contacts), queue.getAll())
            assertEquals("7.0", contacts[adapters.ListItemKeys.COUNT])
            assertEquals(15L, contacts[adapters.ListItemKeys.TOTAL])
        } finally {
            queue.clear("test")
        }
    }

    /** Closing the sending dashboard ends its pending rescan: 15 s on, the closed screen's space figures are left as they were. */
    @Test
    fun closingTheSendingDashboardEndsItsPendingRescan() {
        val dashboard = Robolectric.buildActivity(SRDashboardActivity::class.java).setup()
        idle()
        val available = dashboard.get().findViewById<TextView>(R.id.lblSpaceAvailable)
        val shown = available.text.toString()
        dashboard.pause().stop().destroy()
        w2.SettingsStore.getInstance().availableMegsOnTarget = 2048
        try {
            val end = System.currentTimeMillis() + 17_000
            while (System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            assertEquals(shown, available.text.toString())
        } finally {
            w2.SettingsStore.getInstance().availableMegsOnTarget = 0
        }
    }

    /** A receiving screen and a sending screen over loopback, the sender's request accepted (Yes); returns both once the sender has gone on. */
    private fun connectOverLoopback(): Pair<TargetActivity, SourceActivity> {
        BackendServer.start()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val info = org.robolectric.shadows.ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(java.net.InetAddress.getLoopbackAddress())
        shadowOf(info).setSSID("\"Home\"")
        shadowOf(context.getSystemService(android.net.wifi.WifiManager::class.java)).setConnectionInfo(info)
        shadowOf(context.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(true)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        App.getInstance().useExistingNetwork = true
        App.getInstance().transferProtocol = com.zenvira.smartio.models.TransferProtocol.LOCAL_WIFI

        val receiver = Robolectric.buildActivity(TargetActivity::class.java).setup().get()
        waitFor { transfer.TransferManager.getInstance().isServerRunning }
        val code = receiver.buildQrContent(device.DeviceNames.getIpAddress(context), com.zenvira.smartio.models.TransferProtocol.LOCAL_WIFI, "Receiver")
        val sender = Robolectric.buildActivity(SourceActivity::class.java).setup().get()
        sender.handleQrResult(code)
        fun request() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<i2.MessageDialog>().lastOrNull { it.isShowing }
        waitFor { request() != null }
        val content = request()!!.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        assertEquals(context.getString(R.string.connection_request), (content.getChildAt(0) as TextView).text.toString())
        (content.getChildAt(2) as Button).performClick()
        waitFor { sender.isFinishing }
        return receiver to sender
    }

    /** The transfer login sends the credentials; the stand-in has no login of this version, so the screen says the login failed. */
    @Test
    fun transferLoginSendsTheCredentialsAndShowsTheServersFailure() {
        BackendServer.start()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val error = activity.findViewById<TextView>(R.id.lblError)
        activity.findViewById<EditText>(R.id.txtUsername).setText("user@example.org")
        activity.findViewById<EditText>(R.id.txtPassword).setText("secret")
        activity.findViewById<Button>(R.id.btnLogin).performClick()
        waitFor { error.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.login_error_message3), error.text.toString())
    }

    /** The home's Transfer data goes to the type selection, or with Legacy mode checked to the network selection. */
    @Test
    fun homeTransferDataFollowsTheLegacyMode() {
        onWifiWithLocation()
        val home = Robolectric.buildActivity(com.zenvira.smartio.activities.HomeActivity::class.java).setup().get()
        shadowOf(home).clearNextStartedActivities()
        home.findViewById<android.view.View>(R.id.btnTransferData).performClick()
        assertEquals(com.zenvira.smartio.activities.TypeSelectionActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<CheckBox>(R.id.legacyModeCheckBox).isChecked = true
        home.findViewById<android.view.View>(R.id.btnTransferData).performClick()
        assertEquals(com.zenvira.smartio.activities.NetworkSelectionActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** The network selection's Internet sets the transfer over the internet and goes on to the type selection. */
    @Test
    fun networkSelectionChoosesTheInternet() {
        val screen = Robolectric.buildActivity(com.zenvira.smartio.activities.NetworkSelectionActivity::class.java).setup().get()
        screen.findViewById<Button>(R.id.btnInternet).performClick()
        assertTrue(App.getInstance().internetMode)
        assertEquals(com.zenvira.smartio.activities.TypeSelectionActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<Button>(R.id.btnWifi).performClick()
        assertEquals(false, App.getInstance().internetMode)
    }

    /** The type selection: Continue shows the roles; Send opens the sending screen; Receive on an existing Wi-Fi logs in on the phone and opens the receiving screen. */
    @Test
    fun typeSelectionOpensTheChosenRolesScreen() {
        onWifiWithLocation()
        App.getInstance().preferences.edit().remove("startAPPFirstTime").apply()
        val screen = Robolectric.buildActivity(com.zenvira.smartio.activities.TypeSelectionActivity::class.java).setup().get()
        assertEquals(android.view.View.GONE, screen.findViewById<android.view.View>(R.id.buttonView).visibility)
        screen.findViewById<Button>(R.id.btnContinue).performClick()
        assertEquals(android.view.View.VISIBLE, screen.findViewById<android.view.View>(R.id.buttonView).visibility)
        screen.findViewById<Button>(R.id.bnClient).performClick()
        assertEquals(SourceActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(false, App.getInstance().isTarget)
        screen.activityLaunching = false
        screen.findViewById<Button>(R.id.bnServer).performClick()
        assertEquals(TargetActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(App.getInstance().isTarget && App.getInstance().useExistingNetwork)
        assertTrue(com.zenvira.smartio.util.SessionManager.hasTransferType("transfer"))
        assertEquals(false, com.zenvira.smartio.util.SessionManager.isRegistered())
    }

    /** The network choice's Wi-Fi logs in on the phone and opens the receiving screen on the existing network. */
    @Test
    fun networkChoiceWifiOpensTheReceivingScreen() {
        onWifiWithLocation()
        val screen = Robolectric.buildActivity(com.zenvira.smartio.activities.GalriVexActivity::class.java).setup().get()
        screen.findViewById<Button>(R.id.btnWiFi).performClick()
        assertEquals(TargetActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(com.zenvira.smartio.models.TransferProtocol.LOCAL_WIFI, App.getInstance().transferProtocol)
    }

    /** A receiver that skips the login for an internet transfer is offered local Wi-Fi, on this screen. */
    @Test
    fun networkChoiceAfterASkippedLoginStaysToOfferLocalWifi() {
        com.zenvira.smartio.util.SessionManager.clearUser()
        val screen = Robolectric.buildActivity(com.zenvira.smartio.activities.GalriVexActivity::class.java).setup().get()
        App.getInstance().isTarget = true
        App.getInstance().internetMode = true
        screen.proceedToNextStep()
        val login = shadowOf(screen).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        shadowOf(screen).receiveResult(login.intent, android.app.Activity.RESULT_OK, Intent().putExtra("BOOLSkipped", true))
        App.getInstance().internetMode = false
        assertEquals(false, screen.isFinishing)
    }

    /** A silent transfer's verification push without a voucher says it can't register. */
    @Test
    fun silentTransferVerificationWithoutAVoucherCantRegister() {
        InsureActivity.setVoucher("")
        val intent = Intent(context, com.zenvira.smartio.activities.TransferSilentActivity::class.java).putExtra("EXTRA_DATA", """{"type":"verfication"}""")
        Robolectric.buildActivity(com.zenvira.smartio.activities.TransferSilentActivity::class.java, intent).setup()
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(context.getString(R.string.no_voucher_unable_to_register), dialog.message.toString())
    }

    private fun onWifiWithLocation() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        shadowOf(context.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(context).grantPermissions(android.Manifest.permission.WRITE_SETTINGS)
    }
}
