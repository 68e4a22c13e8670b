/*
 * Keeps a ContactsModule reference for the sync accounts screen for as long as the ViewModel
 * lives.
 */
package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.sync_accounts

import androidx.lifecycle.ViewModel
import contacts2.ContactsModule

class SyncAccountElvaTiaViewModel(
    val appContactsLibrary: ContactsModule,
) : ViewModel()
