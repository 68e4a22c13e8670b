/*
 * Suspend callback whose only effect is writing a keep-alive line through the repo's logger cast
 * to DeviceLogger.
 */
package app.transfer3

import app.devicelog.DeviceLogger
import kotlinx.coroutines.CoroutineScope

internal class KeepSocketAliveLambda(private val repo: DataReceiverRepo) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val log = "Receiver keepSocketAlive run"
        ((repo.appLogger) as DeviceLogger).writeLog(log)
    }
}
