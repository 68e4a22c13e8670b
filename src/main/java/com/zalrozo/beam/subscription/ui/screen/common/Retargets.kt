package com.zalrozo.beam.subscription.ui.screen.common

// Names this package's callers import that are declared in another package.

/** A plan on the paywall's list. */
typealias ProductSelection = app.billing.SubscriptionProduct
