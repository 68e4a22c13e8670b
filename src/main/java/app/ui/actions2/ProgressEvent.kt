package app.ui.actions2

/**
 * Hands the receiver's event flow the transfer progress [progress] of [owner]; [id] is the
 * generated code's case number.
 */
class ProgressEvent(private val id: Int, private val owner: Any, private val progress: Any?) : () -> Any? {
    override fun invoke(): Any? = progress
}
