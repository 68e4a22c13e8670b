package media

/** A transferred item's media kind, as its packet's type byte names it (-125 picture ... -122 application). */
enum class MediaType2 {
    PICTURE,
    VIDEO,
    AUDIO,
    FILE,
    APPLICATION,
}
