/*
 * Wraps a composable lambda as a four-argument function whose branch is chosen by kind. Kind 0,
 * kind 2 and any other kind above 1 ignore the arguments and return Unit. Kind 1 takes the
 * composer from the third argument and the changed flags from the fourth, then works out dirty
 * bits before deciding whether to skip. The companion object builds shared instances once, when it
 * loads.
 */
package androidx.navigation.compose

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Intrinsics

class a_2(@JvmField val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            // Empty content: renders nothing.
            0 -> {
            }

            1 -> {
                a0.a_2.z(p2)
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // The item is always null here, so this check always throws.
                Intrinsics.checkNotNullParameter(null, "it")
                // If the caller left the 0x70 slot of changed at zero, the composer is asked about
                // it: true ors in 32, false ors in 16.
                val dirty = if (changed and 0x70 == 0) {
                    changed or if ((composer as Composer).g(null)) 32 else 16
                } else {
                    changed
                }
                // The composer may skip only when the masked bits equal 144 (16 + 128). For
                // example, changed 16 with the slot already set stays at 16, and 16 and 0x2d1 is
                // 16, so there is no skip.
                if (dirty and 0x2d1 == 144) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return Unit
                    }
                }
                throw NullPointerException()
            }

            // Empty content: renders nothing.
            else -> {
            }
        }
        return Unit
    }

    /**
     * The instances are created in declaration order when the companion loads; kinds 0 and 2 both
     * take empty branches.
     */
    companion object {
        @JvmField
        val CONTENT_INSTANCE = a_2(0)

        init {
            a_2(1)
        }

        @JvmField
        val RECEIVER_INSTANCE = a_2(2)
    }
}
