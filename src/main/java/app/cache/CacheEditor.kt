package app.cache

/** Edits one entry of a file cache. */
interface CacheEditor {
    /** Lets go of the entry after a failed write, so that its files are not committed. */
    fun detach()
}
