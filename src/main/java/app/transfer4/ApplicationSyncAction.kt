/*
 * Retries the transfer of one remote application under the APPS capability through the event sink.
 */
package app.transfer4

import com.zalrozo.migration.internal.data.model.ApplicationRemote
import app.format.units.Capability
import app.transfer3.TransferEventSink

class ApplicationSyncAction (
    private val repository: TransferEventSink,
    private val remote: ApplicationRemote,
) {
    suspend operator fun invoke() {
        // The package name fills both the second and fourth arguments, with null and zero in the
        // others.
        repository.retryTransfer(
            Capability.APPS,
            remote.packageName,
            null,
            remote.packageName,
            0L
        )
    }
}
