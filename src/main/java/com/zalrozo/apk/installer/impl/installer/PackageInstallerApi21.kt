package com.zalrozo.apk.installer.impl.installer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat

/** The installer's steps over the platform's PackageInstaller (API 21 and later). */
object PackageInstallerApi21 {

    /**
     * Shows the system's install confirmation that a session waiting on the user carries
     * ([Intent.EXTRA_INTENT]), then closes.
     */
    class InstallLauncherActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val confirmation = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_INTENT, Intent::class.java)
            if (confirmation == null) {
                finish()
            } else if (savedInstanceState == null) {
                startActivityForResult(confirmation, 1)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            finish()
        }
    }
}
