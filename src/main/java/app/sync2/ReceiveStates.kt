package app.sync2

/** Where the receiving of a plain file stands. */
enum class FileReceiveState {
    EMPTY,
    DATA,
    FULL,
}

/** Where the receiving of a media file stands: its data, then its album list. */
enum class MediaReceiveState {
    EMPTY,
    RECEIVING_DATA,
    RECEIVING_IMAGE,
    FULL,
}

/** Where the receiving of an MMS stands: its data, then its parts. */
enum class MmsReceiveState {
    EMPTY,
    RECEIVING_DATA,
    RECEIVING_PART,
    FULL,
}
