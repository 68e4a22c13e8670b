package app.mapping

import app.account.ContentType
import app.format.units.Capability

/** The share selection's content types as the transfer's capabilities (the sender's start and items). */
object ContentMapper {
    fun toContentType(type: ContentType): Capability = when (type) {
        ContentType.PICTURE -> Capability.PICTURES
        ContentType.VIDEO -> Capability.VIDEOS
        ContentType.AUDIO -> Capability.AUDIOS
        ContentType.APPS -> Capability.APPS
        ContentType.FILES -> Capability.FILES
    }
}
