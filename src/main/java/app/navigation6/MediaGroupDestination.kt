/*
 * Declares the media group screen, whose required media type travels as a path segment. buildRoute
 * serializes and URL-encodes a MediaType into that segment. The declared argument uses
 * MediaTypeNavType, so parse can decode the segment back from the bundle into MediaTypeNavArgs.
 * The content then passes the parsed type, the navigator, the window size and a Boolean result
 * recipient to the screen.
 */
package app.navigation6

import app.ui.helpers.HashUtils
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.contract.DialogBuilder as NavDirection
import app.bundle.MediaTypeNavType
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import g2.ResultRecipients
import app.ui3.WindowSize
import app.ui.screens.ScreenComposables
import app.ui.screens.JalneRoScreen
import app.serialization.ClassTypeInfo
import encoding.UrlEncoder
import xu.ComposeUtils
import navigation.CoroutineHelper as Directions
import zw.NavContentScope
import zw.NavContentScopeImpl

object MediaGroupDestination : NavDestination {
    /**
     * The result is "media_group_screen/{mediaType}". As a path parameter, the value must be
     * present for the route to match.
     */
    @JvmField
    val ROUTE = HashUtils.concat(
        "media_group_screen",
        "/{mediaType}"
    )

    override val route: String
        get() = ROUTE

    val name: String
        get() = "media_group_screen"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    override val deepLinks: List<Any>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            ComposeUtils.navArgument(
                "mediaType",
                MediaTypeNavType.navType
            )
        )

    /**
     * bundle!! throws NullPointerException on a null bundle. A bundle without the key fails with
     * the RuntimeException below.
     */
    override fun parse(bundle: Bundle?): MediaTypeNavArgs {
        val mediaType: MediaType? =
            MediaTypeNavType.navType.get(bundle!!, "mediaType") as MediaType?

        if (mediaType == null) {
            throw RuntimeException("'mediaType' argument is mandatory, but was not present!")
        }

        return MediaTypeNavArgs(mediaType)
    }

    @Composable
    override fun NavContentScope.apply() = with(this as NavContentScopeImpl) {
        val dependencies = buildDependencies()
        // These args come from parse, so the cast holds for any entry opened through this route.
        val mediaType = (args as MediaTypeNavArgs).mediaType

        ScreenComposables.JalneRoScreen(
            navigator = navigator(),
            resultRecipient = ResultRecipients.resultRecipient(
                this,
                BooleanResultDestination::class.java,
                Boolean::class.javaObjectType
            ),
            windowSize = dependencies.get(WindowSize::class) as WindowSize,
            mediaType = mediaType,
        )
    }

    /**
     * For example, a type whose serialized form is S gives "media_group_screen/" followed by the
     * URL-encoded S, filling the {mediaType} slot.
     */
    fun buildRoute(
        mediaType: MediaType
    ): NavDirection {
        val navType = MediaTypeNavType.navType
        // A null value is written as the nav type's null placeholder.
        val encoded = if (mediaType == null) {
            "%02null%03"
        } else {
            UrlEncoder.encode((navType.serializer as ClassTypeInfo).serialize(mediaType))
        }
        return Directions.create(
            "media_group_screen" +
                    "/" + encoded
        )
    }
}
