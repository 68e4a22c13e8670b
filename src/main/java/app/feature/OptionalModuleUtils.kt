package app.feature

import app.events.PermissionSettingsEvent

/**
 * The consent screen's events that carry nothing: receivers compare them by identity.
 * [NAVIGATE] moves on from the consent screen; [NO_OP] is handled by doing nothing.
 */
class OptionalModuleUtils private constructor(private val name: String) : PermissionSettingsEvent {
    override fun toString(): String = name

    companion object {
        @JvmField
        val NAVIGATE = OptionalModuleUtils("NAVIGATE")

        @JvmField
        val NO_OP = OptionalModuleUtils("NO_OP")
    }
}
