package app.logging

/** Holds the logger that the backup file tasks report their failures to. */
object LoggerHolder {
    val logger: Logger2 get() = Logger2
}
