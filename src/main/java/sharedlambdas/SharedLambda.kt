package sharedlambdas

import profileview.ProfileState
import signupform.SignUpState

/** The profile screens' state changes: 27 resets the sign-up form, 28 starts its loading, 6 clears the profile screen. */
class SharedLambda<S>(private val kind: Int) : (S) -> S {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: S): S = when (state) {
        is SignUpState -> if (kind == 28) state.copy(isLoading = true, message = null)
            else state.copy(name = "", email = "", password = "", isLoading = false, message = null)
        is ProfileState -> ProfileState(null, false, "", "", null)
        else -> state
    } as S
}
