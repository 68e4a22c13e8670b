package com.zenvira.smartio.activities

import android.util.Patterns

/** The cloud account's sign-up screen (the first commit holds only its callers: they open it, and check an email address with it). */
class CloudSignupActivity : BaseActivity() {
    companion object {
        @JvmStatic fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
    }
}
