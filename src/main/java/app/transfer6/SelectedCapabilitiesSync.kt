/*
 * Requests a transfer of lazyDataSource's value as a deduplicated CapabilitySet, using
 * transferMode.
 */
package app.transfer6

class SelectedCapabilitiesSync(private val controller: DataSenderRepository) {
    suspend fun run() {
        controller.sendTransferRequest(CapabilitySet(controller.lazyDataSource.value.toSet()), controller.transferMode)
    }
}
