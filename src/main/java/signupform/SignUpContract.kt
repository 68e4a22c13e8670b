package signupform

import com.zalrozo.profile.ui.ui.signup.SignUpViewModel
import effects.NavigationEffect
import forms.FormState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

enum class SignUpError { EMPTY_EMAIL, EMPTY_NAME, EMPTY_PASSWORD }

sealed class SignUpEvent {
    data class UpdateName(val name: String) : SignUpEvent()
    data class UpdateEmail(val email: String) : SignUpEvent()
    data class UpdatePassword(val password: String) : SignUpEvent()
    object SignUp : SignUpEvent()
    object RequestActivation : SignUpEvent()
    object Reset : SignUpEvent()
    data class Navigate(val route: String) : SignUpEvent()
}

data class SignUpState(
    val formState: FormState,
    val isLoading: Boolean,
    val isPasswordHidden: Boolean,
    val name: String,
    val email: String,
    val password: String,
    val isValid: Boolean,
    val error: SignUpError,
    val dialog: Any?,
    val message: String?,
)

/** Runs one sign-up screen event. */
class SignUpEventTask(
    private val event: SignUpEvent,
    private val viewModel: SignUpViewModel,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (event) {
            is SignUpEvent.UpdateName -> viewModel.updateState { copy(name = event.name) }
            is SignUpEvent.UpdateEmail -> viewModel.updateState { copy(email = event.email) }
            is SignUpEvent.UpdatePassword -> viewModel.updateState { copy(password = event.password) }
            SignUpEvent.SignUp -> viewModel.submitSignUp()
            SignUpEvent.RequestActivation -> viewModel.requestActivation()
            SignUpEvent.Reset -> viewModel.resetForm()
            is SignUpEvent.Navigate -> Unit
        }
    }
}

/**
 * A sign-up call's result: kind 0, the activation code's request; kind 1, the sign-up, which goes
 * on to the verification of the new account's email. A failure shows the backend's message.
 */
class SignUpResultCollector(private val viewModel: SignUpViewModel, private val kind: Int) : FlowCollector<Result<Any>> {
    override suspend fun emit(value: Result<Any>) {
        viewModel.updateState { copy(isLoading = false, message = value.exceptionOrNull()?.message) }
        if (kind == 1 && value.isSuccess) {
            viewModel.eventFlow.emit(SignUpEvent.Navigate("verification_screen/SIGN_UP/" + viewModel.currentState().email))
        }
    }
}
