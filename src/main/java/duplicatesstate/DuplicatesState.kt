package duplicatesstate

/** The full duplicates list's pending state; it starts [Initial]. */
sealed class DuplicatesState {
    data object Initial : DuplicatesState()
}
