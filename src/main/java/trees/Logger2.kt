package trees

/** The planted log trees. */
object Logger2 {
    @Volatile
    var trees: Array<LogTree> = emptyArray()
        private set

    fun plant(tree: LogTree) {
        synchronized(this) { trees = trees + tree }
    }
}
