package app.core.model

data class ApplicationInfo2 private constructor(
    val applicationId: String,
    val name: String,
    val version: String,
    val versionCode: Int,
) {
    /**
     * Only public constructor: id, version and versionCode are fixed; only the name varies.
     */
    constructor(name: String) : this("com.example.app", name, "3.4.11", 646)

    /** The application id, under the name the settings intents read. */
    val packageName: String get() = applicationId

    override fun toString(): String =
        "ApplicationInfo(applicationId=$applicationId, name=$name, version=$version, versionCode=$versionCode)"
}
