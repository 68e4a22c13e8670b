package login

import api.FileDownloader
import com.zalrozo.beam.core.data.network.dto.SignInDto
import com.zalrozo.profile.ui.ui.login.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector
import user.UserForm

enum class LoginError { EMPTY_EMAIL, EMPTY_PASSWORD }

sealed class LoginEvent {
    object CheckActivation : LoginEvent()
    object Login : LoginEvent()
}

data class LoginState(
    val isLoading: Boolean,
    val isPasswordHidden: Boolean,
    val email: String,
    val password: String,
    val isValid: Boolean,
    val error: LoginError,
    val dialog: Any?,
    val message: String?,
)

/** Kind 0 clears the message, 1 stops loading, 2 starts it. */
class LoginAction(private val kind: Int) : (LoginState) -> LoginState {
    override fun invoke(state: LoginState): LoginState = when (kind) {
        0 -> state.copy(message = null)
        1 -> state.copy(isLoading = false)
        else -> state.copy(isLoading = true, message = null)
    }
}

/**
 * A login call's result: kind 0, the activation check (a failure's message is shown); kind 1,
 * the sign-in, whose user goes on to be stored (with the access token) through uploadProfileImage.
 */
class LoginCollector(private val viewModel: LoginViewModel, private val kind: Int) : FlowCollector<Result<Any>> {
    override suspend fun emit(value: Result<Any>) {
        val answer = value.getOrNull()
        if (kind == 1 && answer is SignInDto && answer.userDetails != null) {
            answer.accessToken?.let { viewModel.appSecrets.saveToken(it) }
            val user = answer.userDetails!!
            viewModel.uploadProfileImage(UserForm(user.id, user.name, user.email, user.profileUrl))
        } else {
            viewModel.dispatch { it.copy(isLoading = false, message = value.exceptionOrNull()?.message) }
        }
    }
}
