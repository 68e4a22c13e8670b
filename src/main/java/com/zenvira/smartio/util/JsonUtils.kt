package com.zenvira.smartio.util

import org.json.JSONObject

/** Values of the server's JSON answers. */
object JsonUtils {
    @JvmStatic fun getString(json: JSONObject, key: String): String = json.optString(key)
}
