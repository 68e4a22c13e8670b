package limitation

/**
 * Whether the in-app purchase side has turned ads off for now (set by whoever learns it; false
 * at start).
 */
class CacheWrapper {
    @Volatile
    var limitReached: Boolean = false
}
