package app.navtypes

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

/** The navigation argument types that the destinations read their arguments with. */
object NavArgNull {
    /** A string argument that may be null (the library's string type). */
    val stringNavType = DestinationsStringNavType
}
