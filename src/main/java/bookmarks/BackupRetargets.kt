package bookmarks

/** The bookmarks reader, as the backup's processing screen takes it. */
typealias BookmarksRetriever = bookmarkdata.BookmarksRetriever
