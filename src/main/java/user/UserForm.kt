package user

/** A signed-in user's details as the backend sent them. */
data class UserForm(val id: String, val name: String, val email: String, val imageUrl: String?)
