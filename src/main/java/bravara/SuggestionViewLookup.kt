/*
 * Resolves one child of a SuggestionView when invoked: id 0 the description text, id 1 the details
 * text, any other id the switchButton.
 */
package bravara

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import com.zalrozo.beam.subscription.ui.views.SuggestionView
import com.brabedor.datatransferapp.filesharing.R

class SuggestionViewLookup(
   private val view: SuggestionView,
   private val id: Int
) : Function0<Any?> {
   /**
    * Any id other than 0 returns details here, including ids that invoke routes to the switch.
    */
   fun textView(): AppCompatTextView? {
      return when (id) {
         0 -> view.findViewById<AppCompatTextView>(com.ironsource.sdk.mediation.R.id.description)
         else -> view.findViewById<AppCompatTextView>(com.ironsource.sdk.mediation.R.id.details)
      }
   }

   override fun invoke(): Any? {
      return when (id) {
         0 -> textView()
         1 -> textView()
         else -> view.findViewById<SwitchCompat>(R.id.switchButton)
      }
   }
}
