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
}
