package app.media.mapping

import com.zalrozo.data.transfer.data.model.ContentInformationDto
import com.zalrozo.data.transfer.data.model.FilesInformationDto
import datatype.FileEvent

/** Turns the remote share service's answers into the channel's messages (MoshiMapper). */
interface Mapper {
    fun mapFiles(response: FilesInformationDto): ArrayList<FileEvent>

    fun mapContent(response: ContentInformationDto): FileEvent
}

/** The mapper that the remote share's receive repository is handed. */
typealias DataReceivedMapper = MoshiMapper
