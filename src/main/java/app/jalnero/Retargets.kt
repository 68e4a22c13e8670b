package app.jalnero

// Names this package's callers use for classes declared under another name.

/** The media details dialog of a medium (HandleEventLambda's ShowImageDetails): LazyFlowFactory's route. */
typealias EventNavigationAction = LazyFlowFactory

/** What the user does on a media group screen (JalneRoEventHandler's action). */
typealias JalneRoAction = ActionMarker
