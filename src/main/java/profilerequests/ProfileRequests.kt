package profilerequests

import api.ProfileApi
import com.zalrozo.beam.core.data.network.dto.VerificationDto
import json.JsonEngine
import kotlin.coroutines.Continuation

typealias ProfileResultFlow<T> = requests.ResponseFlow<T>

class VerifyCodeRequest(
    private val jsonParser: JsonEngine,
    continuation: Continuation<*>?,
    private val api: ProfileApi,
    private val email: String,
    private val code: String,
) : suspend () -> VerificationDto {
    override suspend fun invoke(): VerificationDto = api.service.verifyCode(email, code)
}
