package app.ui.dialog

import app.contract.DialogBuilder

interface PopupScreenProvider {
    fun buildRoute(): DialogBuilder
}
