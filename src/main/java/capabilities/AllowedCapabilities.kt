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

    const val MMS = "MMS"
    const val FILES = "Files"
    const val MEMOS = "Memos"
    const val WHATSAPP = "WhatsApp"
    const val LINE = "LINE"
    const val SYSTEM_SETTINGS = "Settings"
    const val notifications = "Notifications"
    const val notificationSettings = "Notification Settings"
    const val ALL = "All"

    // The same content types under the names that the transfer screens read.
    const val sms = SMS
    const val SMS_SENT = SMS
    const val contacts = CONTACTS
    const val kCapabilityContacts = CONTACTS
    const val PERSON = CONTACTS
    const val IMAGES = PHOTOS
    const val VIDEO = VIDEOS
    const val AUDIO = MUSIC
    const val AUDIOS = MUSIC
    const val audio = MUSIC
    const val AUDIO_TYPE = MUSIC
    const val CALL_LOGS = CALL_LOG
    const val BOOKMARK = BOOKMARKS
    const val FILE = FILES
    const val SETTINGS = SYSTEM_SETTINGS

    // Kinds of rows and flags of the transfer screens, each under its own name.
    const val samsungOnly = "samsungOnly"
    const val extras = "extras"
    const val s_data = "s_data"
    const val v_data = "v_data"
    const val UNRESTRICTED = "UNRESTRICTED"
    const val STAMPED_ITEMS = "STAMPED_ITEMS"
    const val COUNTED_ITEM = "COUNTED_ITEM"
    const val FEATURE_DEPENDENT = "FEATURE_DEPENDENT"
    const val DEVICE_DEPENDENT = "DEVICE_DEPENDENT"
    const val PRIMARY_ASSET_TYPE = "PRIMARY_ASSET_TYPE"
    const val SECONDARY_ASSET_TYPE = "SECONDARY_ASSET_TYPE"
    const val RESET_ASSET_TYPE = "RESET_ASSET_TYPE"
    const val ONE = "ONE"
    const val TWO = "TWO"
    const val SPACE_TRACE = "SPACE_TRACE"
    const val SPACE_IN_MEGS = "SPACE_IN_MEGS"
    // Document kinds.
    const val PDF = "PDF"
    const val DOCX = "DOCX"
    const val PPTX = "PPTX"
    const val XLSX = "XLSX"
    const val TXT = "TXT"

    private val all = setOf(PHOTOS, VIDEOS, MUSIC, DOCUMENTS, APPS, CALL_LOG, MEDIA, CONTACTS, BOOKMARKS, ALARMS, SMS, CALENDAR)

    // A transfer's content types by priority: what a person misses first goes first.
    private val high = listOf(CONTACTS, SMS, MMS, CALL_LOG, CALENDAR)
    private val medium = listOf(PHOTOS, VIDEOS, MUSIC, DOCUMENTS, FILES)
    private val low = listOf(BOOKMARKS, ALARMS, MEMOS, WHATSAPP, LINE, SYSTEM_SETTINGS, notifications, notificationSettings, APPS)

    @JvmStatic fun highPriority(): List<String> = high
    @JvmStatic fun mediumPriority(): List<String> = medium
    @JvmStatic fun lowPriority(): List<String> = low

    /** Every content type that a transfer knows. */
    @JvmStatic fun getAll(): ArrayList<String> = ArrayList(high + medium + low)

    /** The content types that this version sends from an Android phone. */
    @JvmStatic fun getSupported(): ArrayList<String> = getAll()
    @JvmStatic fun getSupportedCapabilities(): ArrayList<String> = getAll()

    /** Whether [name] is a content type that this version backs up and restores. */
    @JvmStatic fun isAllowed(name: String?) = name in all

    /** Whether restoring [name] needs this app to be the default messaging app (SMS). */
    @JvmStatic fun isRestricted(name: String?) = name == SMS
}
