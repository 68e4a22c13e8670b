/*
 * Passes allRequiredGranted to the callback for AllGrantedState events and ignores every other
 * event.
 */
package app.feature

internal class PermissionEventHandler(
    private val callback: (Boolean) -> Unit
) {
    suspend operator fun invoke(item: CalendarSyncHost) {
        if (item is AllGrantedState) {
            callback(item.allRequiredGranted)
        }
    }
}
