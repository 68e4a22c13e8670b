/*
 * Runs the click for one permission list row: header rows send a view-model event chosen by header
 * type, and item rows ask the view model to request that item's permission.
 */
package app.feature

import com.zalrozo.permission.screen.PermissionsViewModel
import app.apptype.HeaderType
import app.apptype.PermissionHeaderItem
import app.apptype.PermissionItem
import app.apptype.PermissionListItem

/**
 * Click action for a permission list row: kind 0 handles a header, kind 1 a permission item.
 */
internal class PermissionActionRunner private constructor(
    private val viewModel: PermissionsViewModel,
    private val item: PermissionListItem,
    private val kind: Int
) : () -> Unit {

    /**
     * Argument order picks the kind: view model first means an item row (kind 1), and item first
     * means a header row (kind 0).
     */
    constructor(viewModel: PermissionsViewModel, item: PermissionListItem) : this(viewModel, item, 1)

    constructor(item: PermissionListItem, viewModel: PermissionsViewModel) : this(viewModel, item, 0)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Header types other than REQUIRED and OTHER are ignored.
                when ((item as PermissionHeaderItem).headerType) {
                    HeaderType.REQUIRED -> viewModel.onEvent(PermissionEvent.DeterminePermission)
                    HeaderType.OTHER -> viewModel.onEvent(PermissionEvent.LocationDisabled)
                    else -> {}
                }
            }
            else -> viewModel.requestPermission((item as PermissionItem).permissionType)
        }
    }
}
