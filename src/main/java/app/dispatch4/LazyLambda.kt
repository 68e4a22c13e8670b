package app.dispatch4

/** A callback that runs [action] when invoked; [id] tells the call sites that make it apart. */
class LazyLambda(val id: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
