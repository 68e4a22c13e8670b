package app.media.similar

import app.media.data.MediaDao

/**
 * The storage cleaner's similar-images source over the scanned media of [mediaDao].
 */
class SimilarImageRepository(val mediaDao: MediaDao)
