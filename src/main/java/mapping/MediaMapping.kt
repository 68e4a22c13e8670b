package mapping

import app.backup3.MediaFile
import app.backup3.MediaKind
import app.share.ui.toDomainModel
import app.sync2.Media

/** The received media file as its processor takes it, as a [kind] file with its albums. */
fun toMediaFile(media: Media, kind: MediaKind): MediaFile = media.toDomainModel(kind)
