package profileview

import com.zalrozo.beam.core.api.model.UserProfile
import com.zalrozo.profile.ui.ui.profile.view.ProfileScreenViewModel
import kotlinx.coroutines.CoroutineScope

sealed class ProfileEvent {
    object Refresh : ProfileEvent()
    object SignOut : ProfileEvent()
}

data class ProfileState(
    val profile: UserProfile?,
    val isLoading: Boolean,
    val name: String,
    val email: String,
    val message: String?,
)

/** Runs one profile screen event. */
class ProfileEventTask(
    private val event: ProfileEvent,
    private val viewModel: ProfileScreenViewModel,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (event) {
            ProfileEvent.Refresh -> {
                viewModel.updateState { copy(isLoading = true) }
                viewModel.fetchProfile()
            }
            ProfileEvent.SignOut -> viewModel.resetState()
        }
    }
}
