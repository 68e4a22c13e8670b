/*
 * Composes the sender dashboard with a view model, navigator and result recipient captured up
 * front. The public constructor used decides the composable. The viewModel-first order sets kind 1
 * and draws SenderDashboardRoutes.DashboardRoute. The navigator-first order sets kind 0 and draws
 * SenderDashboardScreens.DashboardScreen.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composer
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import routes.SenderDashboardRoutes
import screens.SenderDashboardScreens

/** Composable content of the sender dashboard; [kind] picks which screen composable is drawn. */
class ScreenContentLambda private constructor(
    private val kind: Int,
    private val viewModel: SenderDashboardViewModel,
    private val resultRecipient: yw.d_2,
    private val navigator: ii.o_2,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * Only the parameter order tells the two constructors apart, so swapping the first two
     * arguments changes which composable is drawn.
     */
    constructor(
        viewModel: SenderDashboardViewModel,
        resultRecipient: yw.d_2,
        navigator: ii.o_2,
        changedFlags: Int
    ) : this(1, viewModel, resultRecipient, navigator, changedFlags)

    constructor(
        navigator: ii.o_2,
        viewModel: SenderDashboardViewModel,
        resultRecipient: yw.d_2,
        changedFlags: Int
    ) : this(0, viewModel, resultRecipient, navigator, changedFlags)

    fun render(composer: Composer, changed: Int) {
        when (kind) {
            // Both composables get changedFlags with its lowest bit set, passed through
            // xu.ChangedFlags.Y and followed by the composer.
            0 -> SenderDashboardScreens.DashboardScreen(
                xu.ChangedFlags.Y(changedFlags or 1),
                composer,
                viewModel,
                navigator,
                resultRecipient
            )
            else -> SenderDashboardRoutes.DashboardRoute(
                xu.ChangedFlags.Y(changedFlags or 1),
                composer,
                viewModel,
                navigator,
                resultRecipient
            )
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> render(composer, changed)
            else -> render(composer, changed)
        }
    }
}
