package api

/** The older version's backend endpoints, relative to the backend's base URL. */
object ApiEndpoints {
    const val CONFIGURATION = "AppVersionHandler/configuration.php"
    const val feedbackUrl = "smartio/api/T/feedback.php"
    const val VOUCHER_REGISTRATION = "smartio/api/T/voucher_registration.php"
}
