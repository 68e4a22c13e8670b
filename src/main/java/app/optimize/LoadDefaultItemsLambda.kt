/*
 * Adds ContactItem.defaultItems to the view model's items without clearing them first.
 */
package app.optimize

import app.items.ContactItem
import com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel

internal object LoadDefaultItemsLambda {

    suspend fun run(vm: CompletedDataScreenViewModel) {
        vm.items.addAll(ContactItem.defaultItems)
    }
}
