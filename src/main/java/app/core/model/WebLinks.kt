/*
 * Holds the app's privacy, terms and FAQ page links, plus optional tutorial and blog links.
 */
package app.core.model

data class WebLinks private constructor(
    val privacyPolicy: String,
    val termsAndConditions: String,
    val faq: String,
    val tutorial: String?,
    val blog: String?,
) {
    /**
     * The public constructor fixes the three page links and leaves tutorial and blog null.
     */
    constructor() : this(
        "https://www.links.example/privacy-policy.html?params=app",
        "https://www.links.example/terms-conditions.html?params=app",
        "https://www.links.example/faq.html?params=app",
        null,
        null,
    )
}
