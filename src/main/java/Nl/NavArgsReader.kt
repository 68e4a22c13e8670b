package Nl

import androidx.lifecycle.SavedStateHandle

/** A destination's navigation arguments read from its saved state (destinations.navArgs). */
object NavArgsReader {
    fun <T> read(argsClass: Class<T>, handle: SavedStateHandle): T = destinations.navArgs(argsClass, handle)
}
