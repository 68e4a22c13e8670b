package app.format.bytes

/**
 * Size units, each 1024 times the one before.
 */
enum class SizeUnit {
    BYTES,
    KB,
    MB,
    GB,
    TB
}
