package types

typealias TypeProvider = app.types.TypeProvider
