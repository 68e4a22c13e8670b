package app.theme.styles

import networkchoice.ActionMarker

/** The hotspot button of the choose network list was tapped (NetworkClickLambda). */
data object SelectHotspot : ActionMarker

/** The Wi-Fi button of the choose network list was tapped (NetworkClickLambda). */
data object SelectWifi : ActionMarker
