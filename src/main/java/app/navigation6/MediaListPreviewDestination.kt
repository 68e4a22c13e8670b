/*
 * Declares a fixed-route destination with no arguments that renders MediaListPreviewScreen. apply
 * takes the navigator from the content scope and registers a Boolean result recipient tied to
 * BooleanResultDestination. It resolves WindowSize and MediaListVM from the scope's dependencies.
 */
package app.navigation6

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.contract.Destination
import app.contract.Session
import app.navscope.NavContentScope
import app.navscope.NavContentScopeImpl
import app.recipients.StringBuilderUtils
import app.ui.shared.SharedScreenComposables
import app.ui3.WindowSize
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM

object MediaListPreviewDestination : NavDestination, Session, Destination {
    override val route: String = "media_list_preview"

    override val policy: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val impl = this as NavContentScopeImpl
        val my_scope = impl.dependencies()
        SharedScreenComposables.MediaListPreviewScreen(
            navController = impl.navigator(),
            removeDialogOnWeb = StringBuilderUtils.resultRecipient(impl,
                BooleanResultDestination::class.java, Boolean::class.javaObjectType),
            windowSize = my_scope.resolve(WindowSize::class),
            viewModel = my_scope.resolve(MediaListVM::class)
        )
    }

    override val deepLinks: List<NavDeepLink>
        get() = listOf()

    override val arguments: List<NamedNavArgument>
        get() = listOf()

    /**
     * Nothing to parse, since the route has no placeholders.
     */
    override fun parse(bundle: Bundle?) {}

    val name: String = "media_list_preview"
}
