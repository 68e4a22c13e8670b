package com.zenvira.smartio.util

import org.json.JSONArray
import org.json.JSONObject

/** Values of the server's JSON answers. */
object JsonUtils {
    @JvmStatic fun getString(json: JSONObject, key: String): String = json.optString(key)
    @JvmStatic fun getInt(json: JSONObject, key: String): Int = json.optInt(key)
    @JvmStatic fun getLong(json: JSONObject, key: String): Long = json.optLong(key)
    @JvmStatic fun getJSONArray(json: JSONObject, key: String): JSONArray = json.optJSONArray(key) ?: JSONArray()
    @JvmStatic fun optString(json: JSONObject, key: String, fallback: String): String = json.optString(key, fallback)
    @JvmStatic fun optLong(json: JSONObject, key: String, fallback: Long): Long = json.optLong(key, fallback)
    @JvmStatic fun toList(array: JSONArray): List<String> = (0 until array.length()).map { array.optString(it) }
}
