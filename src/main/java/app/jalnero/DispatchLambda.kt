/*
 * Zero-argument callback that wraps one media entity in an event chosen by kind and passes it to
 * the given callback. Kind 0 gives ViewItem, kind 1 gives ShowImageDetails, and any other value
 * passes the raw entity.
 */
package app.jalnero

import com.zalrozo.storage.engine.api.old.model.MediaEntity
import app.media.ui.ShowImageDetails
import app.media.ui.ViewItem

class DispatchLambda(private val callback: (Any?) -> Unit,
                     private val entity: MediaEntity,
                     private val kind: Int) : () -> Unit {

    fun dispatch() {
        when (kind) {
            0 -> {
                val viewItem = ViewItem(entity)
                callback(viewItem)
            }
            1 -> {
                val showDetails = ShowImageDetails(entity)
                callback(showDetails)
            }
            else -> {
                callback(entity)
            }
        }
    }

    /**
     * Every branch calls dispatch, so invoke behaves the same for all kinds and the choice is made
     * inside dispatch.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                dispatch()
            }
            1 -> {
                dispatch()
            }
            else -> {
                dispatch()
            }
        }
    }

}
