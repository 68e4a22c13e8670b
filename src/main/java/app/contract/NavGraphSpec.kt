package app.contract

/**
 * A navigation graph of the app (app.nav.NavGraph): a() is its route, b() the graphs nested in it,
 * d() its start (a destination or a nested graph) and f() its destinations by route.
 */
interface NavGraphSpec : AnimationData {
    fun a(): String

    fun b(): List<NavGraphSpec>

    fun d(): AnimationData

    fun f(): Map<String, Session>
}
