package api

/** The older version's backend endpoints, relative to the backend's base URL. */
object ApiEndpoints {
    const val CONFIGURATION = "AppVersionHandler/configuration.php"
    const val feedbackUrl = "smartio/api/T/feedback.php"
    const val loginUrl = "smartio/api/T/login.php"
    const val promoCodeUrl = "smartio/api/T/promo_code.php"
    const val registerPurchaseUrl = "smartio/api/T/register_purchase.php"
    /** The older version's one product: the full transfer. */
    @JvmStatic fun getProductId() = "smartio_full_transfer"
    /** The preferences under which a restore keeps the messaging app that it replaced as the default. */
    const val KEY_DEFAULT_SMS_CHANGED = "default_sms_changed"
    const val KEY_PREVIOUS_SMS_PACKAGE = "previous_sms_package"
    const val VOUCHER_REGISTRATION = "smartio/api/T/voucher_registration.php"
    /** The home screen's set-up, the receiving phone's automatic login, the silent transfer's log, device verification and voucher. */
    const val setupUrl = "smartio/api/T/setup.php"
    const val AUTO_LOGIN = "smartio/api/T/auto_login.php"
    const val SESSION_LOG = "smartio/api/T/session_log.php"
    const val DEVICE_VERIFICATION = "smartio/api/T/device_verification.php"
    const val VOUCHER = VOUCHER_REGISTRATION
    /** The preferences under which the transfer dashboards keep a transfer to resume (config.Constants' keys). */
    const val SAVED_DATA = config.Constants.kDTArray
    const val KEY_TRANSFER_ITEMS = config.Constants.kDTArray
    const val KEY_PAUSED_ITEMS = config.Constants.kPausedArray
    const val KEY_IS_PAUSED = config.Constants.kTransferPaused
    const val KEY_PAUSED_SETTINGS = "paused_settings"
    const val KEY_PAUSE_RESTORED = "pause_restored"
    const val KEY_PAUSE_FROM_HOME = "pause_from_home"
    const val KEY_IS_SERVER = "is_server"
    const val KEY_SENDER_PRESENT = "sender_present"
    const val KEY_SENDER_ADDRESS = "sender_address"
    const val ASSET_PREFERENCE_KEY = "asset"
}
