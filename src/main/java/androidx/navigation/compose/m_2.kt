/*
 * A zero-argument function that returns a value derived from the context, with the call chosen by
 * kind. Kinds 1 and 2 make the same call, and kind 3 returns half the display width in pixels as
 * an Int.
 */
package androidx.navigation.compose

import android.content.Context

class m_2(@JvmField val context: Context, @JvmField val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return wd.a_2.r0(context)
            }

            1 -> {
                return q7.i_2.d(context)
            }

            2 -> {
                return q7.i_2.d(context)
            }

            3 -> {
                // Integer division drops the remainder, so a width of 1081 pixels gives 540.
                return context.resources.displayMetrics.widthPixels / 2
            }
            else -> {
                return zo.f_2(context)
            }
        }
    }
}
