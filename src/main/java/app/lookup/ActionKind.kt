package app.lookup

enum class ActionKind {
    POSITIVE,
    NEGATIVE,
    CLOSE,
}
