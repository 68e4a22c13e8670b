package Ce

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The context listener that each generated Hilt activity base registers in its constructor
 * (code tells the bases apart). When the activity's context becomes available, the activity's
 * component is built through its component manager, once, before onCreate runs; the activity's
 * fields are assigned by its injector from that component.
 */
class ContextAvailableListener(private val host: Any, private val code: Int) : OnContextAvailableListener {

    constructor(host: Any) : this(host, -1)

    override fun onContextAvailable(context: Context) {
        (host as? GeneratedComponentManager<*>)?.generatedComponent()
    }
}
