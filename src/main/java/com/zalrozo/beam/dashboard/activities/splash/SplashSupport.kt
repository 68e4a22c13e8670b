package com.zalrozo.beam.dashboard.activities.splash

import ads.mediation.AppContextHolder
import analytics.EventLogger
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import core.SharedFileRepository

/** Copies these shared files into [repository]. */
fun List<Uri?>.importUris(repository: SharedFileRepository): List<Uri> = repository.importUris(this)

/** The dynamic links that started the app, read alongside the splash's analytics. */
val EventLogger.dynamicLinks: FirebaseDynamicLinks get() = FirebaseDynamicLinks.getInstance()

operator fun AppContextHolder.component1() = context
