package remote

import com.zalrozo.beam.core.data.network.dto.SignInDto
import com.zalrozo.beam.core.data.network.dto.SignUpDto
import com.zalrozo.beam.core.data.network.dto.VerificationDto
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The profile's calls to the app's backend (sign in and up, codes, password, profile). */
interface ApiClient {
    @FormUrlEncoded
    @POST("profile/api/sign_in.php")
    suspend fun signIn(@Field("email") email: String, @Field("password") password: String): SignInDto

    @FormUrlEncoded
    @POST("profile/api/sign_up.php")
    suspend fun signUp(@Field("full_name") name: String, @Field("email") email: String, @Field("password") password: String): SignUpDto

    /** Sends a code of [type] (a CodeType key) to [email]. */
    @FormUrlEncoded
    @POST("profile/api/send_code.php")
    suspend fun sendCode(@Field("email") email: String, @Field("type") type: String): VerificationDto

    @FormUrlEncoded
    @POST("profile/api/verify_code.php")
    suspend fun verifyCode(@Field("email") email: String, @Field("code") code: String): VerificationDto

    /** Checks [email] for [type] (a ValidateType key): an account to activate or to reset. */
    @FormUrlEncoded
    @POST("profile/api/validate.php")
    suspend fun validate(@Field("email") email: String, @Field("type") type: String): VerificationDto

    @FormUrlEncoded
    @POST("profile/api/update_password.php")
    suspend fun updatePassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("confirm_password") confirmPassword: String,
    ): VerificationDto

    @GET("profile/api/profile.php")
    suspend fun getProfile(@Header("access-token") token: String): SignInDto

    @Multipart
    @POST("profile/api/update_profile.php")
    suspend fun updateProfile(
        @Header("access-token") token: String,
        @Part("full_name") name: RequestBody,
        @Part image: MultipartBody.Part?,
    ): SignInDto
}
