package app.home.model

/**
 * A row of the settings list: its title and icon.
 */
interface BookmarkRepository {
    val title: String
    val icon: Int
}
