/*
 * Declares Retrofit endpoints for remote sharing. They post and fetch content and file info per
 * channel and platform, request activation codes, send a test upload, delete a remote file and
 * stream a GET from any URL. Every method suspends, so calls must run inside a coroutine.
 */
package sharing.remote

import app.upload2.ProgressInteractor
import com.zalrozo.data.transfer.data.model.ConnectionSenderDto
import com.zalrozo.data.transfer.data.model.ContentInformationDto
import com.zalrozo.data.transfer.data.model.DataSentDto
import com.zalrozo.data.transfer.data.model.FilesInformationDto
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Tag
import retrofit2.http.Url

interface RemoteShareApi {

    /**
     * A POST whose channel, platform and data travel as URL query parameters rather than a body.
     */
    @POST("file-sharing-remote/api/v1/share_remote_content_info.php")
    suspend fun postRemoteContentInfo(
        @Query("channel_id") channelId: String,
        @Query("platform") platform: String,
        @Query("data") data: String
    ): DataSentDto.ResponseDto

    @POST("file-sharing/api/connection_activation_code.php")
    suspend fun postConnectionActivationCode(
        @Query("type") type: String,
        @Query("device_name") deviceName: String,
        @Query("platform") platform: String,
        @Query("activation_code") activationCode: String
    ): ResponseBody

    /**
     * Sends index as a query parameter alongside channel and platform.
     */
    @GET("file-sharing-remote/api/v1/share_remote_files_info.php")
    suspend fun getRemoteFilesInfo(
        @Query("channel_id") channelId: String,
        @Query("platform") platform: String,
        @Query("index") index: Int
    ): FilesInformationDto

    @Streaming
    @GET
    suspend fun uploadFile(
        @Url
        path: String,
        @HeaderMap headers: Map<String, String>,
        @Tag
        progressInteractor: ProgressInteractor
    ): ResponseBody

    /**
     * Unlike postRemoteContentInfo, this sends its four values as a form-encoded body.
     */
    @FormUrlEncoded
    @POST("file-sharing-remote/api/v1/share_remote_files_info.php")
    suspend fun postRemoteFilesInfo(
        @Field("channel_id") channelId: String,
        @Field("platform") platform: String,
        @Field("content_type") contentType: String,
        @Field("data") data: String
    ): DataSentDto.ResponseDto

    /**
     * The caller supplies headers and the raw body on each call.
     */
    @POST("file-sharing/api/transfer_fileupload_test.php")
    suspend fun uploadTransferTest(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): ResponseBody

    @GET("file-sharing-remote/api/v1/share_remote_content_info.php")
    suspend fun getRemoteContentInfo(
        @Query("channel_id") channelId: String,
        @Query("platform") platform: String
    ): ContentInformationDto

    @GET("file-sharing-remote/api/v1/delete_remote_file.php")
    suspend fun deleteRemoteFile(
        @Query("channel_id") channelId: String,
        @Query("platform") platform: String
    ): ResponseBody

    /**
     * Uses the same endpoint as postConnectionActivationCode but omits the activation code, and
     * parses the reply into ConnectionSenderDto.
     */
    @POST("file-sharing/api/connection_activation_code.php")
    suspend fun getConnectionActivationCode(
        @Query("type") type: String,
        @Query("device_name") deviceName: String,
        @Query("platform") platform: String
    ): ConnectionSenderDto
}
