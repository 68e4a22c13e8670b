package e2

/** The older version's package details endpoint, relative to the backend's base URL (`ApiRequest`). */
object ApiConfig {
    @JvmStatic fun getBaseUrl() = "smartio/api/T/package_detail.php"
}
