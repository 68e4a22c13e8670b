package app.bookmarks2

/**
 * A stored category's kind; [key] is what the database and backups keep (see fromKey).
 */
enum class CategoryType(val key: String) {
    VIDEOS("videos"),
    AUDIOS("audios"),
    ARTICLES("articles"),
    LINKEDIN("linkedin"),
    FACEBOOK("facebook"),
    CUSTOM("custom");

    companion object
}
