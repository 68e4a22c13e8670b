/*
 * Declares the argument-free specific-media-group destination, which renders
 * SpecificMediaGroupScreen. apply gathers the navigator and two Boolean result recipients, one
 * keyed to BooleanResultDestination and one to PermissionScreenDestination. It also passes three
 * instances resolved from the scope's dependencies: JalneRoVM, WindowSize and AdEventListener.
 */
package app.navigation6

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ads.AdEventListener
import app.contract.Destination
import app.contract.Session
import app.navscope.NavContentScope
import app.navscope.NavContentScopeImpl
import app.recipients.StringBuilderUtils
import app.transfer2.DialogComponents
import app.transfer2.SpecificMediaGroupScreen
import app.ui3.WindowSize
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM

object SpecificMediaGroupDestination : NavDestination, Session, Destination {
    override val route: String = "specific_media_group_screen"

    override val policy: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val impl = this as NavContentScopeImpl
        val my_scope = impl.dependencies()

        // Both recipients use the boxed Boolean type, matching the Boolean::class.javaObjectType
        // that PermissionScreenDestination's back navigator declares.
        DialogComponents.SpecificMediaGroupScreen(
            navController = impl.navigator(),
            removeDialogOnWeb = StringBuilderUtils.resultRecipient(impl,
                BooleanResultDestination::class.java, Boolean::class.javaObjectType),
            viewModel = my_scope.resolve(JalneRoVM::class),
            windowSize = my_scope.resolve(WindowSize::class), viewModel2 =
            my_scope.resolve(AdEventListener::class),
            permissionResultRecipient = StringBuilderUtils.resultRecipient(impl,
                PermissionScreenDestination::class.java, Boolean::class.javaObjectType)
        )
    }

    override val deepLinks: List<NavDeepLink>
        get() = listOf()

    override val arguments: List<NamedNavArgument>
        get() = listOf()

    /**
     * Empty because the route declares no arguments.
     */
    override fun parse(bundle: Bundle?) {}

    val name: String = "specific_media_group_screen"
}
