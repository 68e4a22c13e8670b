/*
 * Declares the media-list destination, parameterised by a MediaType path argument. createRoute
 * fills the {mediaType} placeholder with the serialized, encoded value. On arrival parse rebuilds
 * MediaTypeArgs from the bundle, and apply reads those args to render MediaListScreen. The screen
 * also receives a Boolean result recipient plus the AdEventListener and WindowSize resolved from
 * the scope.
 */
package app.navigation6

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ads.AdEventListener
import app.arguments.ComposeUtils
import app.bundle.mediaTypeNavType
import app.contract.DialogBuilder
import app.encoding.UrlEncoder
import app.medialist.AwaitHelper
import app.navscope.NavContentScope
import app.navscope.NavContentScopeImpl
import app.recipients.StringBuilderUtils
import app.routing.CoroutineHelper
import app.serialization.ClassTypeInfo
import app.ui.helpers.HashUtils
import app.ui3.WindowSize
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.clutterfly.presentation.util.MediaType

object MediaListScreenDestination : NavDestination {
    /**
     * The "{mediaType}" text here must match the literal replaced in createRoute and the name
     * declared in arguments, or substitution and decoding silently stop lining up.
     */
    override val route: String = HashUtils.concat("media_list_screen",
        "/{mediaType}")

    fun createRoute(mediaType: MediaType): DialogBuilder {
        val encoded_mediaType = mediaType.let { UrlEncoder.encode(
            (mediaTypeNavType.serializer as ClassTypeInfo).toRouteString(it)) }
        return CoroutineHelper.create(
            route.replace(oldValue = "{mediaType}", newValue = encoded_mediaType)
        )
    }

    override val policy: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val impl = this as NavContentScopeImpl
        val my_scope = impl.dependencies()
        // args is read as a property and cast to the MediaTypeArgs built by parse; a different
        // type throws ClassCastException.
        val args_mediaType = (impl.args as MediaTypeArgs).mediaType
        AwaitHelper.MediaListScreen(
            navController = impl.navController,
            removeDialogOnWeb = StringBuilderUtils.resultRecipient(impl,
                BooleanResultDestination::class.java, Boolean::class.javaObjectType),
            viewModel = my_scope.resolve(AdEventListener::class),
            windowSize = my_scope.resolve(WindowSize::class),
            mediaType = args_mediaType
        )
    }

    override val deepLinks: List<NavDeepLink>
        get() = listOf()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            ComposeUtils.namedArgument("mediaType") {
                type = mediaTypeNavType
            }
        )

    override fun parse(bundle: Bundle?): MediaTypeArgs{
        // A null bundle throws NullPointerException, and a missing mediaType key raises the
        // RuntimeException, since the argument has no default.
        val mediaType = mediaTypeNavType.get(bundle!!, "mediaType")
            ?: throw RuntimeException("'mediaType' argument is mandatory, but was not present!")
        return MediaTypeArgs(mediaType)
    }

    /**
     * Matches the route text before "/{mediaType}".
     */
    val name: String = "media_list_screen"

    /** The destination as its compiled callers name it (the object's instance). */
    val instance: MediaListScreenDestination
        get() = this
}
