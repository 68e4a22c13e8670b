package crypto

/**
 * How the values of the app's encrypted preferences are encrypted. Named after its Tink key
 * template.
 */
enum class GcmKeyTemplate(val keyTemplateName: String) {
    AES256_GCM("AES256_GCM"),
}
