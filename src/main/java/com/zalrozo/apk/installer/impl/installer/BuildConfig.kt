package com.zalrozo.apk.installer.impl.installer

/** The build's constants that the installer names: the app's id, which prefixes its broadcast's action. */
object BuildConfig {
    const val APPLICATION_ID = "com.brabedor.datatransferapp.filesharing"
}
