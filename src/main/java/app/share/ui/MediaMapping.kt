package app.share.ui

import app.backup3.MediaFile
import app.backup3.MediaKind
import app.sync2.Media

/** The received media file as its processor takes it, as a [kind] file with its albums. */
fun Media.toDomainModel(kind: MediaKind): MediaFile =
    MediaFile(name, path, albums, kind, pathAtSource, nameAtSource)
