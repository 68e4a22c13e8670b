package app.selection2

import com.zalrozo.migration.model.DataContent

/** One file, picture, video or app of the share selection, and whether it is selected. */
data class ContentItem(val dataContent: DataContent, val selected: Boolean)
