package app.transfer6

import app.format.units.Capability
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse
import com.zalrozo.migration.internal.data.model.DeviceInformation

/** Keeps the other device's information and the transfer time estimations of a session. */
interface DeviceInfoStore {
    fun loadInstalledApps(): Set<Capability>

    fun loadTimeEstimations(): List<TimeEstimationResponse.Detail>

    fun isAndroidDevice(): Boolean

    /** The other device's information, or null when none is stored. */
    fun loadDeviceInformation(): DeviceInformation?

    fun clearStoredData()

    fun saveDeviceInformation(deviceInformation: DeviceInformation)

    /** Keeps [capabilities] as the stored device's capabilities (what loadInstalledApps reads). */
    fun saveCapabilities(capabilities: Set<Capability>)

    fun saveTimeEstimations(timeEstimationDetails: List<TimeEstimationResponse.Detail>)
}
