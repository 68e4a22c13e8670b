package com.zenvira.smartio.util

import com.zenvira.smartio.App
import org.json.JSONArray
import org.json.JSONObject

/** Lists kept in the older version's preferences as JSON (the transfer to resume, its content types). */
object StorageUtils {
    @JvmStatic fun saveList(rows: List<Map<String, Any?>>, key: String) =
        put(key, JSONArray(rows.map { JSONObject(it) }).toString())
    @JvmStatic fun saveStringList(list: List<String?>?, key: String) = put(key, JSONArray(list ?: emptyList<String>()).toString())
    private fun put(key: String, value: String) = App.getInstance().preferences.edit().putString(key, value).apply()
}
