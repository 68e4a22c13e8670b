/*
 * Wraps one remote application as a suspend (Long) -> Unit callback, so each invocation reports
 * the given value to the sink under APPS and the application's packageName.
 */
package app.transfer4

import app.format.units.Capability
import app.transfer3.TransferEventSink
import com.zalrozo.migration.internal.data.model.ApplicationRemote

internal class ApplicationSyncLambda(
    private val session: TransferEventSink,
    private val meta: ApplicationRemote
) : suspend (Long) -> Unit {
    override suspend fun invoke(received: Long) {
        session.checkTransfer(
            Capability.APPS,
            meta.packageName,
            received
        )
    }
}
