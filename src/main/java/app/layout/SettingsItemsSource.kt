/*
 * Holds the string resources and OS version checker that SettingsItemsLoader reads.
 */
package app.layout

import app.ui.actions.StringResources
import net.valnelor.OsVersionChecker as AndroidImageHelper

class SettingsItemsSource(val stringResource: StringResources, val osVersionChecker: AndroidImageHelper) : SettingsProvider
