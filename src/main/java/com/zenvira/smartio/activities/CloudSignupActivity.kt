package com.zenvira.smartio.activities

import android.util.Patterns

/** The cloud account's sign-up screen, an empty one: its callers open it, and check an email address with it. */
class CloudSignupActivity : BaseActivity() {
    companion object {
        @JvmStatic fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
    }
}
