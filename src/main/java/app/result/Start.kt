package app.result

/** Emitted before a network call's own result, while the call is under way (collectors show progress). */
object Start : NetworkResult() {
    override fun toString(): String = "Start"
}
