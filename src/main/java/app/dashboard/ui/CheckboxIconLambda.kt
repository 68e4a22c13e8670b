package app.dashboard.ui

import com.brabedor.datatransferapp.filesharing.R
import com.ironsource.sdk.mediation.R as MediationR

/** Draws the checkbox icon, tinted green when [checked] and grey otherwise. */
class CheckboxIconLambda(
    private val checked: Boolean
) : (k1.l_2, Int) -> Unit {

    override fun invoke(composer: k1.l_2, changed: Int) {
        // Drawing is skipped when the changed bits report no change and the composer allows
        // skipping.
        if ((changed and 0xb) == 2 && (composer as k1.p_2).A()) {
            (composer as k1.p_2).O()
        } else {
            val modifier = androidx.compose.foundation.layout.e_2.p(w1.j_2, 24f)
            val painter = u6.f_2.s1(R.drawable.ic_checkbox_selected, composer)
            val tint: Long
            if (checked) {
                val composerImpl = composer as k1.p_2
                // Each tint branch opens and closes its own group with a distinct key, so the
                // green and grey lookups stay separate groups.
                composerImpl.T(93505572)
                tint = b0.h_2.J(R.color.green, composerImpl)
                composerImpl.s(false)
            } else {
                val composerImpl = composer as k1.p_2
                composerImpl.T(93505656)
                tint = b0.h_2.J(MediationR.color.grey, composerImpl)
                composerImpl.s(false)
            }
            d1.h2_2.a(painter, null, modifier, tint, composer, 440, 0)
        }
    }
}
