/*
 * A reconnect handler whose only work is calling session.reportProgress.
 */
package app.transfer3

internal class ReconnectLambda(private val session: DataReceiverRepo) {
    suspend operator fun invoke() {
        session.reportProgress()
    }
}
