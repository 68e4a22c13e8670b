package app.transfer4

import app.backup3.MediaFile
import app.backup3.MediaKind
import app.share.ui.ComposeHelpers
import app.sync2.Media

/** The received media file as its processor takes it, as a [kind] file with its albums. */
fun Media.toDomainModel(kind: MediaKind): MediaFile =
    MediaFile(name, path, albums, kind, pathAtSource, nameAtSource)

fun ComposeHelpers.toDomainModel(media: Media, kind: MediaKind): MediaFile = media.toDomainModel(kind)
