package api

import dispatchers.DispatcherProvider
import json.JsonEngine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import remote.ApiClient
import requests.ResponseFlow
import common.BlockFlow

/** The profile's backend calls ([service]) with the JSON parser and dispatchers they run on. */
class ProfileApi(
    val service: ApiClient,
    val jsonParser: JsonEngine,
    val dispatchers: DispatcherProvider,
) {
    val client: ApiClient get() = service
    val dispatcherProvider: DispatcherProvider get() = dispatchers

    /** Whether [email] has an account for [type] (a ValidateType key), on the IO dispatcher. */
    fun validate(email: String, type: String): Flow<Result<Any>> =
        ResponseFlow(BlockFlow { service.validate(email, type) }, this, 2).flowOn(dispatchers.io)

    /** Sends a code of [type] (a CodeType key) to [email], on the IO dispatcher. */
    fun sendCode(email: String, type: String): Flow<Result<Any>> =
        ResponseFlow(BlockFlow { service.sendCode(email, type) }, this, 3).flowOn(dispatchers.io)

    fun requestVerificationCode(email: String, type: String): Flow<Result<Any>> = sendCode(email, type)
}
