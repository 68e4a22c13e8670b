package app.state3

/** The installer's shared holder (StateHolder.DEFAULT_HOLDER) as its Kotlin callers import it. */
val DEFAULT_HOLDER: DefaultStateHolder get() = StateHolder.DEFAULT_HOLDER
