/*
 * Bundles the backend base URL with providers for the API and authorization keys.
 */
package app.core.model

import app.dialogs2.SwitchLambda
import app.locale.AppLocale

data class NetworkConfiguration private constructor(
    val baseUrl: String,
    val apiKey: () -> Any?,
    val authorizationKey: () -> Any?,
) {
    /**
     * The URL comes from the app.backend.url system property and falls back to the fixed default
     * when that property is unset.
     */
    constructor(
        apiKey: AppLocale,
        authorizationKey: SwitchLambda,
    ) : this(System.getProperty("app.backend.url") ?: "https://api.example/", apiKey, authorizationKey)
}
