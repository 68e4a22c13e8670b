/*
 * Copies four values out of a platform BackEvent into plain fields when it is built, and toString
 * prints them as touch X, touch Y, progress and swipe edge.
 */
package androidx.activity

import android.window.BackEvent

class b_2 {
    @JvmField
    val c: Float

    @JvmField
    val d: Int

    @JvmField
    val a: Float

    @JvmField
    val b: Float

    constructor(backEvent: BackEvent) {
        a =
            a_2.a.d(backEvent)
        b =
            a_2.a.e(backEvent)
        c =
            a_2.a.b(backEvent)
        // d is the only whole-number field, and toString prints it as swipeEdge.
        d = a_2.a.c(backEvent)
    }

    override fun toString() =
        "BackEventCompat{touchX=" +
                a +
                ", touchY=" +
                b +
                ", progress=" +
                c +
                ", swipeEdge=" +
                d +
                '}'
}
