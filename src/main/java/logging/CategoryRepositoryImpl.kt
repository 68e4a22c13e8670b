package logging

import android.util.Log

/**
 * Where the SDK's log lines go: logcat, under the tag given with each line.
 */
class CategoryRepositoryImpl {
    fun log(priority: Int, tag: String?, message: String) {
        Log.println(priority, tag ?: DEFAULT_TAG, message)
    }

    private companion object {
        const val DEFAULT_TAG = "NO_TAG"
    }
}
