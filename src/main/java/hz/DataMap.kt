package hz

/**
 * Key/value pairs built by a DataBuilder.
 */
class DataMap(val values: Map<String, Any?>)
