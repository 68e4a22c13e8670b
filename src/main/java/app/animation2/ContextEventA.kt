/*
 * Screen event holding a Context, emitted by kind-0 send buttons.
 */
package app.animation2

import android.content.Context

class ContextEventA(val context: Context) : Interpolator2
