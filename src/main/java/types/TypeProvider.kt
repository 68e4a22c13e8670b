package types

typealias TypeProvider = app.types.TypeProvider
typealias TypeFactory = com.squareup.moshi.Types
