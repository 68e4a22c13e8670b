/*
 * Retrofit interface for two POST calls. One fetches configuration from a URL the caller supplies,
 * passing platform, package and version as query parameters. The other form-encodes device and
 * error details, posts them to a fixed relative path, and returns a feedback response.
 */
package remoteapi

import com.zalrozo.beam.core.data.network.dto.ConfigurationDto
import com.zalrozo.beam.core.data.network.dto.FeedbackResponseDto

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AppServiceApi {

    @POST
    suspend fun fetchConfiguration(
        @Url url: String,
        @Query("platform") platform: String,
        @Query("app_package") appPackage: String,
        @Query("version_number") versionNumber: String
    ): ConfigurationDto

    @FormUrlEncoded
    @POST("smartio/api/T/smartio_error_logs.php")
    suspend fun sendErrorLog(
        @Field("id") id: Int,
        @Field("email") email: String,
        @Field("appidentifier") identifier: String,
        @Field("os") os: String,
        @Field("model") model: String,
        @Field("osversion") osVersion: String,
        @Field("tag") tag: String,
        @Field("details") details: String,
        @Field("scenario") scenario: String
    ): FeedbackResponseDto
}
