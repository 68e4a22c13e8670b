/*
 * Adapts a DispatchLambda to an OnSuccessListener, passing each task result, possibly null, to it
 * and discarding its return value.
 */
package app.analytics

import app.ui.actions.DispatchLambda
import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(function: DispatchLambda) :
    OnSuccessListener<Any?> {

    private val callback: (Any?) -> Any? = function

    override fun onSuccess(data: Any?) {
        callback.invoke(data)
    }
}
