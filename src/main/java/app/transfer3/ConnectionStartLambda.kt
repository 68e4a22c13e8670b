/*
 * Starts a connection in two steps, in this order: it passes CallLogTransferState.INSTANCE to
 * runIfLocal, then emits a ConfigLambda built from user and verbose.
 */
package app.transfer3

internal class ConnectionStartLambda(
    private val session: DataReceiverRepo,
    private val user: Boolean,
    private val verbose: Boolean
) {
    suspend operator fun invoke() {
        session.runIfLocal(CallLogTransferState.INSTANCE)
        session.emitValue(
            ConfigLambda(
                user,
                verbose
            )
        )
    }
}
