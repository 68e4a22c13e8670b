package app.mediathumb

/**
 * The storage cleaner's thumbnail and image-analysis step over the scanned media
 * ([MediaThumbnailWriter]).
 */
interface ThumbnailProcessor
