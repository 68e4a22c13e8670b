package app.format.units

/**
 * The categories of data a transfer can carry.
 *
 * Callers depend on this order: alphabetical by name with UNKNOWN last (ResponseBuilder branches
 * on ordinals, DataCategorySwitchMap labels them 1 to 16).
 */
enum class Capability {
    APPS,
    AUDIOS,
    BOOKMARKS,
    CALENDERS,
    CALL_LOGS,
    CONTACTS,
    FILES,
    LINE,
    MEMOS,
    MMS,
    PICTURES,
    SETTINGS,
    SMS,
    VIDEOS,
    WHATSAPP,
    UNKNOWN;

    /** The text sent and stored for this category: the constant's name. */
    val key: String
        get() = name

    companion object {
        /** The category whose key is [key], or null when none matches. */
        @JvmStatic
        fun findByKey(key: String): Capability? = UnitTypeLookup.findByKey(key)
    }
}
