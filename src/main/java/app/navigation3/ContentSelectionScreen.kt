package app.navigation3

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.navigation3.ContentSelectionScreen as ContentSelectionScreenContent
import com.ramcosta.composedestinations.spec.DestinationStyle
import navscope.NavContentScope
import navscope.NavContentScopeImpl
import recipients.resultRecipient
import app.share2.FileShareHandler
import app.ui3.WindowSize

data object ContentSelectionScreen : NavDestination {

    override val route: String = "content_selection_screen"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val scope = this as NavContentScopeImpl<Unit>
        val koin = scope.koinScope()
        val navController = scope.navController()
        // The FileShareHandler from Koin is handed to the content as its onSend action.
        val toSender = koin.get(FileShareHandler::class)
        // Listens for Boolean results that the permission screen (which PermissionCheckJob opens)
        // sends back to this entry.
        val dialogsMuted = scope.resultRecipient(PermissionScreenTransferRoute::class.java, Boolean::class.javaObjectType)

        ContentSelectionScreenContent(
            navController = navController,
            onSend = toSender,
            dialogsMuted = dialogsMuted,
            windowSize = koin.get(WindowSize::class),
        )
    }

    /**
     * Deep link on the content-shared action (the splash's intent for files that other apps share),
     * so that intent opens this screen directly, as its view model's isContentShareIntent reads it.
     */
    override val items: List<NavDeepLink>
        get() = listOf(
            navDeepLink {
                action = "com.zalrozo.share.android.action.CONTENT_SHARED"
                mimeType = "*/*"
            },
        )

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override fun parse(arguments: Bundle?): Unit = Unit

    override val key: String = "content_selection_screen"
}
