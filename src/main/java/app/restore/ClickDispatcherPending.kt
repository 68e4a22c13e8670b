package app.restore

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.textfield.ActionHolder
import app.textfield.ClearableInput
import app.textfield.PasswordField
import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.g9_2
import com.inmobi.media.r4_2
import com.inmobi.media.s7_2

/**
 * ClickDispatcher's kinds 2 to 7 and its last branch (moved unchanged, so that kind 0, the trial
 * screen's subscribe button, and kind 1, the web view's back button, build): AppLovin's and InMobi's native
 * ad views and the text fields' clear, action and password toggle icons. They name classes that
 * are missing; each goes back into ClickDispatcher once it compiles.
 */
internal fun ClickDispatcher.onClickPending(target: Any?, kind: Int, v: View?) {
        when (kind) {
            2 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            3 -> {
                val input = target as ClearableInput
                val editText = input.editText
                // With no edit text, nothing is cleared and the end icon is left as it is.
                if (editText != null) {
                    editText.text?.clear()
                    input.refreshEndIcon()
                }
            }
            4 -> (target as ActionHolder).performAction()
            5 -> {
                val field = target as PasswordField
                val editText = field.editText
                if (editText != null) {
                    // Changing the transformation method can move the cursor, so its position is
                    // saved first and restored only when it is not negative.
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
                    field.refreshEndIcon()
                }
            }
            6 -> g9_2.a(target as g9_2, v)
            7 -> r4_2.a(target as r4_2, v)
            else -> s7_2.a(target as s7_2, v)
        }
}
