/*
 * Sends one event, made of the given key and value map, to the view model's event logger each time
 * save is called.
 */
package app.mainfragment

import com.zalrozo.beam.contactscleaner.ui.main.MainViewModel

class SaveMapCoroutine(
    private val viewModel: MainViewModel,
    private val key: String,
    private val values: Map<String, Any?>,
) {
    public suspend fun save() {
        viewModel.eventLogger.logEvent(key, values)
    }
}
