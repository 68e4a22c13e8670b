package loading

import forgotemail.EmailState
import forgotpassword.PasswordState
import login.LoginState

/** Sets a sign-in form's state to loading (kind 29 the login's, 12 the email's, 22 the password's). */
class ShowLoading<S>(private val kind: Int) : (S) -> S {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: S): S = when (state) {
        is LoginState -> state.copy(isLoading = true)
        is EmailState -> state.copy(isLoading = true)
        is PasswordState -> state.copy(isLoading = true)
        else -> state
    } as S
}
