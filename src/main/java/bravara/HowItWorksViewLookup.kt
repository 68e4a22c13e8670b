/*
 * Resolves one description text view of a HowItWorksView by id: 0 inAppPlansDescription, 1
 * subscriptionPlansDescription, any other totalDataDescription; invoke simply delegates to
 * textView.
 */
package bravara

import androidx.appcompat.widget.AppCompatTextView
import com.zalrozo.beam.subscription.ui.views.HowItWorksView
import com.brabedor.datatransferapp.filesharing.R

class HowItWorksViewLookup(
   private val view: HowItWorksView,
   private val id: Int
) : Function0<Any?> {
   /**
    * Returns null when the chosen id is not in the view's hierarchy.
    */
   fun textView(): AppCompatTextView? {
      return when (id) {
         0 -> view.findViewById<AppCompatTextView>(R.id.inAppPlansDescription)
         1 -> view.findViewById<AppCompatTextView>(R.id.subscriptionPlansDescription)
         else -> view.findViewById<AppCompatTextView>(R.id.totalDataDescription)
      }
   }

   override fun invoke(): Any? {
      return textView()
   }
}
