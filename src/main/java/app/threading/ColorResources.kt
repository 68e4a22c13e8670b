package app.threading

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import kotlinx.coroutines.flow.Flow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import kotlinx.coroutines.flow.StateFlow

/**
 * Colours from resources and the states that screens observe. Members taking a [Composer] and
 * changed flags are the compiled form of a composable call; they run on that composer.
 */
object ColorResources {

    // region - Colours

    /** The colour with id [resId] from the composition's context. */
    @OptIn(InternalComposeApi::class)
    fun colorResource(resId: Int, composer: Composer): Color {
        composer.consume(LocalConfiguration)
        return Color(composer.consume(LocalContext).getColor(resId))
    }

    fun colorOf(resId: Int, composer: Composer): Color = colorResource(resId, composer)

    fun color(resId: Int, composer: Composer): Color = colorResource(resId, composer)

    @Composable
    fun colorOf(resId: Int): Color = colorResource(resId)

    // endregion

    // region - States

    fun <T> stateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)

    /** [value] boxed, as the result of an action that has no event to give. */
    fun wrapResult(value: Boolean): Any = value

    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)

    /** The flow's current value as state, updated while the composition lasts. */
    @Composable
    fun <T> collectAsState(flow: StateFlow<T>): State<T> = flow.collectAsState()

    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> {
        var state: State<T>? = null
        runComposable(composer) { state = flow.collectAsState() }
        return state!!
    }

    /** A state remembered once that always holds the newest [value]. */
    fun <T> rememberUpdatedState(value: T, composer: Composer): State<T> {
        var state: State<T>? = null
        runComposable(composer) { state = rememberUpdatedState(value) }
        return state!!
    }

    // endregion

    // region - Geometry

    /** Two floats packed into one Long, [x] in the high 32 bits and [y] in the low ones, as Offset keeps them. */
    fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    fun packFloats(x: Float, y: Float): Long = pack(x, y)

    // endregion

    // region - Flows of Compose state

    /**
     * A cold flow of what [block] reads from Compose state: it emits the first result, then each
     * new result whenever a state that [block] read changes (Compose's snapshotFlow).
     */
    fun <T> observe(block: () -> T): Flow<T> = snapshotFlow(block)

    fun <T> observeState(block: () -> T): Flow<T> = snapshotFlow(block)

    fun <T> flowFrom(block: () -> T): Flow<T> = snapshotFlow(block)

    // endregion

    // region - Pointer input

    /** How far the pointer moved since the last event; with [ignoreConsumed], even when already consumed. */
    fun positionChange(change: PointerInputChange, ignoreConsumed: Boolean): Offset =
        if (ignoreConsumed) change.positionChangeIgnoreConsumed() else change.positionChange()

    // endregion

    /** Runs [content] on [composer], as a compiled composable call does. */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun runComposable(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
