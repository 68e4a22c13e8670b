package app.contract

typealias DialogContent = app.dialogs.DialogContent
