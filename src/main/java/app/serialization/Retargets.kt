package app.serialization

// Names this package's callers import that are declared in another package.

/** The serializer of a nav type's Parcelable argument (its route string form). */
typealias ClassTypeInfo = app.navargs.serializer.StringSerializer
