package tabs

/** How many files each of the downloads screen's tabs lists: pictures and videos, other files, all. */
data class TabCounts(val media: Int = 0, val other: Int = 0, val all: Int = 0)
