/*
 * Declares an empty Hilt entry point class that adds no members of its own.
 */
package com.zalrozo.beam.subscription.ui.screen

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SubscriptionScreen: Hilt_SubscriptionScreen() {

}
