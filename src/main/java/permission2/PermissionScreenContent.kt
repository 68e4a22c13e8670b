/*
 * Renders the permission screen for a PermissionFragment in one of two ways chosen by index. Index
 * 0 asks the fragment's screen provider to request the single permission from the nav args, with
 * no backup permissions, and passes a callback that calls onPermissionResult. Any other index
 * renders the index 0 content inside AppTheme.
 */
package permission2

import androidx.compose.runtime.Composable
import app.theme4.AppTheme
import com.zalrozo.beam.dashboard.ui.permission.PermissionFragment

class PermissionScreenContent(
    private val fragment: PermissionFragment,
    private val index: Int,
) {
    @Composable
    fun renderContent() {
        when (index) {
            0 -> fragment.permissionScreenProvider.requestPermissions(
                permissions = listOf(fragment.navArgs.permissionType),
                backupPermissions = emptyList(),
                appType = fragment.navArgs.appType,
                activity = fragment.requireActivity()
            ) {
                fragment.onPermissionResult()
            }

            // Wraps the permission screen (index 0) in the app theme
            else -> AppTheme {
                PermissionScreenContent(fragment, 0).renderContent()
            }
        }
    }
}
