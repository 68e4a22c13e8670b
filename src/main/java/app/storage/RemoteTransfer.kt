/*
 * Pairs a session string with a list of transfer entries whose element type is not fixed.
 */
package app.storage

data class RemoteTransfer(
    val session: String,
    val transferData : List<*>
) {
    override fun toString(): String = "Remote(session=$session, transferData=$transferData)"
}
