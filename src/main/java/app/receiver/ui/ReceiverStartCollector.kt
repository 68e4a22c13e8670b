/*
 * Starts the activation code loader in the view model's scope rather than the caller's scope.
 */
package app.receiver.ui

import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ReceiverStartCollector(
    private val model: ReceiverConnectionViewModel,
) {
    /**
     * Returns once the job is launched; the job runs until it ends or the view model is cleared.
     */
    fun collect() {
        model.viewModelScope.launch { ConnectionCodeLoader(model)(this) }
    }
}
