package adconfig

/** A configured ad request; getAdEvent is the analytics event named for it, if any. */
interface AdRequest {
    fun getAdEvent(): String?
}
