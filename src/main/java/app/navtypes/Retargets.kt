package app.navtypes

// Names this package's callers import that are declared in another package.

/** The string form of a navigation argument of type [T] (its parcel as URL-safe Base64). */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ClassTypeInfo<T> = serialization.ClassTypeInfo
