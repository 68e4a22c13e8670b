/*
 * Suspend callback that only logs that the receiver sent a ping; it sends nothing itself.
 */
package app.transfer3

import app.devicelog.DeviceLogger
import kotlinx.coroutines.CoroutineScope

internal class PingLambda(private val repo: DataReceiverRepo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val log = "Receiver sent PING PACKET"
        ((repo.appLogger) as DeviceLogger).writeLog(log)
    }
}
