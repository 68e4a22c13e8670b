package calls

import retrofit2.Call
import retrofit2.CallAdapter

// Retrofit's call and call adapter, under the names the callers import.
typealias RemoteCall = Call<Any?>

typealias ResponseAdapter = CallAdapter<Any?, Any>
