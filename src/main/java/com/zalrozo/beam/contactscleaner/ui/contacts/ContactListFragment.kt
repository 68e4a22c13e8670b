/*
 * Hosts the contact list screen: it binds a Compose view to ContactListViewModel and routes
 * navigation requests to the nav controller. Events from the view model's refreshChannel are
 * drained in a coroutine tied to the view's lifecycle. Each event clears the selection count, and
 * NavDirections events also navigate. A fragment result under "permissionRequestKey" reruns the
 * permission check, and back press finishes the activity.
 */
package com.zalrozo.beam.contactscleaner.ui.contacts

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import databinding.ScreenContactListContentBinding
import kotlinx.coroutines.launch
import app.share2.ScreenNavigator

class ContactListFragment : Hilt_ContactListFragment(0) {
    private val viewModel: ContactListViewModel by viewModels()
    lateinit var factory: ScreenNavigator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenContactListContentBinding.bind(view).composeView.apply {
            setContent {
                ContactListContent(viewModel) { findNavController().navigate(it) }
            }
        }

        // The loop runs in the view lifecycle's scope, so it ends with the view and starts again
        // for the next one. Unit events, as sent by loadContacts, only reset the count.
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel.refreshChannel) {
                viewModel.selectedCount = 0
                if (event is NavDirections) findNavController().navigate(event)
            }
        }

        setFragmentResultListener("permissionRequestKey") { _, _ ->
            viewModel.checkPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so the callback is removed when the fragment is
        // destroyed. While registered, back press closes the activity instead of popping the back
        // stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true)
            {
                override fun handleOnBackPressed()
                {
                    requireActivity().finish()
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
