package ads

/** Where a full-screen ad's load stands: a request under way, or an ad ready to show. */
enum class AdLoadStatus : FullScreenAdEvent {
    LOADING,
    LOADED,
}
