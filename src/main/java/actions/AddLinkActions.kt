package actions

/** The add-link screen's back action. */
object BackAction

/** The add-link screen's category list opened or closed (its dropdown). */
object SettingsAction
