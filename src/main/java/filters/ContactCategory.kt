package filters

import app.contacts.VelriTiaAction

/** The merge options under the names the contact list screen gives them. */
object ContactCategory {
    val SAME_NAME = VelriTiaAction.ByName
    val SAME_NUMBER = VelriTiaAction.ByNumber
    val SAME_EMAIL = VelriTiaAction.ByEmail
}
