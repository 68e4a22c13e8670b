package indicator

import android.widget.LinearLayout
import indicators.setupIndicators

/** The active subscription screen's page dots (as the paywall's). */
object DataDetails {
    fun setupIndicators(layout: LinearLayout, count: Int) = layout.setupIndicators(count)
}
