/*
 * Registers the home screen as a destination with no arguments. Content pulls the file share
 * handler, ad listener and window size from the destination's dependency container. It hands them,
 * with the navigator, to CapitalizationMapper.showBeamHome. argsFrom returns Unit because the
 * route carries nothing to parse.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ads.AdEventListener
import app.share2.FileShareHandler
import app.ui3.WindowSize
import app.util.CapitalizationMapper
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Navigation destination for Beam Home screen.
 * Base route: "beam_home_screen"
 */
object BeamHomeDestination : DirectionDestinationSpec {
    override val baseRoute = "beam_home_screen"

    override val route = "beam_home_screen"

    override val style: DestinationStyle = DestinationStyle.Default

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument> = listOf()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()
        // Each require call throws if the dependency container holds no instance of the requested
        // type, so the host must register all three.
        val fileShareHandler: FileShareHandler = dependencies.require()
        val adEventListener: AdEventListener = dependencies.require()
        val windowSize: WindowSize = dependencies.require()
        CapitalizationMapper.showBeamHome(
            navController = destinationsNavigator,
            fileShareHandler = fileShareHandler,
            adEventListener = adEventListener,
            customer = null,
            windowSize = windowSize,
        )
    }

    override fun argsFrom(bundle: Bundle?) = Unit
}
