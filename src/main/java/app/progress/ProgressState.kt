package app.progress

enum class ProgressState {
    IDLE,
    IN_PROGRESS,
    FINISHED,
}
