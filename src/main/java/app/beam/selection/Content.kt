/*
 * Pairs one DataContent with its selected flag for the selection list.
 */
package app.beam.selection

import com.zalrozo.migration.model.DataContent

data class Content(
    val dataContent: DataContent,
    val selected: Boolean,
)
