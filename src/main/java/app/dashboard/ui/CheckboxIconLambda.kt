/*
 * Draws a 24-unit checkbox icon from ic_checkbox_selected. Its tint depends only on checked: the
 * green resource when true, the grey mediation resource otherwise.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brabedor.datatransferapp.filesharing.R
import com.ironsource.sdk.mediation.R as MediationR

/** Draws the checkbox icon, tinted green when [checked] and grey otherwise. */
class CheckboxIconLambda(
    private val checked: Boolean
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When changed masked with 0xb equals 2 and composer.A() returns true, only composer.O()
        // runs and nothing is drawn.
        if ((changed and 0xb) == 2 && (composer as Composer).A()) {
            (composer as Composer).O()
        } else {
            val modifier = androidx.compose.foundation.layout.e_2.p(Modifier.Companion, 24f)
            val painter = u6.f_2.s1(R.drawable.ic_checkbox_selected, composer)
            val tint: Long
            if (checked) {
                val composerImpl = composer as Composer
                // Each colour lookup sits between a T call with a constant unique to its branch
                // and s(false); the other branch uses a different constant.
                composerImpl.T(93505572)
                tint = b0.h_2.J(R.color.green, composerImpl)
                composerImpl.s(false)
            } else {
                val composerImpl = composer as Composer
                composerImpl.T(93505656)
                tint = b0.h_2.J(MediationR.color.grey, composerImpl)
                composerImpl.s(false)
            }
            d1.h2_2.a(painter, null, modifier, tint, composer, 440, 0)
        }
    }
}
