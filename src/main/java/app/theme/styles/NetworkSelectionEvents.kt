package app.theme.styles

import networkchoice.ActionMarker

/** The hotspot button of the choose network list was tapped (NetworkClickLambda). */
data object SelectHotspot : ActionMarker

/**
 * A navigation event was followed (CollectNetworkSelectionLambda): the view model drops the event
 * from its channel's replay, as on a dismiss.
 */
typealias NavigationHandled = networkchoice.DismissEvent

/** The Wi-Fi button of the choose network list was tapped (NetworkClickLambda). */
data object SelectWifi : ActionMarker
