package events

/** A screen's one-off action carrying [value] (e.g. a navigation). */
data class ActionEvent(val value: Any)
