/*
 * Writes message to the owner's logger. The cast throws unless that logger is a DeviceLogger.
 */
package adinit

import app.devicelog.DeviceLogger

internal class LogObservationLambda(
    private val owner: AdNetworkInitializer,
    private val message: String,
) {
    suspend operator fun invoke() {
        (owner.appLogger as DeviceLogger).writeLog(message)
    }
}
