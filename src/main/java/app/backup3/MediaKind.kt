package app.backup3

/** The kind of a media item in a transfer; each maps to one Capability (PICTURES, VIDEOS, AUDIOS, FILES). */
enum class MediaKind {
    Picture,
    Video,
    Audio,
    File,
}
