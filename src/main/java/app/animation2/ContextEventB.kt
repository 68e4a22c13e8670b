/*
 * Screen event holding a Context, emitted by kind-0 receive buttons.
 */
package app.animation2

import android.content.Context

class ContextEventB(val context: Context) : Interpolator2
