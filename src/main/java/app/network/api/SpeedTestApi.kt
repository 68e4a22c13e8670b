/*
 * Retrofit interface of suspend GET calls that return raw bodies for a server list and two
 * configuration documents, relative to the base URL.
 */
package app.network.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

interface SpeedTestApi {

    @GET("speedtest-servers-static.php")
    suspend fun fetchServers(): Response<ResponseBody>

    @GET("api/android/config.php")
    suspend fun fetchAndroidConfig(): Response<ResponseBody>

    @GET("speedtest-config.php")
    suspend fun fetchConfig(): Response<ResponseBody>
}
