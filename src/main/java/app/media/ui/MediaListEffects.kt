package app.media.ui

import app.navigation.UiEvent
import app.ui.compose5.PermissionRouteFactory

/**
 * Where the media list goes (actionHandlerCoroutine): the viewer opens the selected medium's
 * preview (MediaListPreviewDestination, PermissionRouteFactory's variant 20); leaving an analysis
 * under way, the confirm (Back) outside selection and the option close the screen (its CloseEvent
 * variants).
 */
object MediaListEffects {
    val viewItemEffect: () -> UiEvent = { PermissionRouteFactory.ROUTE_20() as UiEvent }
    val analyzingDialogEffect: () -> UiEvent = { PermissionRouteFactory.ROUTE_16() as UiEvent }
    val confirmEffect: () -> UiEvent = { PermissionRouteFactory.ROUTE_17() as UiEvent }
    val noArgEffect: () -> UiEvent = { PermissionRouteFactory.ROUTE_18() as UiEvent }
}
