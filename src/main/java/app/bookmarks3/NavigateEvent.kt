package app.bookmarks3

data class NavigateEvent(val destination: ax.j_2?) : ViewEvent {
    /**
     * Logs show the short name "Navigate" instead of the default data class name.
     */
    override fun toString(): String = "Navigate(destination=$destination)"
}
