/*
 * Hosts the backup list screen in a Compose view inside a ConstraintLayout. onViewCreated first
 * checks that the layout contains the compose view, then sets its content. It also re-runs the
 * view model's permission check whenever a permission result arrives. Finally it starts a
 * coroutine bound to the view's lifecycle. Back presses arrive through BaseFragment's callback at
 * navigateBack.
 */
package com.zalrozo.beam.contactscleaner.ui.backuprestore.restore

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.AndroidEntryPoint
import app.dashboard.binding.ConstraintLayoutBinding
import app.ui.restore.ShowBackupsListContent
import app.ui.restore.RepeatOnStartedLambda
import y.ViewLookup

@AndroidEntryPoint
class ShowBackupsListFragment : Hilt_ShowBackupsListFragment() {

    /**
     * Scoped to this fragment, so the state and the backup load survive a configuration change.
     */
    val viewModel by viewModels<ShowBackupListViewModel>()


    override fun navigateBack() {
        // Pops this screen off the navigation back stack.
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = ViewLookup.findChildViewById(R.id.compose_view, view) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(R.id.compose_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        ConstraintLayoutBinding(view as ConstraintLayout, composeView, 1)
        composeView.setContent {
            ShowBackupsListContent(this@ShowBackupsListFragment).Content()
        }
        // The result bundle is ignored: any result under this key re-runs the check, and the check
        // reads the actual permission.
        setFragmentResultListener("permissionRequestKey") { _, _ ->
            viewModel.checkPermissionAndLoad()
        }

        // Tied to viewLifecycleOwner, so the coroutine is cancelled when the view is destroyed and
        // restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch { RepeatOnStartedLambda(this@ShowBackupsListFragment)(this)
        }

    }

}
