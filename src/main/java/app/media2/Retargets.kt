package app.media2

typealias MediaRepository = media2.MediaRepository
