package sections

/** A media list's items in its two orders: by date and by size (the list's sort buttons). */
data class MediaSections(val byDate: List<Any?>, val bySize: List<Any?>)
