/*
 * Writes a tagged line to the consent manager's logger, which must be a DeviceLogger.
 */
package app.ads

import app.devicelog.DeviceLogger

/**
 * Handles consent logging.
 */
class ConsentLogJob(
    private val consentManager: ConsentManager,
    private val tag: String
) {
    suspend fun execute() {
        (consentManager.appLogger as DeviceLogger).writeLog("MaxConsentManager $tag")
    }
}
