/*
 * Pairs a deeplink string with a Context and exposes both as a DeeplinkSource.
 */
package app.optimize

import android.content.Context

class DeeplinkTarget(val deeplink: String, val context: Context) : DeeplinkSource
