package api

/** The older version's backend endpoints, relative to the backend's base URL. */
object ApiEndpoints {
    const val CONFIGURATION = "AppVersionHandler/configuration.php"
    const val feedbackUrl = "smartio/api/T/feedback.php"
    /** The preferences under which a restore keeps the messaging app that it replaced as the default. */
    const val KEY_DEFAULT_SMS_CHANGED = "default_sms_changed"
    const val KEY_PREVIOUS_SMS_PACKAGE = "previous_sms_package"
    const val VOUCHER_REGISTRATION = "smartio/api/T/voucher_registration.php"
}
