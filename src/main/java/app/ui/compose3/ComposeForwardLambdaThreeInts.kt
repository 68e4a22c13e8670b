/*
 * Replays a composable call from saved arguments: the twelve captured values, the Composer taken
 * from the first invoke parameter, and two flag words are handed to target in that order.
 * changedFlags goes through FlagUtils.updateFlags and then has its low bit set, while
 * secondaryFlags only goes through updateFlags.
 */
package app.ui.compose3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.flags.FlagUtils
import kotlin.jvm.internal.Lambda

/**
 * Forwarding lambda for 12-arg (with 2 trailing Ints).
 */
class ComposeForwardLambdaThreeInts(
    @JvmField val target: ComposableLambda,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val arg5: Any?,
    @JvmField val arg6: Any?,
    @JvmField val arg7: Any?,
    @JvmField val arg8: Any?,
    @JvmField val arg9: Any?,
    @JvmField val arg10: Any?,
    @JvmField val arg11: Any?,
    @JvmField val arg12: Any?,
    @JvmField val changedFlags: Int,
    @JvmField val secondaryFlags: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A p1 that is not a Composer throws here, before target runs; p2 is never read.
        val composer = p1 as Composer
        target.invoke(
            arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, composer,
            FlagUtils.updateFlags(changedFlags) or 1, FlagUtils.updateFlags(secondaryFlags),
        )
        return Unit
    }
}
