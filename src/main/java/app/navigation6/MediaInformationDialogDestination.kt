/*
 * Describes a dialog destination whose route carries one MediaEntity argument. createRoute
 * serializes and encodes the entity into the {mediaEntityModel} placeholder. The navigation host
 * reads it back through the nav type declared in arguments, and parse wraps it in
 * MediaEntityNavArgs. apply reads those args to render MediaInformationScreen. The placeholder,
 * the argument name and the bundle key are the same string, so renaming one means renaming all
 * three.
 */
package app.navigation6

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.arguments.ComposeUtils
import app.bundle.mediaEntityNavType
import app.contract.DialogBuilder
import app.contract.PolicyLimits
import app.encoding.UrlEncoder
import com.ramcosta.composedestinations.spec.DestinationStyle
import zw.NavContentScope
import zw.NavContentScopeImpl
import app.routing.CoroutineHelper
import app.serialization.ClassTypeInfo
import app.ui.screens.ScreenComposables
import app.ui.screens.MediaInformationScreen
import com.zalrozo.storage.engine.api.old.model.MediaEntity

object MediaInformationDialogDestination : NavDestination {
    override val route: String = "media_information_dialog/{mediaEntityModel}"

    override val policy: DestinationStyle = PolicyLimits.DEFAULT

    fun createRoute(mediaEntityModel: MediaEntity): DialogBuilder {
        // The entity is first turned into a route string by the nav type's serializer and then
        // passed through UrlEncoder, so the encoded text is what replaces the path placeholder.
        val encoded_mediaEntityModel = mediaEntityModel.let { UrlEncoder.encode(
            (mediaEntityNavType.serializer as ClassTypeInfo).toRouteString(it)) }
        return CoroutineHelper.create(
            route.replace(oldValue = "{mediaEntityModel}", newValue = encoded_mediaEntityModel)
        )
    }

    @Composable
    override fun NavContentScope.apply() {
        val impl = this as NavContentScopeImpl
        // The cast expects navArgs() to hold the MediaEntityNavArgs produced by parse; any other
        // type throws ClassCastException.
        val args_mediaEntityModel = (impl.navArgs() as MediaEntityNavArgs).mediaEntityModel
        ScreenComposables.MediaInformationScreen(
            navController = impl.navigator(), mediaEntityModel = args_mediaEntityModel
        )
    }

    override val deepLinks: List<Any>
        get() = listOf()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            ComposeUtils.namedArgument("mediaEntityModel") {
                type = mediaEntityNavType
            }
        )

    /**
     * bundle!! throws NullPointerException when no bundle is passed; a bundle lacking the key
     * raises the RuntimeException below, because the argument declares no default and is not
     * nullable.
     */
    override fun parse(bundle: Bundle?): MediaEntityNavArgs{
        val mediaEntityModel = mediaEntityNavType.get(bundle!!, "mediaEntityModel") as MediaEntity?
            ?: throw RuntimeException("'mediaEntityModel' argument is mandatory, but was not present!")
        return MediaEntityNavArgs(mediaEntityModel)
    }

    val name: String = "media_information_dialog"
}
