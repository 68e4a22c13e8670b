/*
 * Holds an Android Context so it can be passed around.
 */
package net.valnelor

import android.content.Context

class ContextHolder(
    val context: Context,
)
