/*
 * Supplies a Bundle when saved state is requested, and the constructor used decides what goes into
 * it: kind 0 delegates to an AppCompatActivity's delegate, and kind 1 writes a set of class names.
 * The StateRegistry constructor registers this provider under androidx.savedstate.Restarter while
 * it is being built, so saveState can be requested for it from then on.
 */
package app.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import state.StateProvider
import state.StateRegistry

class RestorableStateProvider:StateProvider {
    val target:Any?
    val kind:Int

    constructor(app: AppCompatActivity){
        this.kind=0
        this.target=app
    }
    constructor(registry: StateRegistry){
        this.kind=1
        this.target=LinkedHashSet<String>()
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {

        when(kind){
            0->{
                val bundle = Bundle()
                (target as AppCompatActivity).getDelegate().onSaveInstanceState(bundle)

                return bundle
            }
            else->{
                // Copied into an ArrayList because putStringArrayList takes one; the LinkedHashSet
                // keeps insertion order and holds no duplicates.
                val list = ArrayList(target as LinkedHashSet<String>)
                val bundle = Bundle()
                bundle.putStringArrayList("classes_to_restore", list)
                return bundle
            }
        }

    }
}
