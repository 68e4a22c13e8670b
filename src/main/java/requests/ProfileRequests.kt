package requests

import api.ProfileApi
import com.zalrozo.beam.core.data.network.dto.SignInDto
import com.zalrozo.beam.core.data.network.dto.SignUpDto
import com.zalrozo.beam.core.data.network.dto.VerificationDto
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import models.SignUpBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import remote.ApiClient
import java.io.File

/**
 * A backend call's answer as a result: success when its response code is 1, else a failure with
 * the backend's message; a failed call (network, HTTP error) is a failure too. [kind] names the
 * call.
 */
class ResponseFlow<T : Any>(
    private val upstream: Flow<T>,
    private val api: ProfileApi,
    val kind: Int,
) : Flow<Result<T>> {
    override suspend fun collect(collector: FlowCollector<Result<T>>) =
        upstream.map { value ->
            val (code, message) = when (value) {
                is SignInDto -> value.success to value.description
                is SignUpDto -> value.success to value.description
                is VerificationDto -> value.responseCode to value.message
                else -> 1 to ""
            }
            if (code == 1) Result.success(value) else Result.failure(IllegalStateException(message))
        }.catch { emit(Result.failure(it)) }.collect(collector)
}

class LoginRequest(
    private val service: ApiClient,
    continuation: Continuation<*>?,
    private val api: ProfileApi,
    private val email: String,
    private val password: String,
) : suspend () -> SignInDto {
    override suspend fun invoke(): SignInDto = service.signIn(email, password)
}

class SignUpRequest(
    private val client: ApiClient,
    continuation: Continuation<*>?,
    private val api: ProfileApi,
    private val body: SignUpBody,
) : suspend () -> SignUpDto {
    override suspend fun invoke(): SignUpDto = client.signUp(body.name, body.email, body.password)
}

class PasswordRequest(
    private val service: ApiClient,
    continuation: Continuation<*>?,
    private val api: ProfileApi,
    private val newPassword: String,
    private val email: String,
    private val confirmPassword: String,
) : suspend () -> VerificationDto {
    override suspend fun invoke(): VerificationDto = service.updatePassword(email, newPassword, confirmPassword)
}

class GetProfileRequest(
    private val client: ApiClient,
    continuation: Continuation<*>?,
    private val api: ProfileApi,
    private val token: String,
) : suspend () -> SignInDto {
    override suspend fun invoke(): SignInDto = client.getProfile(token)
}

/** Sends the new [name] and, when one is chosen, the [image] file (a path). */
class UpdateProfileRequest(
    private val client: ApiClient,
    continuation: Continuation<*>?,
    private val image: String?,
    private val api: ProfileApi,
    private val token: String,
    private val name: String,
) : suspend () -> SignInDto {
    override suspend fun invoke(): SignInDto {
        val part = image?.let { File(it) }?.let {
            MultipartBody.Part.createFormData("profile_image", it.name, it.asRequestBody("image/*".toMediaType()))
        }
        return client.updateProfile(token, name.toRequestBody("text/plain".toMediaType()), part)
    }
}
