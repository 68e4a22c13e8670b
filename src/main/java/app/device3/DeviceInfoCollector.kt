/*
 * Builds a snapshot of this device's model, OS version, Wi-Fi and carrier details, external
 * storage space and app features, turns it into JSON through jsonParser, and wraps the UTF-8 bytes
 * in a PacketFrame. collect is the entry point and delegates all gathering to
 * createDeviceInformation, which can also be called alone to get the unserialized model. Nothing
 * is cached between calls, so each call reads the current values from the injected helpers and
 * Android APIs.
 */
package app.device3

import android.os.Build
import android.os.StatFs
import android.provider.Settings
import app.core.model.AppConfig
import app.core2.WifiInfoProvider
import app.device.DeviceIdSource
import app.device4.DeviceInfo
import app.format.units.Capability
import app.importer.DirectoryProvider
import app.json.SupportHolder
import app.message.PacketFrame
import app.telephony.BackupAndRestore
import app.ui.helpers.UiHelpers
import com.zalrozo.migration.internal.data.model.AppInfo
import com.zalrozo.migration.internal.data.model.DeviceDiskSpace
import com.zalrozo.migration.internal.data.model.DeviceInformation
import com.zalrozo.migration.internal.data.model.DeviceModel
import com.zalrozo.migration.internal.data.model.DeviceNetworkInterface
import com.zalrozo.migration.internal.data.model.DeviceSoftware

/**
 * Helper class that will save out a copy of this
 * device's information to a packet.
 *
 */
class DeviceInfoCollector(
    private val deviceHelper: DeviceInfo,
    private val deviceSensitiveDataProvider: DeviceIdSource,
    private val deviceTelephonyFeature: BackupAndRestore,
    private val appConfig: AppConfig,
    private val networkHelper: WifiInfoProvider,
    private val deviceStorage: DirectoryProvider,
    val jsonParser: SupportHolder
) {

    fun collect(capabilities: Set<Capability>): PacketFrame {
        val deviceInformation = createDeviceInformation(capabilities)

        val json = jsonParser.toJson2(deviceInformation)
        // UTF-8 is named explicitly so the payload bytes do not depend on the platform's default
        // charset.
        val bytes = json.toByteArray(Charsets.UTF_8)

        return PacketFrame(2.toByte(), bytes, 0)
    }

    /**
     * Device information helper.
     *
     * Used to construct the [PacketFrame] returned by the
     * [collect] function.
     *
     * @return This device's information.
     */
    fun createDeviceInformation(myFeatures: Set<Capability>): DeviceInformation {
        // The display name joins manufacturer and model with a space, e.g. manufacturer "M" and
        // model "X1" give "M X1"; the model is also passed on its own.
        val device = "${deviceHelper.getManufacturer()} ${deviceHelper.getModel()}".run {
            DeviceModel(this, deviceHelper.getModel(),
                localizedName = runCatching {
                    // Settings.Global.DEVICE_NAME exists only from API 25 (N_MR1); on older
                    // versions, a thrown exception or a null setting, localizedName ends up as an
                    // empty string through runCatching, getOrNull and orEmpty.
                    if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.N_MR1) Settings.Global.getString(
                        deviceHelper.context.contentResolver,
                        Settings.Global.DEVICE_NAME
                    ) else null
                }.getOrNull().orEmpty(),
                deviceId = deviceSensitiveDataProvider.getDeviceId())
        }

        val name = "android"
          val software = DeviceSoftware( name, Build.VERSION.RELEASE)
        val ssidOfWifi = networkHelper.currentSsid()
        // The value comes from the current connection info. It may be null.
        val bSSIDOfWifi = networkHelper.wifiManager.connectionInfo.bssid
        val localIpAddress = networkHelper.localIpAddress()
        // The first argument is always null here; the carrier operator falls back to an empty
        // string when the telephony manager returns null.
        val networkInterface = DeviceNetworkInterface(
            null, ssidOfWifi,
            bssid = bSSIDOfWifi,
            ip = localIpAddress,
            operator = deviceTelephonyFeature.telephonyManager.networkOperator ?: ""
        )
        // Total is the external directory's StatFs total bytes and used is total minus the
        // available space from deviceStorage, e.g. total 64 GB with 20 GB available gives 44 GB
        // used.
        val diskSpace = DeviceDiskSpace(StatFs(DirectoryProvider.getExternalDirectory().path).totalBytes, StatFs(
            DirectoryProvider.getExternalDirectory().path
        ).totalBytes - deviceStorage.getAvailableSpace(), deviceStorage.getAvailableSpace())
        // AppInfo gets three fixed flags, the version from appConfig's applicationInfo, and the
        // caller's capability set unchanged.
        val app = appConfig.run { AppInfo(true, false, false, applicationInfo.version, myFeatures) }

        return DeviceInformation( device, software,
            networkInterface, diskSpace, app
        )
    }
}
