/*
 * Picks one of three jobs in run() by the mode its constructor fixes: mode 0 hands a task to an
 * executor, mode 1 delivers a lifecycle event to a registry, and mode 2 keeps re-posting itself on
 * a view while a swipe-dismiss drag helper settles. mLiveData and mEvent hold different types in
 * each mode, and run() casts them back to match.
 */
package app.taskqueue

import android.view.View
import androidx.activity.d_2
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle.Event as a0_2
import androidx.lifecycle.LifecycleRegistry as k0_2
import com.google.android.material.behavior.SwipeDismissBehavior
import java.util.concurrent.Executor

class ActionRunnable : Runnable {
    @JvmField
    val mode: Int

    @JvmField
    val mLiveData: Any

    @JvmField
    val mEvent: Any

    @JvmField
    var mPosted: Boolean

    constructor(registry: k0_2, event: a0_2) {
        mode = 1
        mPosted = false
        mLiveData = registry
        mEvent = event
    }

    override fun run() {
        val mode = mode
        val owner: Any = mEvent
        val invisibleRef: Any = mLiveData
        when (mode) {
            0 -> (invisibleRef as Executor).execute(d_2(this, 5))
            // mPosted makes delivery happen at most once per instance, even if run() is called
            // again.
            1 -> if (!mPosted) {
                (invisibleRef as k0_2).handleLifecycleEvent(owner as a0_2)
                mPosted = true
            }

            else -> {
                // Keep posting while the drag helper is still settling the view.
                val dragHelper = (owner as SwipeDismissBehavior<*>).a
                if (dragHelper != null && dragHelper.keepSettling()) {
                    // Re-posts this same runnable for the next animation frame, so the loop stops
                    // once the helper is null or keepSettling() returns false.
                    ViewCompat.postOnAnimation(invisibleRef as View, this)
                }
            }
        }
    }

    constructor(
        owner: TaskOwner,
        executor: Executor
    ) {
        mode = 0
        mEvent = owner
        mPosted = false
        mLiveData = executor
    }

    constructor(
        behavior: SwipeDismissBehavior<*>,
        view: View, posted: Boolean
    ) {
        mode = 2
        mEvent = behavior
        mLiveData = view
        mPosted = posted
    }
}
