/*
 * Shows the contact sources available for manual cleanup in a Compose view that reads two Compose
 * state holders on each recomposition. onViewCreated builds the binding, sets the screen content
 * and then starts AccountsLoader. AccountsLoader receives the fragment itself, which gives it
 * access to those public states. Background work runs in a private IO scope under a SupervisorJob.
 * onDestroyView cancels the children of that job but leaves the job usable for the next view.
 */
package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.sync_accounts

import app.backup.model.ContactSource
import android.os.Bundle
import android.view.View
import androidx.activity.a0_2
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.compose.runtime.mutableStateOf
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import com.brabedor.datatransferapp.filesharing.R
import app.ui.actions2.BackNavigationAction
import app.contacts.ContactsActionRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import app.share.ui.CoroutineScopes
import app.ui.actions2.AccountsLoader
import app.dashboard.binding.ConstraintComposeBinding
import y.ViewLookup
import z8.CoroutineLaunch

@AndroidEntryPoint
class SyncAccountsElvaTiaFragment : Hilt_SyncAccountsElvaTiaFragment(0) {

    // View and ViewModel
    private var binding: ConstraintComposeBinding? = null
    val viewModel: SyncAccountElvaTiaViewModel by viewModels()

    // Dialogs
    lateinit var progressDialogFragment: ProgressDialogFragment

    // Shared Objects
    private val scopeJob = SupervisorJob()
    /**
     * Combines Dispatchers.IO with the SupervisorJob, so a failing child cancels neither its
     * siblings nor the job, and later launches in this scope still run.
     */
    val scope = CoroutineScopes.a(Dispatchers.IO.plus(scopeJob))
    /**
     * Both states are read inside setContent, so assigning a new value recomposes
     * SyncAccountsScreen. They start as an empty list and false.
     */
    val accountsState = mutableStateOf(emptyList<ContactSource>())
    val emptyState = mutableStateOf(false)
    lateinit var contactsActionRepository: ContactsActionRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as its lifecycle owner. It is only enabled
        // while the fragment is at least started, and it is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, a0_2(8, this))
    }

    override fun onDestroyView() {
        // The view reference is dropped first so it cannot outlive the view. cancelChildren stops
        // loads that are still running but keeps scopeJob active for a recreated view.
        binding = null
        scopeJob.cancelChildren()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = view as ConstraintLayout
        // If the layout lacks compose_view, this throws with the resource name in the message,
        // because every later step needs that view.
        val composeView = ViewLookup.findChildViewById(R.id.compose_view, view) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(R.id.compose_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ConstraintComposeBinding(layout, composeView, 0)
        // Creates the view model before the screen content is set
        viewModel
        progressDialogFragment = ProgressDialogFragment()
        // binding was assigned just above, so the non-null assertion cannot fail here.
        val view2 = binding!!.composeView
        // The two BackNavigationAction instances differ only in their int argument. The trailing
        // lambda passes the item reported by the screen on to openAccountContacts.
        view2.setContent { SyncAccountsScreen(accountsState.value, emptyState.value, BackNavigationAction(this, 0), BackNavigationAction(this, 1)) { openAccountContacts(it) } }
        // Launched in the fragment's own scope; its work is cancelled when the view is destroyed.
        CoroutineLaunch.C(scope, null, null, { AccountsLoader(this@SyncAccountsElvaTiaFragment).run { load() } }, 3)
    }
}
