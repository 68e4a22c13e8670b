// Stand-in for firebase-analytics-ktx's `Firebase.analytics` extension (AnalyticsKt): returns the
// in-memory FirebaseAnalytics stand-in.
@file:JvmName("AnalyticsKt")

package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.shared()
