package app.apptype

/**
 * Which section of the permission hub a header opens: the permissions a feature needs, or the
 * other ones.
 */
enum class HeaderType {
    REQUIRED,
    OTHER,
}
