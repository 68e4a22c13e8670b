/*
 * A ViewEvent carrying an optional Direction, which prints as Navigate(destination=...).
 */
package app.bookmarks3

import com.ramcosta.composedestinations.spec.Direction

data class NavigateEvent(val destination: Direction?) : ViewEvent {
    override fun toString(): String = "Navigate(destination=$destination)"
}
