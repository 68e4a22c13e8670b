package verificationui

enum class FlowMode { SIGN_UP, RESET_PASSWORD }

enum class ButtonAction { SUBMIT, GET_NEW_CODE }

enum class EditMode { VERIFICATION }

sealed class VerificationEvent {
    data class SubmitButtonClicked(val verificationCode: String) : VerificationEvent()
    object GetNewCodeButtonClicked : VerificationEvent()
}

data class VerificationState(
    val isLoading: Boolean,
    val flowMode: FlowMode,
    val timeRemaining: Long,
    val email: String,
    val isValid: Boolean,
    val buttonAction: ButtonAction,
    val editMode: EditMode,
    val dialog: Any?,
    val message: String?,
)
