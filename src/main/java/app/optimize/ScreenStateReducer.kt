/*
 * Maps a fixed integer kind to one small transformation. Most kinds return a copy of a UI state
 * with one field changed, and two build a fresh OptimizeScreenState. A few produce a Compose
 * content transform or a grid span. The rest set up a navigation argument in place and return
 * Unit.
 */
package app.optimize

import androidx.compose.animation.b_2
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.navigation.NavArgumentBuilder
import app.apk.ApkFileHolder
import app.connection.TransferViewState
import app.consent.state.ConsentUiState
import app.home.HomeSource
import app.navtypes.ArgumentNavType
import app.bundle.MediaTypeNavType
import app.bundle.PermissionArgsCodec
import state.NetworkState
import app.transfer.receiver.ReceiverScreenViewState
import java.io.File

// Each kind is a separate single-argument lambda (state updates, transitions, nav arguments).
internal class ScreenStateReducer(private val kind: Int) {

    /**
     * arg1 must have the type its kind casts to, or the cast throws ClassCastException. Kinds 0, 4
     * and 11 ignore arg1 and return null; kinds 1 and 2 ignore it and build a new state.
     */
    operator fun invoke(arg1: Any?): Any? = when (kind) {
        0, 4, 11 -> null
        1 -> OptimizeScreenState(false)
        2 -> OptimizeScreenState(true)
        // Kinds 3 and 10 build the same ContentTransform, in which togetherWith pairs the enter
        // transition on the left with the exit transition on the right.
        3, 10 -> b_2.c(null, 3).c(b_2.g(null, 3)) togetherWith b_2.d(null, 3).c(b_2.j())
        5 -> (arg1 as ReceiverScreenViewState).copy(isRestoring = true)
        6 -> (arg1 as ReceiverScreenViewState).copy(resetTalkDialogState = null)
        7 -> (arg1 as ReceiverScreenViewState).copy(isRestoring = false)
        8 -> (arg1 as ReceiverScreenViewState).copy(isRestoring = true)
        9 -> (arg1 as ReceiverScreenViewState).copy(resetTalkDialogState = null)
        12 -> (arg1 as TransferViewState).copy(visibility = true)
        13 -> (arg1 as TransferViewState).copy(isFinished = true)
        14 -> (arg1 as TransferViewState).copy(visibility = false)
        15 -> (arg1 as TransferViewState).copy(visibility = true)
        16, 17, 18, 19, 20 -> (arg1 as TransferViewState).copy(dialog = null)
        // The item fills a whole line by spanning maxLineSpan cells, for example 3 in a
        // three-column grid.
        21, 22 -> GridItemSpan((arg1 as LazyGridItemSpanScope).maxLineSpan)
        // A copy() with no arguments returns a new NetworkState equal to the input.
        23 -> (arg1 as NetworkState).copy()
        // A missing path or a directory gives null; only regular files are wrapped in
        // ApkFileHolder.
        24 -> (arg1 as File).takeIf(File::isFile)?.let(::ApkFileHolder)
        25 -> (arg1 as ConsentUiState).copy(visibility = false)
        26 -> (arg1 as ConsentUiState).copy(visibility = true)
        // Kind 27, kind 28 and any unlisted kind change the builder itself and return Unit instead
        // of a new value.
        27 -> {
            (arg1 as NavArgumentBuilder).type = MediaTypeNavType
            Unit
        }
        28 -> {
            val builder = arg1 as NavArgumentBuilder
            builder.type = PermissionArgsCodec
            // Kind 28 also supplies HomeSource.HOME as the value to use when the argument is
            // absent.
            builder.defaultValue = HomeSource.HOME
            Unit
        }
        else -> {
            (arg1 as NavArgumentBuilder).type = ArgumentNavType
            Unit
        }
    }
}
