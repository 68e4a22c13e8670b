/*
 * Wraps a Context in a class that implements OnAction and adds no body.
 */
package app.zenbetia

import android.content.Context

class DeviceShareSource(val context: Context) : OnAction
