package com.zalrozo.backup.restore.ui.ui.desktop.selection_confirmation

import app.account.ContentType
import app.beam.selection.Content
import app.selection2.ContentRepository

/** The items of [type] in the transfer session, each with whether it is chosen. */
internal fun ContentRepository.getItems(type: ContentType): List<Content> = getTempContent(type)

internal fun ContentRepository.setItems(type: ContentType, items: List<Content>) = putTempContent(type, items)
