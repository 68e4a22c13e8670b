/*
 * Converts transfer DTOs into FileEvent values, choosing a disconnection, a typed empty result or
 * typed data from the status and whether data is present. mapContent serializes its map back to
 * JSON with the given Moshi.
 */
package app.media.mapping

import app.contacts6.MultiCaseLambda
import com.squareup.moshi.Moshi
import com.zalrozo.data.transfer.data.model.ContentInformationDto
import com.zalrozo.data.transfer.data.model.FilesInformationDto
import datatype.DataWithType
import datatype.Disconnection
import datatype.FileEvent
import media.MediaType2

class MoshiMapper(private val moshi: Moshi) : Mapper {
    override fun mapFiles(response: FilesInformationDto): ArrayList<FileEvent> {
        return ArrayList<FileEvent>().apply {
            // Status 400 or 3 yields only Disconnection.instance, whatever data holds.
            if (response.status == 400 || response.status == 3) {
                add(Disconnection.instance)
            } else {
                // Check data first
                val data = response.data
                // When data is present and the status is not 200, no branch matches, so for
                // example status 404 with one entry returns an empty list.
                when {
                    data.isNullOrEmpty() -> add(DataWithType((-121).toByte(), ""))
                    response.status == 200 -> {
                        val fileEvents = data.asSequence()
                            .map(MultiCaseLambda<Map<*, *>, Pair<MediaType2, String>>(this@MoshiMapper, 1))
                            .map { (type, data) -> DataWithType(type.type, data) }
                        addAll(fileEvents)
                    }
                }
            }
        }
    }

    override fun mapContent(response: ContentInformationDto): FileEvent {
        // Emptiness is checked before status, so empty data with status 500 gives the typed empty
        // result, not Disconnection.
        return when {
            response.data.isNullOrEmpty() -> DataWithType((-121).toByte(), "")
            response.statusCode == 200 -> DataWithType((-127).toByte(), moshi.adapter(Map::class.java).toJson(response.data))
            else -> Disconnection.instance
        }
    }
}
