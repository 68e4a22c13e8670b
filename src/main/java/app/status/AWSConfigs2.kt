package app.status

/** The S3 store settings of a remote receiver, as the app keeps them (copied from the backend's answer). */
data class AWSConfigs2(
    val bucketName: String,
    val accessKeyId: String,
    val secretAccessKey: String,
    val downloadBaseUrl: String,
    val service: String,
    val region: String,
    val host: String,
)
