/*
 * A two-argument composable lambda that calls d00.CoroutineFactories.f with the captured modifier
 * and content. Kind 0 may skip the group first and passes flags derived from changed. Any other
 * kind ignores the incoming flags and passes changed with its lowest bit set, run through
 * xu.ChangedFlags.Y.
 */
package androidx.navigation.compose

import androidx.compose.runtime.Composer

class l_2(
    @JvmField val modifier: t1.e_2,
    @JvmField val content: Function2<Any?, Any?, Unit>,
    @JvmField val changed: Int,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // flags comes in as a Number from the Function2 call, and only kind 0 reads it.
        val flags = (p2 as Number).toInt()
        when (kind) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping.
                if (flags and 0xb == 2) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return Unit
                    }
                }
                // The captured changed is shifted down one three-bit slot and masked with 112,
                // then 8 is ored in. For example, changed 128 gives 16, then 16 or 8 = 24.
                d00.CoroutineFactories.f(modifier, content, composer, changed shr 3 and 112 or 8)
            }

            else -> {
                // Forcing the lowest bit (changed or 1) before Y happens for every kind other than
                // 0.
                d00.CoroutineFactories.f(modifier, content, composer, xu.ChangedFlags.Y(changed or 1))
            }
        }
        return Unit
    }
}
