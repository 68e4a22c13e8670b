package trees

import android.util.Log

/** A log destination whose next line may carry an explicit tag. */
open class LogTree {
    val explicitTag = ThreadLocal<String>()

    open fun log(priority: Int, message: String) {
        val tag = explicitTag.get() ?: "App"
        explicitTag.remove()
        Log.println(priority, tag, message)
    }

    companion object {
        /** Writes an (empty) debug line through every planted tree. */
        fun debug() {
            for (tree in Logger2.trees) {
                tree.log(Log.DEBUG, "")
            }
        }
    }
}
