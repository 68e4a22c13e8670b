package recipients

// Names this package's callers import that are declared in another package.

/** What a destination's screen receives from the destinations it opens. */
typealias ResultRecipients = textutil.StringBuilderUtils
