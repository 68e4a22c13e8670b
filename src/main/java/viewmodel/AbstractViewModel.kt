package viewmodel

/** The restore screens' view model base under the name the bookmarks restore imports. */
typealias AbstractViewModel<S> = BaseViewModel<S>
