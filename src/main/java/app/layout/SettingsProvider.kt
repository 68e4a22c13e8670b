/*
 * A marker interface with no members, implemented by SettingsItemsSource.
 */
package app.layout

interface SettingsProvider
