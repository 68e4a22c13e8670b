package adstate

/**
 * The state of a full-screen ad. LOAD and DISPLAY are requests to the ad controller; the others
 * report what the ad did.
 */
enum class LoadState {
    LOAD,
    DISPLAY,
    NONE,
    LOADING,
    LOADED,
    FAILED,
    DISPLAYED,
    CLOSED,
}
