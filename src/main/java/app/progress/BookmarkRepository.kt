package app.progress

interface BookmarkRepository {
    val alpha: Float
}
