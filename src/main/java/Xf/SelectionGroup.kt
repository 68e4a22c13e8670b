package Xf

import Cc.Source
import app.beam.selection.Content

/** A group of chosen items: its type's key ([typeIndex]) and the flow it belongs to. */
data class SelectionGroup(val typeIndex: Int, val source: Source)

/** A group and its chosen items, as the confirmation screen lists them. */
data class SelectionGroupItem(val group: SelectionGroup, val items: List<Content>)
