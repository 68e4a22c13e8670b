package runnables

/**
 * Runs the wrapped runnable; mode tells which caller wrapped it.
 */
class RunnableWrapper(private val runnable: Runnable, private val mode: Int) : Runnable {
    override fun run() {
        runnable.run()
    }
}
