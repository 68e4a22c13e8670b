/*
 * Pairs a list of routes with a cursor index; hasMore is true while index is below the list size.
 */
package routing

import java.util.Collections

class RouteSequence<T>(
    @JvmField var index: Int,
    @JvmField val routes: List<T>
) {

    /**
     * Starts at 128 on an empty list, so hasMore returns false.
     */
    constructor() : this(128, ArrayList())

    constructor(routes: ArrayList<T>) : this(0, routes)

    @Synchronized
    fun getRoutes(): List<T> {
        return Collections.unmodifiableList(ArrayList(this.routes))
    }

    fun hasMore(): kotlin.Boolean {
        return this.index < this.routes.size
    }
}
