/*
 * Adds four headers to each request this OkHttp interceptor handles, read from the app
 * configuration on every call: authorization key, application id, version and locale.
 */
package app.network

import app.core.model.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val applicationConfiguration: AppConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val applicationInfo = applicationConfiguration.applicationInfo

        // Version and code join with an underscore, so version 1.2 and code 5 give 1.2_5.
        val newRequest = chain.request()
            .newBuilder()
            .addHeader("x-Authorization", applicationConfiguration.networkConfiguration.authorizationKey().toString())
            .addHeader("x-Identifier", applicationInfo.applicationId)
            .addHeader("x-Application-Version", applicationInfo.version + "_" + applicationInfo.versionCode)
            .addHeader("x-Application-Locale", applicationConfiguration.appLocale().toString())
            .build()

        return chain.proceed(newRequest)
    }
}
