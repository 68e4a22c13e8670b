package state

/** What the older version's sending dashboard covers its list with. */
enum class MaskState { ST_NONE, ST_PAUSED, ST_SPACE_CALCULATING, ST_IN_APP_PURCHASING }

typealias PlaybackState = MaskState
typealias SharingState = MaskState
