package app.transfer4

import app.contacts5.CapabilitySupportChecker
import app.format.units.ApkMode
import app.json.SupportHolder
import session.TransferSessionRepository

/**
 * What PacketDispatcher reads the sender's command packets with: the capability list (type 6),
 * the missing permissions (type 5) and the APK mode (type 45), which is kept for the session.
 */
class CommandsParser(
    val capabilityParser: CapabilitySupportChecker,
    val transferModeStorage: TransferSessionRepository,
    val jsonParser: SupportHolder,
)

/** Keeps [mode] as the way this session's applications are sent. */
fun TransferSessionRepository.saveApkMode(mode: ApkMode) {
    transferMode = mode
}
