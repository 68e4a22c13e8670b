package adtracking

/** The moments of an ad's life that are reported to analytics. */
enum class AdEventType {
    REQUEST,
    LOADED,
    SHOWN,
    CLICKED,
    FAILED_TO_LOAD,
}
