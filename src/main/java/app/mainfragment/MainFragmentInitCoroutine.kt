/*
 * Starts the main fragment's work in order: a contacts fetch, then fetchContactsIfPermitted, then
 * ObserveOnResumeCoroutine launched in the fragment's scope.
 */
package app.mainfragment

import com.zalrozo.beam.contactscleaner.ui.main.MainFragment
import launching.CoroutineLauncher

class MainFragmentInitCoroutine(private val fragment: MainFragment) {
    suspend operator fun invoke() { fragment.contactsViewModel.fetchContacts()
            MainFragment.fetchContactsIfPermitted(fragment)
            CoroutineLauncher.let(fragment.fragmentScope, null, null, ObserveOnResumeCoroutine(fragment), 3) }
}
