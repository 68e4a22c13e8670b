package com.zalrozo.backup.restore.ui.ui.desktop.pair

import android.Manifest
import android.app.Application
import android.os.Looper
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
 * Job 43, pairing with the backup's desktop app (a screen of another version that nothing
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

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
