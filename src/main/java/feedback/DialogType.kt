package feedback

/** The dialog the feedback screen shows after sending: sent, or a network error. */
enum class DialogType {
    SUCCESS,
    ERROR,
}
