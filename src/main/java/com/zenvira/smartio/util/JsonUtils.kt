package com.zenvira.smartio.util

import org.json.JSONArray
import org.json.JSONObject

/** Values of the server's JSON answers. */
object JsonUtils {
    @JvmStatic fun getString(json: JSONObject, key: String): String = json.optString(key)
    @JvmStatic fun putString(json: JSONObject, key: String, value: String?) { json.put(key, value) }
    @JvmStatic fun putInt(json: JSONObject, key: String, value: Int) { json.put(key, value) }
    /** Whether [json] holds a list or object with something in it. */
    @JvmStatic fun isNotEmpty(json: String?): Boolean = try {
        val value = org.json.JSONTokener(json ?: "").nextValue()
        (value is JSONArray && value.length() > 0) || (value is JSONObject && value.length() > 0)
    } catch (e: org.json.JSONException) { false }
    @JvmStatic fun getInt(json: JSONObject, key: String): Int = json.optInt(key)
    @JvmStatic fun getLong(json: JSONObject, key: String): Long = json.optLong(key)
    @JvmStatic fun getJSONArray(json: JSONObject, key: String): JSONArray = json.optJSONArray(key) ?: JSONArray()
    @JvmStatic fun optString(json: JSONObject, key: String, fallback: String): String = json.optString(key, fallback)
    @JvmStatic fun optString(json: JSONObject, key: String): String = json.optString(key)
    @JvmStatic fun optLong(json: JSONObject, key: String, fallback: Long): Long = json.optLong(key, fallback)
    @JvmStatic fun toList(array: JSONArray): List<String> = (0 until array.length()).map { array.optString(it) }

    /** The transfer rows as they are saved: a JSON array of objects, each row's lists as arrays. */
    /** A content type's progress message to the other phone: counts and sizes as text, and the sender's part. */
    @JvmStatic fun buildTransferMessage(id: String, capability: String, items: String, sentItems: String, expectedSize: String,
                                        sentSize: String, realSize: Int, sender: String): String =
        JSONObject().put("type", "progress").put("id", id).put("capability", capability).put("items", items).put("sent_items", sentItems)
            .put("expected_size", expectedSize).put("sent_size", sentSize).put("real_size", realSize).put("sender", JSONObject(sender)).toString()
    @JvmStatic fun toJson(rows: List<Map<String, Any?>>): String = JSONArray(rows.map { JSONObject(it) }).toString()

    /** Rows saved by [toJson] (none where [json] is null); their arrays come back as lists of text. */
    @JvmStatic fun parse(json: String?): ArrayList<HashMap<String, Any>> {
        val rows = ArrayList<HashMap<String, Any>>()
        val array = JSONArray(json ?: return rows)
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            val row = HashMap<String, Any>()
            for (key in obj.keys()) {
                val value = obj.get(key)
                row[key] = if (value is JSONArray) ArrayList(toList(value)) else value
            }
            rows.add(row)
        }
        return rows
    }

    @JvmStatic fun parseStringList(json: String): ArrayList<String> = ArrayList(toList(JSONArray(json)))
    @JvmStatic fun getStringOrNull(json: JSONObject, key: String): String? = if (json.isNull(key)) null else json.optString(key)
    @JvmStatic fun toStringList(array: JSONArray): ArrayList<String> = ArrayList(toList(array))
}
