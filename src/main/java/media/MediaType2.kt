package media

/**
 * The kinds of files a remote share carries: the content type [key] that the remote share service
 * files them under, and the channel's packet [type] for them (as DataSentRepository and
 * AddLinkLambda's case 26 pair them).
 */
enum class MediaType2(val key: String, val type: Byte) {
    PICTURE("picture", -125),
    VIDEO("video", -124),
    AUDIO("audio", -123),
    APPLICATION("application", -122),
    FILE("file", -126),
}
