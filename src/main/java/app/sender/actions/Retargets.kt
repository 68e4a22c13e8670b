package app.sender.actions

// Names this package's callers import that are declared in another package.

typealias App = com.brabedor.datatransferapp.filesharing.App
typealias FileItem = app.home.model.FileItem
