package app.database

import com.squareup.moshi.Moshi
import json.JsonEngine

/**
 * The JSON converter the singleton component builds over the shared Moshi (ServiceFactory id 7):
 * the stored preferences read and write their values through its engine.
 */
class JsonConverterFactory(moshi: Moshi) {
    val jsonEngine: JsonEngine = JsonEngine(moshi)
}
