package app.media2

typealias MediaRepository = app.media.source.AppPreferences
