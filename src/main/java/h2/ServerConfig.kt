package h2

import com.zenvira.smartio.App

/** The older version's cloud endpoints, relative to the backend's base URL (`ApiRequest`). */
object ServerConfig {
    @JvmStatic fun getDeleteAccountUrl() = "smartio/api/T/delete_account.php"
    @JvmStatic fun getReportUrl() = "smartio/api/T/report.php"
    @JvmStatic fun getSubscriptionsUrl() = "smartio/api/T/subscriptions.php"
    @JvmStatic fun getUpdatePushTokenUrl() = "smartio/api/T/update_push_token.php"
    @JvmStatic fun getBackupUrl() = "smartio/api/T/backup.php"
    @JvmStatic fun getCancelScheduleUrl() = "smartio/api/T/cancel_schedule.php"
    @JvmStatic fun getLoginUrl() = "smartio/api/T/login.php"
    @JvmStatic fun getDeviceOperationUrl() = "smartio/api/T/device_operation.php"
    @JvmStatic fun getDeleteDeviceUrl() = "smartio/api/T/delete_device.php"
    @JvmStatic fun getPackagesUrl() = "smartio/api/T/packages.php"
    @JvmStatic fun getUpgradeAccountUrl() = "smartio/api/T/upgrade_account.php"
    @JvmStatic fun getRestoreListUrl() = "smartio/api/T/restore_list.php"
    @JvmStatic fun getRestoreUrl() = "smartio/api/T/restore.php"

    /**
     * The base URLs that a login answers with are kept (the app's preferences); the requests still
     * go to the backend's base URL (`app.backend.url`), so they are only shown.
     */
    @JvmStatic fun setBaseUrl(url: String) { App.getInstance().preferences.edit().putString("cloud_base_url", url).apply() }
    @JvmStatic fun setBackendBaseUrl(url: String) { App.getInstance().preferences.edit().putString("cloud_backend_base_url", url).apply() }

    /** A build against a sandbox backend: one whose base URL the login named as such. */
    @JvmStatic fun isSandbox() = App.getInstance().preferences.getString("cloud_base_url", "")!!.contains("sandbox")
    @JvmStatic fun getSandboxInfo(): String = App.getInstance().preferences.getString("cloud_base_url", "") + "\n" + App.getInstance().preferences.getString("cloud_backend_base_url", "")
}
