/*
 * Requests the single permission named in the navigation arguments, reports whether it was granted
 * as a fragment result, and then leaves. The Compose content only starts the request through
 * PermissionRequester with the host activity. The callback folds the per-permission results into
 * one boolean and pops this destination.
 */
package com.zalrozo.beam.contactscleaner.ui.permission

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.brabedor.datatransferapp.filesharing.R
import permission.PermissionRequester
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import holders.BindingHolder
import app.permission.args.PermissionFragmentArgs
import permissionrequests.PermissionRequestApi
import app.ui.compose3.composableLambda
import y.ViewLookup

@AndroidEntryPoint
class PermissionFragment : Hilt_PermissionFragment(0) {
    @Inject lateinit var permissionRequester: PermissionRequester
    private var binding: PermissionRequestApi? = null
    private val args: PermissionFragmentArgs by navArgs()
    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        val composeView = ViewLookup.findChildViewById(R.id.compose_view, root) as ComposeView?
        if (composeView == null) {
            val resourceName = root.resources.getResourceName(R.id.compose_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val holder = BindingHolder(10, root as FrameLayout, composeView)
        (holder.content as ComposeView).setContent {
            // Asks for the one permission of the route; the screens behind read the answer under
            // "permissionRequestKey" ("isGranted") once this screen is gone.
            permissionRequester.requestPermissions(listOf(args.permissionType), emptyList(), args.appType, requireActivity()) { result ->
                setFragmentResult("permissionRequestKey", bundleOf("isGranted" to result.all { it.isGranted }))
                // all returns true for an empty list, so a callback with no results reports
                // isGranted as true. The result is set before the pop, so the previous screen
                // receives it once it is started again.
                findNavController().popBackStack()
            }
        }
    }
}
