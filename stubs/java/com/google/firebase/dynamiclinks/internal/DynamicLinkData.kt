// Stand-in for Firebase Dynamic Links' `internal.DynamicLinkData`: the fields of a dynamic link as
// the library's safe parcel carries them (field ids 1 to 6, in constructor order).
package com.google.firebase.dynamiclinks.internal

import android.net.Uri
import android.os.Bundle

class DynamicLinkData(
    val dynamicLink: String?,
    val deepLink: String?,
    val minVersion: Int,
    val clickTimestamp: Long,
    val extensionBundle: Bundle?,
    val redirectUrl: Uri?,
)
