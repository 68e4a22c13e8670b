package navigation

import app.contract.DialogBuilder

/** Builds the destinations that the screens navigate to from their filled-in routes. */
object CoroutineHelper {
    /** The destination at [route], a route with its arguments filled in. */
    fun build(route: String): DialogBuilder = FilledRoute(route)

    fun fromRoute(route: String): DialogBuilder = build(route)

    fun create(route: String): DialogBuilder = build(route)

    fun buildRoute(route: String): DialogBuilder = build(route)

    fun direction(route: String): DialogBuilder = build(route)

    private data class FilledRoute(override val route: String) : DialogBuilder
}
