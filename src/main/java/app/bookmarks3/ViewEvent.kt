package app.bookmarks3

/**
 * A one-time event that the category list sends to its screen (e.g. [NavigateEvent]).
 */
interface ViewEvent
