package z2

import com.zenvira.smartio.App
import h2.ServerConfig
import org.json.JSONObject
import org.json.JSONArray
import utils.ApiRequest

/** The cloud account's subscriptions, as the server last listed them (JSON, the app's preferences). */
object SubscriptionStore {
    private var loading = false

    @JvmStatic fun getSubscriptions(): JSONArray = JSONArray(App.getInstance().preferences.getString("cloud_subscriptions", "[]"))
    @JvmStatic fun setSubscriptions(list: JSONArray?) { App.getInstance().preferences.edit().putString("cloud_subscriptions", (list ?: JSONArray()).toString()).apply() }
    @JvmStatic fun saveSubscriptions(list: JSONArray?) = setSubscriptions(list)
    @JvmStatic fun clear() { App.getInstance().preferences.edit().remove("cloud_subscriptions").apply() }
    @JvmStatic fun isLoading() = loading

    /** Asks the server for the account's subscriptions ("subscriptions" of its answer) and keeps them. */
    @JvmStatic
    fun fetch(done: () -> Unit) {
        loading = true
        val request = ApiRequest(ServerConfig.getSubscriptionsUrl(), object : ApiRequest.ApiCallback {
            override fun onRequestFinished(request: ApiRequest) {
                loading = false
                val list = request.response?.takeIf { !request.failed }?.let { runCatching { JSONObject(it).optJSONArray("subscriptions") }.getOrNull() }
                if (list != null) App.getInstance().preferences.edit().putString("cloud_subscriptions", list.toString()).apply()
                done()
            }
        })
        request.addParam("token", TokenStore.getToken())
        request.execute()
    }
}
