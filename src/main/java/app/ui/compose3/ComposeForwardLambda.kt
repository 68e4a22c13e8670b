package app.ui.compose3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.flags.FlagUtils
import kotlin.jvm.internal.Lambda

/**
 * A forwarding lambda that invokes `call10(p1, p2, ...)` on the captured target.
 */
class ComposeForwardLambda(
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
    @JvmField val changedFlags: Int,
    @JvmField val secondaryFlags: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    /**
     * p2 is ignored. As in the other forwarders, both flag words go through updateFlags and only
     * changedFlags gets the low bit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val flags = changedFlags
        target.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, composer, FlagUtils.updateFlags(flags) or 1, FlagUtils.updateFlags(secondaryFlags))
        return Unit
    }
}
