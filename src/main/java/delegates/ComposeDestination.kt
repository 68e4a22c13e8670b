package delegates

// The media database's _Impl names the schema delegate under this package; it is the same class.
typealias ComposeDestination = app.ui.compose2.OpenHelperDelegate
