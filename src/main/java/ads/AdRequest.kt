package ads

/** A configured ad request; adEvent is the analytics event named for it, if any. */
interface AdRequest {
    val adEvent: String?
}
