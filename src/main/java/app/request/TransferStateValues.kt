package app.request

/**
 * Where one category of transferred data stands; [key] is the text kept in the transfer database.
 */
enum class TransferState(val key: String) {
    QUEUE("queue"),
    TRANSFERRING("transferring"),
    TRANSFERRED("transferred"),
    SKIPPED("skipped");

    companion object
}
