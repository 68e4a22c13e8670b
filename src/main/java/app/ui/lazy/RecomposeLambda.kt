/*
 * RecomposeLambda stores every argument of a b0.h_2.d call and, when invoked with a composer,
 * replays that call with the same values. This lets the call be run again later.
 */
package app.ui.lazy

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class RecomposeLambda(
    val modifier: Modifier,
    val state: u0.q0_2,
    val slots: u0.e_2,
    val padding: s0.a1_2,
    val enabled: Boolean,
    val readOnly: Boolean,
    val behavior: FlingBehavior,
    val singleLine: Boolean,
    val verticalArrangement: s0.i_2,
    val horizontalArrangement: s0.g_2,
    val onValueChange: (Any?) -> Unit,
    val changed: Int,
    val changed1: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    /**
     * `composer` must be a Composer, or the cast throws. `defaultFlags` and all the stored
     * arguments are forwarded unchanged. Only `changed` and `changed1` are passed through
     * xu.ChangedFlags.Y.
     */
    override fun invoke(composer: Any?, flags: Any?) {
        (flags as Number).toInt()
        // The low bit is set on changed before it passes through xu.ChangedFlags.Y; changed1 is passed
        // without it.
        b0.h_2.d(
            modifier,
            state,
            slots,
            padding,
            enabled,
            readOnly,
            behavior,
            singleLine,
            verticalArrangement,
            horizontalArrangement,
            onValueChange,
            composer as Composer,
            xu.ChangedFlags.Y(changed or 1),
            xu.ChangedFlags.Y(changed1),
            defaultFlags
        )
    }
}
