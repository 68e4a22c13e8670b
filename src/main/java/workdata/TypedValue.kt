package workdata

/**
 * A value tagged with its type.
 */
class TypedValue<T>(val value: T)
