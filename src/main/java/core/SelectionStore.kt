package core

import com.zenvira.smartio.App
import org.json.JSONArray

/** The content types chosen for the last transfer, kept for its resume. */
object SelectionStore {
    const val KEY = "kSelectedCapabilities"
    @JvmStatic fun save(capabilities: List<String?>?) {
        App.getInstance().preferences.edit().putString(KEY, JSONArray(capabilities ?: emptyList<String?>()).toString()).apply()
    }
}
