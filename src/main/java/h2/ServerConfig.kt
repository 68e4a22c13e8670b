package h2

/** The older version's cloud endpoints, relative to the backend's base URL (`ApiRequest`). */
object ServerConfig {
    @JvmStatic fun getDeleteAccountUrl() = "smartio/api/T/delete_account.php"
    @JvmStatic fun getReportUrl() = "smartio/api/T/report.php"
    @JvmStatic fun getSubscriptionsUrl() = "smartio/api/T/subscriptions.php"
    @JvmStatic fun getUpdatePushTokenUrl() = "smartio/api/T/update_push_token.php"
    @JvmStatic fun getBackupUrl() = "smartio/api/T/backup.php"
    @JvmStatic fun getCancelScheduleUrl() = "smartio/api/T/cancel_schedule.php"
}
