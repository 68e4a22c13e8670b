package collectors

import base.StoreViewModel
import com.zalrozo.beam.core.api.model.UserProfile
import com.zalrozo.beam.core.data.network.dto.SignInDto
import com.zalrozo.profile.ui.ui.profile.edit.EditProfileScreenViewModel
import com.zalrozo.profile.ui.ui.profile.view.ProfileScreenViewModel
import effects.NavigationEffect
import forgotemail.EmailState
import forgotpassword.PasswordState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A password reset's results: kind 4, the email's check, goes on to the verification of a reset
 * code for that email; kind 5, the new password, goes back to the login. A failure shows the
 * backend's message.
 */
class ResetCollector<S>(private val viewModel: StoreViewModel<S>, private val kind: Int) : FlowCollector<Result<Any>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Result<Any>) {
        val message = value.exceptionOrNull()?.message
        viewModel.dispatch {
            when (it) {
                is EmailState -> it.copy(isLoading = false, message = message)
                is PasswordState -> it.copy(isLoading = false, message = message)
                else -> it
            } as S
        }
        if (value.isSuccess) {
            val state = viewModel.currentState
            viewModel.effects.emit(
                NavigationEffect(
                    if (kind == 4 && state is EmailState) "verification_screen/RESET_PASSWORD/" + state.email else "login_screen"
                )
            )
        }
    }
}

/**
 * A profile's answer from the backend: stored as the signed-in user's profile and shown (kind 9,
 * the profile screen's fetch; kind 7, the edit screen's update).
 */
class ResultCollector(private val viewModel: Any, private val kind: Int) : FlowCollector<Result<Any>> {
    override suspend fun emit(value: Result<Any>) {
        val user = (value.getOrNull() as? SignInDto)?.userDetails
        val profile = user?.let { UserProfile(true, it.id, it.name, it.email, it.profileUrl) }
        val message = value.exceptionOrNull()?.message
        when (viewModel) {
            is ProfileScreenViewModel -> {
                profile?.let { viewModel.appSecrets.saveUserProfile(it); viewModel.userProfile = it }
                viewModel.updateState { copy(profile = profile ?: this.profile, isLoading = false, name = profile?.name ?: name, email = profile?.email ?: email, message = message) }
            }
            is EditProfileScreenViewModel -> {
                profile?.let { viewModel.appSecrets.saveUserProfile(it) }
                viewModel.updateState { copy(isLoading = false, message = message) }
            }
        }
    }
}
