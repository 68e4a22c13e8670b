package app.contract

// The app's own graph and route types, which its destinations (Session) and graphs (app.nav.NavGraph) implement.
typealias k_2 = NavGraphSpec
typealias n_2 = AnimationData
