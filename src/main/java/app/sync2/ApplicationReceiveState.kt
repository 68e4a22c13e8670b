package app.sync2

/** Where the receiving of an application stands: its package files, or its details next. */
enum class ApplicationReceiveState {
    START,
    META_DATA,
}
