// Stand-in for Firebase Dynamic Links' `PendingDynamicLinkData`: the deep link that a dynamic link
// carried, with the time it was clicked.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(
    val link: Uri?,
    val clickTimestamp: Long = System.currentTimeMillis(),
    val minimumAppVersion: Int = 0,
)
