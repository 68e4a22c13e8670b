package com.zalrozo.storage.engine.api.old.model

/** A row of the downloads screen's list: a date's header or a file. */
sealed interface ListItem

/** The header of the files of [dateKey]; [date] is whether all of them are selected. */
data class DateModel(val dateKey: String, val date: Boolean = false) : ListItem

/**
 * A downloaded file, listed under its day's [dateKey]; [clickable] is whether it is selected
 * (a snapshot's [checkSelectionTimeStamp] the same, as the selection's setter keeps it).
 */
data class FileModel(
    val path: String,
    val name: String,
    val size: Long,
    val dateKey: String,
    val clickable: Boolean = false,
    val checkSelectionTimeStamp: Boolean = false,
) : ListItem
