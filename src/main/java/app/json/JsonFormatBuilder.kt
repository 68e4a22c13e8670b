package app.json

/**
 * Settings for decoding JSON response bodies.
 */
class JsonFormatBuilder {
    var ignoreUnknownKeys: Boolean = false
    var isLenient: Boolean = false
    var explicitNulls: Boolean = true
    var coerceInputValues: Boolean = false
}
