/*
 * Hosts the contacts cleaner's home screen as a Compose MainScreen inside a ConstraintLayout. It
 * uses two view models: MainViewModel, which belongs to this screen, and ContactsFetcherViewModel,
 * which is shared with the activity. Contacts are fetched each time the view is created, and again
 * on resume and after the permission result when READ_CONTACT is granted. Feature taps pass the
 * permission check and then navigate by index. Back presses and the back button both go through
 * leaveScreen, and any event from MainViewModel makes the fragment navigate up.
 */
package com.zalrozo.beam.contactscleaner.ui.main

import adevents.AdEventListener
import ads.AdPlacement
import ad.AdType
import adstate.LoadState
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import app.mainfragment.ActionMainFragmentToAnalyzingFragment
import app.contacts.RemoveIncompleteAction
import app.contacts.VelriTiaAction
import com.brabedor.module.contactcleanupcore.utils.sealedclasses.ContactsResponse
import kotlinx.coroutines.flow.first
import screens.ContactsScreen
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.AndroidEntryPoint
import app.dashboard.binding.ConstraintComposeBinding
import app.settings.ModuleScopedExperiment
import belnoza.FeatureModule
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import permissionapi.PermissionCheck

@AndroidEntryPoint(Fragment::class)
class MainFragment : Hilt_MainFragment(0) {
    /**
     * Only ever asked about READ_CONTACT here, before a feature opens and before each gated fetch.
     */
    @Inject lateinit var permissionManager: PermissionCheck
    @Inject lateinit var navigationHelper: AdEventListener
    /**
     * Assigned in onViewCreated and cleared in onDestroyView, so it is null whenever no view
     * exists.
     */
    private var binding: ConstraintComposeBinding? = null
    /**
     * Scoped to the activity, so the screen value, loading flag and contacts response outlive this
     * fragment and are shared with other fragments of the same activity.
     */
    val contactsViewModel: ContactsFetcherViewModel by activityViewModels()
    val mainViewModel: MainViewModel by viewModels()
    /**
     * Stays -1 until the first feature tap, and keeps the tapped index even when the permission
     * screen opens instead.
     */
    var selectedIndex = -1
    /**
     * Standalone scope outside the fragment's lifecycle scopes; the SupervisorJob keeps one failed
     * fetch from cancelling the launches that follow.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Compose state, so writing either value recomposes MainScreen; the tab starts at 0.
     */
    private var selectedTab by mutableIntStateOf(0)
    private var isLoading by mutableStateOf(false)

    // Runs the action when contacts can be read, otherwise opens the permission screen.
    private fun runWithContactsPermission(onGranted: () -> Unit) {
        val type = PermissionType.READ_CONTACT
        if (permissionManager.hasPermission(type)) {
            onGranted()
        } else {
            val appType = AppType.CONTACTS
            // The permission type and app type are added as two path segments using their string
            // forms, and the deep link is opened with the nav controller; the action is not rerun
            // once permission is granted.
            val uri = Uri.parse("android-app://com.zalrozo.beam.contactscleaner.ui.permission/" + type + "/" + appType)
            findNavController().navigate(uri)
        }
    }

    fun fetchContactsIfPermitted() {
        val type = PermissionType.READ_CONTACT
        if (permissionManager.hasPermission(type)) {
            val model = contactsViewModel
            // Runs in the activity-scoped model's scope, so the fetch is not cancelled with this
            // fragment; without permission the method does nothing.
            model.viewModelScope.launch(Dispatchers.IO) {
                model.fetchContacts()
            }
        }
    }

    // Shows an interstitial before leaving when ads apply, otherwise leaves right away.
    internal fun leaveScreen() {
        val model = mainViewModel
        // Stored before the ad-state calls, so it is already in place whichever branch runs.
        model.pendingAction = { requireActivity().finish() }
        // All three must hold to request the interstitial: the placement allows one, the user is
        // not ad-free, and the experiment is on for the contact cleaner module; if any one fails,
        // the ad state is reset.
        if (model.adRepository.shouldShow(AdPlacement.CONTACTS, AdType.INTERSTITIAL) &&
            !ContactsFetcherViewModel.isAdFree(model.storage) &&
            model.experiments.isEnabled(ModuleScopedExperiment.ShowInterstitialOnLandingPageContinueButton, FeatureModule.CONTACT_CLEANER)
        ) {
            model.emitAdState(LoadState.DISPLAY)
            model.updateState { copy(loading = false) }
        } else {
            model.resetAdState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to this fragment's lifecycle, so the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            leaveScreen()
        }
    }

