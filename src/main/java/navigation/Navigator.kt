package navigation

/** Moves between the screens of a navigation graph. */
interface Navigator {
    /** Goes up one screen; false when there was nowhere to go. */
    fun navigateUp(): Boolean
}
