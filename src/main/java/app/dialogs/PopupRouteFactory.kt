package app.dialogs

import app.contract.DialogBuilder
import app.dialogs.config.ComposeDialogConfigHolder
import app.json.SupportHolder
import app.navtypes.ClassTypeInfo
import app.routing.CoroutineHelper
import app.urlencoding.encode
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration

/**
 * Turns a dialog configuration into a "popup_screen/" route that carries the whole configuration
 * in its path.
 */
class PopupRouteFactory (private val resources: SupportHolder) : DialogFactoryContract {
    override fun routeFor(dialog: ComposeDialogConfiguration): DialogBuilder {
        // The serialized configuration is URL-encoded so that reserved characters in it cannot
        // split or end the route path.
        return CoroutineHelper.fromRoute(
            "popup_screen/" + (ComposeDialogConfigHolder.composeDialogConfigType.typeInfo as ClassTypeInfo<ComposeDialogConfiguration>)
                .serialize(dialog)
                .encode()
        )
    }
}
