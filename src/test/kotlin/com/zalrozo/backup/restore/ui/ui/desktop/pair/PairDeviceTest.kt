package com.zalrozo.backup.restore.ui.ui.desktop.pair

import android.Manifest
import android.app.Application
import android.net.wifi.WifiManager
import app.account.ContentType
import app.format.units.Capability
import app.beam.selection.Content
import app.selection2.SelectionCache
import com.zalrozo.backup.restore.ui.ui.desktop.selection_confirmation.BackupFilesSelectionConfirmationViewModel
import com.zalrozo.migration.model.DataContent
import com.zalrozo.migration.model.DataContentThumbnail
import dg.ConfirmationEvent
import dg.ConfirmationItem
import ig.BackupTarget
import ig.BackupTransferMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import qc.UiAction
import storage.TaskScheduler
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.types.PreferenceStore
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.backup.restore.ui.ui.desktop.detected.DeviceDetectedViewModel
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import devicedetected.DeviceDetectedUiState
import devicedetected.DeviceEvent
import dialogs.DialogProvider
import org.robolectric.shadows.ShadowWifiInfo
import androidx.test.core.app.ApplicationProvider
import api.DeviceInfoProvider
import app.core2.ConnectivityMonitor
import app.di.AppComponent
import backend.BackendServer
import backupapi.BackupApi
import com.brabedor.datatransferapp.filesharing.App
import network.NetworkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pairing.PairDeviceSourceEvent
import permission.AppPermissionManager
import retrofit2.Retrofit
import strings.StringResource
import java.util.concurrent.TimeUnit

