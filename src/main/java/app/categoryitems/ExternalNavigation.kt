/*
 * Event carrying a link string for the screen to open externally.
 */
package app.categoryitems

data class ExternalNavigation(
    val data: String
): CategoryItemsEvent
