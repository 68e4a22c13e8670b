package recompose

/** The changed flags that a composable passes when it runs again from its recompose scope. */
fun updateChangedFlags(flags: Int): Int = ChangedFlags.update(flags)
