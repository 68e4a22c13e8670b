/*
 * Registers a navigator under the name "navigation". Its a() and k_3() both return a new d_2 built
 * from this navigator.
 */
package androidx.navigation.compose

import androidx.navigation.d1_2
import androidx.navigation.j0_2
import androidx.navigation.n0_2
import androidx.navigation.p0_2

@d1_2("navigation")
class e_2 protected constructor() :
    p0_2(null) {

    override fun a(): j0_2 {
        return d_2(this)
    }

    override fun k_3(): n0_2 {
        return d_2(this)
    }
}
