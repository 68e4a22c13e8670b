package navigation

import androidx.lifecycle.SavedStateHandle

/** The new password screen's arguments: the reset's token and the account's email. */
data class UpdatePasswordArgs(val token: String, val email: String) {
    companion object {
        fun fromSavedState(savedStateHandle: SavedStateHandle) = UpdatePasswordArgs(
            savedStateHandle.get<String>("token")
                ?: throw RuntimeException("'token' argument is mandatory, but was not present!"),
            savedStateHandle.get<String>("email")
                ?: throw RuntimeException("'email' argument is mandatory, but was not present!"),
        )
    }
}
