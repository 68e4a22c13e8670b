package forgotemail

enum class EmailError { EMPTY_EMAIL, INVALID_EMAIL }

sealed class EmailEvent {
    object RequestPasswordReset : EmailEvent()
    data class UpdateEmail(val email: String) : EmailEvent()
    object AnyAction : EmailEvent()
}

data class EmailState(
    val isLoading: Boolean,
    val email: String,
    val isValid: Boolean,
    val error: EmailError,
    val dialog: Any?,
    val message: String?,
)
