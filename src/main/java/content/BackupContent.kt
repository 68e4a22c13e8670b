package content

enum class BackupAction { CREATE, RESTORE, SMS_RESTORE }

/** What a backup screen backs up: the bookmarks, the contacts (the contacts cleaner's), or the account's devices. */
enum class ContentType { BOOKMARKS, CONTACT_CLEANER, MANAGE }

/** Where the backup screen was opened from. */
data class SourceArgs(val source: String)

/** Go to [destination]. */
data class NavigationEvent(val destination: Any)

/** The backup and restore screen's create item. */
typealias BackupItem = app.menu.items.CreateItem
