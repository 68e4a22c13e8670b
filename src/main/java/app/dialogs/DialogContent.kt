package app.dialogs

import app.contract.DialogBuilder

/** A dialog that a screen shows by its route (its title, text and button filled in from strings). */
interface DialogContent {
    fun buildDialog(): DialogBuilder
}
