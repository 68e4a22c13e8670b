package l2

// Names the older version's screens import from this package that are declared in another package.

typealias ItemKeys = adapters.ListItemKeys

/** The content type list's adapter; its [Listener] is the screen that shows the list. */
class CapabilityAdapter {
    interface Listener
}

/** The transfer rows' listener (the screen that shows them); a row's content type is under [KEY_TYPE]. */
interface ListItemCallbacks {
    companion object {
        const val KEY_TYPE = adapters.ListItemKeys.TYPE
    }
}
