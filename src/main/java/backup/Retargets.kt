package backup

typealias ChatType = app.backup3.ChatType
