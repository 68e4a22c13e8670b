/*
 * Registers a navigator under the name "dialog". Pushes send each entry to b().h. A pop calls
 * b().g and then calls b().c for every entry after the popped one in b().f.
 */
package androidx.navigation.compose

import androidx.navigation.d1_2
import androidx.navigation.e1
import androidx.navigation.j0_2
import androidx.navigation.t0_2

@d1_2("dialog")
class k_2 : e1() {

    override fun a(): j0_2 {
        return j_2(this, c_2.a)
    }

    override fun d(entries: List<androidx.navigation.o_2>, navOptions: t0_2?) {
        entries.forEach { entry ->
            b().h(entry)
        }
    }

    override fun i(popUpTo: androidx.navigation.o_2, savedState: Boolean) {
        b().g(popUpTo, savedState)
        // b().f is read after b().g has run. indexOf gives -1 when popUpTo is absent, so every
        // entry then passes the check. For example, with popUpTo at index 1 of three entries, only
        // index 2 goes to b().c.
        val poppedIndex = (b().f.value as Iterable<*>).indexOf(element = popUpTo)
        (b().f.value as Iterable<*>).forEachIndexed { index, entry ->
            if (index > poppedIndex) {
                b().c(entry as androidx.navigation.o_2)
            }
        }
    }
}
