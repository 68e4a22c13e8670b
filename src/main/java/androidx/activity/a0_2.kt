/*
 * Handles a back press by sending it to the object captured in e, with the code d choosing that
 * object's type and the call made on it. The target may be a fragment manager, a navigation
 * controller, one of several screens or their view models, or an action that receives this
 * callback. Each secondary constructor fixes d and the starting enabled state. handleOnBackPressed
 * casts e to the type its code expects, so a code and an object that don't match throw
 * ClassCastException on the first back press.
 */
package androidx.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController as x_2
import com.zalrozo.beam.contactscleaner.ui.analyzing.AnalyzingFragment
import com.zalrozo.beam.contactscleaner.ui.base.BaseFragment
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListFragment
import com.zalrozo.beam.contactscleaner.ui.main.MainFragment
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.sync_accounts.SyncAccountsElvaTiaFragment
import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.SelectionOptionVelriTiaFragment
import com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection.SelectOptionRemoveIncompleteFragment
import com.zalrozo.beam.subscription.ui.screen.how.HowItWorksFragment
import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import handlers.BackPressedAction
import androidx.navigation.fragment.findNavController

/**
 * Private, so only the four constructors below can pair a code with a target, and d and e never
 * change afterwards.
 */
class a0_2 private constructor(
    @JvmField val d: Int,
    @JvmField val e: Any,
    enabled: Boolean,
) : OnBackPressedCallback(enabled) {

    /**
     * Screen codes from 3 upward start enabled, so for example a0_2(4, fragment) calls
     * navigateBack on the very first back press.
     */
    constructor(i: Int, fragment: Fragment) : this(i, fragment, true)
    /**
     * Manager and controller callbacks start disabled and pop nothing until something sets
     * isEnabled to true.
     */
    constructor(manager: FragmentManager) : this(1, manager, false)
    constructor(controller: x_2) : this(2, controller, false)
    /**
     * The action is later cast to a function that takes this callback and is called with it, so
     * the action can read or change isEnabled itself.
     */
    constructor(action: BackPressedAction, enabled: Boolean) : this(0, action, enabled)

    // d selects which captured target handles the back press.
    override fun handleOnBackPressed() {
        when (d) {
            1 -> (e as FragmentManager).popBackStackImmediate()
            2 -> (e as x_2).popBackStack()
            3 -> (e as AnalyzingFragment).findNavController().navigateUp()
            4 -> (e as BaseFragment).navigateBack()
            5 -> (e as ContactListFragment).findNavController().navigateUp()
            6 -> (e as MainFragment).leaveScreen()
            7 ->
                (e as SelectionOptionElvaTiaFragment)
                    .elvaTiaViewModel
                    .leaveScreen()
            8 -> (e as SyncAccountsElvaTiaFragment).findNavController().navigateUp()
            9 -> (e as SelectionOptionVelriTiaFragment).viewModel.requestAction()
            10 -> (e as SelectOptionRemoveIncompleteFragment).viewModel.confirmSelection()
            11 -> {
                isEnabled = true
                (e as HowItWorksFragment).parentFragmentManager.popBackStackImmediate()
            }
            0 -> (e as (a0_2) -> Unit)(this)
            else -> {
                // Any code outside 0 to 11 is treated as a SubscriptionTrialFragment, so an
                // unknown code throws ClassCastException and is never ignored.
                isEnabled = true
                (e as SubscriptionTrialFragment).parentFragmentManager.popBackStackImmediate()
            }
        }
    }
}
