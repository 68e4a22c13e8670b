package app.media.mapping

/**
 * Maps a sender's connection for the remote share's connection repository; EmptyImplementation is
 * the one the app uses, which adds nothing of its own.
 */
interface ConnectionMapper
