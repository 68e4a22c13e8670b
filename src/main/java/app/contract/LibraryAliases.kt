package app.contract

// Library classes under the names that the callers in this package import.
// The library's default destination style; DefaultPolicy.java is a decompiled copy of it (README).
typealias DefaultPolicy = com.ramcosta.composedestinations.spec.DestinationStyle.Default
// How a destination is shown (a screen, a dialog, or with its own animations).
typealias PresentationStyle = com.ramcosta.composedestinations.spec.DestinationStyle
typealias NavType = com.ramcosta.composedestinations.spec.DestinationStyle

// The app's own graph and route types, which its destinations (Session) and graphs (app.nav.NavGraph) implement.
typealias k_2 = NavGraphSpec
typealias n_2 = AnimationData
