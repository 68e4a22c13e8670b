package app.compose.lazy

/**
 * With [lambdaType] 0 tells whether a value can be saved by [predicate] (true without one);
 * otherwise wraps [predicate] and the given map in an [OptionalMapHolder].
 */
class FilterLambda(
    val predicate: t1.j_2?,
    val lambdaType: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        var result: Boolean?
        when (lambdaType) {
            0 -> {
                // With no predicate every value, null included, is accepted.
                result = predicate?.c(value) ?: true
            }
            else -> {
                // A null map is passed on as null to the holder.
                val map = value as Map<*, *>?
                return OptionalMapHolder(predicate, map)
            }
        }
        return result
    }
}
