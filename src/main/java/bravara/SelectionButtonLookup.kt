/*
 * Resolves one child of a SelectionButton when invoked: id 0 the containerLayout, 1 the
 * description, 2 fullPriceText, 3 offerText, and any other id priceText.
 */
package bravara

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrozo.beam.subscription.ui.views.SelectionButton
import com.brabedor.datatransferapp.filesharing.R

class SelectionButtonLookup(
   private val button: SelectionButton,
   private val id: Int
) : Function0<Any?> {
   /**
    * Id 0 and ids above 3 both land on priceText here, so only invoke separates the container
    * case.
    */
   fun textView(): AppCompatTextView? {
      return when (id) {
         1 -> button.findViewById<AppCompatTextView>(com.ironsource.sdk.mediation.R.id.description)
         2 -> button.findViewById<AppCompatTextView>(R.id.fullPriceText)
         3 -> button.findViewById<AppCompatTextView>(R.id.offerText)
         else -> button.findViewById<AppCompatTextView>(R.id.priceText)
      }
   }

   override fun invoke(): Any? {
      return when (id) {
         0 -> button.findViewById<ConstraintLayout>(R.id.containerLayout)
         1 -> textView()
         2 -> textView()
         3 -> textView()
         else -> textView()
      }
   }
}
