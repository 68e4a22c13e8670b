/*
 * Holds an Android Context and defines no behavior of its own.
 */
package app.contacts5

import android.content.Context

class ContactResources(val context: Context)
