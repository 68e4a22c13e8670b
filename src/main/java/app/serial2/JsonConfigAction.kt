package app.serial2

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigAction : (JsonBuilder) -> Unit {
    /**
     * Configures the builder with the settings used when parsing response bodies.
     */
    override fun invoke(builder: JsonBuilder) {
        // Decoding is tolerant: unknown keys are skipped, and bad values fall back to defaults.
        builder.apply {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
            coerceInputValues = true
        }
    }
}
