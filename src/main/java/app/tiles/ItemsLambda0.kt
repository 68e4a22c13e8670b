/*
 * Reads the current value of one State and turns it into a result chosen by kind. The result is
 * list or grid interval content, an item provider from a stored factory, a Boolean, an Offset
 * copy, or the back stack entries whose destination uses the "composable" navigator.
 */
package app.tiles

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry

class ItemsLambda0(
    val stateFlow: State<*>,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> LazyListIntervalContent(stateFlow.value as LazyListScope.() -> Unit)
        1 -> LazyGridIntervalContent(stateFlow.value as LazyGridScope.() -> Unit)
        2 -> (stateFlow.value as () -> Any?).invoke() as LazyLayoutItemProvider
        3 -> stateFlow.value as Boolean
        // Kinds 4 and 5 do the same thing: they rebuild the Offset from its packed value.
        4 -> Offset((stateFlow.value as Offset).packedValue)
        5 -> Offset((stateFlow.value as Offset).packedValue)
        else -> (stateFlow.value as List<NavBackStackEntry>).filter { entry ->
            entry.destination.navigatorName == "composable"
        }
    }
}
