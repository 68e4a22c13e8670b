/*
 * One callable that writes into a shared MutableState, with caseId choosing how the argument is
 * stored. Cases 3, 8 and 9 store a string. Cases 5 and 6 add a pair to a stored map. Case 4 stores
 * a position only when it changes. Case 1 stores a copy of a Configuration. Cases 0, 2 and 7 store
 * the cast argument. Any caseId outside 0 to 9 stores a layout size.
 */
package app.compose.lambda

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import model.ApkOption

class StateSetterLambda(
    val stateHolder: MutableState<Any?>,
    val caseId: Int
) : (Any?) -> Unit {
    fun putEntry(item: Pair<*, *>) {
        // The state must already hold a map. Map plus pair returns a new map in which the pair's
        // key replaces any existing entry, so the state receives a new object.
        val currentMap = stateHolder.value as Map<Any?, Any?>
        stateHolder.value = currentMap + item
    }

    fun onLayoutChanged(coordinates: LayoutCoordinates) {
        val size = coordinates.g()
        stateHolder.value = IntSize(size)
    }

    fun invoke(value: String) {
        stateHolder.value = value
    }

    // Stores the position only when it differs from the stored one.
    fun onSelectionChange(coordinates: LayoutCoordinates) {
        val current = stateHolder.value as b2.c_2?
        val position = androidx.compose.ui.layout.a_2.k(coordinates)
        // A null stored value counts as different, so the first call always stores a position.
        if (current == null || !b2.c_2.a(current.a, position)) {
            stateHolder.value = b2.c_2(androidx.compose.ui.layout.a_2.k(coordinates))
        }
    }

    override fun invoke(argument: Any?) {
        when (caseId) {
            0 -> stateHolder.value = argument as List<*>?
            1 -> stateHolder.value = Configuration(argument as Configuration)
            2 -> stateHolder.value = argument as ApkOption
            3 -> invoke(argument as String)
            4 -> onSelectionChange(argument as LayoutCoordinates)
            5 -> putEntry(argument as Pair<*, *>)
            6 -> putEntry(argument as Pair<*, *>)
            7 -> stateHolder.value = argument as Function3<*, *, *, *>
            8 -> invoke(argument as String)
            9 -> invoke(argument as String)
            10 -> onLayoutChanged(argument as LayoutCoordinates)
            else -> onLayoutChanged(argument as LayoutCoordinates)
        }
    }
}
