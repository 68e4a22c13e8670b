package editprofile

import com.zalrozo.profile.ui.ui.profile.edit.EditProfileScreenViewModel
import kotlinx.coroutines.CoroutineScope

enum class EditProfileError { EMPTY_NAME }

sealed class EditProfileEvent {
    data class UpdateName(val name: String) : EditProfileEvent()
    data class UpdateImage(val image: String?) : EditProfileEvent()
    object Save : EditProfileEvent()
}

data class EditProfileState(
    val isLoading: Boolean,
    val name: String,
    val email: String,
    val image: String?,
    val dialog: Any?,
    val message: String?,
    val isValid: Boolean,
    val error: EditProfileError,
    val navigation: Any?,
)

/** Runs one edit screen event. */
class EditProfileEventTask(
    private val event: EditProfileEvent,
    private val viewModel: EditProfileScreenViewModel,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (event) {
            is EditProfileEvent.UpdateName -> viewModel.updateState { copy(name = event.name) }
            is EditProfileEvent.UpdateImage -> viewModel.updateState { copy(image = event.image) }
            EditProfileEvent.Save -> {
                viewModel.updateState { copy(isLoading = true) }
                viewModel.saveProfile()
            }
        }
    }
}
