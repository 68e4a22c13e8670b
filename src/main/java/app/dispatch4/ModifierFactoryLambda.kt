package app.dispatch4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Builds a modifier from Modifier.Companion.b using the stored flags, tag, role and onClick. p1 is only
 * type-checked and p3 is only converted.
 */
class ModifierFactoryLambda(
    val enabled: Boolean,
    val tag: String,
    val role: w2.g_2,
    val onClick: Function0<Unit>,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as Modifier
        val composer = p2 as Composer as Composer
        (p3 as Number).toInt()
        composer.T(-756081143)
        val modifier = Modifier.Companion
        val indication = composer.l(o1_2.a) as l1_2

        // Remembered interaction source, created on first composition
        composer.T(-492369756)
        val remembered = composer.J()
        // q2.f_2.B is called only when J() returns the v00.a_2.m sentinel. Any other stored value
        // is reused as it is.
        val interactionSource = if (remembered === v00.a_2.m) q2.f_2.B(composer) else remembered
        composer.s(false)

        val result = androidx.compose.foundation.a_2.k(
            modifier,
            interactionSource as r0.m_2,
            indication,
            this.enabled,
            this.tag,
            this.role,
            this.onClick
        )
        // Each T call is paired with one s(false). This one closes the T(-756081143) opened at the
        // start.
        composer.s(false)
        return result
    }
}
