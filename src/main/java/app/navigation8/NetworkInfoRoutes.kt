package app.navigation8

import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import app.ui.screens4.DataUsageScreenDestination
import locale.AppLocale
import navigation.CoroutineHelper

// The events NetworkInfoActionLambda and NetworkInfoEventHandler launch under AppLocale's names
// (an obfuscated name that stands here for the network information screen's events).

/** Opens the data usage screen. */
val AppLocale.DATA_USAGE: () -> UiEvent get() = { Navigate(DataUsageScreenDestination) }

/** Opens the speed test screen, by SpeedTestScreenDestination's route. */
val AppLocale.SPEED_TEST: () -> UiEvent get() = { Navigate(CoroutineHelper.create("speed_test_screen")) }

/** Leaves the screen. */
val AppLocale.BACK: () -> UiEvent get() = { CloseEvent }
