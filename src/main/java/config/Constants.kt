package config

/** The older version's stored keys of a transfer in progress (preferences). */
object Constants {
    const val kDTArray = "DTArray"
    const val kCurrentArray = "CurrentArray"
    const val kCurrentCount = "CurrentCount"
    const val kPausedArray = "PausedArray"
    const val kPausedCount = "PausedCount"
    const val kTransferPaused = "TransferPaused"
    const val IS_PAUSED_KEY = kTransferPaused
    const val CATEGORIES_KEY = "_categories"
    const val TRANSFER_LIST_KEY = "_transfer_list"
    const val FILES_EXTENSIONS_ARRAYLIST_KEY = "files_extensions"
}
