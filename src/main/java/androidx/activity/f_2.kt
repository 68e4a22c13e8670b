/*
 * Supplies saved state as a Bundle, with the code a choosing how the object in b is saved. Codes
 * 0, 2 and 3 hand off to static helpers on the activity or fragment-manager classes. Code 1 copies
 * each list in a SaveableStore into its own entry, and code 4 asks a navigation controller for its
 * state. Any other code stores a NavHostFragment's graph id. Codes 4 and above fall back to
 * Bundle.EMPTY, which is shared and cannot be changed.
 */
package androidx.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.q0_2
import androidx.navigation.x_2
import saveable.SaveableStore
import savedstate.StateBundleSource
import utils.StateFlowFactory

class f_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : StateBundleSource {
    override fun saveState(): Bundle =
        when (a) {
            0 ->
                ComponentActivity.c(
                    b as ComponentActivity
                )

            1 -> {
                val saved = (b as SaveableStore).saveAll()
                val bundle = Bundle()
                // Each value must be a List of Parcelables. An existing ArrayList is stored as it
                // is, and any other list is copied, because putParcelableArrayList only accepts an
                // ArrayList.
                saved.forEach { (key, value) ->
                    @Suppress("UNCHECKED_CAST")
                    val list = value as List<Parcelable>

                    bundle.putParcelableArrayList(
                        key,
                        list as? ArrayList<Parcelable> ?: ArrayList(list)
                    )
                }
                bundle
            }

            2 ->
                FragmentActivity.h(
                    b as FragmentActivity
                )

            3 -> {
                FragmentManager.e(
                    b as FragmentManager
                )
            }

            4 -> {
                val controller: x_2 = b as q0_2
                controller.F() ?: Bundle.EMPTY
            }

            else -> {
                val fragment = b as NavHostFragment
                val graphId = fragment.d
                // A nonzero id, such as 42, gives a bundle with one graphId entry, while zero
                // gives the empty bundle.
                if (graphId != 0) {
                    StateFlowFactory.bundleOf("android-support-nav:fragment:graphId" to graphId)
                } else {
                    Bundle.EMPTY
                }
            }
        }
}
