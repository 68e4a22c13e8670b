package constants

/** The older version's stored keys around the default messaging app (those that the restore keeps). */
object PrefKeys {
    const val SMS_DEFAULT_CHANGED = api.ApiEndpoints.KEY_DEFAULT_SMS_CHANGED
    const val PREVIOUS_SMS_APP = api.ApiEndpoints.KEY_PREVIOUS_SMS_PACKAGE
}
