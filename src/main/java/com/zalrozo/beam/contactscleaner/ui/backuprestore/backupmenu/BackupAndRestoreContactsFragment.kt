/*
 * Hosts the backup-and-restore menu as Compose content in a layout that must contain compose_view,
 * with a BackupAndRestoreViewModel scoped to this fragment rather than the activity. Back
 * navigation is routed into the view model's requestBackup instead of leaving directly. A
 * coroutine is started in the view lifecycle scope, so it is cancelled when the view is destroyed.
 */
package com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.backuprestore.BackupAndRestoreScreen
import app.backuprestore.LifecycleCollector
import app.dashboard.binding.ConstraintComposeBinding
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BackupAndRestoreContactsFragment : Hilt_BackupAndRestoreContactsFragment() {

    val viewModel by viewModels<BackupAndRestoreViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.compose_view)
            )
        val layout = view as ConstraintLayout
        ConstraintComposeBinding(layout, composeView)

        composeView.setContent { BackupAndRestoreScreen(this) }

        viewLifecycleOwner.lifecycleScope.launch { LifecycleCollector(this@BackupAndRestoreContactsFragment) }
    }

    /**
     * Calls requestBackup, which records a pending action and requests an interstitial only when
     * one is available for the contacts module.
     */
    override fun navigateBack() {
        viewModel.requestBackup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
