/*
 * Holds a Context as a public property and implements OnAction with no body.
 */
package app.zenbetia

import android.content.Context

class LocalShareSource(val context: Context) : OnAction
