package app.transfer2

import app.json.JsonFormatBuilder
import kotlinx.serialization.json.Json

/**
 * Shared helpers that several parts of the app call statically.
 */
object DialogComponents {
    /** A Json instance with the default settings, changed by [builderAction]. */
    @JvmStatic
    fun createJson(builderAction: (JsonFormatBuilder) -> Unit): Json = Json(builderAction = builderAction)
}
