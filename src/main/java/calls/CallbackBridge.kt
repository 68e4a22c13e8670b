package calls

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Completes [future] from a call's answer: kind 0 with the body of a successful response (an
 * unsuccessful one fails it with HttpException), any other kind with the response itself.
 */
class CallbackBridge(val kind: Int, val adapter: Any?, val future: PendingCall) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (kind != 0) {
            future.complete(response)
        } else if (response.isSuccessful) {
            future.complete(response.body())
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        future.completeExceptionally(t)
    }
}
