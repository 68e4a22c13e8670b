/*
 * Stores the peer's DeviceInformation and time-estimation details in a PreferenceStore under two
 * fixed keys. The capability, Android and pending-data queries reload the stored record on each
 * call instead of caching it. Every device-information save, including the one saveCapabilities
 * makes, republishes the stored free disk space on freeSpaceFlow.
 */
package app.transfer6

import com.zalrozo.migration.capabilities.time.TimeEstimationResponse
import com.zalrozo.migration.internal.data.model.DeviceInformation
import d00.StateFlowFactory
import transfer.DeviceOs
import app.types.ListTypeToken
import app.types.PreferenceStore
import app.format.units.Capability

/**
 * 设备信息存储。
 *
 * 负责 DeviceInformation 的加载、保存以及时间估计结果管理。
 */
internal class DeviceInfoStorage(
    private val storage: PreferenceStore
) : DeviceInfoStore, PacketDataHolder {

    /** 已保存设备信息中的剩余空间（字节），无信息时为 0。 */
    val freeSpaceFlow = StateFlowFactory.create(0L)

    override fun loadDeviceInformation(): DeviceInformation? =
        storage.load(DeviceInformation::class.java, "device_information_key")

    override fun loadInstalledApps(): Set<Capability> {
        val deviceInformation = loadDeviceInformation()
        return deviceInformation?.appInfo?.capabilities ?: emptySet()
    }

    override fun loadTimeEstimations(): List<TimeEstimationResponse.Detail> {
        val loaded = storage.loadWithToken<Any>(
            "time_estimation_key",
            ListTypeToken(TimeEstimationResponse.Detail::class.java))
        // A missing entry gives an empty list; otherwise the loaded value is returned as the
        // detail list.
        return (loaded ?: emptyList<TimeEstimationResponse.Detail>()) as List<TimeEstimationResponse.Detail>
    }

    override fun isAndroidDevice(): Boolean {
        val deviceInformation = loadDeviceInformation()
        val os = deviceInformation?.software?.os
        // With no stored record the os is null and never equals the key, so the answer is false.
        return os == DeviceOs.ANDROID.key
    }

    override fun clearStoredData() {
        storage.remove("device_information_key")
        storage.remove("time_estimation_key")
    }

    override fun saveDeviceInformation(deviceInformation: DeviceInformation) {
        storage.save(deviceInformation, "device_information_key")
        // Reads back the stored record rather than the argument, so the flow mirrors what storage
        // holds; a missing diskSpace publishes 0.
        val freeSpace = loadDeviceInformation()?.diskSpace?.freeSpaceInBytes ?: 0L
        freeSpaceFlow.value = freeSpace
    }

    /** Nothing is kept while no device information is stored. */
    override fun saveCapabilities(capabilities: Set<Capability>) {
        val information = loadDeviceInformation() ?: return
        // Only capabilities inside appInfo is replaced while other fields stay, and going through
        // saveDeviceInformation also refreshes freeSpaceFlow.
        saveDeviceInformation(information.copy(appInfo = information.appInfo.copy(capabilities = capabilities)))
    }

    override fun saveTimeEstimations(timeEstimationDetails: List<TimeEstimationResponse.Detail>) {
        storage.saveWithToken(
            "time_estimation_key",
            timeEstimationDetails,
            ListTypeToken(TimeEstimationResponse.Detail::class.java))
    }

    /** The peer's device information is stored while a transfer with it is under way. */
    override fun hasPendingData(): Boolean = loadDeviceInformation() != null

    /** The capabilities the peer device reported, as its stored device information lists them. */
    override fun enabledCapabilities(): Set<Capability> = loadInstalledApps()
}
