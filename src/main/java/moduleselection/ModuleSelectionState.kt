package moduleselection

import dialog.DialogContent

/** The module selection screen: its list items, and the dialog shown over it, if any. */
data class ModuleSelectionState(val items: List<Any>, val dialog: DialogContent?)
