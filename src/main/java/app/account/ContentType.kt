package app.account

/**
 * The tabs of the share content selection, in tab order. ContentComposablesKt branches on the
 * ordinals: pictures and videos (0, 1) always load their thumbnails.
 */
enum class ContentType {
    PICTURE,
    VIDEO,
    AUDIO,
    APPS,
    FILES,
}