    override fun onDestroyView() {
        // Released before super so the view is not held after its lifecycle ends.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Repeats the gated fetch on every resume, for example after coming back from the
        // permission screen with access granted.
        scope.launch { fetchContactsIfPermitted() }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the layout root is a ConstraintLayout; any other root throws ClassCastException
        // here.
        val rootLayout = view as ConstraintLayout
        val composeView =
            ViewBindings.findChildViewById<ComposeView>(view, R.id.main_compose_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.main_compose_view),
                )
        binding = ConstraintComposeBinding(rootLayout, composeView)

        val model = mainViewModel
        val navigationType = contactsViewModel.screen
        // The feature list is republished only when the shared screen value differs from the one
        // stored, so recreating the view with the same value changes nothing.
        if (model.navigationType != navigationType) {
            model.navigationType = navigationType
            model.updateState { copy(features = model.featureItems) }
        }
        // Opened on the contacts with the same name or without one (the dashboard's cards): once the
        // contacts are read, the cleaner goes on to list them (merge by name, missing name), once.
        if (navigationType != ContactsScreen.HOME) viewLifecycleOwner.lifecycleScope.launch {
            contactsViewModel.contactsResponse.first { it is ContactsResponse.Success<*> }
            contactsViewModel.screen = ContactsScreen.HOME
            val sameName = navigationType == ContactsScreen.SAME_NAME
            model.contactsActionRepository.updateSelectedAction(if (sameName) VelriTiaAction.ByName else RemoveIncompleteAction.INCOMPLETE)
            findNavController().navigate(ActionMainFragmentToAnalyzingFragment(if (sameName) CCFeatures.MERGE_CONTACT_SCREEN else CCFeatures.INCOMPLETE_CONTACT_SCREEN))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Mirrors the shared loading flag into Compose state for as long as the view lives.
            contactsViewModel.loading.collect { isLoading = it }
        }
        // binding was assigned just above in this same method.
        binding!!.composeView.setContent {
            MainScreen(
                viewModel = mainViewModel,
                selectedTab = selectedTab,
                isLoading = isLoading,
                onTabSelected = { selectedTab = it },
                onFeatureClick = { index ->
                    selectedIndex = index
                    runWithContactsPermission {
                        // The features in MainViewModel's order: duplicates and backup are analyzed
                        // first, incomplete, merge and manual cleanup pick their options.
                        when (index) {
                            0 -> findNavController().navigate(ActionMainFragmentToAnalyzingFragment(CCFeatures.DUPLICATE_CONTACT_SCREEN))
                            1 -> findNavController().navigate(R.id.action_mainFragment_to_selectOptionRemoveIncompleteFragment)
                            2 -> findNavController().navigate(R.id.action_mainFragment_to_selectionOptionVelriTiaFragment)
                            3 -> findNavController().navigate(R.id.action_mainFragment_to_selectionElvaTiaFragment)
                            4 -> findNavController().navigate(ActionMainFragmentToAnalyzingFragment(CCFeatures.BACKUP_AND_RESTORE))
                            else -> fetchContactsIfPermitted()
                        }
                    }
                },
                onBackClick = { leaveScreen() },
            )
        }
        // Runs on every view creation without the permission check used by
        // fetchContactsIfPermitted.
        scope.launch { contactsViewModel.fetchContacts() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every event, whatever its value, pops this screen.
            mainViewModel.events.collect { findNavController().navigateUp() }
        }
        // The result bundle is ignored; only the current permission state decides whether contacts
        // are fetched.
        setFragmentResultListener("permissionRequestKey") { _, _ ->
            fetchContactsIfPermitted()
        }
    }
}
