/*
 * Wraps an Activity as one kind of NetworkItem, compared by that activity.
 */
package app.galrivex

import android.app.Activity

data class ActivityResult(val activity: Activity) : NetworkItem()
