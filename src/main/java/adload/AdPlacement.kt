package adload

/** Where an ad is shown; its id keys the ad cache. */
class AdPlacement(val id: String)
