package app.core.contract

import ads.AdEventListener
import android.os.Bundle
import app.ui3.WindowSize
import k1.l_2
import k1.p_2
import app.contract.DefaultPolicy
import recipients.ResultRecipients
import scope.NavContentScope
import scope.NavContentScopeImpl
import screens.ScreenComposables

/**
 * Navigation entry for the sender connection screen. Route and base route are the same string
 * because it takes no arguments.
 */
object SenderConnectionScreen : AnimationEndReason {
    override fun getRoute() = "sender_connection_screen"

    override fun getPolicy() = DefaultPolicy

    override fun apply(scope: NavContentScope, composer: l_2, changed: Int) {
        val composerImpl = composer as p_2
        // Worked case for the skip test below: with changed 0 and g(scope) false the flags become
        // 2, and 2 and 0xb is 2, so the body is skipped when A() returns true.
        composerImpl.U(1917010596)
        // Skip when the scope is unchanged and the composer allows skipping.
        if (((if ((changed and 0xe) == 0) (if (composerImpl.g(scope)) 4 else 2) or changed else changed) and 0xb) == 2 && composerImpl.A()) {
            composerImpl.O()
        } else {
            val scopeImpl = scope as NavContentScopeImpl
            val koinScope = scopeImpl.getKoinScope(composerImpl)
            val navController = scopeImpl.getNavController()
            val adEventListener = koinScope.get(AdEventListener::class) as AdEventListener
            val windowSizeClass = koinScope.get(WindowSize::class) as WindowSize
            composerImpl.T(-57045674)
            // The Boolean result from ConnectionDialogDestination reaches this screen through the
            // recipient built here.
            ScreenComposables.SenderConnectionScreen(
                navController,
                adEventListener,
                windowSizeClass,
                ResultRecipients.resultRecipient(scopeImpl, ConnectionDialogDestination::class.java, Boolean::class.javaObjectType, composerImpl, false),
                null,
                composerImpl,
                4160,
                16
            )
        }
        // Re-run this content on recomposition.
        val recomposeScope = composerImpl.u()
        if (recomposeScope != null) {
            // Kind 0 makes ScreenContentLambda call this object's apply again with the same scope
            // and changed.
            recomposeScope.d = ScreenContentLambda(this, scope, changed, 0)
        }
    }

    override fun getItems(): List<Nothing> = emptyList()

    override fun getArguments(): List<Nothing> = emptyList()

    /**
     * The bundle is ignored because getArguments is empty.
     */
    override fun parse(bundle: Bundle) {}

    override fun getBaseRoute() = "sender_connection_screen"
}
