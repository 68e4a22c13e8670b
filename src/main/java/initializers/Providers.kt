package initializers

/** The factories that build a value on first use. */
object Providers {
    /** Builds an empty mutable set. */
    val defaultFactory: () -> Any = { HashSet<Any?>() }
}
