package lambdas

import com.zalrozo.beam.core.api.model.UserProfile
import com.zalrozo.profile.ui.ui.profile.edit.EditProfileScreenViewModel
import editprofile.EditProfileState
import profileview.ProfileState

/**
 * Fills a profile screen's state from what it captured: kind 10, the edit screen's form from its
 * view model's profile; kind 14, the profile screen from a stored profile.
 */
class CapturingLambda<S>(private val captured: Any, private val kind: Int) : (S) -> S {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: S): S = when (state) {
        is EditProfileState -> (captured as EditProfileScreenViewModel).userProfile.let {
            state.copy(name = it.name, email = it.email, image = it.profileUrl)
        }
        is ProfileState -> (captured as UserProfile).let { state.copy(profile = it, name = it.name, email = it.email) }
        else -> state
    } as S
}
