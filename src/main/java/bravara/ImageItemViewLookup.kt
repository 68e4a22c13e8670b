/*
 * Maps an id to one TrialView child through invoke, with lineView and textView each splitting
 * their own two-way choices.
 */
package bravara

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.brabedor.datatransferapp.filesharing.R

/**
 * Id 0 resolves description, 1 imageBackground, 2 imageBottomLine, 3 imageTopLine, 4 image, and any
 * other id title: the children that TrialView itself fills.
 */
class ImageItemViewLookup(
   private val view: TrialView,
   private val id: Int
) : Function0<Any?> {
   /**
    * Id 2 gives the bottom line; any other id, including 3, gives the top line.
    */
   fun lineView(): View? {
      return when (id) {
         2 -> view.findViewById<View>(R.id.imageBottomLine)
         else -> view.findViewById<View>(R.id.imageTopLine)
      }
   }

   /**
    * Id 0 gives the description; every other id falls to title, so calling it with 1 to 4 also
    * yields title.
    */
   fun textView(): AppCompatTextView? {
      return when (id) {
         0 -> view.findViewById<AppCompatTextView>(R.id.description)
         else -> view.findViewById<AppCompatTextView>(R.id.title)
      }
   }

   override fun invoke(): Any? {
      return when (id) {
         0 -> textView()
         1 -> view.findViewById<FrameLayout>(R.id.imageBackground)
         2 -> lineView()
         3 -> lineView()
         4 -> view.findViewById<AppCompatImageView>(R.id.image)
         else -> textView()
      }
   }
}
