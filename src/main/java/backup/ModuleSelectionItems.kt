package backup

/** The module selection list's title. */
data class ItemTitle(val text: String)

/** The module selection list's cloud entry, offered for a cloud backup only. */
data class ItemCloud(val text: String)

/** The module selection list's closing description. */
data class ItemDescription(val text: String)
