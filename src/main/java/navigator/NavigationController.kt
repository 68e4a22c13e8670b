package navigator

/** Controls the back stack of a navigation graph; screens use it to leave. */
interface NavigationController {
    /** Goes up one screen; false when there was nowhere to go. */
    fun navigateUp(): Boolean

    /** Pops the current screen; false when the back stack was empty. */
    fun navigateBack(): Boolean

    /** Closes the navigation graph's host. */
    fun close()
}
