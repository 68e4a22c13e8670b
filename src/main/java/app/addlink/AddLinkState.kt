package app.addlink

/** The add-link screen's navigation state: the destination it opens (its warning popup). */
typealias AddLinkState = result.NavigationState
