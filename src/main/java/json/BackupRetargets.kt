package json

/** The app's JSON parser, as the backup screens take it. */
typealias JsonParser = JsonEngine
