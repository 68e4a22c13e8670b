/*
 * Resolves a text view inside SubscriptionDataDetails: id 0 gives buttonTextView and any other id
 * dataTextView; invoke returns the same result as textView.
 */
package bravara

import androidx.appcompat.widget.AppCompatTextView
import com.zalrozo.beam.subscription.ui.views.SubscriptionDataDetails
import com.brabedor.datatransferapp.filesharing.R

class SubscriptionDataDetailsLookup(
   private val details: SubscriptionDataDetails,
   private val id: Int
) : Function0<Any?> {
   /**
    * Null comes back if the view is missing.
    */
   fun textView(): AppCompatTextView? {
      return when (id) {
         0 -> details.findViewById<AppCompatTextView>(R.id.buttonTextView)
         else -> details.findViewById<AppCompatTextView>(R.id.dataTextView)
      }
   }

   override fun invoke(): Any? {
      return textView()
   }
}
