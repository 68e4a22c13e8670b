/*
 * Decides whether a capability counts as supported. The apps capability depends on the transfer
 * mode held by the session repository: size mode gives true and list mode gives false. Every other
 * capability defers to the interactor's applicability check, and isFileBased returns the same
 * answer.
 */
package app.contacts5

import app.format.units.ApkMode
import app.format.units.Capability
import app.json.SupportHolder
import app.share.TransferModeStorage
import capability.CapabilityInteractor
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import session.TransferSessionRepository

class CapabilitySupportChecker(
    val jsonParser: SupportHolder,
    private val capabilityInteractor: CapabilityInteractor,
    private val transferSessionRepository: TransferSessionRepository
) {
    fun isCapabilitySupported(info: CapabilityInfo): Boolean {
        val capability = info.capability
        return if (capability == Capability.APPS) {
            // The repository must also be a TransferModeStorage, or this cast throws
            // ClassCastException.
            val apkMode = (transferSessionRepository as TransferModeStorage).transferMode
            when (apkMode) {
                ApkMode.APK_MODE_SIZE -> true
                ApkMode.APK_MODE_LIST -> false
            }
        } else {
            CapabilityInteractor.isCapabilityApplicable(capability)
        }
    }

    /** Whether the amount of [info]'s data is its size in bytes, as its files are sent. */
    fun isFileBased(info: CapabilityInfo): Boolean = isCapabilitySupported(info)
}
