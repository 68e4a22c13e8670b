package forgotpassword

enum class PasswordError { EMPTY_PASSWORD, PASSWORDS_DIFFER }

enum class PasswordScreen { UPDATE_PASSWORD }

sealed class PasswordEvent {
    data class UpdatePassword(val newPassword: String, val confirmPassword: String) : PasswordEvent()
    object AnyAction : PasswordEvent()
}

data class PasswordState(
    val isLoading: Boolean,
    val isPasswordHidden: Boolean,
    val isConfirmHidden: Boolean,
    val password: String,
    val confirmPassword: String,
    val isValid: Boolean,
    val error: PasswordError,
    val screen: PasswordScreen,
    val dialog: Any?,
    val message: String?,
    val email: String = "",
)
