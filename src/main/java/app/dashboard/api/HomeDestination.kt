/*
 * Declares the home destination, an argument-free route equal to its key. Its content is the home
 * screen, which gets the scope's navigator and a recipient for results coming back from the
 * permission destination.
 */
package app.dashboard.api

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.contract.Destination
import app.contract.Session
import app.ui.compose2.HomeScreen
import com.ramcosta.composedestinations.spec.DestinationStyle
import navigation.NavContentScope
import navigation.NavContentScopeImpl
import recipients.rememberResultRecipient

object HomeDestination : DashboardApi, Session, Destination {

    override val key: String
        get() = "home"

    override fun parse(bundle: Bundle?): Any? {
        return Unit
    }

    @Composable
    override fun NavContentScope.apply() {
        // The scope is passed to rememberResultRecipient as well as cast. The Boolean type here
        // mirrors the Boolean result type that PermissionDestination gives createResultNavigator.
        HomeScreen(
            (this as NavContentScopeImpl<*>).navigator(),
            // receives the Boolean result sent back by the permission screen
            scopedArgument = rememberResultRecipient(this, PermissionDestination::class.java, Boolean::class.java)
        )
    }

    override val arguments: List<Nothing> get() = emptyList()

    override val items: List<Nothing> get() = emptyList()

    override val route: String get() = key

    override val policy: DestinationStyle
        get() = DestinationStyle.Default
}
