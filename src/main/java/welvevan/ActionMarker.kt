package welvevan

/** Why ads are or are not available now. */
enum class ActionMarker(val message: String) {
    AVAILABLE("ads are available"),
    SUBSCRIBED_USER("the user is subscribed"),
    BLOCKED("the ad count or interval limit is reached"),
    NOT_AVAILABLE("no ad configuration has arrived"),
}
