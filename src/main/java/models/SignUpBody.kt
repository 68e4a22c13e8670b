package models

/** A sign-up's fields as the backend takes them. */
data class SignUpBody(val name: String, val email: String, val password: String)
