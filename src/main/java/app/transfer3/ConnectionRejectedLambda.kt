/*
 * Suspend callback run on a rejected connection request: it logs the host IP through the repo's
 * logger, cast to DeviceLogger, then emits AppLocale through the repo.
 */
package app.transfer3

import app.devicelog.DeviceLogger
import kotlinx.coroutines.CoroutineScope
import locale.AppLocale

internal class ConnectionRejectedLambda(
    private val repo: DataReceiverRepo,
    private val hostIp: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null hostIp is written as the text null.
        val m_state = "connectionRequestRejected hostIP-> $hostIp"
        ((repo.appLogger) as DeviceLogger).writeLog(m_state)

        repo.emitValue(AppLocale)
    }
}
