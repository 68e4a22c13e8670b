package capabilities

/** The content types that the older version backs up, by their shown names. */
object AllowedCapabilities {
    const val PHOTOS = "Photos"
    const val VIDEOS = "Videos"
    const val MUSIC = "Music"
    const val DOCUMENTS = "Documents"
    const val APPS = "Apps"
    const val CALL_LOG = "Call Log"
    const val MEDIA = "Media"
    const val CONTACTS = "Contacts"
    const val BOOKMARKS = "Bookmarks"
    const val ALARMS = "Alarms"
    const val SMS = "SMS"
    const val CALENDAR = "Calendar"

    private val all = setOf(PHOTOS, VIDEOS, MUSIC, DOCUMENTS, APPS, CALL_LOG, MEDIA, CONTACTS, BOOKMARKS, ALARMS, SMS, CALENDAR)

    /** Whether [name] is a content type that this version backs up and restores. */
    @JvmStatic fun isAllowed(name: String?) = name in all

    /** Whether restoring [name] needs this app to be the default messaging app (SMS). */
    @JvmStatic fun isRestricted(name: String?) = name == SMS
}
