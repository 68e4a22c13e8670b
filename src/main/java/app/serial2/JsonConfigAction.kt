package app.serial2

import app.json.JsonFormatBuilder

internal object JsonConfigAction : (JsonFormatBuilder) -> Unit {
    /**
     * Configures the builder with the settings used when parsing response bodies.
     */
    override fun invoke(builder: JsonFormatBuilder) {
        // Decoding is tolerant: unknown keys are skipped, and bad values fall back to defaults.
        builder.apply {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
            coerceInputValues = true
        }
    }
}
