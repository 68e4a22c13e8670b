/*
 * Routes a view click to an action chosen by the integer kind given at construction. The target is
 * cast to the type that kind expects, so a target of the wrong type throws ClassCastException only
 * when clicked. The actions start a purchase, go back, clear or mask the text of a
 * TextInputLayout, or run an ActionHolder.
 */
package app.restore

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.textfield.ActionHolder
import app.textfield.refreshEndIcon
import com.google.android.material.textfield.TextInputLayout
import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import com.zalrozo.common.ui.screen.activities.internal.WebViewActivity

class ClickDispatcher(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as SubscriptionTrialFragment).viewModel.startPurchase(true)
            1 -> (target as WebViewActivity).onBackPressedDispatcher.onBackPressed()
            3 -> {
                val input = target as TextInputLayout
                val editText = input.editText
                // With no inner EditText the click does nothing. Otherwise the text is emptied and
                // the end icon is redrawn to match.
                if (editText != null) {
                    editText.text?.clear()
                    input.refreshEndIcon()
                }
            }
            4 -> (target as ActionHolder).performAction()
            5 -> {
                val field = target as TextInputLayout
                val editText = field.editText
                if (editText != null) {
                    // The caret position is read before the transformation method changes and put
                    // back afterwards, so toggling keeps the caret where the user left it. A
                    // negative value means there is no selection and it is not restored.
                    val selectionEnd = editText.selectionEnd
                    val current = field.editText
                    // Toggles between hidden and visible password text
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // Refreshing the end icon lets it show the new visible or hidden state.
                    field.refreshEndIcon()
                }
            }
            // Kinds 2, 6, 7 and the last branch (the ad SDKs' native ad views) are kept
            // out in ClickDispatcherPending.kt (nothing builds them); a click with one of them fails with its kind.
            else -> throw AssertionError(kind)
        }
    }
}
