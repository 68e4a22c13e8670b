package media.model

/**
 * One cell of a media grid: a media file (MediaEntity) or the title of a group of them
 * ([MediaSelection]).
 */
abstract class MediaListItem
