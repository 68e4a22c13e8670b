package text

/** A line of information over a screen's list, in [style]. */
data class InfoText(val text: String, val style: Int)
