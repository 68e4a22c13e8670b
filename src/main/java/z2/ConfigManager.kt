package z2

import com.zenvira.smartio.App
import org.json.JSONObject
import utils.ApiRequest

/** The older version's remote configuration: its keys, kept in the app's preferences. */
class ConfigManager private constructor() {

    fun hasKey(key: String): Boolean = App.getInstance().preferences.contains("config_$key")

    /** Reads the configuration from the backend and keeps each of its keys. */
    fun fetch() {
        val request = ApiRequest(api.ApiEndpoints.CONFIGURATION)
        request.run()
        if (request.failed) return
        val json = JSONObject(request.response ?: return)
        val editor = App.getInstance().preferences.edit()
        for (key in json.keys()) editor.putString("config_$key", json.get(key).toString())
        editor.apply()
    }

    companion object {
        private val instance = ConfigManager()
        @JvmStatic fun getInstance() = instance
    }
}
