/*
 * Base fragment that inflates the subscription layout for its subclasses.
 */
package com.zalrozo.beam.subscription.ui.api.ui

import androidx.fragment.app.Fragment
import com.brabedor.datatransferapp.filesharing.R

abstract class SubscriptionUI : Fragment(R.layout.fragment_subscription)
