/*
 * Reports one capability through runIfLocal, then lets the session finish the transfer if it is
 * done.
 */
package app.transfer3

import app.format.units.Capability

class TransferStarter(
    private val session: DataReceiverRepo,
    private val capability: Capability
) {

    suspend fun run() {

        session.runIfLocal(CapabilityReceived(capability))

        session.finishTransferIfDone(capability)

    }
}
