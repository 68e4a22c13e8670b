package navigation

// Names this package's callers import that are declared in another package.

/** A screen's navigator, as the merged lambdas (ActionLambda's kind 5) go back through it. */
typealias ScreenNavigator = navigator.NavigationController

/** The file information screen's argument: the file's path. */
typealias FileInformationRoute = navargs.FileInfoArgs

typealias RouteDecoder = routing.SavedStateRoutes
