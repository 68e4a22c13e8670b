package messages

import downloads.DownloadsState

/** The downloads screen's step that shows [message]. */
class MessageUpdate(private val message: String, private val kind: Int) : (Any) -> Any {
    override fun invoke(state: Any): Any = (state as DownloadsState).copy(message = message)
}
