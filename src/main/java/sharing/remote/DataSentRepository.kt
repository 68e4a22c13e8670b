package sharing.remote

import app.media.mapping.DataEncoder
import app.storage.RemoteTransfer
import app.storage.TransferData
import app.upload.SendContract
import kotlinx.coroutines.delay
import media.MediaType2

class DataSentRepository(
    val dataSentMapper: DataEncoder,
    val remoteService: RemoteShareApi,
) : SendContract {

    override suspend fun sendData(dataTransfer: RemoteTransfer): Boolean {
        // Up to 12 attempts, 5 seconds apart
        var retryCount = 1
        while (true) {
            val result = runCatching {
                // Only the first item is sent. An empty list throws, which counts as a failed
                // attempt.
                val data = dataTransfer.transferData.first() as TransferData
                fun getMediaType2(type: Byte) = when (type.toInt()) {
                    -125 -> MediaType2.PICTURE
                    -124 -> MediaType2.VIDEO
                    -123 -> MediaType2.AUDIO
                    -122 -> MediaType2.APPLICATION
                    -126 -> MediaType2.FILE
                    else -> error("$type not supported")
                }

                // Types not listed here are treated as sent, with no request made.
                val response = when (data.type.toInt()) {
                    -123,
                    -124,
                    -125,
                    -126,
                    -122,
                    -> {
                        val mediaKey = getMediaType2(data.type).key
                        remoteService.postRemoteFilesInfo(
                            dataTransfer.session,
                            "Android",
                            mediaKey,
                            data.data
                        )
                    }

                    -127 -> {
                        remoteService.postRemoteContentInfo(
                            dataTransfer.session,
                            "Android",
                            data.data
                        )
                    }

                    else -> return@runCatching true
                }
                // Both 200 and 2000 count as success. Any other code is retried.
                when (response.statusCode) {
                    200,
                    2000,
                    -> true

                    else -> false
                }
            }.fold(
                onSuccess = { it },
                onFailure = {
                    false
                },
            )
            if (result) {
                return true
            }
            // After the 12th failure the 5 s delay still runs before false is returned.
            retryCount++
            delay(5000)
            if (retryCount > 12) {
                return false
            }
        }
    }

}
