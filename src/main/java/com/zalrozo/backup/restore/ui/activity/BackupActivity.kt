/*
 * Shows the backup screen's Compose UI: onCreate sets content to MainBackupTheme around
 * AppNavigationHost, which gets the injected navigator and the view model's permission flag. Hilt
 * fills the lateinit fields during super.onCreate, so they are set before setContent runs.
 */
package com.zalrozo.backup.restore.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import config.AppSecrets
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.ActivityNavigationProvider
import tracking.ActivityTrackerFactory

@AndroidEntryPoint
class BackupActivity : AppCompatActivity() {
    private val viewModel by viewModels<BackupActivityViewModel>()

    @Inject
    lateinit var viewModelFactory: ActivityTrackerFactory

    @Inject
    lateinit var permissionHelper: AppSecrets

    @Inject
    lateinit var appNavigator: ActivityNavigationProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MainBackupTheme {
                // Reading allPermissionsGranted.value during composition subscribes to that state,
                // so the host recomposes if the flag changes.
                AppNavigationHost(
                    navigator = appNavigator,
                    allPermissionsGranted = viewModel.allPermissionsGranted.value
                )
            }
        }
    }
}
