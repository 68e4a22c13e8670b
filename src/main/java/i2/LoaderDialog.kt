package i2

/** The older version's loading dialog; its [Listener] is the screen that shows it. */
class LoaderDialog {
    interface Listener
}
