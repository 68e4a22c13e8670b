package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.sync_accounts

import android.accounts.Account
import android.os.Bundle
import android.view.View
import androidx.activity.a0_2
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.threading.h_2
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import com.brabedor.datatransferapp.filesharing.R
import app.animation.ComposeScreenLambda
import app.contacts.ContactsActionRepository
import dagger.hilt.android.AndroidEntryPoint
import iz.n_2
import app.ui.compose3.p_2
import app.share.ui.j0_2
import app.share.ui.y0_2
import app.ui.actions2.AccountsLoader
import app.dashboard.binding.ConstraintComposeBinding
import y.d_2
import z8.a_2

@AndroidEntryPoint
class SyncAccountsElvaTiaFragment : Hilt_SyncAccountsElvaTiaFragment() {

    // View and ViewModel
    private var binding: ConstraintComposeBinding? = null
    val viewModel: SyncAccountElvaTiaViewModel by viewModels()

    // Dialogs
    private lateinit var progressDialog: ProgressDialogFragment

    // Shared Objects
    val scope = j0_2.a(y0_2.IO.plus(n_2.w()))
    /**
     * Starts with no accounts selected and not loading.
     */
    private val selectedAccounts = h_2.e0(emptyList<Account>())
    private val isLoading = h_2.e0(false)
    private lateinit var contactsActionRepository: ContactsActionRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as the lifecycle owner, so the callback only acts while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, a0_2(8, this))
    }

    override fun onDestroyView() {
        // Drops the reference to the destroyed view hierarchy while the fragment instance may
        // still be kept.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = view as ConstraintLayout
        val composeView = d_2.C(R.id.compose_view, view) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(R.id.compose_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ConstraintComposeBinding(layout, composeView, 0)
        // Creates the view model before the screen content is set
        viewModel
        progressDialog = ProgressDialogFragment()
        val view2 = binding!!.composeView
        view2.setContent(p_2(1456191360, ComposeScreenLambda(this, 19), true))
        // Launched in the fragment's own scope rather than one tied to the view lifecycle.
        a_2.C(scope, null, null, AccountsLoader(this, null), 3)
    }
}
