package z2

import com.zenvira.smartio.App

/**
 * The older version's status of each content type in a transfer (its last message: success or
 * skipped and the count sent), kept for the session and written to its log. Also named
 * `helpers.TransferLog`, `services.StatusReporter` and `z2.StatusUtils`.
 */
object StatusHelper {
    private val statuses = LinkedHashMap<String, String>()

    @JvmStatic @Synchronized fun updateStatus(key: String?, message: String?) {
        statuses[key ?: return] = message ?: ""
        App.getInstance().logger.log("status $key: $message")
    }
    @JvmStatic fun record(key: String?, message: String?) = updateStatus(key, message)
    @JvmStatic fun report(key: String?, message: String?) = updateStatus(key, message)
    @JvmStatic fun setStatus(key: String?, message: String?) = updateStatus(key, message)
    @JvmStatic @Synchronized fun statusOf(key: String): String? = statuses[key]
}
