package app.navigation6

import app.ui.helpers.HashUtils
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.contract.DefaultPolicy
import app.contract.NavDirection
import app.contract.NavType
import app.bundle.MediaTypeNavType
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import g2.ResultRecipients
import app.optimize.ScreenStateReducer
import app.ui3.WindowSize
import app.ui.screens.ScreenComposables
import tw.ClassTypeInfo
import ww.UrlEncoder
import xu.ComposeUtils
import y8.Directions
import zw.NavContentScope
import zw.NavContentScopeImpl

object MediaGroupDestination : NavDestination {
    /**
     * mediaType is a required path segment, so a route without it does not match this destination.
     */
    @JvmField
    val ROUTE = HashUtils.concat(
        "media_group_screen",
        "/{mediaType}"
    )

    override val key: String
        get() = ROUTE

    override val name: String
        get() = "media_group_screen"

    override val policy: NavType
        get() = DefaultPolicy

    override val deepLinks: List<Any>
        get() = emptyList()

    override val arguments: List<Any>
        get() = listOf(
            ComposeUtils.navArgument(
                "mediaType",
                ScreenStateReducer.mediaTypeArg
            )
        )

    /**
     * The bundle key must match the "{mediaType}" placeholder; a missing value throws instead of
     * opening the screen with a default.
     */
    override fun parse(bundle: Bundle?): MediaTypeNavArgs {
        val mediaType: MediaType? =
            MediaTypeNavType.navType.get(bundle, "mediaType") as MediaType?

        if (mediaType == null) {
            throw RuntimeException("'mediaType' argument is mandatory, but was not present!")
        }

        return MediaTypeNavArgs(mediaType)
    }

    @Composable
    override fun Content(scope: NavContentScope) = with(scope as NavContentScopeImpl) {
        val dependencies = buildDependencies()
        val mediaType = (args as MediaTypeNavArgs).mediaType

        // Results are received from CustomDialogDestination, which sends them back as boxed
        // Booleans.
        ScreenComposables.JalneRoScreen(
            navigator = navigator,
            resultRecipient = ResultRecipients.resultRecipient(
                this,
                CustomDialogDestination::class.java,
                Boolean::class.javaObjectType
            ),
            windowSize = dependencies.get(WindowSize::class) as WindowSize,
            mediaType = mediaType,
        )
    }

    fun buildRoute(
        mediaType: MediaType
    ): NavDirection {
        val navType = MediaTypeNavType.navType
        // A null value is written as the nav type's null placeholder.
        val encoded = if (mediaType == null) {
            "%02null%03"
        } else {
            // Serialized, then URL-encoded, so the value stays one path segment:
            // "media_group_screen/<encoded>".
            UrlEncoder.encode((navType.serializer as ClassTypeInfo).serialize(mediaType))
        }
        return Directions.create(
            "media_group_screen" +
                    "/" + encoded
        )
    }
}
