package app.bookmarks3

/** The confirmation dialogs that a bookmark's item actions open. */
enum class LinkDialogType {
    DELETE_LINK,
}
