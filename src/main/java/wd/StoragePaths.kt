package wd

import android.content.Context
import flows.FlowUtils

/** The folder the app keeps its files in; the contacts backups go in its "Backups" folder. */
fun Context.appStoragePath(): String = FlowUtils.getStoragePath(this)
