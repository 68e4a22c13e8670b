// Stand-in for Firebase Dynamic Links (`com.google.firebase.dynamiclinks.FirebaseDynamicLinks`):
// the Firebase service can't be reached here, so the link is read from the intent itself, as the
// service would expand it: an intent whose data is a dynamic link (https://<domain>.page.link/...
// or any URL with a `link` query parameter) yields that `link` as the deep link; any other intent
// yields no link (a successful Task with null), exactly as the real client does for a plain launch.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val data = intent?.data ?: return Tasks.forResult(null)
        return Tasks.forResult(getDynamicLink(data).result)
    }

    fun getDynamicLink(dynamicLink: Uri): Task<PendingDynamicLinkData?> {
        val isDynamic = dynamicLink.scheme in setOf("http", "https") &&
            (dynamicLink.host.orEmpty().endsWith(".page.link") || dynamicLink.getQueryParameter("link") != null)
        if (!isDynamic) return Tasks.forResult(null)
        val link = dynamicLink.getQueryParameter("link")?.let(Uri::parse) ?: return Tasks.forResult(null)
        return Tasks.forResult(PendingDynamicLinkData(link))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
