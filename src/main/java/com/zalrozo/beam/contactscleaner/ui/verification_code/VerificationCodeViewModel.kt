/*
 * Hilt-injected view model for the verification dialog that holds the injected AppContactsLibrary
 * and exposes nothing else.
 */
package com.zalrozo.beam.contactscleaner.ui.verification_code

import androidx.lifecycle.ViewModel
import contactslibrary.AppContactsLibrary
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VerificationCodeViewModel @Inject constructor(private val appContactsLibrary: AppContactsLibrary) : ViewModel() {

}
