package networkchoice

/** What the clone's choose network screen sends its view model (GalriVexViewModel.handleEvent). */
interface ActionMarker

/** Check the connection and permissions, then go where they lead. */
data object CheckNetworkEvent : ActionMarker

data object RetryEvent : ActionMarker

/** The screen's dialog was dismissed: the pending event is dropped. */
data object DismissEvent : ActionMarker
