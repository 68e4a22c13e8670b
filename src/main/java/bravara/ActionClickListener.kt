/*
 * Forwards a view click to the wrapped action; every id branch below calls the same action, so the
 * id only labels the source.
 */
package bravara

import android.view.View

// 0: SubscriptionDataDetails, 1: SubscriptionGenericDetails, else: TitleView
class ActionClickListener(
   private val id: Int,
   private val action: () -> Unit
) : View.OnClickListener {
   override fun onClick(v: View?) {
      when (id) {
         0 -> {
            action()
         }

         1 -> {
            action()
         }

         else -> {
            action()
         }
      }
   }
}
