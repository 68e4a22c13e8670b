package codes

/** The kind of code sent to an email, by the key the backend takes. */
enum class CodeType(val key: String) {
    ACTIVATION("activation"),
    RESET_PASSWORD("reset_password"),
}
