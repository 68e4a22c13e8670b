package app.core.contract

import ads.AdEventListener
import android.os.Bundle
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import app.ui3.WindowSize
import k1.l_2
import k1.p_2
import app.contract.DefaultPolicy
import recipientfactory.RecipientFactory
import recipients.ResultRecipients
import scope.NavContentScope
import scope.NavContentScopeImpl
import viewmodel.ViewModelScopes

/**
 * Navigation entry for the sender dashboard. Like SenderConnectionScreen it has no arguments, so
 * route and base route match and parse ignores the bundle.
 */
object SenderDashboardScreen : AnimationEndReason {
    override fun getRoute() = "sender_dashboard_screen"

    override fun getPolicy() = DefaultPolicy

    override fun apply(scope: NavContentScope, composer: l_2, changed: Int) {
        val composerImpl = composer as p_2
        // This uses the same skip rule as SenderConnectionScreen. If changed has no bits in 0xe,
        // g(scope) adds 4 or 2, and only a result of 2 after masking with 0xb allows the skip.
        composerImpl.U(-683656508)
        // Skip when the scope is unchanged and the composer allows skipping.
        if (((if ((changed and 0xe) == 0) (if (composerImpl.g(scope)) 4 else 2) or changed else changed) and 0xb) == 2 && composerImpl.A()) {
            composerImpl.O()
        } else {
            val scopeImpl = scope as NavContentScopeImpl
            val koinScope = scopeImpl.getKoinScope(composerImpl)
            val navController = scopeImpl.getNavController()
            val stateHolder = koinScope.get(SenderDashboardViewModel::class) as SenderDashboardViewModel
            val stateHolder2 = koinScope.get(WindowSize::class) as WindowSize
            val stateHolder3 = koinScope.get(AdEventListener::class) as AdEventListener
            composerImpl.T(-57045674)
            // Each T(-57045674) here is closed by s(false) right after its recipientFor call. Keep
            // every recipient call inside its own pair when adding or reordering recipients.
            val recipientImpl = RecipientFactory.recipientFor(scopeImpl.getEntry(), DashboardDialogDestination::class.java, Boolean::class.javaObjectType, composerImpl)
            composerImpl.s(false)
            composerImpl.T(-57045674)
            val recipientImpl2 = RecipientFactory.recipientFor(scopeImpl.getEntry(), DashboardPromptDestination::class.java, Boolean::class.javaObjectType, composerImpl)
            composerImpl.s(false)
            composerImpl.T(-57045674)
            // Three Boolean result recipients are passed. Dashboard dialog and prompt come through
            // RecipientFactory, and confirm comes through ResultRecipients.
            ViewModelScopes.SenderDashboardContent(
                navController,
                stateHolder,
                stateHolder2,
                stateHolder3,
                recipientImpl,
                recipientImpl2,
                ResultRecipients.resultRecipient(scopeImpl, DashboardConfirmDestination::class.java, Boolean::class.javaObjectType, composerImpl, false),
                composerImpl,
                2396224
            )
        }
        // Re-run this content on recomposition.
        val recomposeScope = composerImpl.u()
        if (recomposeScope != null) {
            // Kind 1 sends a re-run back to this apply with the same scope and changed.
            recomposeScope.d = ScreenContentLambda(this, scope, changed, 1)
        }
    }

    override fun getItems(): List<Nothing> = emptyList()

    override fun getArguments(): List<Nothing> = emptyList()

    override fun parse(bundle: Bundle) {}

    override fun getBaseRoute() = "sender_dashboard_screen"
}
