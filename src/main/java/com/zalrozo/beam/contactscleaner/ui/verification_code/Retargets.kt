package com.zalrozo.beam.contactscleaner.ui.verification_code

import androidx.fragment.app.DialogFragment

// Hilt's generated base of VerificationCodeFragment: the fragment injects nothing, so its base is the dialog fragment itself.
typealias Hilt_VerificationCodeFragment = DialogFragment
