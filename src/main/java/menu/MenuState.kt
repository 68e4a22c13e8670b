package menu

import dialog.DialogContent

/** The backup menu: its items' titles, and the dialog shown over it, if any. */
data class MenuState(val items: List<String>, val dialog: DialogContent?)
