/*
 * Hilt-enabled host activity that lazily creates a ContactsFetcherViewModel in its own
 * ViewModelStore, where fragments using activityViewModels find it.
 */
package com.zalrozo.beam.contactscleaner

import androidx.activity.viewModels
import app.base.HiltComponentActivity
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContactsCleanerActivity : HiltComponentActivity() {
    val viewModel by viewModels<ContactsFetcherViewModel>()
}