/**
 * Pairing with the backup's desktop app (a screen of another version that nothing
 * reaches, so its view model is built here over the app's own Retrofit client, permission checks
 * and network helpers): the desktop's QR code is read and its ids reach the backend, which pairs
 * them; a typed code that no desktop showed is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PairDeviceTest {

    @Test
    fun aScannedQrCodePairsWithTheDesktopAndAnUnknownCodeIsRefused() {
        val backend = BackendServer.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA)
        val component = app.generatedComponent() as AppComponent
        val strings = object : StringResource {
            override fun getString(resId: Int, vararg formatArgs: Any?) = app.getString(resId, *formatArgs)
        }
        val viewModel = PairDeviceViewModel(
            AppPermissionManager(app, AppComponent.provideMessageHelper(component)),
            strings,
            component.wifiInfoProvider.get() as NetworkHelper,
            component.connectivityMonitorProvider.get() as ConnectivityMonitor,
            (component.retrofitProvider.get() as Retrofit).create(BackupApi::class.java),
            DeviceInfoProvider(app),
        )

        viewModel.onSourceEvent(
            PairDeviceSourceEvent.QrScanned(
                """{"windows_id":"DESKTOP-7","device_id":"desk-1","local_ip_address":"127.0.0.1","ssid":"Home"}"""
            )
        )
        waitFor { viewModel.currentState.pairedDesktop != null }
        val request = backend.desktop.pairRequests.last()
        assertEquals(listOf("DESKTOP-7", "desk-1", "127.0.0.1", "Home"), listOf("windows_id", "device_id", "local_ip_address", "ssid").map { request[it] })
        assertTrue(request["device_name"]!!.isNotEmpty())
        assertEquals("DESKTOP-7", viewModel.currentState.pairedDesktop!!.deviceName)

        viewModel.onSourceEvent(PairDeviceSourceEvent.PairingCodeChanged("123456"))
        viewModel.startPairing()
        waitFor { viewModel.currentState.error != null }
        assertEquals("unknown desktop", viewModel.currentState.error)
        assertNotNull(backend.desktop.pairRequests.last()["activation_code"])
    }

    /**
     * The device detected screen's Connect: on the desktop's Wi-Fi the pair request with the found
     * desktop's ids reaches the backend and its token is kept; on another Wi-Fi the different
     * network dialog shows and nothing is sent.
     */
    @Test
    fun theDetectedDesktopPairsOnlyFromItsWifi() {
        val backend = BackendServer.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        val component = app.generatedComponent() as AppComponent
        val wifi = app.getSystemService(WifiManager::class.java)
        fun joinWifi(ssid: String) = shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
        val storage = component.preferenceStoreProvider.get() as PreferenceStore
        val desktop = mapOf("windows_id" to "DESKTOP-9", "device_id" to "desk-9", "local_ip_address" to "127.0.0.1", "ssid" to "Home")
        val viewModel = DeviceDetectedViewModel(
            SavedStateHandle(desktop),
            storage,
            (component.retrofitProvider.get() as Retrofit).create(BackupApi::class.java),
            DeviceInfoProvider(app),
            component.wifiInfoProvider.get() as NetworkHelper,
            DialogProvider(AppComponent.provideResourceProvider(component)),
        )

        joinWifi("Office")
        val sent = backend.desktop.pairRequests.size
        viewModel.handleEvent(DeviceEvent.Connect("desk-9"))
        waitFor { viewModel.dialog.value != null }
        assertEquals(app.getString(R.string.different_network_dialog_title), (viewModel.dialog.value as DialogConfiguration).title)
        assertEquals(sent, backend.desktop.pairRequests.size)

        joinWifi("Home")
        viewModel.handleEvent(DeviceEvent.Connect("desk-9"))
        waitFor { (viewModel.stateHolder().state.value as DeviceDetectedUiState).isAlreadyConnected }
        val request = backend.desktop.pairRequests.last()
        assertEquals(listOf("DESKTOP-9", "desk-9", "127.0.0.1", "Home"), listOf("windows_id", "device_id", "local_ip_address", "ssid").map { request[it] })
        assertNotNull(storage.load(String::class.java, "desktop_secret_token"))
    }

    /**
     * The desktop backup's selection confirmation lists the files chosen in the transfer session;
     * unchoosing one clears it in the session too, and Continue shows the loading of the transfer to
     * the desktop, then goes on to the sending screen.
     */
    @Test
    fun theChosenFilesAreConfirmedBeforeTheyAreSent() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<App>()
        val session = SelectionCache(TaskScheduler())
        fun picture(name: String, chosen: Boolean) =
            Content(DataContent(name, 10, "/sdcard/$name", DataContentThumbnail.Path("/sdcard/$name"), ContentType.PICTURE, Capability.PICTURES), chosen)
        session.putTempContent(ContentType.PICTURE, listOf(picture("a.jpg", false), picture("b.jpg", true), picture("c.jpg", true)))
        val strings = object : StringResource {
            override fun getString(resId: Int, vararg formatArgs: Any?) = app.getString(resId, *formatArgs)
        }
        val mode = BackupTransferMode(BackupTarget.DESKTOP)
        val viewModel = BackupFilesSelectionConfirmationViewModel(
            SavedStateHandle(mapOf("transferMode" to mode)), d1.EventLogger(null), session, d1.EventLogger(null, Dispatchers.Unconfined), strings,
        )
        // One group a type, the types with nothing chosen too.
        fun chosenPictures() = viewModel.getState().selectedItems.single { it.group.typeIndex == ContentType.PICTURE.ordinal }.items.map { it.dataContent.name }
        waitFor { viewModel.getState().selectedItems.isNotEmpty() }
        assertEquals(ContentType.entries.size, viewModel.getState().selectedItems.size)
        assertEquals(listOf("b.jpg", "c.jpg"), chosenPictures())

        viewModel.onEvent(ConfirmationEvent.Toggle(ConfirmationItem(ContentType.PICTURE, picture("c.jpg", true)), 1))
        assertEquals(listOf(false, true, false), session.getTempContent(ContentType.PICTURE).map { it.selected })
        assertEquals(listOf("b.jpg"), chosenPictures())

        val events = async(Dispatchers.Unconfined) { viewModel.uiEvents.take(2).toList() }
        viewModel.onEvent(ConfirmationEvent.Continue)
        assertEquals(listOf(UiAction.Loading(0, 0, mode), UiAction.ConfirmationNavigation), withTimeout(10_000) { events.await() })
    }

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
