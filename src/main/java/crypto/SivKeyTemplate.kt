package crypto

/**
 * How the keys of the app's encrypted preferences are encrypted: deterministically, so that the
 * same key always maps to the same stored name. Named after its Tink key template.
 */
enum class SivKeyTemplate(val keyTemplateName: String) {
    AES256_SIV("AES256_SIV"),
}
