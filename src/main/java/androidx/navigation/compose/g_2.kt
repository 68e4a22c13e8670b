/*
 * Registers a navigator under the name "composable". Pushes pass each entry to b().i and pops go
 * to b().g. A snapshot flag records whether a pop-driven transition is in progress.
 */
package androidx.navigation.compose

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.navigation.d1_2
import androidx.navigation.e1
import androidx.navigation.j0_2
import androidx.navigation.t0_2

@d1_2("composable")
class g_2 : e1() {
    /**
     * Snapshot-backed, so composables that read it recompose when d clears it or i sets it; it
     * starts false.
     */
    @JvmField
    val transitionInProgress: ParcelableSnapshotMutableState<Boolean> = b0.h_2.e0(false)

    override fun a(): j0_2 {
        return f_2(this, b_2.a)
    }

    override fun d(entries: List<androidx.navigation.o_2>, navOptions: t0_2?) {
        entries.forEach { entry ->
            b().i(entry)
        }
        transitionInProgress.value = false
    }

    override fun i(popUpTo: androidx.navigation.o_2, savedState: Boolean) {
        b().g(popUpTo, savedState)
        // Set only after b().g has run, so readers see the flag once the pop has been handed on.
        transitionInProgress.value = true
    }
}
