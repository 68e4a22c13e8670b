/*
 * Declares the sender connection navigation destination: a fixed route with the default style, no
 * items or arguments, and a parse that reads nothing from the bundle. Its apply gets the nav
 * controller, an AdEventListener and a WindowSize from the scope and adds a Boolean result
 * recipient for ConnectionDialogDestination. It passes all of them, with null last, to the
 * SenderConnectionScreen composable.
 */
package app.core.contract

import ads.AdEventListener
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui3.WindowSize
import com.ramcosta.composedestinations.spec.DestinationStyle
import recipients.ResultRecipients
import scope.NavContentScope
import scope.NavContentScopeImpl
import screens.ScreenComposables

object SenderConnectionScreen : AnimationEndReason {
    override val route = "sender_connection_screen"

    override val policy = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() { val scope = this
            // The cast requires the scope to be a NavContentScopeImpl; any other implementation
            // throws ClassCastException here.
            val scopeImpl = scope as NavContentScopeImpl
            val koinScope = scopeImpl.koinScope()
            val navController = scopeImpl.navController()
            val adEventListener = koinScope.get(AdEventListener::class) as AdEventListener
            val windowSizeClass = koinScope.get(WindowSize::class) as WindowSize
            ScreenComposables.SenderConnectionScreen(
                navController,
                adEventListener,
                windowSizeClass,
                ResultRecipients.resultRecipient(scopeImpl, ConnectionDialogDestination::class.java, Boolean::class.javaObjectType),
                null
            )
    }

    override val items: List<Nothing> = emptyList()

    override val arguments: List<Nothing> = emptyList()

    override fun parse(bundle: Bundle?) {}

    override val baseRoute = "sender_connection_screen"
}
