/*
 * Acts as a (Composer, Int) content lambda that renders the function stored in state.value. It
 * reads state.value on every call, so a new value is used on the next render. Kind 2 wraps the
 * content instead: it passes an appended semantics modifier and a composable built from
 * ContentWrapper(state, 1) to at.g_2.v.
 */
package app.compose3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.AppendedSemanticsElement

import y2.y_2

class ContentWrapper(
    @JvmField val state: State,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    fun renderContent(composer: Composer, changed: Int) {
        // Any kind above 3, or a negative one, renders state.value directly. state.value must be
        // an (Composer, Int) function or the cast throws.
        when (kind) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                val tagLocal = LocalTag
                (state.value as (Composer, Int) -> Unit)(composer, 0)
            }

            1 -> {
                // Only bits 0, 1 and 3 are tested. A changed value of 2 can skip, while 3 gives 3
                // and 10 gives 10, and both always render.
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                (state.value as (Composer, Int) -> Unit)(composer, 0)
            }

            2 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                val semantics = y_2.E
                at.g_2.v(
                    AppendedSemanticsElement(semantics, false),
                    y.d_2.v(composer, -533674951, ContentWrapper(state, 1)),
                    composer,
                    48,
                    0,
                )
            }

            3 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                val tagLocal = o3.f_2.a
                (state.value as (Composer, Int) -> Unit)(composer, 0)
            }

            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                (state.value as (Composer, Int) -> Unit)(composer, 0)
            }
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }
}
