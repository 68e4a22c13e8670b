/*
 * Relays a compound button's checked change to a target chosen by id: a Boolean callback for id 0,
 * otherwise a Chip's internal listener.
 */
package bravara

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

// 0: forwards to a SuggestionView listener, else: forwards to the Chip's internal listener
class CheckedChangeForwarder(
   private val target: Any,
   private val id: Int
) : CompoundButton.OnCheckedChangeListener {
   override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
      when (id) {
         0 -> {
            // The cast is unchecked, so a target of the wrong type fails only when called.
            @Suppress("UNCHECKED_CAST")
            val listener = target as (Boolean) -> Any?
            listener(isChecked)
         }

         else -> {
            val listener: CompoundButton.OnCheckedChangeListener? = (target as Chip).onCheckedChangeListenerInternal
            // Nothing happens when the Chip has no internal listener set.
            if (listener != null) {
               listener.onCheckedChanged(buttonView, isChecked)
            }
         }
      }
   }
}
