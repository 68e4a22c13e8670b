package app.helper

import com.ramcosta.composedestinations.spec.Direction

object CoroutineHelper {
    /** The navigation target for a complete [route] (a destination's route with its arguments filled in). */
    fun routeOf(route: String): Direction = Direction(route)
}
