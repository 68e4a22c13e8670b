package b8

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.zalrozo.beam.clutterfly.presentation.safe.EntryViewModel

/** The safe's entry screen: whether the biometric prompt is asked for, and whether the user passed it. */
data class EntryUiState(val isPromptRequested: Boolean = false, val isAuthenticated: Boolean = false)

/** What the safe's entry screen sends its view model. */
sealed interface AuthUiEvent

object AuthEventNone : AuthUiEvent

/** The user asks to open the safe. */
class AuthEventRequest : AuthUiEvent

/** The screen shows the prompt over [activity]. */
class AuthEventLaunch(val activity: FragmentActivity) : AuthUiEvent

object AuthEventUnknown : AuthUiEvent

/** The user left the prompt. */
object AuthEventCancel : AuthUiEvent

/** The entry state's steps: 0 asks for the prompt, 1 drops the request. */
class EntryReducer(private val viewModel: EntryViewModel, private val kind: Int) : (EntryUiState) -> EntryUiState {
    override fun invoke(state: EntryUiState): EntryUiState = when (kind) {
        0 -> state.copy(isPromptRequested = true)
        else -> state.copy(isPromptRequested = false)
    }
}

/** The biometric prompt's answer: a pass opens the safe, an error drops the request. */
class AuthCallback(private val viewModel: EntryViewModel) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        viewModel.setState { it.copy(isPromptRequested = false, isAuthenticated = true) }
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        viewModel.setState(EntryReducer(viewModel, 1))
    }
}
