package account

import navigation.Destination

/** What an email is checked for, by the key the backend takes. */
enum class ValidateType(val key: String) {
    ACTIVATION("activation"),
    RESET_PASSWORD("reset_password"),
}

/** Where a signed-in user goes next, and whether the consent was given. */
data class ConsentRecord(val destination: Destination, val consented: Boolean)
