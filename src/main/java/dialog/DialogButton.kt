package dialog

/** A dialog's button: its text, how it is drawn, and what a tap on it does. */
class DialogButton(val text: String, val actionStyle: ButtonStyle, val callback: () -> Unit)
